/*
 * Checks the equation generator's answer checking across 25 kinds, 4 levels and 5 groups. The
 * helper ask forces a kind through the forced field, sets the level, generates a problem and reads
 * the expected result back as a Fraction2. Later tests reshape that result into equivalent, mixed
 * or slightly off answers. checkAnswer scores 1 for right, -1 for wrong and 0 for text it cannot
 * read.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class EquationsTest {
    private static final boolean[] ALL_GROUPS = {true, true, true, true, true};
    private final ExerciseGenerator exercise = new ExerciseGenerator();

    private Fraction2 ask(int kind, int level) {
        exercise.forced = kind;
        exercise.setLevel(level);
        assertNotNull(exercise.generateProblem(ALL_GROUPS));
        return new Fraction2(exercise.getExpression());
    }

    @Test
    void everyKindAtEveryLevelAcceptsItsOwnSingleAnswer() {
        for (int round = 0; round < 30; round++) {
            for (int level = 0; level < 4; level++) {
                for (int kind = 0; kind < 25; kind++) {
                    exercise.forced = kind;
                    exercise.setLevel(level);
                    exercise.generateProblem(ALL_GROUPS);
                    assertEquals(0, exercise.checkAnswer(""), kind + "/" + level);
                    if (exercise.mode != 1) continue; // a pair of roots, whose separator is hidden
                    String answer = exercise.getExpression();
                    String where = kind + "/" + level + ": " + answer;
                    assertEquals(1, exercise.checkAnswer(answer), where);
                    assertEquals(-1, exercise.checkAnswer("9999"), where);
                    assertEquals(0, exercise.checkAnswer("x"), where);
                }
            }
        }
    }

    @Test
    void eachLevelPicksFromTheTickedGroups() {
        // A forced value of -1 lets the ticked groups decide the problem. With a single group
        // ticked, the category must be that group's index.
        exercise.forced = -1;
        for (int level = 0; level < 4; level++) {
            exercise.setLevel(level);
            for (int group = 0; group < 5; group++) {
                boolean[] groups = new boolean[5];
                groups[group] = true;
                for (int round = 0; round < 10; round++) {
                    assertNotNull(exercise.generateProblem(groups));
                    assertEquals(group, exercise.category);
                }
            }
        }
    }

    @Test
    void fractionsMixedNumbersAndNegativesAreRead() {
        Fraction2 value;
        do {
            value = ask(24, 1);
        } while (value.getDenominator() == 1 || value.isProper());
        // Division truncates toward zero, so for -7/3 whole is -2 and rest is 1, giving the mixed
        // text -2 1/3, which reads as -7/3. Negating the whole part gives 2 1/3, a different value
        // that must score -1.
        long n = value.getNumerator(), d = value.getDenominator(), whole = n / d, rest = Math.abs(n % d);
        assertEquals(1, exercise.checkAnswer(n + "/" + d));
        assertEquals(1, exercise.checkAnswer(-n + "/" + -d));
        assertEquals(1, exercise.checkAnswer(2 * n + "/" + 2 * d));
        assertEquals(1, exercise.checkAnswer(whole + " " + rest + "/" + d));
        assertEquals(-1, exercise.checkAnswer(-whole + " " + rest + "/" + d));
        assertEquals(0, exercise.checkAnswer(whole + " " + rest + "/"));
    }

    @Test
    void answersWithinOnePercentAreRight() {
        Fraction2 value;
        do {
            value = ask(0, 0);
        } while (value.getNumerator() == 0);
        long n = value.getNumerator(), d = value.getDenominator();
        assertEquals(1, exercise.checkAnswer(199 * n + "/" + 200 * d));
        assertEquals(1, exercise.checkAnswer(201 * n + "/" + 200 * d));
        assertEquals(-1, exercise.checkAnswer(98 * n + "/" + 100 * d));
        assertEquals(-1, exercise.checkAnswer(n + "/0"));
    }

    @Test
    void aZeroResultTakesAnswersCloseToZero() {
        // Kind 19 at level 0 is drawn until its result is zero. Near zero the allowed error is
        // absolute, accepting 0.001 but not 0.01.
        while (ask(19, 0).getNumerator() != 0) {
        }
        assertEquals(1, exercise.checkAnswer("0"));
        assertEquals(1, exercise.checkAnswer("1/1000"));
        assertEquals(-1, exercise.checkAnswer("1/100"));
    }
}
