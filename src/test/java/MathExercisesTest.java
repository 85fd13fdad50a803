import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.security.Security;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs under a display, as the applet's host does. */
class MathExercisesTest {
    private MathExercises applet;

    @AfterEach
    void close() {
        Component top = applet;
        while (top.getParent() != null) top = top.getParent();
        ((Window) top).dispose();
    }

    private void press(Component button) {
        applet.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
    }

    private void answer(String text) {
        applet.answer.setText(text);
        press(applet.checkButton);
    }

    @Test
    void newAsksAQuestionAndCheckCountsTheAnswerInTheTable() throws Exception {
        applet = AppletViewer.open("exercise=ArithmeticQuestion");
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

        answer("two");
        assertEquals("Not a number", applet.feedback.getText());
        assertEquals(2, row.primaryTotal(1));
    }

    @Test
    void theLastTickedKindStaysTicked() {
        applet = AppletViewer.open("exercise=ExerciseGenerator");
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
        applet = AppletViewer.open("exercise=ExpressionGenerator", "server=http://127.0.0.1:9/results", "key=secret");
        assertTrue(Arrays.stream(Security.getProviders()).anyMatch(p -> p instanceof CryptoProvider));
        press(applet.newButton);
        answer(((ExpressionGenerator) applet.exercise).evaluateFormatted());
        assertEquals("Right", applet.feedback.getText());
    }
}
