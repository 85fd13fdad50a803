/** Object identifiers the crypto provider registers entries under, arc 1.3.9.5. */
public class DigestIds {
    public static final AlgorithmType first = new AlgorithmType("1.3.9.5.1");
    public static final AlgorithmType second = new AlgorithmType("1.3.9.5.2");
    public static final AlgorithmType third = new AlgorithmType("1.3.9.5.3");
}
