/*
 * Loads the exercise class named by the exercise parameter through reflection, then builds from it
 * a level choice, a checkbox per kind, and a StatsTable with a scrollbar beside it. The New button
 * calls ask, which picks a random ticked kind, passes the selected level to the concrete exercise
 * type and shows the question it returns. Check, or Enter in the answer field, calls check, which
 * grades the answer through checkAnswer, records the result in the table by the exercise's
 * category and the level of the question, and hands it to an AppletSubmitter when a server
 * parameter was given. Nothing is graded while no question is held.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

/**
 * The applet: it shows one exercise, named by the PARAM exercise, with a level, the kinds
 * to practise, a question, an answer field and a table of the answers given. PARAM server
 * has the results sent there, encrypted with PARAM key; PARAM tolerance is the relative
 * error that ArithmeticExercise still takes.
 */
public class MathExercises extends Applet implements ActionListener, ItemListener, AdjustmentListener {
    private static final long serialVersionUID = 1L;
    /**
     * A static field, so every instance of the applet draws from the same generator; all three
     * accessors below return this one object.
     */
    private static final SharedRandom generator = new SharedRandom();

    Exercise exercise;
    Choice level = new Choice();
    Checkbox[] kinds;
    Button newButton = new Button("New"), checkButton = new Button("Check");
    Label question = new Label(), feedback = new Label();
    TextField answer = new TextField(20);
    StatsTable table;
    Scrollbar scroll;
    private AppletSubmitter submitter;
    /**
     * asked is null until ask receives a question; askedLevel is read when the question is asked,
     * so changing the level choice afterwards does not change where the result is recorded.
     */
    private String asked;
    private int askedLevel;

    public static SharedRandom random() {
        return generator;
    }

    public static SharedRandom getRandom() {
        return generator;
    }

    public static SharedRandom getInstance() {
        return generator;
    }

    public void init() {
        try {
            // The class needs a no-argument constructor; a reflection failure is rethrown with the
            // parameter's text, and a class that is not an Exercise throws ClassCastException.
            exercise = (Exercise) Class.forName(getParameter("exercise")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(getParameter("exercise"), e);
        }
        // The kind names come from the first of the four arrays that is not null.
        String[] names = exercise.kindNames != null ? exercise.kindNames
                : exercise.typeNames != null ? exercise.typeNames
                : exercise.lines != null ? exercise.lines : exercise.choices;
        // the order of operations has a fourth kind, whole answers, that its names leave out
        String[] rows = new String[exercise instanceof ExpressionGenerator ? 4 : names.length];
        kinds = new Checkbox[rows.length];
        Panel kindPanel = new Panel(new GridAlignLayout(0, 5, ""));
        for (int i = 0; i < rows.length; i++) {
            // Each label is the index and then the name; a row without a name, such as the fourth
            // row of the order of operations, shows only its index.
            rows[i] = i + " " + (i < names.length ? names[i] : "");
            kinds[i] = new Checkbox(rows[i], true);
            kinds[i].addItemListener(this);
            kindPanel.add(kinds[i]);
        }
        // The same count labels the level choice and the table's columns, so the selected index of
        // the choice is also the table column.
        int levels = exercise instanceof ExerciseGenerator || exercise instanceof ExpressionGenerator ? 4 : 3;
        String[] columns = new String[levels];
        for (int i = 0; i < levels; i++) {
            columns[i] = "" + i;
            level.add(columns[i]);
        }
        table = new StatsTable(400, 560, rows, columns, false, 0);
        table.reset();
        // the lines StatsTable.redraw draws: per row a label, the levels and a total;
        // then a blank line, the levels' totals and the total of everything
        int drawn = 3 * table.graphics.getFontMetrics().getHeight() / 2 * (rows.length + 1) * (levels + 2);
        // The visible amount is the table's height and the maximum is drawn; with a font height of
        // 16, four rows and three levels, drawn is 24 * 5 * 5 = 600.
        scroll = new Scrollbar(Scrollbar.VERTICAL, 0, table.getSize().height, 0, drawn);
        scroll.addAdjustmentListener(this);
        Panel tablePanel = new Panel(new GridAlignLayout(1, 0, ""));
        tablePanel.add(table);
        tablePanel.add(scroll);

        // Only ArithmeticExercise takes the tolerance; text that is not a number throws
        // NumberFormatException.
        if (getParameter("tolerance") != null && exercise instanceof ArithmeticExercise)
            ((ArithmeticExercise) exercise).setTolerance(Double.parseDouble(getParameter("tolerance")));
        if (getParameter("server") != null) {
            try {
                // URL.getPort gives -1 when the URL names no port, and that value is passed on
                // unchanged.
                URL server = new URL(getParameter("server"));
                submitter = new AppletSubmitter(server.getProtocol(), server.getHost(), server.getPort(),
                        server.getPath(), rows.length, levels);
            } catch (java.net.MalformedURLException e) {
                throw new IllegalArgumentException(getParameter("server"), e);
            }
            submitter.setupApplet(this, getParameter("key"));
        }

        Panel controls = new Panel(new GridAlignLayout(1, 0, ""));
        controls.add(level);
        controls.add(newButton);
        controls.add(checkButton);
        newButton.addActionListener(this);
        checkButton.addActionListener(this);
        answer.addActionListener(this);
        setLayout(new GridAlignLayout(0, 1, 4, 4, false, ""));
        add(controls);
        add(kindPanel);
        add(question);
        add(answer);
        add(feedback);
        add(tablePanel);
    }

    /**
     * Enter in the answer field lands here as well, and since its source is not the New button, it
     * checks like the Check button.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == newButton) ask();
        else check();
    }

    /** keeps at least one kind ticked */
    public void itemStateChanged(ItemEvent event) {
        // This runs after the box has changed; if no box is still ticked, the one just unticked is
        // ticked again, so ask always finds at least one kind.
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i].getState()) return;
        }
        ((Checkbox) event.getSource()).setState(true);
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        // The scrollbar's value is handed to the table as its scroll position.
        table.scrollTo(event.getValue());
    }

    private void ask() {
        askedLevel = level.getSelectedIndex();
        boolean[] ticked = new boolean[kinds.length];
        int[] tickedKinds = new int[kinds.length];
        int count = 0;
        for (int i = 0; i < kinds.length; i++) {
            ticked[i] = kinds[i].getState();
            if (ticked[i]) tickedKinds[count++] = i;
        }
        // Picks uniformly among the ticked kinds: with kinds 0 and 2 ticked, tickedKinds starts
        // {0, 2}, count is 2, and the index 0 or 1 maps to kind 0 or 2.
        int kind = tickedKinds[generator.randomIndex(count)];
        // The two arithmetic types receive the one chosen kind; the other three receive the whole
        // ticked array. The final branch casts to ExpressionGenerator, so any other Exercise
        // subclass throws ClassCastException there.
        if (exercise instanceof ArithmeticExercise) {
            ((ArithmeticExercise) exercise).setLevel(askedLevel);
            asked = ((ArithmeticExercise) exercise).generateQuestion(kind);
        } else if (exercise instanceof ArithmeticQuestion) {
            ((ArithmeticQuestion) exercise).setDifficulty(askedLevel);
            asked = ((ArithmeticQuestion) exercise).generateQuestion(kind);
        } else if (exercise instanceof FractionExercise) {
            ((FractionExercise) exercise).setLevel(askedLevel);
            asked = ((FractionExercise) exercise).generateQuestion(ticked);
        } else if (exercise instanceof ExerciseGenerator) {
            ((ExerciseGenerator) exercise).setLevel(askedLevel);
            asked = ((ExerciseGenerator) exercise).generateProblem(ticked);
        } else {
            ((ExpressionGenerator) exercise).setLevel(askedLevel);
            asked = ((ExpressionGenerator) exercise).generateProblem(ticked);
        }
        // only the order of operations gives no problem, and keeps its own message
        question.setText(asked != null ? asked : ((ExpressionGenerator) exercise).toDisplayText());
        // Clears the last answer and feedback, so text from the previous question never shows next
        // to the new one.
        answer.setText("");
        feedback.setText("");
        // Lays the applet out again, since the question label's text has changed length.
        validate();
    }

    private void check() {
        // Check before any question, or after the order of operations has given none, does
        // nothing.
        if (asked == null) return;
        int result = exercise.checkAnswer(answer.getText());
        // An answer that is not a number leaves the table untouched and keeps the question, so the
        // user can try again.
        if (result == 0) {
            feedback.setText("Not a number");
            return;
        }
        // Any positive result counts as right.
        boolean right = result > 0;
        feedback.setText(right ? "Right" : "Wrong: " + exerciseAnswer());
        // The row is the category the exercise set for this question, and the column is the level
        // it was asked at.
        table.setValue(exercise.category, askedLevel, true, right);
        if (submitter != null) {
            // For the order of operations the topic is derived from the question text; every other
            // exercise gives the topic it last set through setTopic.
            int topic = exercise instanceof ExpressionGenerator ? ExpressionClassifier.getTypeCode(asked) : exercise.topic;
            submitter.submitResult(topic, right, askedLevel);
        }
    }

    /**
     * Gives the expected answer shown after a wrong one, dispatching on the exercise type in the
     * same order as ask.
     */
    private String exerciseAnswer() {
        if (exercise instanceof ArithmeticExercise) return ((ArithmeticExercise) exercise).getAnswer();
        if (exercise instanceof ArithmeticQuestion) return ((ArithmeticQuestion) exercise).getAnswer();
        if (exercise instanceof FractionExercise) return ((FractionExercise) exercise).answerText();
        if (exercise instanceof ExerciseGenerator) return ((ExerciseGenerator) exercise).getExpression();
        return ((ExpressionGenerator) exercise).evaluateFormatted();
    }
}
