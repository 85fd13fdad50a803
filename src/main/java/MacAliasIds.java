/** Object identifiers the crypto provider registers entries under, arc 1.3.9.2. */
public class MacAliasIds {
    public static final AlgorithmType first = new AlgorithmType("1.3.9.2.1");
    public static final AlgorithmType second = new AlgorithmType("1.3.9.2.2");
    public static final AlgorithmType third = new AlgorithmType("1.3.9.2.3");
    public static final AlgorithmType fourth = new AlgorithmType("1.3.9.2.4");
}
