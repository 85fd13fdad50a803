/*
 * Draws a scrollable statistics table into the graphics object inherited from BasePanel, with
 * per-row blocks, per-column totals and a grand total. The constructor sizes the columns and
 * creates one CellData per row, and each CellData is built with the column count. setValue, reset
 * and scrollTo change that state and then call redraw, which repaints everything from scratch.
 * columnX places each value in a numbered column slot according to the alignment, and percentText
 * turns a count pair into a rounded percentage.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/** creates a table for display onscreen showing counts and percentages per row and column
 */
public class StatsTable extends BasePanel {
    private static final long serialVersionUID = 8236138829874630286L;
    private String[] rowNames, columnNames;
    private boolean showDetails;
    /**
     * columnWidth starts at -1 but the constructor always replaces it, and scrollOffset is added
     * to every drawn y position.
     */
    private int columnWidth = -1, scrollOffset = 0;
    private int alignment = 0;
    /**
     * One entry per row name, in the same order as rowNames.
     */
    private CellData[] cells;
    private FontMetrics metrics;
    //label texts, stored XOR-encoded
    private static final String[] LABELS = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Each character is XORed with one of five keys picked by its index modulo 5, so the key
     * sequence repeats every five characters.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 11; break;
                case 1: key = 122; break;
                case 2: key = 22; break;
                case 3: key = 113; break;
                default: key = 16; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled instance, so equal label texts share one String object.
        return new String(chars).intern();
    }

    /** creates empty table
     * width in pixels
     * height in pixels
     * rowNames  Strings containing all row names
     * columnNames  Strings containing all column names
     * showDetails  true = also show the second, detailed data
     * alignment  0 = left, 1 = center, 2 = right
     */
    public StatsTable(int width, int height, String[] rowNames, String[] columnNames, boolean showDetails, int alignment) {
        super(width, height);
        this.rowNames = rowNames;
        this.columnNames = columnNames;
        this.showDetails = showDetails;
        // Detail mode needs eight slots and plain mode four, so a width of 800 gives columns 100
        // or 200 pixels wide.
        columnWidth = showDetails ? width / 8 : width / 4;
        scrollOffset = 0;
        this.alignment = alignment;
        cells = new CellData[rowNames.length];
        for (int i = 0; i < cells.length; i++) cells[i] = new CellData(columnNames.length);
    }

    /** sets the values of one cell
     * row  row number, counted from 0
     * column  column number, counted from 0
     * correct  true = answer was correct
     * primary  true = change the regular data, false = change the second, detailed data
     */
    public void setValue(int row, int column, boolean primary, boolean correct) {
        // A row outside 0 to rowNames.length-1 is rejected before any CellData is touched.
        if ((row < 0) || (row >= cells.length)) {
            System.out.println(LABELS[0]+row);
            Integer.parseInt("");
            return;
        }
        // The column number is not checked here; it is handed on to the row's CellData as it is.
        if (primary) cells[row].recordPrimary(column, correct);
        else cells[row].recordSecondary(column, correct);
        // Every single update repaints the whole table.
        redraw();
    }

    /** sets the values of all cells to zero
     */
    public void reset() {
        for (int i = 0; i < cells.length; i++) cells[i].reset();
        redraw();
    }

    /** redraws the table
     */
    public void redraw() {
        // With no graphics yet, nothing is painted, but the data changes made by callers are still
        // kept.
        if (graphics == null) return;
        graphics.setColor(Color.white);
        graphics.fillRect(0,0,this.getSize().width,this.getSize().height);
        graphics.setColor(Color.black);
        int letterHeight = graphics.getFontMetrics().getHeight();
        // With a letter height of 15, integer division gives oneLine = 45/2 = 22 pixels.
        int oneLine = 3 * letterHeight / 2;
        int y = oneLine + scrollOffset;
        int totalCorrect, totalTries, totalDetailCorrect = 0, totalDetailTries = 0;
        for (int i = 0; i < rowNames.length; i++) {
            // Each row block takes columnNames.length + 2 lines: the row name, one line per column
            // and a row-total line. With 3 columns and oneLine 22, row 1 starts 110 pixels below
            // row 0.
            int rowY = y + oneLine * i * (columnNames.length + 2);  //label row plus columns plus row total
            graphics.drawString(rowNames[i], 2, rowY);
            // The loop runs one step past the last column, and j == columnNames.length draws the
            // row-total line.
            for (int j = 0; j <= columnNames.length; j++) {
                String text = (j<columnNames.length) ? columnNames[j] : LABELS[2]+rowNames[i];
                Font oldFont = graphics.getFont();
                Font newFont = oldFont;
                metrics = getFontMetrics(newFont);
                //shrink the font, and below size 12 shorten the text, until it fits or is too short to shorten
                while (metrics.stringWidth(text) > 2*columnWidth - 20) {
                    if (newFont.getSize() < 12) {
                        // Text shorter than four characters cannot be cut further, so it is drawn
                        // even if it still overflows.
                        if (text.length() < 4) break;
                        text = text.substring(0,text.length()-4) + LABELS[6];
                        continue;
                    }
                    newFont = new Font(newFont.getFontName(), newFont.getStyle(), newFont.getSize()-1);
                    metrics = getFontMetrics(newFont);
                }
                graphics.setFont(newFont);
                graphics.drawString(text, 2, rowY + (1+j)*oneLine);
                // The original font is restored so the numbers and later names start from full
                // size.
                graphics.setFont(oldFont);
                if (showDetails) {
                    graphics.drawString(LABELS[3], columnX(LABELS[3], 2), rowY + (1+j)*oneLine);
                    // Column lines use the per-column accessors, and the row-total line uses the
                    // no-argument ones.
                    text = (j<columnNames.length) ? cells[i].primaryCount(j)+LABELS[5]+cells[i].primaryTotal(j) : cells[i].primaryCount()+LABELS[5]+cells[i].primaryTotal();
                    graphics.drawString(text, columnX(text, 3), rowY + (1+j)*oneLine);
                    text = (j<columnNames.length) ? percentText(cells[i].primaryCount(j), cells[i].primaryTotal(j)) : percentText(cells[i].primaryCount(), cells[i].primaryTotal());
                    graphics.drawString(text, columnX(text, 4), rowY + (1+j)*oneLine);
                    graphics.drawString(LABELS[1], columnX(LABELS[1], 5), rowY + (1+j)*oneLine);
                    text = (j<columnNames.length) ? cells[i].secondaryCount(j)+LABELS[5]+cells[i].secondaryTotal(j) : cells[i].secondaryCount()+LABELS[5]+cells[i].secondaryTotal();
                    graphics.drawString(text, columnX(text, 6), rowY + (1+j)*oneLine);
                    text = (j<columnNames.length) ? percentText(cells[i].secondaryCount(j), cells[i].secondaryTotal(j)) : percentText(cells[i].secondaryCount(), cells[i].secondaryTotal());
                    graphics.drawString(text, columnX(text, 7), rowY + (1+j)*oneLine);
                } else {
                    text = (j<columnNames.length) ? cells[i].primaryCount(j)+LABELS[5]+cells[i].primaryTotal(j) : cells[i].primaryCount()+LABELS[5]+cells[i].primaryTotal();
                    graphics.drawString(text, columnX(text, 2), rowY + (1+j)*oneLine);
                    text = (j<columnNames.length) ? percentText(cells[i].primaryCount(j), cells[i].primaryTotal(j)) : percentText(cells[i].primaryCount(), cells[i].primaryTotal());
                    graphics.drawString(text, columnX(text, 3), rowY + (1+j)*oneLine);
                }
            }
            // The separator sits 3 pixels below the row-total line, at rowY +
            // oneLine*(columnNames.length+1).
            graphics.drawLine(0, rowY + oneLine*(columnNames.length+1) + 3, this.getSize().width, rowY + oneLine*(columnNames.length+1) + 3);
        }
        //totals
        y += oneLine + (columnNames.length + 2) * rowNames.length * oneLine;  //blank line plus all row blocks
        for (int j = 0; j < columnNames.length; j++) {
            totalCorrect = 0;
            totalTries = 0;
            // Column totals are summed across every row's CellData for column j.
            for (int i = 0; i < cells.length; i++) {
                totalCorrect += cells[i].primaryCount(j);
                totalTries += cells[i].primaryTotal(j);
            }
            String text = LABELS[2]+columnNames[j];
            // Column-total labels start at slot 1, not at the left edge like the row names.
            graphics.drawString(text, columnX(text, 1), y + j * oneLine);
            if (showDetails) {
                totalDetailCorrect = 0;
                totalDetailTries = 0;
                for (int i = 0; i < cells.length; i++) {
                    totalDetailCorrect += cells[i].secondaryCount(j);
                    totalDetailTries += cells[i].secondaryTotal(j);
                }
                graphics.drawString(LABELS[3], columnX(LABELS[3], 2), y + j * oneLine);
                text = totalCorrect+LABELS[5]+totalTries;
                graphics.drawString(text, columnX(text, 3), y + j * oneLine);
                text = percentText(totalCorrect, totalTries);
                graphics.drawString(text, columnX(text, 4), y + j * oneLine);
                graphics.drawString(LABELS[1], columnX(LABELS[1], 5), y + j * oneLine);
                text = totalDetailCorrect+LABELS[5]+totalDetailTries;
                graphics.drawString(text, columnX(text, 6), y + j * oneLine);
                text = percentText(totalDetailCorrect, totalDetailTries);
                graphics.drawString(text, columnX(text, 7), y + j * oneLine);
            } else {
                text = totalCorrect+LABELS[5]+totalTries;
                graphics.drawString(text, columnX(text, 2), y + j * oneLine);
                text = percentText(totalCorrect, totalTries);
                graphics.drawString(text, columnX(text, 3), y + j * oneLine);
            }
        }
        //total of everything
        y += oneLine * columnNames.length;
        graphics.drawString(LABELS[4], columnX(LABELS[4], 1), y);
        totalCorrect = 0;
        // The grand total adds up each row's no-argument totals rather than reusing the column
        // sums.
        for (int j = 0; j < cells.length; j++) totalCorrect += cells[j].primaryCount();
        totalTries = 0;
        for (int j = 0; j < cells.length; j++) totalTries += cells[j].primaryTotal();
        if (showDetails) {
            totalDetailCorrect = 0;
            for (int j = 0; j < cells.length; j++) totalDetailCorrect += cells[j].secondaryCount();
            totalDetailTries = 0;
            for (int j = 0; j < cells.length; j++) totalDetailTries += cells[j].secondaryTotal();
            graphics.drawString(LABELS[3], columnX(LABELS[3], 2), y);
            graphics.drawString(totalCorrect+LABELS[5]+totalTries, columnX(totalCorrect+LABELS[5]+totalTries, 3), y);
            graphics.drawString(percentText(totalCorrect, totalTries), columnX(percentText(totalCorrect, totalTries), 4), y);
            graphics.drawString(LABELS[1], columnX(LABELS[1], 5), y);
            graphics.drawString(totalDetailCorrect+LABELS[5]+totalDetailTries, columnX(totalDetailCorrect+LABELS[5]+totalDetailTries, 6), y);
            graphics.drawString(percentText(totalDetailCorrect, totalDetailTries), columnX(percentText(totalDetailCorrect, totalDetailTries), 7), y);
        } else {
            graphics.drawString(totalCorrect+LABELS[5]+totalTries, columnX(totalCorrect+LABELS[5]+totalTries, 2), y);
            graphics.drawString(percentText(totalCorrect, totalTries), columnX(percentText(totalCorrect, totalTries), 3), y);
        }

        // Drawing goes into graphics, and repaint then asks AWT to show the updated panel.
        repaint();
    }

    /**
     * Returns the x position for text in slot pos, which spans pos*columnWidth to
     * (pos+1)*columnWidth. With pos 3, columnWidth 100 and a text width of 40, centering gives 300
     * + 30 = 330 and right alignment gives 400 - 2 - 40 = 358.
     */
    private int columnX(String txt, int pos) {
        switch (alignment) {
            case 0 : return 2 + pos * columnWidth;
            case 1 : return pos * columnWidth + (columnWidth - graphics.getFontMetrics().stringWidth(txt)) / 2;
            case 2 : return (pos+1) * columnWidth - 2 - graphics.getFontMetrics().stringWidth(txt);
        }
        // Any alignment other than 0, 1 or 2 falls back to left alignment.
        return 2 + pos * columnWidth;
    }

    /** scrolls the panel to given pixel offset
     *  i  offset to which to scroll
     */
    public void scrollTo(int i) {
        // The offset is negated, so scrolling to 50 moves all content 50 pixels up; the value is
        // not bounded.
        scrollOffset = -1 * i;
        redraw();
    }

    /** compute percentage string
     * correct  number of successes
     * tries  total number
     */
    private static String percentText(int correct, int tries) {
        // With zero tries the percentage column stays blank.
        if (tries == 0) return "";  //avoid divide-by-zero
        // 100.0 makes the division floating point, so 2 of 3 gives 66.67, which rounds to 67; half
        // values round up.
        return ((int) Math.round(100.0 * correct/tries))+"";
    }

}
