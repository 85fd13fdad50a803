/*
 * Tests the expression generator, the expression parser and the classifier. The first test walks
 * every selection of four prototype flags as a bit mask, generates a problem at each level and
 * checks that the expression's formatted value is accepted. The parser tests evaluate text through
 * ExpressionParser2.evaluate, covering precedence, associativity, unary minus, factorials, number
 * forms and implicit products. Syntax errors must throw SourceSpanException carrying the token's
 * position.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ExpressionTest {

    @Test
    void everySelectionWithOperatorsOrPowersAtEveryLevelIsAnsweredByItsValue() {
        ExpressionGenerator exercise = new ExpressionGenerator();
        for (int selection = 1; selection < 16; selection++) {
            // Bit 0 of selection ticks the first prototype, bit 1 the second and so on; selection
            // 6, for example, ticks the second and third.
            boolean[] prototypes = {(selection & 1) != 0, (selection & 2) != 0, (selection & 4) != 0, (selection & 8) != 0};
            if (!prototypes[0] && !prototypes[1]) continue; // nothing to build an expression from
            for (int level = 0; level < 4; level++) {
                exercise.setLevel(level);
                String question = exercise.generateProblem(prototypes);
                String where = selection + "/" + level;
                // When the second flag is the only one ticked of the first two, level 0 yields no
                // problem and generateProblem returns null.
                if (prototypes[1] && !prototypes[0] && level == 0) {
                    assertNull(question, where);
                    continue;
                }
                assertNotNull(question, where);
                String value = exercise.evaluateFormatted();
                assertEquals(1, exercise.checkAnswer(value), where);
                assertEquals(-1, exercise.checkAnswer(Double.parseDouble(value) + 0.01 + ""), where);
                assertEquals(0, exercise.checkAnswer("x"), where);
                assertEquals(106, ExpressionClassifier.getTypeCode(question), where);
            }
        }
    }

    /**
     * The argument 3 is the value used for x: 2x(x + 1) evaluates as 2 × 3 × 4 = 24.
     */
    private static double value(String expression) throws SourceSpanException {
        return new ExpressionParser2(expression).evaluate(3);
    }

    @Test
    void parserFollowsPrecedenceAndAssociativity() throws SourceSpanException {
        assertEquals(7, value("1 + 2 * 3"));
        assertEquals(3, value("8 - 3 - 2"));
        assertEquals(1, value("8 / 4 / 2"));
        assertEquals(512, value("2^3^2"));
        assertEquals(8, value("2**3"));
        assertEquals(9, value("(1 + 2) * 3"));
    }

    @Test
    void parserReadsUnaryMinusFactorialsNumbersAndImplicitProducts() throws SourceSpanException {
        // Unary minus binds looser than power, so -2^2 is -(2^2). Factorials apply in turn, so 3!!
        // is (3!)! = 6! = 720, and a negative factorial gives NaN.
        assertEquals(-4, value("-2^2"));
        assertEquals(3, value("-(-3)"));
        assertEquals(-6, value("2*-3"));
        assertEquals(720, value("3!!"));
        assertEquals(Double.NaN, value("(-1)!"));
        assertEquals(2000, value("2e3"));
        assertEquals(0.15, value("1.5E-1"), 1e-12);
        assertEquals(14, value("2(3 + 4)"));
        assertEquals(24, value("2x(x + 1)"));
        assertEquals(6, value("2e"));
    }

    @Test
    void aSyntaxErrorPointsAtItsToken() {
        SourceSpanException error = assertThrows(SourceSpanException.class, () -> value("2+)"));
        // The offending ")" sits at offset 2 of "2+)", and start and end both point at it.
        assertEquals(2, error.start);
        assertEquals(2, error.end);
        assertThrows(SourceSpanException.class, () -> value("(1 + 2"));
        assertThrows(SourceSpanException.class, () -> value("1."));
        assertThrows(SourceSpanException.class, () -> value("2ex"));
        assertThrows(SourceSpanException.class, () -> value("#"));
    }

    @Test
    void classifierEndsOnEveryTextWithTheCodeOfItsOnlyReachableBranch() {
        for (String text : new String[] {"", "3", "(2 + 3) \u00d7 4", "12 \u00f7 4"}) {
            assertEquals(2, ExpressionClassifier.classify(text), text);
            assertEquals(106, ExpressionClassifier.getTypeCode(text), text);
        }
    }
}
