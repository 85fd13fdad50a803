import java.applet.Applet;

/**
 * The applet; it holds the random generator that all exercises share.
 */
public class MathExercises extends Applet {
    private static final long serialVersionUID = 1L;
    private static final SharedRandom generator = new SharedRandom();

    public static SharedRandom random() {
        return generator;
    }

    public static SharedRandom getRandom() {
        return generator;
    }

    public static SharedRandom getInstance() {
        return generator;
    }
}
