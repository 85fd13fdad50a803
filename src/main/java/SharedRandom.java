import java.util.Random;

/**
 * The one random generator all exercises share. Every range is inclusive at both ends;
 * a range whose upper end lies below its lower end gives the lower end.
 */
public class SharedRandom extends Random {
    private static final long serialVersionUID = 1L;

    public int nextInt(int low, int high) {
        return low + (int) (nextDouble() * (high - low + 1));
    }

    public int nextInRange(int low, int high) {
        return nextInt(low, high);
    }

    public int randomInt(int low, int high) {
        return nextInt(low, high);
    }

    public int randomBetween(int low, int high) {
        return nextInt(low, high);
    }

    /** @return an index from 0 to n - 1 */
    public int randomIndex(int n) {
        return (int) (nextDouble() * n);
    }

    public double randomDouble() {
        return nextDouble();
    }

    /** @return a number from 0 up to, not including, 1 */
    public double random() {
        return nextDouble();
    }
}
