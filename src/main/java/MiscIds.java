/** Object identifiers the crypto provider registers entries under, arc 1.3.9.3. */
public class MiscIds {
    public static final AlgorithmType digestId = new AlgorithmType("1.3.9.3.1");
    public static final AlgorithmType keyId = new AlgorithmType("1.3.9.3.2");
}
