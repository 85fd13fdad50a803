/** Object identifiers the crypto provider registers entries under, arc 1.3.9.6. */
public class SharedIds {
    public static final AlgorithmType digestId = new AlgorithmType("1.3.9.6.1");
    public static final AlgorithmType keyFirst = new AlgorithmType("1.3.9.6.2");
    public static final AlgorithmType keySecond = new AlgorithmType("1.3.9.6.3");
}
