/*
 * Tests the statistics table's counting and the GridAlignLayout manager. Counts are read from the
 * table's private cells field through reflection. Each row's CellData gives right counts and
 * totals per column and overall, kept apart for primary and secondary answers. The layout tests
 * add components with fixed preferred sizes to a container of known size, run doLayout, and
 * compare each component's bounds with positions traced by hand from gaps, centring, stretching
 * and insets.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class StatsTableLayoutTest {

    /** the rows of counts a table holds */
    static CellData[] cells(StatsTable table) throws ReflectiveOperationException {
        // The field is private, so it is opened with setAccessible before its value is read.
        Field cells = StatsTable.class.getDeclaredField("cells");
        cells.setAccessible(true);
        return (CellData[]) cells.get(table);
    }

    @Test
    void tableCountsRightAnswersAndTriesPerRowAndColumnAndClearsOnReset() throws Exception {
        // Two rows and three columns. Each setValue names a row, a column, whether the answer is
        // primary and whether it was right.
        StatsTable table = new StatsTable(400, 300, new String[] {"a", "b"}, new String[] {"0", "1", "2"}, true, 1);
        table.setValue(0, 1, true, true);
        table.setValue(0, 1, true, false);
        table.setValue(0, 2, true, true);
        table.setValue(1, 0, false, true);
        table.scrollTo(20);
        CellData[] cells = cells(table);
        assertEquals(1, cells[0].primaryCount(1));
        assertEquals(2, cells[0].primaryTotal(1));
        // Over all columns, row 0 has two right answers out of three primary tries, from columns 1
        // and 2.
        assertEquals(2, cells[0].primaryCount());
        assertEquals(3, cells[0].primaryTotal());
        assertEquals(0, cells[1].primaryTotal());
        assertEquals(1, cells[1].secondaryCount(0));
        assertEquals(1, cells[1].secondaryTotal());
        // Row index 2 lies past the two rows and throws NumberFormatException rather than an index
        // error.
        assertThrows(NumberFormatException.class, () -> table.setValue(2, 0, true, true));
        table.reset();
        assertEquals(0, cells[0].primaryTotal());
        assertEquals(0, cells[1].secondaryTotal());
    }

    private static Component sized(int width, int height) {
        // An anonymous Component is enough to carry a preferred size for the layout to read.
        Component component = new Component() { };
        component.setPreferredSize(new Dimension(width, height));
        return component;
    }

    private static Container grid(GridAlignLayout layout, int width, int height, Component... components) {
        Container container = new Container();
        container.setLayout(layout);
        for (Component component : components) container.add(component);
        container.setSize(width, height);
        return container;
    }

    @Test
    void layoutPlacesComponentsInRowsAndColumnsWithGaps() {
        Component a = sized(30, 10), b = sized(50, 20), c = sized(40, 15);
        // Two columns with gaps of 5 across and 3 down. Column widths are the widest members, 40
        // and 50, and row heights the tallest, 20 and 15, giving 95 by 38.
        GridAlignLayout layout = new GridAlignLayout(0, 2, 5, 3, false, "");
        Container container = grid(layout, 200, 100, a, b, c);
        assertEquals(new Dimension(40 + 50 + 5, 20 + 15 + 3), layout.preferredLayoutSize(container));
        assertEquals(layout.preferredLayoutSize(container), layout.minimumLayoutSize(container));
        container.doLayout();
        // the grid is centred across and sits at the top; each component fills its cell
        assertEquals(new Rectangle(52, 0, 40, 20), a.getBounds());
        // (200 - 95) / 2 rounds down to 52, so the second column starts at 52 + 40 + 5 = 97, and
        // the second row starts at 20 + 3 = 23.
        assertEquals(new Rectangle(97, 0, 50, 20), b.getBounds());
        assertEquals(new Rectangle(52, 23, 40, 15), c.getBounds());
    }

    @Test
    void layoutComputesColumnsFromRowsAndStretchSpreadsTheExtraRoom() {
        Component a = sized(30, 10), b = sized(50, 20), c = sized(40, 15);
        // One row and no column count, so the three components form three columns: 30 + 50 + 40
        // plus two gaps of 2 makes 124 across.
        GridAlignLayout layout = new GridAlignLayout(1, 0, 2, 2, true, "");
        Container container = grid(layout, 130, 30, a, b, c);
        assertEquals(new Dimension(30 + 50 + 40 + 4, 20), layout.preferredLayoutSize(container));
        container.doLayout();
        // 6 pixels across and 10 down are spread one at a time over the columns and the row
        assertEquals(new Rectangle(0, 0, 32, 30), a.getBounds());
        // The 6 extra pixels give each column 2, so widths become 32, 52 and 42, placed at 0, 34
        // and 88.
        assertEquals(new Rectangle(34, 0, 52, 30), b.getBounds());
        assertEquals(new Rectangle(88, 0, 42, 30), c.getBounds());

        // inside insets, the same room is spread and the grid fills it up to the inner edges
        container = new Container() {
            public Insets getInsets() {
                return new Insets(4, 3, 6, 5);
            }
        };
        container.setLayout(new GridAlignLayout(1, 0, 2, 2, true, ""));
        container.add(a);
        container.add(b);
        container.add(c);
        container.setSize(130 + 8, 30 + 10);
        container.doLayout();
        // Left and top insets of 3 and 4 offset the grid, so c lands at 3 + 88 = 91. The 8 and 10
        // added to the size are exactly the insets on each axis.
        assertEquals(new Rectangle(3, 4, 32, 30), a.getBounds());
        assertEquals(new Rectangle(91, 4, 42, 30), c.getBounds());
    }
}
