/*
 * Tests the fraction exercise, its answer forms and the fraction classes beneath it. The helper
 * ask ticks one of ten groups and generates at a level, and askFor repeats that until the drawn
 * question wants a given answerType. The tests use the codes 0 for decimal, 1 for fraction, 4 for
 * percent, 5 for whole number and 6 for mixed number. checkAnswer scores 1, -1, or 0 for
 * unreadable text, and each form has its own rule for an equal answer written another way. The
 * last tests exercise Fraction, the FractionMath operations on Fraction2, and Problem directly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FractionExerciseTest {
    private final FractionExercise exercise = new FractionExercise();

    private String ask(int group, int level) {
        boolean[] groups = new boolean[10];
        groups[group] = true;
        exercise.setLevel(level);
        return exercise.generateQuestion(groups);
    }

    /** asks group questions at the level until one wants the answer form */
    private String askFor(int group, int level, int answerType) {
        // Each try generates a fresh random question, so this loops until one of the wanted form
        // comes up.
        do {
            ask(group, level);
        } while (exercise.answerType != answerType);
        return exercise.answerText();
    }

    @Test
    void everyGroupAtEveryLevelAcceptsItsOwnAnswer() {
        for (int round = 0; round < 100; round++) {
            for (int level = 0; level < 3; level++) {
                for (int group = 0; group < 10; group++) {
                    ask(group, level);
                    String answer = exercise.answerText();
                    String where = group + "/" + level + ": " + answer;
                    // Padding with spaces must still score 1, so the answer is trimmed before it
                    // is read.
                    assertEquals(1, exercise.checkAnswer(" " + answer + " "), where);
                    assertEquals(-1, exercise.checkAnswer("99999"), where);
                    assertEquals(0, exercise.checkAnswer("a"), where);
                    assertEquals(0, exercise.checkAnswer(""), where);
                }
            }
        }
    }

    @Test
    void decimalAndPercentAnswersTakeASmallErrorAndAPercentSign() {
        String decimal = askFor(1, 1, 0);
        // the answer shown is rounded to three digits
        assertEquals(1, exercise.checkAnswer(Double.parseDouble(decimal) + 0.0004 + ""));
        // With three decimal digits shown, an error of 0.0004 lies inside the rounding margin
        // while 0.0016 falls outside it.
        assertEquals(-1, exercise.checkAnswer(Double.parseDouble(decimal) + 0.0016 + ""));
        String percent = askFor(0, 1, 4);
        assertEquals(1, exercise.checkAnswer(percent + "%"));
        assertEquals(-1, exercise.checkAnswer(Double.parseDouble(percent) + 1 + "%"));
        assertEquals(0, exercise.checkAnswer("%"));
    }

    @Test
    void fractionAnswersMustBeInLowestTerms() {
        String answer = askFor(5, 1, 1);
        Fraction fraction = new Fraction(answer);
        assertTrue(fraction.isValid() && fraction.isReduced(), answer);
        // Doubling numerator and denominator keeps the value but leaves the fraction out of lowest
        // terms, which counts as wrong, not unreadable.
        assertEquals(-1, exercise.checkAnswer(2 * fraction.getNumerator() + "/" + 2 * fraction.getDenominator()));
        assertEquals(0, exercise.checkAnswer("1/x"));
    }

    @Test
    void mixedNumbersAndImproperFractionsAreReadInTheirForms() {
        for (int level = 0; level < 3; level++) {
            String mixed = askFor(9, level, 6);
            String[] parts = mixed.split(" ");
            Fraction part = new Fraction(parts[1]);
            int whole = Integer.parseInt(parts[0]);
            // Rebuilds the equal improper fraction: for 2 1/3 this is (2 × 3 + 1)/3 = 7/3. It must
            // still score wrong because a mixed number was asked for.
            String improper = (whole * part.getDenominator() + part.getNumerator()) + "/" + part.getDenominator();
            assertEquals(1, exercise.checkAnswer(mixed));
            assertEquals(-1, exercise.checkAnswer(improper));
            assertEquals(-1, exercise.checkAnswer(whole + " " + 2 * part.getNumerator() + "/" + 2 * part.getDenominator()));
            assertEquals(-1, exercise.checkAnswer(whole + 1 + " " + mixed.split(" ")[1]));
            assertEquals(0, exercise.checkAnswer("1 2 3"));

            Fraction answer = new Fraction(askFor(9, level, 1));
            assertEquals(1, exercise.checkAnswer(answer.toString()));
            assertEquals(-1, exercise.checkAnswer(2 * answer.getNumerator() + "/" + 2 * answer.getDenominator()));
            // A mixed number typed where an improper fraction is asked cannot be read at all and
            // scores 0.
            assertEquals(0, exercise.checkAnswer("1 " + answer));
        }
    }

    @Test
    void wholeNumberAnswersAreRoundedDecimals() {
        String answer = askFor(8, 0, 5);
        assertEquals(1, exercise.checkAnswer(answer));
        assertEquals(-1, exercise.checkAnswer(Integer.parseInt(answer) + 1 + ""));
        // A decimal typed where a whole number is asked is unreadable, not wrong.
        assertEquals(0, exercise.checkAnswer(answer + ".5"));
    }

    @Test
    void levelsFilterTheKindsAndFallBackToAllChosenOnes() {
        // Fifty rounds make a random pick outside the expected kinds likely to show.
        for (int round = 0; round < 50; round++) {
            ask(0, 0);
            assertEquals(4, exercise.answerType, "level 0 leaves only the percent kind of group 0");
            ask(3, 0);
            assertEquals(3, exercise.category, "group 3 has no easy kind, so its own kinds are used");
            ask(1, 2);
            assertEquals(1, exercise.category);
        }
    }

    @Test
    void fractionsReduceAndReadTheirText() {
        // On reduce, the sign of a negative denominator moves to the numerator, so 6/-8 becomes
        // -3/4.
        Fraction fraction = new Fraction(6, -8);
        assertFalse(fraction.isReduced());
        fraction.reduce();
        assertEquals("-3/4", fraction.toString());
        assertTrue(fraction.isReduced());
        // Text with no slash gives a fraction that is not valid yet keeps its number as the
        // numerator, while decimal text throws.
        assertFalse(new Fraction("4").isValid());
        assertEquals(4, new Fraction("4").getNumerator());
        assertThrows(NumberFormatException.class, () -> new Fraction("4.5"));
        assertEquals("5/6", FractionMath.add(new Fraction2(1, 2), new Fraction2(1, 3)).toString());
        assertEquals("-1/6", FractionMath.subtract(new Fraction2(1, 3), new Fraction2(1, 2)).toString());
        // A result with denominator 1 prints as a whole number, so 3/4 divided by 1/4 shows "3".
        assertEquals("3", FractionMath.divide(new Fraction2(3, 4), new Fraction2(1, 4)).toString());
        assertEquals("1/4", FractionMath.multiply(new Fraction2(-1, 2), new Fraction2(1, -2)).toString());
        assertEquals(12, FractionMath.lcm(4, 6));
    }

    @Test
    void aProblemIsEasyWhenItsFractionNeedsNoReducing() {
        // Problem(2, 4/6) is 2 4/6, whose improper form is (2 × 6 + 4)/6 = 16/6. The boolean on
        // the string methods picks the reduced form, 8/3.
        Problem easy = new Problem(1, new Fraction2(2, 3)), hard = new Problem(2, new Fraction2(4, 6));
        assertTrue(easy.isEasy());
        assertFalse(hard.isEasy());
        assertEquals("2 4/6", hard.toMixedString(false));
        assertEquals("2 2/3", hard.toMixedString(true));
        assertEquals("16/6", hard.toFractionString(false));
        assertEquals("8/3", hard.toFractionString(true));
        assertTrue(hard.matches(new Problem(new Fraction2(8, 3)), true, false, true));
        // With the last flag true, 16/6 no longer matches although it equals 8/3, so that flag
        // makes the unreduced form fail.
        assertFalse(hard.matches(new Problem(new Fraction2(16, 6)), true, false, true));
        assertTrue(hard.matches(new Problem(new Fraction2(16, 6)), true, false, false));
    }
}
