/*
 * Draws many random questions from the two arithmetic generators and checks each one against its
 * own answer, then checks the decimal formatter on fixed values. ArithmeticExercise is driven by
 * setLevel, then generateQuestion, then getAnswer and checkAnswer. It scores an exact answer 2, a
 * close one 1, a wrong number -1 and unreadable text 0. ArithmeticQuestion follows the same call
 * order with setDifficulty, scores a right answer 1 and records a category and a topic. Since
 * questions are random, each property is checked over repeated rounds rather than once.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArithmeticTest {

    /**
     * Every level and kind is tried 50 times on one reused object, so each generateQuestion must
     * replace the previous answer, and category must follow the kind passed in.
     */
    @Test
    void mentalArithmeticAcceptsItsOwnAnswerForEveryKindAndLevel() {
        ArithmeticExercise exercise = new ArithmeticExercise();
        for (int round = 0; round < 50; round++) {
            for (int level = 0; level < 3; level++) {
                for (int kind = 0; kind < 3; kind++) {
                    exercise.setLevel(level);
                    exercise.generateQuestion(kind);
                    String answer = exercise.getAnswer();
                    assertEquals(2, exercise.checkAnswer(answer), kind + "/" + level + ": " + answer);
                    assertEquals(-1, exercise.checkAnswer("-1"));
                    assertEquals(0, exercise.checkAnswer("x"));
                    assertEquals(kind, exercise.category);
                }
            }
        }
    }

    /**
     * Sum questions at level L add 2 + L three-digit numbers, so at level 1 the sum must lie
     * between 300 and 2997. Products at level 0 multiply two two-digit numbers, giving 121 to
     * 9801.
     */
    @Test
    void mentalArithmeticSumsAndProductsStayInTheirLevelsRange() {
        ArithmeticExercise exercise = new ArithmeticExercise();
        for (int round = 0; round < 100; round++) {
            for (int level = 0; level < 3; level++) {
                exercise.setLevel(level);
                String question = exercise.generateQuestion(0);
                int sum = Integer.parseInt(exercise.getAnswer());
                // the question shows all 2 + level numbers of three digits
                assertEquals(3 * (2 + level), question.length(), question);
                assertTrue(sum >= 100 * (2 + level) && sum <= 999 * (2 + level), "" + sum);
            }
            exercise.setLevel(0);
            exercise.generateQuestion(1);
            int product = Integer.parseInt(exercise.getAnswer());
            assertTrue(product >= 11 * 11 && product <= 99 * 99, "" + product);
        }
    }

    /**
     * With the tolerance set to -0.01, answers within one percent of the exact sum score 1. For a
     * sum of 1000, 1009 and 991 are close, while 1011 and 989 are wrong.
     */
    @Test
    void toleranceAcceptsACloseAnswerWithOne() {
        ArithmeticExercise exercise = new ArithmeticExercise();
        exercise.setTolerance(-0.01);
        exercise.setLevel(0);
        exercise.generateQuestion(0);
        double answer = Double.parseDouble(exercise.getAnswer());
        assertEquals(2, exercise.checkAnswer("" + answer));
        assertEquals(1, exercise.checkAnswer("" + answer * 1.009));
        assertEquals(1, exercise.checkAnswer("" + answer * 0.991));
        assertEquals(-1, exercise.checkAnswer("" + answer * 1.011));
        assertEquals(-1, exercise.checkAnswer("" + answer * 0.989));
    }

    /**
     * Beside the exact answer, a trailing .0004 still scores 1 while .01 scores -1, so the check
     * allows a small absolute difference. The topic is the type offset by 17.
     */
    @Test
    void integerArithmeticAcceptsItsOwnAnswerForEveryTypeAndDifficulty() {
        ArithmeticQuestion exercise = new ArithmeticQuestion();
        for (int round = 0; round < 50; round++) {
            for (int difficulty = 0; difficulty < 3; difficulty++) {
                for (int type = 0; type < 8; type++) {
                    exercise.setDifficulty(difficulty);
                    exercise.generateQuestion(type);
                    String answer = exercise.getAnswer();
                    assertEquals(1, exercise.checkAnswer(answer), type + "/" + difficulty + ": " + answer);
                    assertEquals(1, exercise.checkAnswer(answer + ".0004"));
                    assertEquals(-1, exercise.checkAnswer(answer + ".01"));
                    assertEquals(0, exercise.checkAnswer(""));
                    assertEquals(type, exercise.category);
                    assertEquals(17 + type, exercise.topic);
                }
            }
        }
    }

    /** the lowest and highest answer of each type at each difficulty */
    private static final int[][][] RANGES = {
            {{0, 20}, {0, 109}, {0, 198}},
            {{0, 10}, {0, 99}, {0, 99}},
            {{1, 100}, {11, 1000}, {100, 1000}},
            {{2, 10}, {4, 100}, {10, 99}},
            {{-20, 20}, {-109, 109}, {-198, 198}},
            {{-20, 20}, {-109, 109}, {-198, 198}},
            {{-100, 100}, {-990, 1000}, {-1000, 1000}},
            {{-10, 10}, {-100, 100}, {-99, 99}},
    };

    @Test
    void integerArithmeticAnswersStayInTheirTypesRange() {
        ArithmeticQuestion exercise = new ArithmeticQuestion();
        for (int round = 0; round < 200; round++) {
            for (int difficulty = 0; difficulty < 3; difficulty++) {
                for (int type = 0; type < 8; type++) {
                    exercise.setDifficulty(difficulty);
                    exercise.generateQuestion(type);
                    int answer = Integer.parseInt(exercise.getAnswer());
                    // Types 4 to 7 reach below zero, with ranges symmetric about it: for example
                    // -198 to 198 for type 4 at difficulty 2, against 0 to 198 for type 0.
                    int[] range = RANGES[type][difficulty];
                    assertTrue(answer >= range[0] && answer <= range[1], type + "/" + difficulty + ": " + answer);
                }
            }
        }
    }

    /**
     * Only the middle three results are compared as text. The first, large and tiny values are
     * parsed back, so their printed form may use any notation as long as the number is right. With
     * 0 digits, 2.567 rounds up to a whole 3.
     */
    @Test
    void formatDecimalRoundsToItsDigitsAndParsesBack() {
        assertEquals(7.0, Double.parseDouble(NumberUtils.formatDecimal(7, 3)));
        assertEquals("2.568", NumberUtils.formatDecimal(2.56789, 3));
        assertEquals("-2.5", NumberUtils.formatDecimal(-2.5, 3));
        assertEquals("3", NumberUtils.formatDecimal(2.567, 0));
        assertEquals(12350.0, Double.parseDouble(NumberUtils.formatDecimal(12345.678, 3)));
        assertEquals(1.23e-4, Double.parseDouble(NumberUtils.formatDecimal(0.000123, 3)));
    }
}
