/**
 * Generates randomized arithmetic drill questions and grades typed answers, across eight type
 * codes (addition, subtraction, multiplication and division, each with a variant that can use
 * negative operands) and three difficulty levels. generateQuestion draws operands from the shared
 * MathExercises random source, builds the raw question text, and stores the expected numeric value
 * and its string form in fields; getQuestion, getAnswer and checkAnswer only read those fields, so
 * generateQuestion must run before any of them. setDifficulty changes only questions generated
 * afterwards. Question text is kept raw and passed through formatNegatives whenever it is
 * returned, which replaces the minus sign of each negative number with an entry of the STRINGS
 * table. That table is built once, in a static initializer, by XOR-ing every character of fifteen
 * literals with a repeating five-value mask.
 */
public class ArithmeticQuestion extends Exercise {
    /**
     * Type codes passed to generateQuestion and matched by its switch and if-chain. Codes 0–3 draw
     * operands from ranges that start at 0 or above, while codes 4–7 draw from ranges with
     * negative lower bounds. The same values index typeNames as filled in the constructor.
     */
    private final int ADDITION_TYPE = 0;
    private final int SUBTRACTION_TYPE = 1;
    private final int MULTIPLICATION_TYPE = 2;
    private final int DIVISION_TYPE = 3;
    private final int NEGATIVE_ADDITION_TYPE = 4;
    private final int NEGATIVE_SUBTRACTION_TYPE = 5;
    private final int NEGATIVE_MULTIPLICATION_TYPE = 6;
    private final int NEGATIVE_DIVISION_TYPE = 7;
    /**
     * Both ranges are 10, so bounds written with MEDIUM_RANGE come out the same as with
     * SMALL_RANGE: MEDIUM_RANGE / 2 is 5, 2 * MEDIUM_RANGE is 20, and -1 * MEDIUM_RANGE - 1 is
     * -11.
     */
    private final int SMALL_RANGE = 10;
    private final int MEDIUM_RANGE = 10;
    /**
     * Cap on products in the harder multiplication and division cases; operand sets whose product
     * is over it are redrawn by the do-while loops in generateQuestion.
     */
    private final int PRODUCT_LIMIT = 1000;
    /**
     * 0 and 1 select the two easier levels; every other value, negative ones included, falls into
     * the final else-branch of each type in generateQuestion. It is read only while a question is
     * being generated.
     */
    private int difficulty;
    /**
     * Raw question text, unformatted; null until the first generateQuestion call, and a single
     * space after an unknown type code.
     */
    private String question;
    private String answer;
    /**
     * Numeric value that checkAnswer compares against; answer holds the same integer result as
     * text.
     */
    private double expectedValue;
    private static final String[] STRINGS;

    static {
        // Fifteen slots, read by index from the constructor, formatNegatives and generateQuestion;
        // each slot is filled by one of the blocks that follow.
        String[] decodedStrings = new String[15];
        char[] chars0 =
                ("") //$NON-NLS-1$
                        .toCharArray();
        int length0 = chars0.length;
        for (int index0 = 0; index0 < length0; index0++) {
            char c = chars0[index0];
            int mask0;
            // The mask cycles with the character position: positions 0, 1, 2, 3 and 4 use 99, 7,
            // 16, 127 and 118, and position 5 wraps back to 99. The other fourteen blocks use the
            // same cycle.
            switch (index0 % 5) {
                case 0: mask0 = 99; break;
                case 1: mask0 = 7; break;
                case 2: mask0 = 16; break;
                case 3: mask0 = 127; break;
                default: mask0 = 118;
            }
            chars0[index0] = (char) (c ^ mask0);
        }
        // Interning returns the pooled instance for this text. The fourteen blocks that follow
        // repeat the same steps into slots 1 through 14.
        decodedStrings[0] = new String(chars0).intern();
        char[] chars1 =
                "".toCharArray(); //$NON-NLS-1$
        int length1 = chars1.length;
        for (int index1 = 0; index1 < length1; index1++) {
            char c = chars1[index1];
            int mask1;
            switch (index1 % 5) {
                case 0: mask1 = 99; break;
                case 1: mask1 = 7; break;
                case 2: mask1 = 16; break;
                case 3: mask1 = 127; break;
                default: mask1 = 118;
            }
            chars1[index1] = (char) (c ^ mask1);
        }
        decodedStrings[1] = new String(chars1).intern();
        char[] chars2 =
                "".toCharArray(); //$NON-NLS-1$
        int length2 = chars2.length;
        for (int index2 = 0; index2 < length2; index2++) {
            char c = chars2[index2];
            int mask2;
            switch (index2 % 5) {
                case 0: mask2 = 99; break;
                case 1: mask2 = 7; break;
                case 2: mask2 = 16; break;
                case 3: mask2 = 127; break;
                default: mask2 = 118;
            }
            chars2[index2] = (char) (c ^ mask2);
        }
        decodedStrings[2] = new String(chars2).intern();
        char[] chars3 =
                "".toCharArray(); //$NON-NLS-1$
        int length3 = chars3.length;
        for (int index3 = 0; index3 < length3; index3++) {
            char c = chars3[index3];
            int mask3;
            switch (index3 % 5) {
                case 0: mask3 = 99; break;
                case 1: mask3 = 7; break;
                case 2: mask3 = 16; break;
                case 3: mask3 = 127; break;
                default: mask3 = 118;
            }
            chars3[index3] = (char) (c ^ mask3);
        }
        decodedStrings[3] = new String(chars3).intern();
        char[] chars4 =
                "".toCharArray(); //$NON-NLS-1$
        int length4 = chars4.length;
        for (int index4 = 0; index4 < length4; index4++) {
            char c = chars4[index4];
            int mask4;
            switch (index4 % 5) {
                case 0: mask4 = 99; break;
                case 1: mask4 = 7; break;
                case 2: mask4 = 16; break;
                case 3: mask4 = 127; break;
                default: mask4 = 118;
            }
            chars4[index4] = (char) (c ^ mask4);
        }
        decodedStrings[4] = new String(chars4).intern();
        char[] chars5 =
                "".toCharArray(); //$NON-NLS-1$
        int length5 = chars5.length;
        for (int index5 = 0; index5 < length5; index5++) {
            char c = chars5[index5];
            int mask5;
            switch (index5 % 5) {
                case 0: mask5 = 99; break;
                case 1: mask5 = 7; break;
                case 2: mask5 = 16; break;
                case 3: mask5 = 127; break;
                default: mask5 = 118;
            }
            chars5[index5] = (char) (c ^ mask5);
        }
        decodedStrings[5] = new String(chars5).intern();
        char[] chars6 =
                "".toCharArray(); //$NON-NLS-1$
        int length6 = chars6.length;
        for (int index6 = 0; index6 < length6; index6++) {
            char c = chars6[index6];
            int mask6;
            switch (index6 % 5) {
                case 0: mask6 = 99; break;
                case 1: mask6 = 7; break;
                case 2: mask6 = 16; break;
                case 3: mask6 = 127; break;
                default: mask6 = 118;
            }
            chars6[index6] = (char) (c ^ mask6);
        }
        decodedStrings[6] = new String(chars6).intern();
        char[] chars7 =
                "".toCharArray(); //$NON-NLS-1$
        int length7 = chars7.length;
        for (int index7 = 0; index7 < length7; index7++) {
            char c = chars7[index7];
            int mask7;
            switch (index7 % 5) {
                case 0: mask7 = 99; break;
                case 1: mask7 = 7; break;
                case 2: mask7 = 16; break;
                case 3: mask7 = 127; break;
                default: mask7 = 118;
            }
            chars7[index7] = (char) (c ^ mask7);
        }
        decodedStrings[7] = new String(chars7).intern();
        char[] chars8 =
                "".toCharArray(); //$NON-NLS-1$
        int length8 = chars8.length;
        for (int index8 = 0; index8 < length8; index8++) {
            char c = chars8[index8];
            int mask8;
            switch (index8 % 5) {
                case 0: mask8 = 99; break;
                case 1: mask8 = 7; break;
                case 2: mask8 = 16; break;
                case 3: mask8 = 127; break;
                default: mask8 = 118;
            }
            chars8[index8] = (char) (c ^ mask8);
        }
        decodedStrings[8] = new String(chars8).intern();
        char[] chars9 =
                "".toCharArray(); //$NON-NLS-1$
        int length9 = chars9.length;
        for (int index9 = 0; index9 < length9; index9++) {
            char c = chars9[index9];
            int mask9;
            switch (index9 % 5) {
                case 0: mask9 = 99; break;
                case 1: mask9 = 7; break;
                case 2: mask9 = 16; break;
                case 3: mask9 = 127; break;
                default: mask9 = 118;
            }
            chars9[index9] = (char) (c ^ mask9);
        }
        decodedStrings[9] = new String(chars9).intern();
        char[] chars10 =
                "".toCharArray(); //$NON-NLS-1$
        int length10 = chars10.length;
        for (int index10 = 0; index10 < length10; index10++) {
            char c = chars10[index10];
            int mask10;
            switch (index10 % 5) {
                case 0: mask10 = 99; break;
                case 1: mask10 = 7; break;
                case 2: mask10 = 16; break;
                case 3: mask10 = 127; break;
                default: mask10 = 118;
            }
            chars10[index10] = (char) (c ^ mask10);
        }
        decodedStrings[10] = new String(chars10).intern();
        char[] chars11 =
                "".toCharArray(); //$NON-NLS-1$
        int length11 = chars11.length;
        for (int index11 = 0; index11 < length11; index11++) {
            char c = chars11[index11];
            int mask11;
            switch (index11 % 5) {
                case 0: mask11 = 99; break;
                case 1: mask11 = 7; break;
                case 2: mask11 = 16; break;
                case 3: mask11 = 127; break;
                default: mask11 = 118;
            }
            chars11[index11] = (char) (c ^ mask11);
        }
        decodedStrings[11] = new String(chars11).intern();
        char[] chars12 =
                "".toCharArray(); //$NON-NLS-1$
        int length12 = chars12.length;
        for (int index12 = 0; index12 < length12; index12++) {
            char c = chars12[index12];
            int mask12;
            switch (index12 % 5) {
                case 0: mask12 = 99; break;
                case 1: mask12 = 7; break;
                case 2: mask12 = 16; break;
                case 3: mask12 = 127; break;
                default: mask12 = 118;
            }
            chars12[index12] = (char) (c ^ mask12);
        }
        decodedStrings[12] = new String(chars12).intern();
        char[] chars13 =
                "".toCharArray(); //$NON-NLS-1$
        int length13 = chars13.length;
        for (int index13 = 0; index13 < length13; index13++) {
            char c = chars13[index13];
            int mask13;
            switch (index13 % 5) {
                case 0: mask13 = 99; break;
                case 1: mask13 = 7; break;
                case 2: mask13 = 16; break;
                case 3: mask13 = 127; break;
                default: mask13 = 118;
            }
            chars13[index13] = (char) (c ^ mask13);
        }
        decodedStrings[13] = new String(chars13).intern();
        char[] chars14 =
                "".toCharArray(); //$NON-NLS-1$
        int length14 = chars14.length;
        for (int index14 = 0; index14 < length14; index14++) {
            char c = chars14[index14];
            int mask14;
            switch (index14 % 5) {
                case 0: mask14 = 99; break;
                case 1: mask14 = 7; break;
                case 2: mask14 = 16; break;
                case 3: mask14 = 127; break;
                default: mask14 = 118;
            }
            chars14[index14] = (char) (c ^ mask14);
        }
        decodedStrings[14] = new String(chars14).intern();
        // Assigned only once every slot is filled, so code that reads STRINGS after class
        // initialization sees the full table.
        STRINGS = decodedStrings;
    }

    /**
     * Fills the inherited typeNames with one label per type code 0–7. The STRINGS slot for each
     * code is not in numeric order (code 0 takes slot 8, code 1 slot 14, code 2 slot 11, and so
     * on), so any change to the table must keep this mapping in step.
     */
    public ArithmeticQuestion() {
        typeNames = new String[8];
        typeNames[0] = STRINGS[8];
        typeNames[1] = STRINGS[14];
        typeNames[2] = STRINGS[11];
        typeNames[3] = STRINGS[10];
        typeNames[4] = STRINGS[12];
        typeNames[5] = STRINGS[7];
        typeNames[6] = STRINGS[13];
        typeNames[7] = STRINGS[9];
    }


    /**
     * Takes effect on the next generateQuestion call; the question, answer and expected value
     * already stored are not regenerated.
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Returns the answer text exactly as built, without formatNegatives, so a negative result
     * keeps a plain '-' sign; null before the first generateQuestion call.
     */
    public String getAnswer() {
        return answer;
    }

    /**
     * Requires a prior generateQuestion call, because formatNegatives calls length() on question
     * and that throws NullPointerException while the field is still null.
     */
    public String getQuestion() {
        return formatNegatives(question);
    }

    /**
     * Builds a new string that replaces each '-' directly followed by a character for which
     * NumberUtils.isDigit holds with STRINGS[6], and copies every other character unchanged. For
     * example, with text "-3" the '-' at index 0 sees '3' next and is replaced, the loop stops,
     * and '3' is appended, giving STRINGS[6] + "3". A '-' followed by a space or another non-digit
     * is kept.
     */
    private String formatNegatives(String text) {
        String result = (""); //$NON-NLS-1$
        // The loop stops one character short because each step looks ahead at i + 1; the last
        // character is handled after the loop.
        for (int i = 0; i < text.length() - 1; i++) {
            char ch = text.charAt(i);
            if (ch == '-' && NumberUtils.isDigit(text.charAt(i + 1))) {
                result += (STRINGS[6]);
            } else {
                result += (ch);
            }
        }
        // The final character has no successor, so it can never be a minus before a digit and is
        // appended as is. Empty text throws StringIndexOutOfBoundsException here, because
        // charAt(-1) is out of range.
        return result + text.charAt(text.length() - 1);
    }

    /**
     * Returns 0 when the input cannot be parsed as a number, 1 when it is within 0.001 of
     * expectedValue, and -1 otherwise. With an expected value of 12: "12.0004" gives 1, "12.01"
     * gives -1, and "twelve" gives 0.
     */
    public int checkAnswer(String answer) {
        double val;

        try {
            // Double.valueOf trims surrounding whitespace. It throws NumberFormatException for
            // text that is not a number and NullPointerException for null, and the broad catch
            // turns both into 0. "NaN" parses, but the comparison below is false for it, so it
            // yields -1.
            val = Double.valueOf(answer).doubleValue();
        } catch (Exception e) {
            return 0;
        }

        // The tolerance is 10^-3. Expected values are always whole numbers, so this accepts forms
        // such as "7.0" or "7.0001" for 7.
        if (Math.abs(val - expectedValue) < Math.pow(10, -3)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Stores the category and topic for the type, fills question, answer and expectedValue for the
     * current difficulty, resets attempts, and returns the formatted question.
     */
    public String generateQuestion(int type) {
        // setCategory receives the raw type code even when it is unknown. The switch below has no
        // default, so an unknown code leaves the topic as it was.
        setCategory(type);
        switch (type) {
            case ADDITION_TYPE:
                setTopic(17);
                break;
            case SUBTRACTION_TYPE:
                setTopic(18);
                break;
            case MULTIPLICATION_TYPE:
                setTopic(19);
                break;
            case DIVISION_TYPE:
                setTopic(20);
                break;
            case NEGATIVE_ADDITION_TYPE:
                setTopic(21);
                break;
            case NEGATIVE_SUBTRACTION_TYPE:
                setTopic(22);
                break;
            case NEGATIVE_MULTIPLICATION_TYPE:
                setTopic(23);
                break;
            case NEGATIVE_DIVISION_TYPE:
                setTopic(24);
                break;
        }

        // Difficulty 0 draws both addends from the small range, difficulty 1 draws one small
        // addend and one up to 99, and any other difficulty draws both up to 99.
        if (type == ADDITION_TYPE) {
            int a = 0;
            int b = 0;
            if (difficulty == 0) {
                a = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
            } else if (difficulty == 1) {
                a = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(0, 99);
            } else {
                a = MathExercises.getInstance().randomInt(0, 99);
                b = MathExercises.getInstance().randomInt(0, 99);
            }
            // Swapping the printed order changes only the text; a + b is the same either way.
            if (MathExercises.getInstance().randomDouble() < 0.5) {
                question = STRINGS[4] + a + STRINGS[0] + b + ("");
            } else {
                question = STRINGS[4] + b + STRINGS[0] + a + ("");
            }
            expectedValue = a + b;
            answer = ("") + (a + b);
        } else if (type == SUBTRACTION_TYPE) {
            int a = 0;
            int b = 0;
            if (difficulty == 0) {
                a = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
            } else if (difficulty == 1) {
                a = MathExercises.getInstance().randomInt(0, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(0, 99);
            } else {
                a = MathExercises.getInstance().randomInt(0, 99);
                b = MathExercises.getInstance().randomInt(0, 99);
            }
            // The larger operand is printed first, so the result is never negative. For a = 3, b =
            // 7 the text is 7, STRINGS[3], 3 and the answer is 4; when a == b the else-branch
            // gives 0.
            if (a < b) {
                question = STRINGS[4] + b + STRINGS[3] + a + ("");
                expectedValue = b - a;
                answer = ("") + (b - a);
            } else {
                question = STRINGS[4] + a + STRINGS[3] + b + ("");
                expectedValue = a - b;
                answer = ("") + (a - b);
            }
        } else if (type == MULTIPLICATION_TYPE) {
            // Operands start at 1, so the product is never 0.
            if (difficulty == 0) {
                int a = MathExercises.getInstance().randomInt(1, SMALL_RANGE);
                int b = MathExercises.getInstance().randomInt(1, SMALL_RANGE);
                question = STRINGS[4] + a + (" ") + '\u00d7' +
                        (" ") + b + ("");

                expectedValue = a * b;
                answer = ("") + (a * b);
            } else if (difficulty == 1) {
                int a = 0;
                int b = 0;
                // b starts at 1 + SMALL_RANGE = 11. The loop redraws both operands until a * b is
                // at most PRODUCT_LIMIT.
                do {
                    a = MathExercises.getInstance().randomInt(1, SMALL_RANGE);
                    b = MathExercises.getInstance().randomInt(1 +
                            SMALL_RANGE, 99);
                } while (a * b > PRODUCT_LIMIT);
                if (MathExercises.getInstance().randomDouble() < 0.5) {
                    question = STRINGS[4] + a + (" ") + '\u00d7' +
                            (" ") + b + ("");
                } else {
                    question = STRINGS[4] + b + (" ") + '\u00d7' +
                            (" ") + a + ("");
                }

                expectedValue = a * b;
                answer = ("") + (a * b);
            } else {
                int a = 0;
                int b = 0;
                int c = 0;
                // a starts at 2, b spans 5 to 10, and c spans 10 to 20. A triple is redrawn while
                // the product is over 1000; for example 5 × 10 × 20 = 1000 is kept, but 6 × 10 ×
                // 20 = 1200 is redrawn.
                do {
                    a = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    b = MathExercises.getInstance().randomInt(MEDIUM_RANGE / 2,
                            MEDIUM_RANGE);
                    c = MathExercises.getInstance().randomInt(MEDIUM_RANGE,
                            2 * MEDIUM_RANGE);
                } while (a * b * c > PRODUCT_LIMIT);
                // The thresholds 0.5/3, 1.0/3, 1.5/3, 2.0/3 and 2.5/3 split the coin into six
                // intervals, each one sixth wide, and each interval prints a different order of
                // the three factors; the product is unchanged.
                double coin = MathExercises.getInstance().randomDouble();
                if (coin < 0.5 / 3) {
                    question = STRINGS[4] + a + (" ") + '\u00d7' +
                            (" ") + b + (" ") + '\u00d7' + (" ") +
                            c + ("");

                } else if (coin < 1.0 / 3) {
                    question = STRINGS[4] + a + (" ") + '\u00d7' +
                            (" ") + c + (" ") + '\u00d7' + (" ") +
                            b + ("");

                } else if (coin < 1.5 / 3) {
                    question = STRINGS[4] + b + (" ") + '\u00d7' +
                            (" ") + a + (" ") + '\u00d7' + (" ") +
                            c + ("");

                } else if (coin < 2.0 / 3) {
                    question = STRINGS[4] + b + (" ") + '\u00d7' +
                            (" ") + c + (" ") + '\u00d7' + (" ") +
                            a + ("");

                } else if (coin < 2.5 / 3) {
                    question = STRINGS[4] + c + (" ") + '\u00d7' +
                            (" ") + a + (" ") + '\u00d7' + (" ") +
                            b + ("");

                } else {
                    question = STRINGS[4] + c + (" ") + '\u00d7' +
                            (" ") + b + (" ") + '\u00d7' + (" ") +
                            a + ("");

                }

                expectedValue = a * b * c;
                answer = ("") + (a * b * c);
            }
        } else if (type == DIVISION_TYPE) {
            // The dividend is built as a * c so the division is exact. For a = 4, c = 7 the text
            // shows 28 ÷ 4 and the answer is 7.
            if (difficulty == 0) {
                int a = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                int c = MathExercises.getInstance().randomInt(2, SMALL_RANGE);

                question = STRINGS[4] + a * c + (" ") +
                        '\u00f7' + (" ") + a + ("");

                expectedValue = c;
                answer = ("") + (c);
            } else if (difficulty == 1) {

                // Half the time the question divides a product, and the other half it divides a
                // sum; both are built from multiples of a so the result is a whole number.
                if (MathExercises.getInstance().randomDouble() < 0.5) {
                    int a = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    int b = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    int c = MathExercises.getInstance().randomInt(2, SMALL_RANGE);

                    // The expected value treats the first two terms as one quantity divided by a:
                    // (b·a·c) / a = b·c. For a = 3, b = 2, c = 5 the text holds 6 × 5 and ÷ 3, and
                    // the answer is 10.
                    int cc = b * c;
                    // Only the order of the two factors changes; b * a stays the term that
                    // contains the divisor.
                    if (MathExercises.getInstance().randomDouble() < 0.5) {
                        question = STRINGS[1] + b * a + (" ") +
                                '\u00d7' +
                                (" ") + c + STRINGS[2] +
                                '\u00f7' +
                                (" ") + a + ("");
                    } else {
                        question = STRINGS[1] + c + (" ") +
                                '\u00d7' +
                                (" ") + b * a + STRINGS[2] +
                                '\u00f7' +
                                (" ") + a + ("");
                    }
                    expectedValue = cc;
                    answer = ("") + (cc);
                } else {
                    // additions in division

                    int a = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    int b = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    int c = MathExercises.getInstance().randomInt(2, SMALL_RANGE);

                    // Both addends are multiples of a, so (b·a + c·a) / a = b + c. For a = 3, b =
                    // 2, c = 5 the text holds 6, STRINGS[0], 15 and ÷ 3, and the answer is 7.
                    int cc = b + c;
                    question = STRINGS[1] + b * a + STRINGS[0] +
                            c * a + STRINGS[2]
                            + '\u00f7' + (" ") + a +
                            (""); //$NON-NLS-1$
                    expectedValue = cc;
                    answer = ("") + (cc);
                }
            } else {
                int a = 0;
                int b = 0;
                // b spans MEDIUM_RANGE to 99, and pairs whose product is over 1000 are redrawn.
                // For a = 9, b = 99 the text shows 891 ÷ 9 and the answer is 99.
                do {
                    a = MathExercises.getInstance().randomInt(2, SMALL_RANGE);
                    b = MathExercises.getInstance().randomInt(MEDIUM_RANGE,
                            99);
                } while (a * b > PRODUCT_LIMIT);
                question = STRINGS[4] + a * b + (" ") + '\u00f7' +
                        (" ") +
                        a + ("");
                expectedValue = b;
                answer = ("") + (b);
            }
        } else if (type == NEGATIVE_ADDITION_TYPE) {
            // Same difficulty scheme as addition, but each range is mirrored around zero, from
            // -SMALL_RANGE or -99 up to SMALL_RANGE or 99.
            int a = 0;
            int b = 0;
            if (difficulty == 0) {
                a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                        SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                        SMALL_RANGE);
            } else if (difficulty == 1) {
                a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(-99,
                        99);
            } else {
                a = MathExercises.getInstance().randomInt(-99,
                        99);
                b = MathExercises.getInstance().randomInt(-99,
                        99);
            }
            // Both arms build the plain decimal form, so a negative operand carries a leading '-'
            // that formatNegatives later replaces.
            String aa = a < 0 ? ("") + a + ("") : ("") + a;
            String bb = b < 0 ? ("") + b + ("") : ("") + b;

            if (MathExercises.getInstance().randomDouble() < 0.5) {
                question = STRINGS[4] + aa + STRINGS[0] + bb + ("");
            } else {
                question = STRINGS[4] + bb + STRINGS[0] + aa + ("");
            }
            // For a = -3, b = 5 the expected value is 2 whichever order is printed.
            expectedValue = a + b;
            answer = ("") + (a + b);
        } else if (type == NEGATIVE_SUBTRACTION_TYPE) {
            int a = 0;
            int b = 0;

            if (difficulty == 0) {
                a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                        SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                        SMALL_RANGE);
            } else if (difficulty == 1) {
                a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE, SMALL_RANGE);
                b = MathExercises.getInstance().randomInt(-99,
                        99);
            } else {
                a = MathExercises.getInstance().randomInt(-99,
                        99);
                b = MathExercises.getInstance().randomInt(-99,
                        99);
            }
            String aa = a < 0 ? ("") + a + ("") : ("") + a;
            String bb = b < 0 ? ("") + b + ("") : ("") + b;

            // The expected value follows the printed order, so results can be negative here. For a
            // = -3, b = 5 it is -8 when a is printed first and 8 otherwise.
            if (MathExercises.getInstance().randomDouble() < 0.5) {
                question = STRINGS[4] + aa + STRINGS[3] + bb + ("");
                expectedValue = a - b;
                answer = ("") + (a - b);
            } else {
                question = STRINGS[4] + bb + STRINGS[3] + aa + ("");

                expectedValue = b - a;
                answer = ("") + (b - a);
            }
        } else if (type == NEGATIVE_MULTIPLICATION_TYPE) {
            if (difficulty == 0) {
                int a = 0;
                int b = 0;
                // Redraws until neither factor is -1, 0 or 1, so each factor has magnitude 2 to
                // SMALL_RANGE and the product is never 0 or a plain copy of one factor.
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    b = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                } while (a == -1 || a == 0 || a == 1 ||
                        b == -1 || b == 0 || b == 1);
                String aa = a < 0 ? ("") + a + ("") : ("") + a;
                String bb = b < 0 ? ("") + b + ("") : ("") + b;

                question = STRINGS[4] + aa + (" ")
                        + '\u00d7' + (" ") + bb + ("");
                expectedValue = a * b;
                answer = ("") + (a * b);
            } else if (difficulty == 1) {

                int a = 0;
                int b = 0;
                // b's magnitude is drawn from 11 to 99 with a random sign. A negative product is
                // never above PRODUCT_LIMIT, so the limit test only redraws positive products; for
                // example a = -10, b = 99 gives -990 and is kept.
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    if (MathExercises.getInstance().randomDouble() < 0.5) {
                        b = MathExercises.getInstance().randomInt(-99, -1 * MEDIUM_RANGE - 1);
                    } else {
                        b = MathExercises.getInstance().randomInt(MEDIUM_RANGE + 1, 99);
                    }

                } while (a == -1 || a == 0 || a == 1 ||
                        b == -1 || b == 0 || b == 1 || a * b > PRODUCT_LIMIT);
                String aa = a < 0 ? ("") + a + ("") : ("") + a;
                String bb = b < 0 ? ("") + b + ("") : ("") + b;

                if (MathExercises.getInstance().randomDouble() < 0.5) {
                    question = STRINGS[4] + aa + (" ")
                            + '\u00d7' + (" ") + bb + ("");
                } else {
                    question = STRINGS[4] + bb + (" ")
                            + '\u00d7' + (" ") + aa + ("");
                }
                expectedValue = a * b;
                answer = ("") + (a * b);
            } else {
                int a = 0;
                int b = 0;
                int c = 0;
                // b has magnitude 5 to 10 and c has magnitude 11 to 20, each with a random sign.
                // Math.abs makes the 1000 cap apply whatever the sign: a = 5, b = 10, c = -20
                // gives -1000 and is kept, and a = 6 with the same b and c is redrawn.
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    if (MathExercises.getInstance().randomDouble() < 0.5) {
                        b = MathExercises.getInstance().randomInt(-1 * MEDIUM_RANGE,
                                -1 * (MEDIUM_RANGE / 2));
                    } else {
                        b = MathExercises.getInstance().randomInt(MEDIUM_RANGE / 2,
                                MEDIUM_RANGE);
                    }
                    if (MathExercises.getInstance().randomDouble() < 0.5) {
                        c = MathExercises.getInstance().randomInt(-1 * 2 * MEDIUM_RANGE,
                                -1 * MEDIUM_RANGE - 1);
                    } else {
                        c = MathExercises.getInstance().randomInt(MEDIUM_RANGE + 1,
                                2 * MEDIUM_RANGE);
                    }
                } while (a == -1 || a == 0 || a == 1 ||
                        b == -1 || b == 0 || b == 1 ||
                        c == -1 || c == 0 || c == 1 || Math.abs(a * b * c) > PRODUCT_LIMIT);
                String aa = a < 0 ? ("") + a + ("") : ("") + a;
                String bb = b < 0 ? ("") + b + ("") : ("") + b;
                String cc = c < 0 ? ("") + c + ("") : ("") + c;

                // The same six equal-width intervals as the non-negative three-factor case choose
                // the printed order of the factors.
                double coin = MathExercises.getInstance().randomDouble();
                if (coin < 0.5 / 3) {
                    question = STRINGS[4] + aa + (" ") + '\u00d7' +
                            (" ") + bb + (" ") + '\u00d7' + (" ") + cc +
                            ("");

                } else if (coin < 1.0 / 3) {
                    question = STRINGS[4] + aa + (" ") + '\u00d7' +
                            (" ") + cc + (" ") + '\u00d7' + (" ") +
                            bb + ("");

                } else if (coin < 1.5 / 3) {
                    question = STRINGS[4] + bb + (" ") + '\u00d7' +
                            (" ") + aa + (" ") + '\u00d7' + (" ") +
                            cc + ("");

                } else if (coin < 2.0 / 3) {
                    question = STRINGS[4] + bb + (" ") + '\u00d7' +
                            (" ") + cc + (" ") + '\u00d7' + (" ") +
                            aa + ("");

                } else if (coin < 2.5 / 3) {
                    question = STRINGS[4] + cc + (" ") + '\u00d7' +
                            (" ") + aa + (" ") + '\u00d7' + (" ") +
                            bb + ("");

                } else {
                    question = STRINGS[4] + cc + (" ") + '\u00d7' +
                            (" ") + bb + (" ") + '\u00d7' + (" ") +
                            aa + ("");

                }

                expectedValue = a * b * c;
                answer = ("") + (a * b * c);
            }
        } else if (type == NEGATIVE_DIVISION_TYPE) {
            if (difficulty == 0) {

                // Redraws until a and c are outside -1..1. Because a is never 0, the division is
                // defined and exact.
                int a = 0;
                int c = 0;
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    c = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                } while (a == -1 || a == 0 || a == 1 ||
                        c == -1 || c == 0 || c == 1);
                String aa = a < 0 ? ("") + a + ("") : ("") + a;
                // The dividend is a * c, so dividing by a yields c. For a = -4, c = 3 the text
                // shows -12 ÷ -4 and the answer is 3.
                String cc = a * c < 0 ? ("") + a * c + ("") :
                        ("") + a * c;

                question = STRINGS[4] + cc + (" ") + '\u00f7' +
                        (" ") + aa + ("");
                expectedValue = c;
                answer = ("") + (c);
            } else if (difficulty == 1) {
                int a = 0;
                int b = 0;
                int c = 0;
                // All three operands are redrawn together until none of them is -1, 0 or 1.
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    b = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    c = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                } while (a == -1 || a == 0 || a == 1 ||
                        b == -1 || b == 0 || b == 1 ||
                        c == -1 || c == 0 || c == 1);

                // The product branch: (b·a × c) / a = b·c. For a = -2, b = 3, c = 4 the text holds
                // -6 × 4 and ÷ -2, and the answer is 12.
                if (MathExercises.getInstance().randomDouble() < 0.5) {
                    String aa = b * a < 0 ?
                            ("") + b * a + ("") :
                            ("") + b * a;

                    String bb = c < 0 ? ("") + c + ("") : ("") + c;

                    String cc = a < 0 ? ("") + a + ("") : ("") + a;
                    if (MathExercises.getInstance().randomDouble() < 0.5) {

                        question = STRINGS[1] + aa + (" ") + '\u00d7' +
                                (" ") + bb + STRINGS[2] + '\u00f7' +
                                (" ") + cc + ("");
                    } else {

                        question = STRINGS[1] + bb + (" ") + '\u00d7' +
                                (" ") + aa + STRINGS[2] + '\u00f7' +
                                (" ") + cc + ("");
                    }
                    int cc1 = b * c;
                    expectedValue = cc1;
                    answer = ("") + (cc1);
                } else {
                    // additions in division

                    String aa = b * a < 0 ?
                            ("") + b * a + ("") : ("") + b * a;
                    String bb = c * a < 0 ?
                            ("") + c * a + ("") : ("") + c * a;
                    String cc = a < 0 ? ("") + a + ("") : ("") + a;
                    question = STRINGS[1] + aa + STRINGS[0] +
                            bb + STRINGS[2]
                            + '\u00f7' + (" ") + cc +
                            (""); //$NON-NLS-1$
                    // Sum branch: (b·a + c·a) / a = b + c. For a = -2, b = 3, c = 4 the terms are
                    // -6 and -8 over -2, giving 7.
                    int cc1 = b + c;
                    expectedValue = cc1;
                    answer = ("") + (cc1);
                }
            } else {
                int a = 0;
                int b = 0;
                // b's magnitude spans 10 to 99 with a random sign, and a stays outside -1..1. As
                // in multiplication, only positive products over 1000 are redrawn.
                do {
                    a = MathExercises.getInstance().randomInt(-1 * SMALL_RANGE,
                            SMALL_RANGE);
                    if (MathExercises.getInstance().randomDouble() < 0.5) {
                        b = MathExercises.getInstance().randomInt(-1 * 99, -1 * 10);
                    } else {
                        b = MathExercises.getInstance().randomInt(10, 99);
                    }

                } while (a == -1 || a == 0 || a == 1 ||
                        b == -1 || b == 0 || b == 1 || a * b > PRODUCT_LIMIT);

                String aa = a < 0 ? ("") + a + ("") : ("") + a;
                // The dividend is b * a, so the answer is b. For a = -5, b = 40 the text shows
                // -200 ÷ -5 and the answer is 40.
                String bb = b * a < 0 ? ("") + b * a + ("") : ("") + b * a;

                question = STRINGS[4] + bb + (" ") +
                        '\u00f7' +
                        (" ") +
                        aa + ("");
                expectedValue = b;
                answer = ("") + (b);
            }
        } else {
            // For an unknown type code, a message goes to standard error and question becomes a
            // single space. answer and expectedValue keep their previous values, so checkAnswer
            // still grades against the last valid question.
            System.err.println(STRINGS[5]);
            question = " ";
        }

        // attempts is reset for every generated question, including unknown types. The returned
        // text is formatted while the stored question stays raw; for the single-space case
        // formatNegatives skips its loop and returns " ".
        attempts = 0;
        return formatNegatives(question);
    }
}
