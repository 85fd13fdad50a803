/** An object identifier, written as its dotted text. */
public class AlgorithmType {
    private final String id;

    public AlgorithmType(String id) {
        this.id = id;
    }

    public String toString() {
        return id;
    }
}
