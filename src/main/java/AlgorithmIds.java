/** Object identifiers the crypto provider registers entries under, arc 1.3.9.1. */
public class AlgorithmIds {
    /**
     * The five constants named mac take the last arcs 1 to 5; each wraps its dotted text in an
     * AlgorithmType, whose toString gives that text back unchanged, so these strings are the exact
     * identifiers in use.
     */
    public static final AlgorithmType macFirst = new AlgorithmType("1.3.9.1.1");
    public static final AlgorithmType macSecond = new AlgorithmType("1.3.9.1.2");
    public static final AlgorithmType macThird = new AlgorithmType("1.3.9.1.3");
    public static final AlgorithmType macFourth = new AlgorithmType("1.3.9.1.4");
    public static final AlgorithmType macFifth = new AlgorithmType("1.3.9.1.5");
    /**
     * The digest constants continue the same arc with 6 to 8, so no two constants in this class
     * share an identifier.
     */
    public static final AlgorithmType digestFirst = new AlgorithmType("1.3.9.1.6");
    public static final AlgorithmType digestSecond = new AlgorithmType("1.3.9.1.7");
    public static final AlgorithmType digestThird = new AlgorithmType("1.3.9.1.8");
    /**
     * keyClassId takes arc 9, and the eight key constants follow it with 10 to 17 in the order of
     * their names.
     */
    public static final AlgorithmType keyClassId = new AlgorithmType("1.3.9.1.9");
    public static final AlgorithmType keyFirst = new AlgorithmType("1.3.9.1.10");
    public static final AlgorithmType keySecond = new AlgorithmType("1.3.9.1.11");
    public static final AlgorithmType keyThird = new AlgorithmType("1.3.9.1.12");
    public static final AlgorithmType keyFourth = new AlgorithmType("1.3.9.1.13");
    public static final AlgorithmType keyFifth = new AlgorithmType("1.3.9.1.14");
    public static final AlgorithmType keySixth = new AlgorithmType("1.3.9.1.15");
    public static final AlgorithmType keySeventh = new AlgorithmType("1.3.9.1.16");
    public static final AlgorithmType keyEighth = new AlgorithmType("1.3.9.1.17");
}
