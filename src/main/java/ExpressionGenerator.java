/*
 * Builds random arithmetic problems as expression strings, evaluates them with ExpressionParser2,
 * renders them for display and grades typed answers against the stored value. generateProblem
 * turns the selected prototype flags into a Vector of operator strings. generateByLevel sends that
 * Vector to one of three builders. Each builder rerolls the operand arrays until isValidProblem
 * (and sometimes a non-negative whole check) accepts the result. The chosen string is kept in
 * currentExpression and lastExpression, and its value in currentValue, which checkAnswer later
 * compares against. Much of the branching depends on Exercise.flowFlag; the notes below describe
 * the paths taken when that flag is false.
 */
import java.util.Vector;

public class ExpressionGenerator extends Exercise {

    /**
     * Values stored by setLevel and read by generateByLevel; the value 3 (THREE) also selects a
     * generator there, and LEVEL_NONE is the initial difficulty.
     */
    public final int LEVEL_HARD = 2;
    public final int LEVEL_MEDIUM = 1;
    public final int LEVEL_EASY = 0;
    public final int LEVEL_NONE = -1;

    /**
     * Named small integers used as array indices, as the level-3 switch label and as the
     * blank-width selector passed to fillBlank.
     */
    private final int ZERO = 0;
    private final int ONE = 1;
    private final int TWO = 2;
    private final int THREE = 3;

    /**
     * Operands for generateSimple: randomizeValues fills slots 0 to 2 from nextInt(1, 11) and sets
     * slot 3 to 0.
     */
    private int[] digitsA;
    /**
     * Four operands for generateWithOperators; they are non-negative only when randomizeValues is
     * called with avoidNegative true.
     */
    private int[] digitsB;
    /**
     * Five operands for generateMultiStep, read through p1 to p5.
     */
    private int[] digitsC;
    private int[] digitsD;
    private int level;
    /**
     * lastExpression is what the display methods render; currentExpression is what
     * evaluateFormatted parses; generateProblem sets both to the same string.
     */
    private String lastExpression;
    private String currentExpression;
    /**
     * Reference answer for checkAnswer, written only after generateProblem has parsed the final
     * expression.
     */
    private double currentValue;
    protected int difficulty = LEVEL_NONE;
    protected boolean verbose = false;
    private int attempts = 0;
    private static final String[] TEXTS;

    // Decodes the message table with a repeating five-value XOR key.
    static {
        String[] texts = new String[18];
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        // Each table entry is decoded independently, so the key position restarts at zero for
        // every string.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles with the character position, so positions 0, 5, 10 and so on use
                // the first key, positions 1, 6, 11 the second, and so on.
                switch (i % 5) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 14;
                        break;
                    case 2:
                        key = 39;
                        break;
                    case 3:
                        key = 69;
                        break;
                    default:
                        key = 122;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // Interning makes equal decoded strings share one instance.
            texts[index] = new String(chars).intern();
        }
        TEXTS = texts;
    }

    /**
     * Must be set before generateProblem, because both the power-only early exit and
     * generateByLevel read it.
     */
    public void setLevel(int i) {
        this.level = i;
    }

    /**
     * Re-parses currentExpression on every call instead of reusing currentValue, so it reflects
     * whatever expression was assigned last, including candidates inside generateProblem's retry
     * loops.
     */
    public String evaluateFormatted() {
        ExpressionParser2 expressionParser2;
        try {
            expressionParser2 = new ExpressionParser2(this.currentExpression);
        } catch (Exception e) {
            System.out.println(TEXTS[6] + this.currentExpression);
            e.printStackTrace();
            return TEXTS[0];
        }
        // The value is formatted to three decimals, so generateProblem's whole-number test sees
        // the rounded value; for example, 7/3 gives about 2.333.
        return NumberUtils.formatDecimal(expressionParser2.evaluate(1.0d), 3);
    }

    /**
     * Uses lastExpression, so it repeats the text returned by the most recent generateProblem
     * call.
     */
    public String toDisplayText() {
        return TEXTS[1] + toDisplayExpression(this.lastExpression) + TEXTS[3];
    }

    /**
     * Works in two passes. The first pass marks unary minus signs and exponents. The second pass
     * replaces the binary operators with the display texts for those operators.
     */
    private String toDisplayExpression(String expression) {
        String marked = "";
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            appended: {
                // A minus is unary at the start of the string, or when it comes after another
                // operator or '(' and is not the last character. For example, in "3*-2" the '-'
                // follows '*', so TEXTS[14] is written in place of the minus.
                if ((c == '-' && ((i > 0 && i < expression.length() - 1 && (isOperator(expression.charAt(i - 1)) || expression.charAt(i - 1) == '(')) || i == 0))) {
                    marked = marked + TEXTS[14];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                if (c == '^') {
                    // The exponent is taken as the single character after '^'. It works because
                    // fillBlank produces small exponents; in "2^3" the output is TEXTS[17], then
                    // "3", then TEXTS[11].
                    marked = marked + TEXTS[17] + expression.charAt(i + 1) + TEXTS[11];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                // Skips the character right after '^', since the exponent branch above has already
                // written it.
                if (i <= 0 || expression.charAt(i - 1) != '^') {
                    marked = marked + "" + c;
                }
            }
            if (Exercise.flowFlag) {
                break;
            }
        }
        String display = "";
        // Runs over the marked text, so characters inserted by the first pass are scanned here as
        // well.
        for (int j = 0; j < marked.length(); j++) {
            char d = marked.charAt(j);
            appended: {
                if (d == '/') {
                    if (j == 0) {
                        display = display + d;
                        if (!Exercise.flowFlag) {
                            break appended;
                        }
                    }
                    // A '/' that directly follows '<' is copied unchanged instead of being
                    // replaced by the division text.
                    if (marked.charAt(j - 1) == '<') {
                        display = display + d;
                        if (!Exercise.flowFlag) {
                            break appended;
                        }
                    }
                    display = display + TEXTS[16];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                if (d == '*') {
                    display = display + TEXTS[13];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                if (d == '+') {
                    display = display + TEXTS[15];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                // Only a minus that is not at position 0 and is not followed by "</" becomes the
                // subtraction text. It reads up to two characters ahead, so it relies on such a
                // minus never being the last character.
                if (d == '-' && j > 0 && (marked.charAt(j + 1) != '<' || marked.charAt(j + 2) != '/')) {
                    display = display + TEXTS[12];
                    if (!Exercise.flowFlag) {
                        break appended;
                    }
                }
                display = display + d;
            }
            if (Exercise.flowFlag) {
                break;
            }
        }
        return display;
    }

    /**
     * '^' is not counted, so a minus after '^' is not treated as unary.
     */
    private boolean isOperator(char parseChar) {
        return parseChar == '+' || parseChar == '-' || parseChar == '*' || parseChar == '/';
    }

    private boolean isEmptyText(String str) {
        return str.equals("");
    }

    /**
     * Returns 0 when the input is not a number, 1 when it is correct and -1 when it is wrong, so
     * callers can tell a malformed entry from a wrong answer.
     */
    public int checkAnswer(String s) {
        double entered;
        try {
            entered = Double.valueOf(s).doubleValue();
        } catch (Exception e) {
            return 0;
        }
        // Tolerance is 0.001. If currentValue is 2.5, then "2.5004" returns 1, while "2.502"
        // differs by 0.002 and returns -1.
        if (Math.abs(entered - this.currentValue) < Math.pow(10.0d, -3.0d)) {
            return 1;
        }
        return -1;
    }

    /**
     * Index 0 adds the four basic operators, index 1 adds '^', index 2 adds the empty-string
     * marker and index 3 asks for a whole result. The array therefore needs at least four entries.
     */
    public String generateProblem(boolean[] selectedPrototypes) {
        Vector v = new Vector();
        if (selectedPrototypes[0]) {
            v.addElement("+");
            v.addElement("-");
            v.addElement("*");
            v.addElement("/");
        }
        if (selectedPrototypes[ONE]) {
            v.addElement("^");
        }
        // A power-only selection at the easy level yields no problem: lastExpression gets a
        // message text and null is returned, and currentValue is left unchanged.
        if (selectedPrototypes[ONE] && !selectedPrototypes[0] && this.level == this.LEVEL_EASY) {
            this.lastExpression = TEXTS[5];
            return null;
        }
        // The empty string is a marker rather than an operator; generateByLevel removes it and
        // turns it into its usesZeroPrototype flag.
        if (selectedPrototypes[TWO]) {
            v.addElement("");
        }
        // These two branches regenerate until the rounded value is non-negative and within 1e-4 of
        // an integer. For example, a candidate whose value is 2.5 or -4 is discarded.
        if (selectedPrototypes[TWO] && !selectedPrototypes[0]) {
            double value;
            do {
                this.currentExpression = generateByLevel(v, this.level);
                // The candidate is evaluated through evaluateFormatted, so it must be stored in
                // currentExpression before the check.
                value = new Double(evaluateFormatted().trim()).doubleValue();
            } while (value < 0.0d || Math.abs(value - Math.round(value)) > 1.0E-4d);
        } else if (selectedPrototypes[THREE] && !selectedPrototypes[ONE]) {
            double value;
            do {
                this.currentExpression = generateByLevel(v, this.level);
                value = new Double(evaluateFormatted().trim()).doubleValue();
            } while (value < 0.0d || Math.abs(value - Math.round(value)) > 1.0E-4d);
        } else {
            this.currentExpression = generateByLevel(v, this.level);
        }
        // Both fields now hold the accepted expression; the display methods read lastExpression.
        this.lastExpression = this.currentExpression;
        ExpressionParser2 p;
        try {
            p = new ExpressionParser2(this.currentExpression);
        } catch (Exception e) {
            System.out.println(TEXTS[2] + this.currentExpression);
            e.printStackTrace();
            return TEXTS[0];
        }
        // Stores the unrounded value, which is what checkAnswer compares against, not the
        // three-decimal string.
        this.currentValue = p.evaluate(1.0d);
        if (this.verbose) {
            System.out.println(TEXTS[4] + this.currentValue);
        }
        // Builds the same string as toDisplayText.
        return TEXTS[1] + toDisplayExpression(this.lastExpression) + TEXTS[3];
    }

    /**
     * Removes the empty-string marker from the caller's Vector itself, so the Vector passed in is
     * changed by this call.
     */
    private String generateByLevel(Vector params, int level) {
        boolean usesZeroPrototype = false;
        if (params.contains("")) {
            usesZeroPrototype = true;
            params.removeElement("");
        }
        boolean containsBlankInput = params.contains("");
        boolean singleBlankInput = containsBlankInput && params.size() == 1;
        if (params == null) {
            return TEXTS[0];
        }
        // LEVEL_EASY, LEVEL_MEDIUM and LEVEL_HARD choose the three builders. Level 3 runs the
        // medium builder with the non-negative whole check enabled, and any other value, including
        // LEVEL_NONE, runs the medium builder without that check.
        switch (level) {
            case LEVEL_EASY:
                return generateSimple(params, usesZeroPrototype);
            case LEVEL_MEDIUM:
                return generateWithOperators(params, usesZeroPrototype, containsBlankInput, singleBlankInput, false);
            case LEVEL_HARD:
                return generateMultiStep(params, usesZeroPrototype, containsBlankInput, singleBlankInput);
            case THREE:
                return generateWithOperators(params, usesZeroPrototype, containsBlankInput, singleBlankInput, true);
            default:
                return generateWithOperators(params, usesZeroPrototype, containsBlankInput, singleBlankInput, false);
        }
    }

    private String intToString(int n) {
        return n + "";
    }

    /**
     * Whole means within 1e-5 of the nearest integer; 4.000003 counts as whole and 4.0002 does
     * not.
     */
    private boolean isWhole(double d) {
        return Math.abs(d - Math.round(d)) < 1.0E-5d;
    }

    /**
     * A string the parser rejects counts as not valid, and the failure is printed to the console.
     */
    private boolean isValidWholeAnswer(String expr) {
        ExpressionParser2 p;
        try {
            p = new ExpressionParser2(expr);
        } catch (Exception e) {
            System.out.println(TEXTS[10] + expr);
            e.printStackTrace();
            return false;
        }
        return isNonNegativeWhole(p.evaluate(1.0d));
    }

    /**
     * The small negative margin lets values like -0.0000005, which are zero apart from rounding
     * error, pass as zero.
     */
    private boolean isNonNegativeWhole(double value) {
        return value > -1.0E-6d && isWhole(value);
    }

    /**
     * The two operators are picked once, and only the operands change between retries, so the
     * problem shape stays fixed until it evaluates to a whole value whose magnitude is below
     * 10000.
     */
    private String generateSimple(Vector prototypes, boolean usesZeroPrototype) {
        String expression;
        prototypes.removeElement("");
        // nums refers to the same array as digitsA, so each randomizeAll call inside the loop
        // changes what nums reads.
        int[] nums = this.digitsA;
        String operatorA = pickRandom(prototypes);
        String operatorB = pickRandom(prototypes);
        do {
            randomizeAll();
            int prefix = nums[0];
            int middle = nums[ONE];
            int suffix = nums[TWO];
            // When the first operator is the empty string, the first operand is redrawn from a
            // wider range. Its digits then run together with the middle operand's digits.
            if (operatorA.equals("")) {
                if (operatorB.equals("") && !usesZeroPrototype) {
                    prefix = MathExercises.getRandom().nextInt(1, 31);
                    if (Exercise.flowFlag) {
                        prefix = MathExercises.getRandom().nextInt(1, 21);
                    }
                } else {
                    prefix = MathExercises.getRandom().nextInt(1, 21);
                }
            }
            // With the marker set, the first two operands are grouped in parentheses and combined
            // with the third in a random order. For example, the result can be "(3+4)*2" or
            // "2*(3+4)".
            if (usesZeroPrototype) {
                expression = combineInRandomOrder("(" + prefix + operatorA + middle + ")", operatorB, intToString(suffix));
                if (!Exercise.flowFlag) {
                    // In a do-while, continue jumps to the loop condition, so the bracketed
                    // expression is still validated.
                    continue;
                }
            }
            expression = prefix + operatorA + middle + operatorB + suffix;
        } while (!isValidProblem(expression));
        return expression;
    }

    /**
     * With the check off, every part passes, so only isValidProblem decides in the loop below.
     */
    private boolean passesOptionalCheck(String expression, boolean checkPositiveWhole) {
        if (!checkPositiveWhole) {
            return true;
        }
        return isValidWholeAnswer(expression);
    }

    /**
     * Operators are fixed before the loop, and each retry only rerolls the numbers. When
     * positiveWhole is true, each subexpression and the whole expression must also evaluate to a
     * non-negative whole number.
     */
    private String generateWithOperators(Vector v, boolean zero, boolean blank, boolean blankOnly, boolean positiveWhole) {
        String operatorA = pickRandom(v);
        String operatorB = new String();
        String operatorC = new String();
        String operatorD = new String();
        // When only the blank marker was selected, the other three operators stay empty strings
        // and the shorter flat form below is used.
        if (!blankOnly) {
            operatorB = pickNonEmpty(v);
            operatorC = pickNonEmpty(v);
            operatorD = pickNonEmpty(v);
        }
        boolean hasNonNegativeWhole = true;
        String expression;
        do {
            // Passing positiveWhole keeps digitsB at positive draws, so positive-only problems do
            // not begin with negative operands.
            randomizeValues(positiveWhole);
            String p1 = intToString(this.digitsB[0]);
            String p2 = intToString(this.digitsB[ONE]);
            String p3 = intToString(this.digitsB[TWO]);
            String p4 = intToString(this.digitsB[THREE]);
            int mode = -1;
            built: {
                // mode is redrawn on every retry, so different attempts can produce different
                // bracket shapes.
                if (zero) {
                    String e2 = "";
                    String e1 = "";
                    if (mode == -1) {
                        mode = MathExercises.getRandom().nextInt(0, 2);
                    }
                    // Each shape may fall through into the next one when the flow flag is set.
                    sides: {
                        caseTwo: {
                            switch (mode) {
                                case 0: {
                                    String group = "(" + p1 + operatorB + p2 + ")";
                                    if (isEmptyText(operatorA)) {
                                        e1 = group;
                                        e2 = p3 + operatorA + fillBlank(p4, operatorA, ONE);
                                        hasNonNegativeWhole = passesOptionalCheck(e1, positiveWhole) && passesOptionalCheck(e2, positiveWhole);
                                        if (!Exercise.flowFlag) {
                                            break sides;
                                        }
                                    }
                                    e1 = combineInRandomOrder(group, operatorB, p3 + "");
                                    e2 = p4 + "";
                                    hasNonNegativeWhole = passesOptionalCheck(group, positiveWhole) && passesOptionalCheck(e1, positiveWhole) && passesOptionalCheck(e2, positiveWhole);
                                    if (Exercise.flowFlag) {
                                        break;
                                    }
                                    break sides;
                                }
                                case 1:
                                    break;
                                case 2:
                                    break caseTwo;
                                default:
                                    break sides;
                            }
                            // Shape 1: p1 A p2 is combined with p3 inside parentheses. fillBlank
                            // only substitutes a small number for p2 when operator A is empty.
                            String group = p1 + operatorA + fillBlank(p2, operatorA, ONE) + "";
                            e1 = "(" + combineInRandomOrder(group, operatorB, p3 + "") + ")";
                            e2 = p4 + "";
                            hasNonNegativeWhole = passesOptionalCheck(group, positiveWhole) && passesOptionalCheck(e1, positiveWhole) && passesOptionalCheck(e2, positiveWhole);
                            if (!Exercise.flowFlag) {
                                break sides;
                            }
                        }
                        e1 = "(" + p1 + operatorB + p2 + ")";
                        e2 = "(" + p3 + operatorC + p4 + ")";
                        hasNonNegativeWhole = passesOptionalCheck(e1, positiveWhole) && passesOptionalCheck(e2, positiveWhole);
                    }
                    // Every bracketed shape ends here with operator D between its two sides, in a
                    // random order.
                    expression = combineInRandomOrder(e1, operatorD, e2);
                    if (!Exercise.flowFlag) {
                        break built;
                    }
                }
                // The flat form is p1 A p2, followed by B p3 unless only the blank marker was
                // chosen; for example "4+7*2".
                expression = p1 + operatorA + fillBlank(p2, operatorA, ONE);
                hasNonNegativeWhole = passesOptionalCheck(p1, positiveWhole) && passesOptionalCheck(fillBlank(p2, operatorA, ONE), positiveWhole);
                if (!blankOnly) {
                    expression = expression + operatorB + p3;
                    if (hasNonNegativeWhole) {
                        hasNonNegativeWhole = passesOptionalCheck(p3, positiveWhole);
                    }
                }
            }
            // The full expression is checked only if every part passed, and the positive-whole
            // test is skipped when it is not requested.
            if (hasNonNegativeWhole) {
                hasNonNegativeWhole = passesOptionalCheck(expression, positiveWhole);
            }
        } while (!hasNonNegativeWhole || !isValidProblem(expression));
        return expression;
    }

    /**
     * Draws six operators and a structure number once, then rerolls five operands until
     * isValidProblem accepts. With the marker set, the structure picks one of ten bracket layouts.
     * Structures 6 to 9 raise a group to a small power.
     */
    private String generateMultiStep(Vector v, boolean zero, boolean blank, boolean blankOnly) {
        String expression = "";
        String operatorA = pickRandom(v);
        String operatorB = pickRandom(v);
        String operatorC = new String();
        String operatorD = new String();
        String operatorE = new String();
        String operatorF = new String();
        // C to F must be real operators; A and B come from pickRandom and are used in the flat
        // form below.
        if (!blankOnly) {
            operatorC = pickNonEmpty(v);
            operatorD = pickNonEmpty(v);
            operatorE = pickNonEmpty(v);
            operatorF = pickNonEmpty(v);
        }
        int structure;
        // The structure is drawn before the loop, so every retry keeps the same layout.
        if (blank) {
            structure = MathExercises.getRandom().nextInt(0, 9);
            if (Exercise.flowFlag) {
                structure = MathExercises.getRandom().nextInt(0, 5);
            }
        } else {
            structure = MathExercises.getRandom().nextInt(0, 5);
        }
        do {
            // Always allows negative operands here, unlike generateWithOperators at level 3.
            randomizeAll();
            String p1 = intToString(this.digitsC[0]);
            String p2 = intToString(this.digitsC[ONE]);
            String p3 = intToString(this.digitsC[TWO]);
            String p4 = intToString(this.digitsC[THREE]);
            String p5 = intToString(this.digitsC[THREE + ONE]);
            if (zero) {
                String rightSide = "";
                String leftSide = "";
                int combineSides = 1;
                // Each structure may fall through into the next one when the flow flag is set.
                sides: {
                    caseNine: {
                        caseEight: {
                            caseSeven: {
                                caseSix: {
                                    caseFive: {
                                        caseFour: {
                                            caseThree: {
                                                caseTwo: {
                                                    switch (structure) {
                                                        // Structure 0: nests p1, p2 A p3 and p4 two levels
                                                        // deep, with p5 as the right side.
                                                        case 0: {
                                                            String inner = "(" + combineInRandomOrder(p1, operatorC, p2 + operatorA + fillBlank(p3, operatorA, TWO)) + ")";
                                                            leftSide = "(" + combineInRandomOrder(inner, operatorD, p4) + ")";
                                                            rightSide = p5;
                                                            if (Exercise.flowFlag) {
                                                                break;
                                                            }
                                                            break sides;
                                                        }
                                                        case 1:
                                                            break;
                                                        case 2:
                                                            break caseTwo;
                                                        case 3:
                                                            break caseThree;
                                                        case 4:
                                                            break caseFour;
                                                        case 5:
                                                            break caseFive;
                                                        case 6:
                                                            break caseSix;
                                                        case 7:
                                                            break caseSeven;
                                                        case 8:
                                                            break caseEight;
                                                        case 9:
                                                            break caseNine;
                                                        default:
                                                            break sides;
                                                    }
                                                    // Structure 1: the pair (p1 C p2) is combined with
                                                    // p3 and then with p4, and p5 is the right side.
                                                    String inner = "(" + p1 + operatorC + p2 + ")";
                                                    partial: {
                                                        if (isEmptyText(operatorA)) {
                                                            String outer = p3 + operatorA + fillBlank(p3, operatorA, TWO);
                                                            leftSide = "(" + combineInRandomOrder(inner, operatorD, outer) + ")";
                                                            if (!Exercise.flowFlag) {
                                                                break partial;
                                                            }
                                                        }
                                                        String outer = combineInRandomOrder(inner, operatorD, p3);
                                                        leftSide = "(" + combineInRandomOrder(outer, operatorE, p4) + ")";
                                                    }
                                                    rightSide = p5;
                                                    if (!Exercise.flowFlag) {
                                                        break sides;
                                                    }
                                                }
                                                // Structure 2: (p2 A p3) C p3 in parentheses on the
                                                // left and (p4 D p5) on the right; p1 is not used.
                                                String inner = p2 + operatorA + fillBlank(p3, operatorA, TWO) + "";
                                                leftSide = "(" + combineInRandomOrder(inner, operatorC, p3) + ")";
                                                rightSide = "(" + p4 + operatorD + p5 + ")";
                                                if (!Exercise.flowFlag) {
                                                    break sides;
                                                }
                                            }
                                            // Structure 3: ((p1 C p2) D p3) is combined with p4
                                            // through E, and p5 is the right side.
                                            String inner = "(" + p1 + operatorC + p2 + ")";
                                            String outer = "(" + combineInRandomOrder(inner, operatorD, p3) + ")";
                                            if (isEmptyText(operatorA)) {
                                                leftSide = outer;
                                                rightSide = p4 + operatorA + fillBlank(p5, operatorA, TWO);
                                                if (!Exercise.flowFlag) {
                                                    break sides;
                                                }
                                            }
                                            leftSide = combineInRandomOrder(outer, operatorE, fillBlank(p4, operatorA, TWO));
                                            rightSide = p5;
                                            if (!Exercise.flowFlag) {
                                                break sides;
                                            }
                                        }
                                        // Structure 4: ((p1 C p2) D p3) on the left and (p4 E p5)
                                        // on the right.
                                        String inner = "(" + p1 + operatorC + p2 + ")";
                                        leftSide = "(" + combineInRandomOrder(inner, operatorD, p3) + ")";
                                        rightSide = "(" + p4 + operatorE + p5 + ")";
                                        if (!Exercise.flowFlag) {
                                            break sides;
                                        }
                                    }
                                    // Structure 5: (p1 C p2) on the left; (p3 D p4) combined with
                                    // p5 on the right.
                                    leftSide = "(" + p1 + operatorC + p2 + ")";
                                    rightSide = combineInRandomOrder("(" + p3 + operatorD + p4 + ")", operatorE, p5);
                                    if (!Exercise.flowFlag) {
                                        break sides;
                                    }
                                }
                                expression = "(" + p1 + operatorC + p2 + operatorD + p3 + operatorE + p4 + ")" + "^" + fillBlank(p5, "", TWO);
                                combineSides = 0;
                                if (!Exercise.flowFlag) {
                                    break sides;
                                }
                            }
                            // Structure 7: a three-operand group raised to a power on the left,
                            // and p5 on the right.
                            leftSide = "(" + p1 + operatorC + p2 + operatorD + p3 + ")" + "^" + fillBlank(p4, "", TWO);
                            rightSide = p5;
                            if (!Exercise.flowFlag) {
                                break sides;
                            }
                        }
                        // Structure 8: (p1 C p2) raised to a power combined with p4, and p5 on the
                        // right.
                        leftSide = combineInRandomOrder("(" + p1 + operatorC + p2 + ")" + "^" + fillBlank(p3, "", TWO), operatorD, p4);
                        rightSide = p5;
                        if (!Exercise.flowFlag) {
                            break sides;
                        }
                    }
                    // Structure 9: (p1 C p2) raised to a power on the left and (p4 D p5) on the
                    // right.
                    leftSide = "(" + p1 + operatorC + p2 + ")" + "^" + fillBlank(p3, "", TWO);
                    rightSide = "(" + p4 + operatorD + p5 + ")";
                }
                // continue goes to the do-while condition, so the finished expression is still
                // validated.
                if (combineSides == 0) {
                    continue;
                }
                // Operator F joins the two sides in a random order, which can change the value of
                // '-', '/' and '^'.
                expression = combineInRandomOrder(leftSide, operatorF, rightSide);
                if (!Exercise.flowFlag) {
                    continue;
                }
            }
            // The flat form is p1 A p2 and, unless only the marker was chosen, C p3 B p4; for
            // example "6*2-3+8".
            expression = "" + p1 + operatorA + fillBlank(p2, operatorA, TWO);
            if (!blankOnly) {
                String withMiddle = expression + operatorC + p3;
                expression = withMiddle + operatorB + fillBlank(p4, operatorB, TWO);
            }
        } while (!isValidProblem(expression));
        return expression;
    }

    /**
     * Only the operands swap and the operator stays between them. For example, ("(2+3)", "-", "4")
     * gives "(2+3)-4" or "4-(2+3)", so the value can change and callers validate after combining.
     */
    private String combineInRandomOrder(String e1, String operator, String e2) {
        return MathExercises.getRandom().nextDouble() < 0.5d ? "" + e1 + operator + e2 : "" + e2 + operator + e1;
    }

    /**
     * Returns e unchanged when an operator is present. When the operator is empty, it returns a
     * new small number with upper bound 5 if blankRequired is TWO, or 3 otherwise. The power
     * structures pass "" so that exponents stay small.
     */
    private String fillBlank(String e, String operator, int blankRequired) {
        if (!isEmptyText(operator)) {
            return e;
        }
        return MathExercises.getRandom().nextInt(1, blankRequired == TWO ? 5 : THREE) + "";
    }

    /**
     * Draws again until it gets a non-empty entry, which skips any empty-string marker left in the
     * Vector.
     */
    private String pickNonEmpty(Vector v) {
        String s = "";
        while (isEmptyText(s)) {
            s = (String) v.elementAt(MathExercises.getRandom().nextInt(0, v.size() - 1));
            if (Exercise.flowFlag) {
                break;
            }
        }
        return s;
    }

    /**
     * Draws an index with nextInt(0, size - 1), so the Vector must not be empty.
     */
    private String pickRandom(Vector v) {
        return (String) v.elementAt(MathExercises.getRandom().nextInt(0, v.size() - 1));
    }

    private boolean isValidProblem(String expr) {
        ExpressionParser2 p;
        try {
            p = new ExpressionParser2(expr);
            p.setVerbose(false);
        } catch (Exception e) {
            System.out.println(TEXTS[10] + expr);
            e.printStackTrace();
            return true;
        }
        // Uses the absolute value, so negative results are accepted: -37 passes, -20000 fails the
        // bound and -3.5 fails the whole check.
        double value = Math.abs(p.evaluate(1.0d));
        return Math.abs(value) < 10000.0d && isWhole(value);
    }

    /**
     * Refills all three operand arrays in place. The builders hold no copies, so the next reads of
     * digitsA, digitsB and digitsC see the new values.
     */
    private void randomizeValues(boolean avoidNegative) {
        int i;
        this.digitsA[0] = MathExercises.getRandom().nextInt(1, 11);
        this.digitsA[ONE] = MathExercises.getRandom().nextInt(1, 11);
        this.digitsA[TWO] = MathExercises.getRandom().nextInt(1, 11);
        // The fourth slot of digitsA is always set to 0, and generateSimple reads only slots 0 to
        // 2.
        this.digitsA[THREE] = 0;
        for (i = 0; i < this.digitsB.length; i += ONE) {
            // With avoidNegative true, only nextInt(1, 11) is used. Otherwise a coin flip chooses
            // between nextInt(-10, -1) and nextInt(1, 11) for each slot.
            if (avoidNegative) {
                this.digitsB[i] = MathExercises.getRandom().nextInt(1, 11);
                if (Exercise.flowFlag) {
                    this.digitsB[i] = MathExercises.getRandom().nextDouble() < 0.5d ? MathExercises.getRandom().nextInt(-10, -1) : MathExercises.getRandom().nextInt(1, 11);
                }
            } else {
                this.digitsB[i] = MathExercises.getRandom().nextDouble() < 0.5d ? MathExercises.getRandom().nextInt(-10, -1) : MathExercises.getRandom().nextInt(1, 11);
            }
            if (Exercise.flowFlag) {
                break;
            }
        }
        for (i = 0; i < this.digitsC.length; i += ONE) {
            if (avoidNegative) {
                this.digitsC[i] = MathExercises.getRandom().nextInt(1, 11);
                if (Exercise.flowFlag) {
                    this.digitsC[i] = MathExercises.getRandom().nextDouble() < 0.5d ? MathExercises.getRandom().nextInt(-10, -1) : MathExercises.getRandom().nextInt(1, 11);
                }
            } else {
                this.digitsC[i] = MathExercises.getRandom().nextDouble() < 0.5d ? MathExercises.getRandom().nextInt(-10, -1) : MathExercises.getRandom().nextInt(1, 11);
            }
            if (Exercise.flowFlag) {
                return;
            }
        }
    }

    /**
     * Rerolls every array with negative values allowed; the constructor, generateSimple and
     * generateMultiStep use it.
     */
    private void randomizeAll() {
        randomizeValues(false);
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Sizes the arrays to match their readers: four operands for the simple and medium builders
     * and five for generateMultiStep.
     */
    public ExpressionGenerator() {
        this.digitsA = new int[3 + ONE];
        this.digitsB = new int[3 + ONE];
        this.digitsC = new int[3 + TWO];
        this.digitsD = new int[3 + ONE];
        // Fills the operand arrays at construction time, so they already hold values before the
        // first generate call.
        randomizeAll();
        // Sets three entries in the choices array that this class inherits from Exercise.
        this.choices = new String[3];
        this.choices[0] = TEXTS[8];
        this.choices[ONE] = TEXTS[9];
        this.choices[TWO] = TEXTS[7];
    }
}
