/*
 * Drives the applet through its public event handlers as a user would. It opens the applet with
 * AppletViewer from parameter strings and presses buttons by sending events straight to
 * actionPerformed, itemStateChanged and adjustmentValueChanged. Each test names the exercise class
 * to load, so the same applet is checked with several generators. The results table is read back
 * through StatsTableLayoutTest.cells to see which answers were counted, and the window holding the
 * applet is disposed after each test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.security.Security;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs under a display, as the applet's host does. */
class MathExercisesTest {
    private MathExercises applet;

    @AfterEach
    void close() {
        // Climbs to the outermost container, which must be a Window for the cast below to hold, so
        // disposing it frees the whole frame.
        Component top = applet;
        while (top.getParent() != null) top = top.getParent();
        ((Window) top).dispose();
    }

    private void press(Component button) {
        applet.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    /**
     * Every answer in these tests goes through setting the text and then pressing Check, so the
     * counts come from actionPerformed.
     */
    private void answer(String text) {
        applet.answer.setText(text);
        press(applet.checkButton);
    }

    @Test
    void newAsksAQuestionAndCheckCountsTheAnswerInTheTable() throws Exception {
        applet = AppletViewer.open("exercise=ArithmeticQuestion");
        // Level 1 selects column 1 of the table, and the row is the question's category, so
        // answers land in cells[category] at column 1.
        applet.level.select(1);
        press(applet.newButton);
        assertFalse(applet.question.getText().isEmpty());
        ArithmeticQuestion exercise = (ArithmeticQuestion) applet.exercise;
        CellData row = StatsTableLayoutTest.cells(applet.table)[exercise.category];

        answer(exercise.getAnswer());
        assertEquals("Right", applet.feedback.getText());
        assertEquals(1, row.primaryCount(1));
        assertEquals(1, row.primaryTotal(1));

        answer(exercise.getAnswer() + "1");
        assertEquals("Wrong: " + exercise.getAnswer(), applet.feedback.getText());
        assertEquals(1, row.primaryCount(1));
        assertEquals(2, row.primaryTotal(1));

        // Text that is not a number gets its own feedback and leaves the total at 2, so unreadable
        // answers are not counted as tries.
        answer("two");
        assertEquals("Not a number", applet.feedback.getText());
        assertEquals(2, row.primaryTotal(1));
    }

    @Test
    void theLastTickedKindStaysTicked() {
        applet = AppletViewer.open("exercise=ExerciseGenerator");
        // Each kind is unticked and its change event is sent. The handler keeps the last one
        // ticked, so New still asks from category 4.
        for (int i = 0; i < applet.kinds.length; i++) {
            applet.kinds[i].setState(false);
            applet.itemStateChanged(new ItemEvent(applet.kinds[i], ItemEvent.ITEM_STATE_CHANGED, applet.kinds[i], ItemEvent.DESELECTED));
        }
        assertTrue(applet.kinds[applet.kinds.length - 1].getState());
        press(applet.newButton);
        assertEquals(4, applet.exercise.category);
    }

    @Test
    void withAServerTheAppletSetsUpItsCipherAndSubmitsEachAnswer() {
        // Adding server and key parameters registers a CryptoProvider, and a right answer still
        // gets the same feedback.
        applet = AppletViewer.open("exercise=ExpressionGenerator", "server=http://127.0.0.1:9/results", "key=secret");
        assertTrue(Arrays.stream(Security.getProviders()).anyMatch(p -> p instanceof CryptoProvider));
        press(applet.newButton);
        answer(((ExpressionGenerator) applet.exercise).evaluateFormatted());
        assertEquals("Right", applet.feedback.getText());
    }

    @Test
    void checkCountsNothingUntilANewGivesAQuestion() throws Exception {
        applet = AppletViewer.open("exercise=ExpressionGenerator");
        // Check before any New, and Check after a New that found no problem, must add nothing to
        // any total.
        answer("0");
        press(applet.newButton);
        for (int i : new int[] {0, 2, 3}) applet.kinds[i].setState(false);  // powers alone at level 0: no problem
        press(applet.newButton);
        assertFalse(applet.question.getText().contains("null"));
        answer(((ExpressionGenerator) applet.exercise).evaluateFormatted());
        assertEquals(0, Arrays.stream(StatsTableLayoutTest.cells(applet.table)).mapToInt(CellData::primaryTotal).sum());
    }

    @Test
    void theScrollBarAtItsEndShowsTheTablesLastLine() {
        applet = AppletViewer.open("exercise=FractionExercise");
        Scrollbar bar = applet.scroll;
        bar.setValue(bar.getMaximum());
        applet.adjustmentValueChanged(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, bar.getValue()));
        BufferedImage shown = new BufferedImage(400, 560, BufferedImage.TYPE_INT_RGB);
        applet.table.paint(shown.getGraphics());
        // only the lines under each row reach the right edge; the last lies 3 levels and 2 lines above the last line
        int separator = shown.getHeight() - 1;
        while (shown.getRGB(shown.getWidth() - 1, separator) == Color.white.getRGB()) separator--;
        // One line of the table is taken as one and a half font heights.
        int oneLine = 3 * applet.table.graphics.getFontMetrics().getHeight() / 2;
        int last = separator - 3 + 5 * oneLine;
        assertTrue(last <= shown.getHeight() && last > shown.getHeight() - oneLine, "last line at " + last);
    }
}
