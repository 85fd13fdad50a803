/**
 * Generates arithmetic drill questions of three kinds (adding several numbers, multiplying two,
 * taking a percentage) at a chosen level and grades typed answers against the last question built.
 * generateQuestion must run before getAnswer or checkAnswer, since it stores the question text,
 * the display answer and the numeric answerValue that checkAnswer compares with. setLevel and
 * setTolerance affect only later generation and grading. Text fragments come from the strings
 * table built once at class load by decode, and every number comes from MathExercises.random().
 */
public class ArithmeticExercise extends Exercise {
        /**
         * Kind codes serve both as indexes into the three-element kindNames array and as the
         * values passed to setCategory, so they must stay 0, 1 and 2.
         */
        private final int sumKind = 0;
        private final int productKind = 1;
        private final int percentKind = 2;
        /**
         * For sums the level adds to the number of terms; for products and percentages, 0 and 1
         * pick specific ranges and any other value takes the last branch.
         */
        private int level;
        private String question, answer;
        private double answerValue;
        /**
         * Relative tolerance; at 0 only an exact value is accepted.
         */
        private double tolerance = 0;

        /**
         * Nine fragments built once at class load: 0 to 2 name the kinds, 3 joins sum terms and
         * precedes the discount, 4 starts every question, 5, 7 and 8 join percentage parts, and 6
         * is printed for an unknown kind.
         */
        private static final String[] strings = decode(new String[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        });

        public ArithmeticExercise() {
                // The string order differs from the kind order: strings[1] names the percent kind
                // stored at index 2, and strings[2] names the product kind at index 1.
                kindNames = new String[3];
                kindNames[sumKind] = strings[0];
                kindNames[percentKind] = strings[1];
                kindNames[productKind] = strings[2];
        }

        public void setTolerance(double tol) {
                // Stored as an absolute value, so a negative argument widens the band the same way
                // as a positive one.
                tolerance = Math.abs(tol);
        }

        public void setLevel(int level) {
                this.level = level;
        }

        public String getAnswer() {
                return answer;
        }

        public String getQuestion() {
                return question;
        }

        /**
         * Returns 0 when the input does not parse as a double (a null input also throws and lands
         * here), 2 for an exact match, 1 inside answerValue times one plus or minus tolerance, and
         * -1 otherwise. With answerValue 200 and tolerance 0.05 the band is 190 to 210, so 205
         * scores 1 and 211 scores -1.
         */
        public int checkAnswer(String input) {
                double maxAnswer = answerValue * (1 + tolerance);
                double minAnswer = answerValue * (1 - tolerance);
                double inputValue;
                try {
                    inputValue = Double.valueOf(input).doubleValue();
                } catch (Exception e) {
                    return 0;
                }
                // The exact test runs first, so an exact value scores 2 rather than 1.
                if (inputValue == answerValue)
                        return 2;
                if ((inputValue <= maxAnswer) && (inputValue >= minAnswer))
                        return 1;
                return -1;
        }

        public String generateQuestion(int kind) {
                // An unknown kind still reaches setCategory but matches no case, so no topic is
                // set.
                setCategory(kind);
                switch (kind) {
                    case sumKind: setTopic(11);
                        break;
                    case percentKind: setTopic(135);
                        break;
                    case productKind: setTopic(12);
                        break;
                }
                question = new String(strings[4]);
                if (kind == sumKind) {
                    answerValue = 0;
                    // The term count is 2 plus level, so level 0 adds two numbers and level 1
                    // three; each term is 100 plus nextInt(900) and is followed by the strings[3]
                    // separator.
                    for (int i=0; i < 2+level; i++){
                        int nextNumber = 100 + MathExercises.random().nextInt(900);
                        answerValue += nextNumber;
                        question = question + nextNumber + strings[3];
                    }
                    // Drops the separator left after the last term, so terms 150 and 420 appear
                    // joined once and give answerValue 570.
                    question = question.substring(0, question.length()-strings[3].length());
                    question = question + "";
                    // A sum of integers is whole, so the int cast only drops the fractional zero.
                    answer = "" + (int) answerValue;
                    mode = 0;
                    return question;
                }

                if (kind == productKind) {
                    int a, b;
                    // Level 0 multiplies two nextInt(11, 99) draws, level 1 one such draw by a
                    // nextInt(100, 999) draw in random order, and higher levels two nextInt(100,
                    // 999) draws, written around the multiplication sign U+00D7.
                    if (level == 0) {
                        a = MathExercises.random().nextInt(11, 99);
                        b = MathExercises.random().nextInt(11, 99);
                        answerValue = a * b;
                        question = question + a + " " + '\u00d7' + " " + b + "";
                    } else if (level == 1) {
                        a = MathExercises.random().nextInt(11, 99);
                        b = MathExercises.random().nextInt(100, 999);
                        answerValue = a * b;
                        if (MathExercises.random().nextDouble() < 0.5)
                            question = question + a + " " + '\u00d7' + " " + b + "";
                        else
                            question = question + b + " " + '\u00d7' + " " + a + "";
                    } else {
                        a = MathExercises.random().nextInt(100, 999);
                        b = MathExercises.random().nextInt(100, 999);
                        answerValue = a * b;
                        question = question + a + " " + '\u00d7' + " " + b + "";
                    }
                    // The displayed answer goes through NumberUtils.groupDigits, while checkAnswer
                    // still compares with the plain numeric answerValue.
                    answer = NumberUtils.groupDigits((int) answerValue);
                    mode = 0;
                    return question;
                }

                if (kind == percentKind) {
                    if (level == 0) {
                        int base = MathExercises.random().nextInt(1, 999);
                        int percentage = 5 * MathExercises.random().nextInt(1, 19);
                        // The percentage is 5 times the draw; dividing by 100d keeps the fraction,
                        // so 15 percent of 240 gives 36.0.
                        answerValue = percentage * base / 100d;
                        question = question + percentage + strings[5] + base + "";
                        answer = NumberUtils.formatFixed(answerValue, 3);
                        mode = 0;
                        return question;
                    } else if (level == 1) {
                        int base = MathExercises.random().nextInt(1, 999);
                        // Level 1 draws the percentage directly, so it need not be a multiple of
                        // 5.
                        int percentage = MathExercises.random().nextInt(1, 99);
                        answerValue = percentage * base / 100d;
                        question = question + percentage + strings[5] + base + "";
                        answer = NumberUtils.formatFixed(answerValue, 3);
                        mode = 0;
                        return question;
                    } else {
                        int a = MathExercises.random().nextInt(1, 99);
                        int base = MathExercises.random().nextInt(11, 999);
                        int discount = MathExercises.random().nextInt(11, 999);
                        question = question + a + strings[8] + base + strings[3] + discount + strings[7];
                        // The percentage applies to base plus discount: a = 10, base 200 and
                        // discount 50 give 25.0. This branch has no return of its own and leaves
                        // through the shared exit below.
                        answerValue = a * (base + discount) / 100d;
                        answer = NumberUtils.formatFixed(answerValue, 3);
                    }
                } else {
                    // An unknown kind prints strings[6] and yields a single space as the question,
                    // leaving answer and answerValue from the previous call.
                    System.err.println(strings[6]);
                    question = " ";
                }

                mode = 0;
                return question;
        }

        // XOR-decodes the stored string constants
        private static String[] decode(String[] encoded) {
                // Each string is rewritten in place: character i is XORed with one of five keys
                // chosen by i % 5, so the sixth character reuses the first key.
                for (int n = 0; n < encoded.length; n++) {
                    char[] chars = encoded[n].toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        int key;
                        switch (i % 5) {
                            case 0:
                                key = 75;
                                break;
                            case 1:
                                key = 57;
                                break;
                            case 2:
                                key = 26;
                                break;
                            case 3:
                                key = 108;
                                break;
                            default:
                                key = 48;
                                break;
                        }
                        chars[i] = (char) (chars[i] ^ key);
                    }
                    // Interning lets equal results share one instance; the array passed in is the
                    // one returned.
                    encoded[n] = new String(chars).intern();
                }
                return encoded;
        }
}
