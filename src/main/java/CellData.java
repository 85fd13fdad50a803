/**
 * The counts of one row of the statistics table, per column: the right answers (count) and
 * the tries (total), for the regular and for the second, detailed data.
 */
public class CellData {
    /**
     * Four parallel arrays of one length, indexed by column; a count never exceeds its total,
     * because record raises the total on every call and the count only on a right answer.
     */
    private final int[] primaryCounts, primaryTotals, secondaryCounts, secondaryTotals;

    /**
     * A negative number of columns throws NegativeArraySizeException; zero columns gives empty
     * arrays, whose sums are 0.
     */
    public CellData(int columns) {
        primaryCounts = new int[columns];
        primaryTotals = new int[columns];
        secondaryCounts = new int[columns];
        secondaryTotals = new int[columns];
    }

    public void recordPrimary(int column, boolean correct) {
        record(primaryCounts, primaryTotals, column, correct);
    }

    public void recordSecondary(int column, boolean correct) {
        record(secondaryCounts, secondaryTotals, column, correct);
    }

    /**
     * Recording a right and then a wrong answer in column 2 leaves counts[2] at 1 and totals[2] at
     * 2; a column out of range throws before either array changes.
     */
    private static void record(int[] counts, int[] totals, int column, boolean correct) {
        if (correct) counts[column]++;
        totals[column]++;
    }

    /**
     * One loop clears all four arrays, since they share the length set by the constructor.
     */
    public void reset() {
        for (int i = 0; i < primaryCounts.length; i++) {
            primaryCounts[i] = primaryTotals[i] = secondaryCounts[i] = secondaryTotals[i] = 0;
        }
    }

    public int primaryCount(int column) { return primaryCounts[column]; }
    public int primaryTotal(int column) { return primaryTotals[column]; }
    public int secondaryCount(int column) { return secondaryCounts[column]; }
    public int secondaryTotal(int column) { return secondaryTotals[column]; }

    /**
     * Row totals over all columns; counts {1, 0, 2} give 3.
     */
    public int primaryCount() { return sum(primaryCounts); }
    public int primaryTotal() { return sum(primaryTotals); }
    public int secondaryCount() { return sum(secondaryCounts); }
    public int secondaryTotal() { return sum(secondaryTotals); }

    /**
     * The int sum wraps silently if the values are large enough.
     */
    private static int sum(int[] values) {
        int sum = 0;
        for (int i = 0; i < values.length; i++) sum += values[i];
        return sum;
    }
}
