/**
 * The base of the five exercises: the names of their kinds, the state of the last question,
 * and the category and topic under which its result is recorded.
 */
public abstract class Exercise {
    public static boolean flip = false;
    public static boolean flowFlag = false;

    protected String[] kindNames, typeNames, choices, lines;
    protected int mode, answerType, kind, forced, attempts, category, topic;
    protected boolean debug = false;

    /** row of the statistics table the last question counts in */
    public void setCategory(int category) {
        this.category = category;
    }

    /** code the last question is submitted under */
    public void setTopic(int topic) {
        this.topic = topic;
    }

    /** @return 1 or more if right, -1 if wrong, 0 if the answer is no number */
    public abstract int checkAnswer(String answer);
}
