/** Object identifiers the crypto provider registers entries under, arc 1.3.9.4. */
public class DigestSignatureIds {
    /**
     * Digests take the last arcs 1 to 4 and signatures take 5 to 8, in the order of their names;
     * each constant's toString gives its dotted text.
     */
    public static final AlgorithmType digestFirst = new AlgorithmType("1.3.9.4.1");
    public static final AlgorithmType digestSecond = new AlgorithmType("1.3.9.4.2");
    public static final AlgorithmType digestThird = new AlgorithmType("1.3.9.4.3");
    public static final AlgorithmType digestFourth = new AlgorithmType("1.3.9.4.4");
    public static final AlgorithmType signatureFirst = new AlgorithmType("1.3.9.4.5");
    public static final AlgorithmType signatureSecond = new AlgorithmType("1.3.9.4.6");
    public static final AlgorithmType signatureThird = new AlgorithmType("1.3.9.4.7");
    public static final AlgorithmType signatureFourth = new AlgorithmType("1.3.9.4.8");
}
