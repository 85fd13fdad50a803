/*
 * Lays out a container's children in a grid, with each column as wide as its widest child and each
 * row as tall as its tallest. preferredLayoutSize works out the grid shape and fills the
 * columnWidths and rowHeights fields. layoutContainer calls it first, then calls distributeExtra
 * to spread leftover space when stretching is on. It then places the whole grid by the
 * container-level alignment, and places each child in its cell by the constraint string that
 * addLayoutComponent recorded. Because counts and arrays are shared fields, layoutContainer
 * depends on preferredLayoutSize having refreshed them in the same call.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

public class GridAlignLayout implements LayoutManager {
    /**
     * When true, distributeExtra grows the cells to fill the container and layoutContainer sizes
     * the grid to the full inner area.
     */
    private boolean stretch = false;
    private int hGap;
    private int vGap;
    /**
     * Requested shape; zero in one dimension means that dimension is derived from the component
     * count.
     */
    private int rows;
    private int columns;
    /**
     * Actual grid shape computed by preferredLayoutSize and reused by layoutContainer and
     * distributeExtra.
     */
    private int rowCount;
    private int columnCount;
    /**
     * Compared against alignKeys entries to position the whole grid inside the container.
     */
    private String alignment;
    private int[] columnWidths;
    private int[] rowHeights;
    /**
     * Parallel to constraints: the string at index i of constraints belongs to the component at
     * index i here.
     */
    private Vector components;
    private Vector constraints;

    /**
     * Key table built by decode when the class loads; entry 0 is the default constraint, and both
     * the grid alignment and the per-cell constraints are matched against entries by index.
     */
    private static final String[] alignKeys = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")};

    // XORs each character with a five-value rotating key
    private static String decode(String s) {
        // The key depends on position modulo 5, so characters at positions 0, 5 and 10 share a
        // key.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 21;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        // Interning returns the canonical instance, though all comparisons below use equals.
        return new String(cs).intern();
    }

    /**
     * Delegates with 2-pixel gaps and no stretching.
     */
    public GridAlignLayout(int rows, int columns, String align) {
        this(rows, columns, 2, 2, false, align);
    }

    public GridAlignLayout(int rows, int columns, int hGap, int vGap, boolean stretch, String align) {
        // With both dimensions zero there would be nothing to derive the other from, so a single
        // row is assumed.
        if (rows == 0 && columns == 0) {
            rows = 1;
        }
        this.rows = rows;
        this.columns = columns;
        this.hGap = hGap;
        this.vGap = vGap;
        this.stretch = stretch;
        this.alignment = align;
        this.components = new Vector();
        this.constraints = new Vector();
    }

    public void addLayoutComponent(String s, Component component) {
        // A missing constraint becomes a copy of the default key, which still matches it under
        // equals.
        if (s == null) s = new String(alignKeys[0]);
        this.components.addElement(component);
        this.constraints.addElement(s);
    }

    public Dimension preferredLayoutSize(Container con) {
        Insets in = con.getInsets();

        // Example: columns 3, rows 0 and 7 components give rowCount ceil(7/3) = 3.
        int ncomponents = con.getComponentCount();
        int idx = 0;

        if (this.rows == 0) {
            this.rowCount = (int) Math.ceil((double) ncomponents / this.columns);
            this.columnCount = this.columns;
            // Flips the static BasePanel.flag when ControlState.enabled is set; layoutContainer
            // reads that flag when it finishes.
            if (ControlState.enabled) BasePanel.flag = !BasePanel.flag;
        } else if (this.columns == 0) {
            this.columnCount = (int) Math.ceil((double) ncomponents / this.rows);
            this.rowCount = this.rows;
        } else if ((this.rows * this.columns) < ncomponents) {
            this.columnCount = (int) Math.ceil((double) ncomponents / this.rows);
            this.rowCount = this.rows;
        } else {
            this.columnCount = this.columns;
            this.rowCount = this.rows;
        }

        if (ControlState.enabled) {
            this.columnCount = this.columns;
            this.rowCount = this.rows;
        }

        // Reallocated on every call so a changed component count never reuses sizes from an
        // earlier shape.
        this.columnWidths = new int[this.columnCount];

        for (int i = 0; i < this.columnCount; ++i) {
            this.columnWidths[i] = 0;
            if (ControlState.enabled) break;
        }

        this.rowHeights = new int[this.rowCount];

        for (int i = 0; i < this.rowCount; ++i) {
            this.rowHeights[i] = 0;
            if (ControlState.enabled) break;
        }

        // Cells are filled row-major with component index r * columnCount + c, so the scan stops
        // at the first empty cell, which can only be in the last row.
        for (int r = 0; r < this.rowCount; ++r) {
            for (int c = 0; c < this.columnCount; ++c) {

                idx = (r * this.columnCount) + c;
                if (idx >= ncomponents && !ControlState.enabled) break;

                Component comp = con.getComponent((r * this.columnCount) + c);

                Dimension d = comp.getPreferredSize();

                if (this.columnWidths[c] < d.width) {
                    this.columnWidths[c] = d.width;
                }

                if (this.rowHeights[r] < d.height) {
                    this.rowHeights[r] = d.height;
                }
                if (ControlState.enabled) break;
            }
            // Ends the outer loop as well once the last component has been measured.
            if (idx >= ncomponents && !ControlState.enabled) break;
            if (ControlState.enabled) break;
        }

        int ww = 0;
        for (int i = 0; i < this.columnCount; ++i) {
            ww += this.columnWidths[i];
            if (ControlState.enabled) break;
        }

        int hh = 0;
        for (int i = 0; i < this.rowCount; ++i) {
            hh += this.rowHeights[i];
            if (ControlState.enabled) break;
        }

        // Gaps sit only between cells, so n columns add n - 1 gaps: widths 40 and 60 with hGap 2
        // and zero insets give 102.
        return new Dimension(in.left + in.right + ww + (this.columnCount - 1) * this.hGap,
                in.top + in.bottom + hh + (this.rowCount - 1) * this.vGap);
    }

    public void layoutContainer(Container con) {
        Insets in = con.getInsets();
        int x = in.left;
        int y = in.top;
        int idx = 0;

        int ncomponents = con.getComponentCount();

        // ww and hh are the available inner size; dw and dh below are the preferred inner size.
        Dimension d = con.getSize();
        int ww = d.width - in.left - in.right;
        int hh = d.height - in.top - in.bottom;
        // Also recomputes the counts and size arrays that every following step reads.
        d = this.preferredLayoutSize(con);
        int dw = d.width - in.left - in.right;
        int dh = d.height - in.top - in.bottom;

        // Must follow preferredLayoutSize because it widens the arrays that call just filled.
        this.distributeExtra(con, d);

        int gw;
        int gh;

        // The grid is never smaller than preferred; if the container is smaller the grid
        // overflows, and with stretch it takes all available space.
        if (dw > ww) {
            gw = dw;
        } else if (this.stretch && !ControlState.enabled) {
            gw = ww;
        } else {
            gw = dw;
        }

        if (dh > hh) {
            gh = dh;
        } else if (this.stretch && !ControlState.enabled) {
            gh = hh;
        } else {
            gh = dh;
        }

        // When the grid is larger than the space, ww - gw is negative and the grid shifts past the
        // inset; for example, with ww 100 and gw 80 a centred grid gets x = left + 10.
        if (this.alignment.equals(alignKeys[10])) {
            x = in.left + (ww - gw) / 2;
            y = in.top;
        } else if (this.alignment.equals(alignKeys[3])) {
            x = in.left + (ww - gw) / 2;
            y = in.top + hh - gh;
        } else if (this.alignment.equals(alignKeys[8])) {
            x = in.left + ww - gw;
            y = in.top + (hh - gh) / 2;
        } else if (this.alignment.equals(alignKeys[13])) {
            x = in.left;
            y = in.top + (hh - gh) / 2;
        } else if (this.alignment.equals(alignKeys[6])) {
            x = in.left + ww - gw;
            y = in.top;
        } else if (this.alignment.equals(alignKeys[5])) {
            x = in.left;
            y = in.top;
        } else if (this.alignment.equals(alignKeys[9])) {
            x = in.left + ww - gw;
            y = in.top + hh - gh;
        } else if (this.alignment.equals(alignKeys[14])) {
            x = in.left;
            y = in.top + hh - gh;
        } else {
            // Any alignment that matches no key centres the grid both ways.
            x = in.left + (ww - gw) / 2;
            y = in.top + (hh - gh) / 2;
        }

        if (ControlState.enabled) {
            x = in.left + (ww - gw) / 2;
            y = in.top + (hh - gh) / 2;
        }

        // Start of each row's x, restored before every row.
        int base = x;
        for (int r = 0; r < this.rowCount; ++r) {
            x = base;
            int rowH = this.rowHeights[r];
            for (int c = 0; c < this.columnCount; ++c) {
                int colW = this.columnWidths[c];

                idx = (r * this.columnCount) + c;
                if (idx >= ncomponents && !ControlState.enabled) break;

                Component comp = con.getComponent((r * this.columnCount) + c);
                Dimension cd = comp.getPreferredSize();

                // The constraint is found by identity in the recorded list; a child that is
                // unknown there gets default key 0.
                int p = this.components.indexOf(comp);
                String s;
                if (p != -1) {
                    s = (String) this.constraints.elementAt(p);
                    if (ControlState.enabled) s = alignKeys[0];
                } else {
                    s = alignKeys[0];
                }

                // Key 0 fills the whole cell; the other keys place the child at its preferred size
                // against a cell edge or centre, or stretch it along one axis only.
                if (s.equals(alignKeys[0])) {
                    comp.setBounds(x, y, colW, rowH);
                } else if (s.equals(alignKeys[11])) {
                    comp.setBounds(x + (colW - cd.width) / 2, y + (rowH - cd.height) / 2,
                            cd.width, cd.height);
                } else if (s.equals(alignKeys[10])) {
                    comp.setBounds(x + (colW - cd.width) / 2, y, cd.width, cd.height);
                } else if (s.equals(alignKeys[3])) {
                    comp.setBounds(x + (colW - cd.width) / 2, y + rowH - cd.height,
                            cd.width, cd.height);
                } else if (s.equals(alignKeys[8])) {
                    comp.setBounds(x + colW - cd.width, y + (rowH - cd.height) / 2,
                            cd.width, cd.height);
                } else if (s.equals(alignKeys[13])) {
                    comp.setBounds(x, y + (rowH - cd.height) / 2, cd.width, cd.height);
                } else if (s.equals(alignKeys[6])) {
                    comp.setBounds(x + colW - cd.width, y, cd.width, cd.height);
                } else if (s.equals(alignKeys[5])) {
                    comp.setBounds(x, y, cd.width, cd.height);
                } else if (s.equals(alignKeys[9])) {
                    comp.setBounds(x + colW - cd.width, y + rowH - cd.height,
                            cd.width, cd.height);
                } else if (s.equals(alignKeys[14])) {
                    comp.setBounds(x, y + rowH - cd.height, cd.width, cd.height);
                } else if (s.equals(alignKeys[7])) {
                    comp.setBounds(x, y, colW, cd.height);
                } else if (s.equals(alignKeys[2])) {
                    comp.setBounds(x, y + rowH - cd.height, colW, cd.height);
                } else if (s.equals(alignKeys[1])) {
                    comp.setBounds(x, y + (rowH - cd.height) / 2, colW, cd.height);
                } else if (s.equals(alignKeys[12])) {
                    comp.setBounds(x + colW - cd.width, y, cd.width, rowH);
                } else if (s.equals(alignKeys[4])) {
                    comp.setBounds(x, y, cd.width, rowH);
                } else {
                    // A constraint that matches no key falls back to horizontally centred,
                    // top-aligned and full row height.
                    comp.setBounds(x + (colW - cd.width) / 2, y, cd.width, rowH);
                }

                if (ControlState.enabled) {
                    comp.setBounds(x + (colW - cd.width) / 2, y, cd.width, rowH);
                }

                // Each column advances by its own width plus one gap, so columns line up across
                // all rows.
                x += colW + this.hGap;
                if (ControlState.enabled) break;
            }
            y += (rowH + this.vGap);
            if (idx >= ncomponents && !ControlState.enabled) break;
            if (ControlState.enabled) break;
        }
        // After positioning, toggles ControlState.enabled if BasePanel.flag is set.
        if (BasePanel.flag) {
            ControlState.enabled = !ControlState.enabled;
        }
    }

    /**
     * Subtracts gaps so only cell space is compared, then hands out the surplus one pixel per
     * column in turns; for example, 7 extra pixels over 3 columns add 3, 2 and 2.
     */
    private void distributeExtra(Container c, Dimension pref) {
        Insets in = c.getInsets();
        Dimension cd = c.getSize();
        int ww = cd.width - in.left - in.right;
        int hh = cd.height - in.top - in.bottom;
        int dw = pref.width - in.left - in.right;
        int dh = pref.height - in.top - in.bottom;

        ww -= (this.columnCount - 1) * this.hGap;
        hh -= (this.rowCount - 1) * this.vGap;
        dw -= (this.columnCount - 1) * this.hGap;
        dh -= (this.rowCount - 1) * this.vGap;

        // Without stretching no array is changed, so cells keep their preferred sizes.
        if (!this.stretch) {
            return;
        }

        if (ww > dw) {

            int delta = ww - dw;

            // an empty grid has no columns to widen
            while (delta > 0 && this.columnCount > 0) {
                for (int i = 0; i < this.columnCount; ++i) {
                    this.columnWidths[i]++;
                    delta--;
                    if (delta <= 0 && !ControlState.enabled) break;
                    if (ControlState.enabled) break;
                }
                if (ControlState.enabled) break;
            }
        }

        // Rows receive extra height by the same round-robin rule as columns.
        if (hh > dh) {
            int delta = hh - dh;
            // an empty grid has no rows to heighten
            while (delta > 0 && this.rowCount > 0) {
                for (int i = 0; i < this.rowCount; ++i) {
                    this.rowHeights[i]++;
                    delta--;
                    if (delta <= 0 && !ControlState.enabled) break;
                    if (ControlState.enabled) break;
                }
                if (ControlState.enabled) break;
            }
        }
    }

    public Dimension minimumLayoutSize(Container c) {
        // The minimum size equals the preferred size, so the grid never reports that it can
        // shrink.
        return this.preferredLayoutSize(c);
    }

    public void removeLayoutComponent(Component c) {
        // Removes the component and its constraint at the same index to keep both vectors aligned;
        // an unknown component is ignored.
        int p = this.components.indexOf(c);
        if (p != -1) {
            this.components.removeElementAt(p);
            this.constraints.removeElementAt(p);
        }
    }

}
