/*
 * Builds practice questions on fractions, decimals and percents and grades the answers typed in
 * for them. generateQuestion maps the ten category flags it is given to internal kind numbers 0 to
 * 20, keeps those the current level allows and picks one, avoiding the previous kind when it can.
 * It then builds the question text and stores the expected answer in answerValue, answerInt,
 * answerFraction or problem, with answerType saying which form applies. checkAnswer and answerText
 * read that stored state, so they are only meaningful after a question has been generated. The
 * fraction tables built in the constructor feed every fraction picker.
 */
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Generates exercises on fractions, decimals and percents and checks
 * the answers typed in by the user.
 */
public class FractionExercise 
    extends Exercise
{
    /**
     * These constants are the internal kind numbers 0 to 9; kinds 10 to 20 are written as plain
     * literals. A few of them also serve as answerType codes: kindZero means a decimal, kindOne a
     * fraction, kindFour a percent, kindFive an integer and kindSix a mixed number. They are final
     * ints with constant initializers, so they count as constant expressions and can be used as
     * switch case labels.
     */
    private final int kindZero = 0;
    private final int kindOne = 1;
    private final int kindTwo = 2;
    private final int kindThree = 3;
    private final int kindFour = 4;
    private final int kindFive = 5;
    private final int kindSix = 6;
    private final int kindSeven = 7;
    private final int kindEight = 8;
    private final int kindNine = 9;

    /**
     * These are the largest denominator, and the largest denominator product or least common
     * multiple, allowed for two-fraction operations at levels 0, 1 and 2.
     */
    private final int limitTwenty = 20;
    private final int limitFifty = 50;
    private final int limitHundred = 100;

    /**
     * Holds base fractions with denominators 6 and 9. pickProperFraction scales them up by a
     * random multiplier.
     */
    private Fraction[] properFractions;
    /**
     * Holds base fractions with denominators 7, 8 and 12, all in lowest terms. Only
     * pickHarderFraction uses them.
     */
    private Fraction[] harderFractions;
    /**
     * A jagged table in which each row holds fractions of equal value. The comment above each row
     * lists the multipliers applied to the row's base fraction.
     */
    private Fraction[][] equivalentFractions;
    /**
     * Starts at -1 so that the first pick is never rejected, since every kind number is 0 or more.
     */
    private int lastChoice = -1;
    /**
     * generateQuestion rebuilds the question while its text equals this string, so the same
     * question never appears twice in a row.
     */
    private String lastQuestion = "";
    /**
     * The difficulty level is 0, 1 or 2. Other values fall into the hardest kind list in
     * generateQuestion and into the fallback branches of the pickers.
     */
    private int level;
    /**
     * Holds the text of the question most recently returned by generateQuestion.
     */
    private String question;
    // answer can be integer, decimal or fraction

    private Fraction answerFraction;
    /**
     * This is the expected answer when answerType is the decimal or percent code. checkAnswer
     * compares against it within 0.001.
     */
    private double answerValue;
    /**
     * This is the expected answer for the integer answer type, which only kind 17 produces. It
     * must match exactly.
     */
    private int answerInt;
    /**
     * Only kinds 19 and 20 set this, and generateQuestion clears it at the start of each call.
     * While it is non-null, answerText and checkAnswer compare against it instead of
     * answerFraction.
     */
    private Problem problem;

    /**
     * Fills one display name per category flag, builds the three fraction tables and starts at
     * level 0.
     */
    public FractionExercise()
    {
        // this must always come first
        super();
        // There are ten slots, one for each entry of the kinds flag array that generateQuestion
        // takes.
        kindNames = new String[10];
        kindNames[0] = encodedStrings[7];
        kindNames[1] = encodedStrings[4];
        kindNames[2] = encodedStrings[5];
        kindNames[3] = encodedStrings[9];
        kindNames[4] = encodedStrings[3];
        kindNames[5] = encodedStrings[1];
        kindNames[6] = encodedStrings[2];
        kindNames[7] = encodedStrings[6];
        kindNames[8] = encodedStrings[8];
        kindNames[9] = encodedStrings[10];
        // All three tables must exist before any picker runs. Each init method fills only its own
        // array, so their order among themselves does not matter.
        initEquivalentFractions();
        initProperFractions();
        initHarderFractions();
        level = 0;
    }

    /**
     * Builds 13 rows of equal-valued fractions, with row lengths from 1 to 7. No denominator in
     * the table is above 16.
     */
    private void initEquivalentFractions()
    {
        // 1, 2, 3, 4, 5, 6, 8
        equivalentFractions = new Fraction[13][];
        // Row 0 holds 1/2 times 1, 2, 3, 4, 5, 6 and 8, which is 1/2, 2/4, 3/6, 4/8, 5/10, 6/12
        // and 8/16.
        equivalentFractions[0] = new Fraction[7];
        equivalentFractions[0][0] = new Fraction(1, 2);
        equivalentFractions[0][1] = new Fraction(2, 4);
        equivalentFractions[0][2] = new Fraction(3, 6);
        equivalentFractions[0][3] = new Fraction(4, 8);
        equivalentFractions[0][4] = new Fraction(5, 10);
        equivalentFractions[0][5] = new Fraction(6, 12);
        equivalentFractions[0][6] = new Fraction(8, 16);
        // 1, 2, 4, 5
        equivalentFractions[1] = new Fraction[4];
        equivalentFractions[1][0] = new Fraction(1, 3);
        equivalentFractions[1][1] = new Fraction(2, 6);
        equivalentFractions[1][2] = new Fraction(4, 12);
        equivalentFractions[1][3] = new Fraction(5, 15);
        // 2, 4, 8, 10
        equivalentFractions[2] = new Fraction[4];
        equivalentFractions[2][0] = new Fraction(2, 3);
        equivalentFractions[2][1] = new Fraction(4, 6);
        equivalentFractions[2][2] = new Fraction(8, 12);
        equivalentFractions[2][3] = new Fraction(10, 15);
        // 1, 2, 3, 4
        equivalentFractions[3] = new Fraction[4];
        equivalentFractions[3][0] = new Fraction(1, 4);
        equivalentFractions[3][1] = new Fraction(2, 8);
        equivalentFractions[3][2] = new Fraction(3, 12);
        equivalentFractions[3][3] = new Fraction(4, 16);
        // 3, 6, 9, 12
        equivalentFractions[4] = new Fraction[4];
        equivalentFractions[4][0] = new Fraction(3, 4);
        equivalentFractions[4][1] = new Fraction(6, 8);
        equivalentFractions[4][2] = new Fraction(9, 12);
        equivalentFractions[4][3] = new Fraction(12, 16);
        // 1, 2, 3
        equivalentFractions[5] = new Fraction[3];
        equivalentFractions[5][0] = new Fraction(1, 5);
        equivalentFractions[5][1] = new Fraction(2, 10);
        equivalentFractions[5][2] = new Fraction(3, 15);
        // 2, 4, 6
        equivalentFractions[6] = new Fraction[3];
        equivalentFractions[6][0] = new Fraction(2, 5);
        equivalentFractions[6][1] = new Fraction(4, 10);
        equivalentFractions[6][2] = new Fraction(6, 15);
        // 3, 6, 9
        equivalentFractions[7] = new Fraction[3];
        equivalentFractions[7][0] = new Fraction(3, 5);
        equivalentFractions[7][1] = new Fraction(6, 10);
        equivalentFractions[7][2] = new Fraction(9, 15);
        // 4, 8, 12
        equivalentFractions[8] = new Fraction[3];
        equivalentFractions[8][0] = new Fraction(4, 5);
        equivalentFractions[8][1] = new Fraction(8, 10);
        equivalentFractions[8][2] = new Fraction(12, 15);
        // 1
        equivalentFractions[9] = new Fraction[1];
        equivalentFractions[9][0] = new Fraction(1, 10);
        // 3
        equivalentFractions[10] = new Fraction[1];
        equivalentFractions[10][0] = new Fraction(3, 10);
        // 7
        equivalentFractions[11] = new Fraction[1];
        equivalentFractions[11][0] = new Fraction(7, 10);
        // 9
        equivalentFractions[12] = new Fraction[1];
        equivalentFractions[12][0] = new Fraction(9, 10);
    }

    /**
     * Draws a row uniformly, then an entry within that row. Each value is therefore equally likely
     * whatever the row length: 1/10 comes up with chance 1/13, while the single entry 2/4 comes up
     * with chance 1/91.
     */
    private Fraction pickEquivalentFraction()
    {
        int row = MathExercises.random().nextInt(equivalentFractions.length);
        int col = MathExercises.random().nextInt(equivalentFractions[row].length);
        return equivalentFractions[row][col]; 
    }

    /**
     * Holds ten fractions over 6 and 9. 3/9 and 6/9 are stored without being reduced.
     */
    private void initProperFractions()
    {
        properFractions = new Fraction[10];
        properFractions[0] = new Fraction(1, 6);
        properFractions[1] = new Fraction(5, 6);
        properFractions[2] = new Fraction(1, 9);
        properFractions[3] = new Fraction(2, 9);
        properFractions[4] = new Fraction(3, 9);
        properFractions[5] = new Fraction(4, 9);
        properFractions[6] = new Fraction(5, 9);
        properFractions[7] = new Fraction(6, 9);
        properFractions[8] = new Fraction(7, 9);
        properFractions[9] = new Fraction(8, 9);
    }

    /**
     * Draws one index over the 13 equivalent rows plus the 10 proper entries. That gives 10
     * chances in 23 of a proper base and 13 in 23 of an equivalent one. Either way the base is
     * scaled by a multiplier whose upper bound is 20 divided by the denominator, using integer
     * division.
     */
    private Fraction pickProperFraction()
    {
        int index = MathExercises.random().nextInt(equivalentFractions.length + properFractions.length);
        if (index >= equivalentFractions.length)
        {
            index = index - equivalentFractions.length;
            Fraction frac = properFractions[index];
            // For example, 5/6 gives 20/6 = 3, so the multiplier is drawn from 1 to 3 and could
            // turn 5/6 into 10/12.
            int maxValue = 20/frac.getDenominator();
            int multiplier = MathExercises.random().nextInRange(1,maxValue);
            return new Fraction(frac.getNumerator()*multiplier, frac.getDenominator()*multiplier); 
        }
        else
        {
            // On this path the multiplier starts at 2, so the result is never the table entry
            // itself. For example, 1/2 allows multipliers up to 10.
            Fraction frac = pickEquivalentFraction();
            int maxValue = 20/frac.getDenominator();
            int multiplier = MathExercises.random().nextInRange(2,maxValue);
            return new Fraction(frac.getNumerator()*multiplier, frac.getDenominator()*multiplier); 
        }
    }

    /**
     * Fills 14 fractions in lowest terms: six sevenths, four eighths and four twelfths.
     */
    private void initHarderFractions()
    {
        // 7
        harderFractions = new Fraction[14];
        harderFractions[0] = new Fraction(1, 7);
        harderFractions[1] = new Fraction(2, 7);
        harderFractions[2] = new Fraction(3, 7);
        harderFractions[3] = new Fraction(4, 7);
        harderFractions[4] = new Fraction(5, 7);
        harderFractions[5] = new Fraction(6, 7);
        // 8
        harderFractions[6] = new Fraction(1, 8);
        harderFractions[7] = new Fraction(3, 8);
        harderFractions[8] = new Fraction(5, 8);
        harderFractions[9] = new Fraction(7, 8);
        // 12
        harderFractions[10] = new Fraction(1, 12);
        harderFractions[11] = new Fraction(5, 12);
        harderFractions[12] = new Fraction(7, 12);
        harderFractions[13] = new Fraction(11, 12);


    }

    /**
     * Draws one index over 13 + 10 + 14 = 37 slots. There are 14 chances in 37 of a harder base
     * scaled by 1 up to 20/den, 10 in 37 of the proper path and 13 in 37 of an equivalent base.
     */
    private Fraction pickHarderFraction()
    {
        // For example, 1/7 gives 20/7 = 2, so the result is 1/7 or 2/14, while 1/12 gives 20/12 =
        // 1 and the multiplier range is 1 to 1.
        int index = MathExercises.random().nextInt(equivalentFractions.length + properFractions.length +
            harderFractions.length);
        if (index >= (equivalentFractions.length + properFractions.length))
        {
            index = index - (equivalentFractions.length + properFractions.length);
            Fraction frac = harderFractions[index];
            int maxValue = 20/frac.getDenominator();
            int multiplier = MathExercises.random().nextInRange(1,maxValue);
            return new Fraction(frac.getNumerator()*multiplier, frac.getDenominator()*multiplier); 
        }
        else if (index >= (equivalentFractions.length))
        {
            // pickProperFraction has already scaled this fraction, and here it is scaled again by
            // a second multiplier starting at 2. This path can also return an equivalent-table
            // fraction, because pickProperFraction takes that route 13 times in 23.
            Fraction frac = pickProperFraction();
            int maxValue = 20/frac.getDenominator();
            int multiplier = MathExercises.random().nextInRange(2,maxValue);
            return new Fraction(frac.getNumerator()*multiplier, frac.getDenominator()*multiplier); 
        }
        else
        {
            Fraction frac = pickEquivalentFraction();
            int maxValue = 20/frac.getDenominator();
            int multiplier = MathExercises.random().nextInRange(2,maxValue);
            return new Fraction(frac.getNumerator()*multiplier, frac.getDenominator()*multiplier); 
        }
    }

    /**
     * At every call in this class the argument is the difficulty level: 0 selects the equivalent
     * table, 1 the proper path and 2 the harder path.
     */
    private Fraction pickFraction(int kind)
    {
        switch (kind)
        {
            case 0: return pickEquivalentFraction();
            case 1: return pickProperFraction();
            case 2: return pickHarderFraction();
            // Any other value prints a message to standard error, then falls through to an
            // equivalent fraction.
            default: System.err.println(encodedStrings[45]);
        }
        return pickEquivalentFraction();
        
    }

    /**
     * Returns tenths, hundredths or thousandths by level, with the numerator chosen so that the
     * decimal shows one, two or three significant places. For example, level 1 with numerator 25
     * gives 25/100.
     */
    private Fraction pickDecimalFraction(int level)
    {
        int numerator;
        int denominator;
        switch (level)
        {
            // Level 0 draws numerators 1 to 9 over 10, so the decimal shown ranges from 0.1 to
            // 0.9.
            case 0: 
                denominator = 10;
                numerator = MathExercises.random().nextInRange(1,9);
                break;
            case 1: 
                denominator = 100;
                numerator = MathExercises.random().nextInRange(10,99);
                break;
            case 2: 
                denominator = 1000;
                numerator = MathExercises.random().nextInRange(100,999);
                break;
            default: System.err.println(encodedStrings[44]);
                denominator = 10;
                numerator = MathExercises.random().nextInRange(1,9);
        }
        return new Fraction(numerator,denominator);
        
    }

    /** pick a number between 0 and 100 based on the level **/
    private double randomPercent(int level)
    {
        // These eleven round values are the only results at level 0.
        double[] bases = new double[11];
        bases[0] = 10.0; bases[1] = 20.0; bases[2] = 25.0; bases[3] = 30.0;
        bases[4] = 40.0; bases[5] = 50.0; bases[6] = 60.0; bases[7] = 70.0;
        bases[8] = 75.0; bases[9] = 80.0; bases[10] = 90.0;
        int choice;
        // At level 0 one of the bases above is returned, for example 25.0 or 75.0.
        if (level == 0)
        {
            choice = MathExercises.random().nextInt(bases.length);
            return bases[choice];
        }
        // Gives 5, 15, ... 95: a draw of 3 returns 3*10 + 5 = 35.
        if (level == 1)
        {
            choice = MathExercises.random().nextInt(10);
            return choice*10 + 5;
        }
        // Redraws until the value is not a multiple of 5. For example, 35 is rejected and 37 is
        // kept.
        if (level == 2)
        {
            do { choice = MathExercises.random().nextInRange(1,99); }
            while (choice%5 == 0);
            return choice;
        }
        // Any level other than 0 to 2 returns 0.0.
        return 0.0;
    }

    /**
     * The value is stored without any range check and takes effect from the next generateQuestion
     * call.
     */
    public void setLevel(int newLevel)
    {
        level = newLevel;
    }

    /**
     * This is the string representing the answer in the
     * appropriate form for display back to the user
     */
    public String answerText()
    {
        // Decimal and percent answers are formatted with three decimal places through NumberUtils.
        if (answerType == kindZero || answerType == kindFour)
        {
            String answerFormatted = NumberUtils.formatDecimal(answerValue, 3);
            if (answerType == kindFour) { answerFormatted += ""; }
            return answerFormatted;
        }
        else if (answerType == kindFive)
        {
            // Integer answers come from the rounding kind 17.
            return "" + answerInt;
        }
        else if (answerType == kindOne)
        {
            // For kind 19 the answer text comes from the Problem; otherwise the stored fraction is
            // printed as it is.
            if (problem == null)
                return answerFraction.toString();
            else
                return problem.toFractionString(true);
        }
        else if (answerType == kindSix && problem != null)
        {
            // A mixed-number answer is only shown this way when a Problem exists; with problem
            // null it falls through to the final message.
            return problem.toMixedString(true);
        }
        else
        {
            // Reached for any answerType without a branch above; the code is appended to the
            // message text.
            return encodedStrings[0] + answerType;
        }
    }

    public String getQuestion()
    {
        return question;
    }

    /**
     * Check the user's answer entered as a string against the correct
     * answer
     * @returns 1 if correct, -1 if not, 0 is unexpected format
     */
    public int checkAnswer(String answerEntered)
    {
        // Surrounding spaces are dropped first, so " 3/4 " parses the same as "3/4".
        answerEntered = answerEntered.trim();
        try
        { // to cover in cases where the user types some garbage
            // A difference under 0.001 counts as correct. With an expected 0.375, "0.375" returns
            // 1, while "0.37" is 0.005 away and returns -1.
            if (answerType == kindZero || answerType == kindFour) // interpret as a float
            {
                double userAnswer = new Double(0);
                // Only percent answers may carry a trailing "%", so "37.5%" is read as 37.5. For
                // decimal answers the sign makes parseDouble fail, and the method returns 0.
                if (answerType == kindFour &&
                    answerEntered.endsWith("%"))
                    userAnswer = 
                        Double.parseDouble(answerEntered.substring(0,answerEntered.length()-1));
                else
                    userAnswer = Double.parseDouble(answerEntered);
                if (Math.abs(userAnswer - answerValue) < Math.pow(10,-3)) return 1;
                else return -1;
            }
            if (answerType == kindOne) // interpret as a fraction
            {
                // The Fraction constructor parses the typed text itself; isValid then tells
                // whether it succeeded.
                Fraction userAnswerFraction = new Fraction(answerEntered);
                if (userAnswerFraction.isValid())
                {
                    if (problem == null)
                    {
                        // Numerator and denominator must both match, so the entry must be written
                        // in exactly the stored form. If 3/4 is expected, "6/8" returns -1.
                        if (userAnswerFraction.getNumerator() != answerFraction.getNumerator() ||
                            userAnswerFraction.getDenominator() != answerFraction.getDenominator())
                            return -1;
                        else
                            return 1;
                    }
                    // For kind 19 the typed fraction is wrapped in a Problem and compared through
                    // matches with the flags shown.
                    Problem converted = new 
                        Problem(new Fraction2(userAnswerFraction.getNumerator(),
                                    userAnswerFraction.getDenominator()));
                    if (problem.matches(converted,true,false,true))
                        return 1;
                    else 
                        return -1;
                }
                else
                {
                    // An entry that Fraction rejects as invalid still scores 1 when both its
                    // doubleValue and the expected fraction's are within 1e-5 of 1.
                    if (Math.abs(userAnswerFraction.doubleValue() - 1.0) < 1e-5 &&
                        Math.abs(answerFraction.doubleValue() - 1.0) < 1e-5)
                        return 1;
                    else
                        return -1;
                }
            }
            // The entry is split at spaces. One token with a slash is a bare fraction, one token
            // without a slash is a whole number, two tokens are a whole part and a fraction, and
            // anything else is unreadable.
            if (answerType == kindSix) // interpret as a mixed fraction
            {

                boolean numeric = true;
                int wholeField = -1;
                Fraction2 fractional = new Fraction2(-1,1);
                String wholeString = "";
                String fractionString = "";
                // split the whole part from the fraction part at the space
                StringTokenizer mixedFraction = 
                    new StringTokenizer(answerEntered," ");
                // countTokens does not consume tokens, so calling it twice in the else-if branch
                // still sees the full count.
                if (mixedFraction.countTokens() == 1)
                { /* number representation without a whole field */
                    // For example, "7/4" sets the whole part to 0 and keeps the text as the
                    // fraction part.
                    if (answerEntered.indexOf('/') != -1)
                    { /* a fraction without a whole field */
                        wholeField = 0;
                        fractionString = answerEntered;
                    }
                    else
                    { /* just a number */
                        // For example, "3" becomes whole 3 with fraction 0/1. That 0/1 later makes
                        // the method skip parsing fraction text.
                        wholeString = answerEntered;
                        fractional = new Fraction2(0,1);
                    }
                }
                else if (mixedFraction.countTokens() == 2)
                {
                    // For example, "3 1/4" gives whole text "3" and fraction text "1/4".
                    wholeString = mixedFraction.nextToken();
                    fractionString = mixedFraction.nextToken();
                }
                else
                {
                    // Three or more tokens, or none at all, make the entry unreadable, and the
                    // method returns 0 just below.
                    numeric = false;
                }

                if (numeric == false) return 0;
                // The bare-fraction path has already set the whole part to 0; the other paths
                // parse it here. A non-numeric token throws NumberFormatException, which leads to
                // a return of 0.
                if (wholeField != 0)
                    wholeField = Integer.parseInt(wholeString);
                // The 0/1 placed there for a plain number skips this parse. The other paths
                // replace the -1/1 placeholder with the parsed fraction text.
                if (fractional.longNumerator() != 0)
                    fractional = new Fraction2(fractionString);
                if (numeric) 
                {
                    // A fraction part that is not proper is replaced with 1/1 before matching. For
                    // example, "7/4" is compared as whole 0 and 1/1.
                    if (!fractional.isProper()) 
                    {
                        fractional = new Fraction2(1,1);
                    }
                }
                // The parsed whole and fraction parts go into a Problem and are compared with the
                // stored Problem through matches. This branch reads problem, which only kind 20
                // sets.
                Problem converted = new Problem(wholeField, fractional);
                if (problem.matches(converted,true,true,true))
                    return 1;
                else
                    return -1;
            }
            if (answerType == kindFive) // interpret as an integer
            {
                // Only plain integer text is accepted; "12.0" throws NumberFormatException and
                // gives 0.
                int intField = Integer.parseInt(answerEntered);
                if (intField == answerInt)
                    return 1;
                else
                    return -1;
            }
        }
        catch (NumberFormatException exception)
        { 
        }
        // Reached when parsing failed, or when answerType matches none of the branches above.
        return 0; // could not parse for some reason
    }

    /*
     * @params kinds is a boolean array of which kinds the user wants,
     * with length 10, one flag for each category of questions
     */
    public String generateQuestion(boolean[] kinds)
    {   
        // Clears the Problem from any earlier question, so that only kinds 19 and 20 leave one
        // set.
        problem = null;
        // These arrays map each flag index to its internal kinds: flag 0 gives 4 and 6, flag 1
        // gives 0 and 1, flag 2 gives 2, 3 and 4, flag 3 gives 11, 14, 15 and 16, flag 4 gives 8,
        // flag 5 gives 7, flag 6 gives 12 and 13, flag 7 gives 5, 9 and 10, flag 8 gives 17 and
        // 18, and flag 9 gives 19 and 20.
        int[] kindsEight = new int[1]; kindsEight[0] = kindEight;
        int[] kindsSeven = new int[1]; kindsSeven[0] = kindSeven;
        int[] kindsSix = new int[2]; kindsSix[0] = 12;
        kindsSix[1] = 13;
        int[] kindsFive = new int[3]; kindsFive[0] = kindFive;
        kindsFive[1] = kindNine; kindsFive[2] = 10;
        int[] kindsFour = new int[2]; kindsFour[0] = 17;
        kindsFour[1] = 18;
        int[] kindsThree = new int[2]; kindsThree[0] = kindFour;
        kindsThree[1] = kindSix;
        int[] kindsTwo = new int[2]; kindsTwo[0] = kindZero;
        kindsTwo[1] = kindOne;
        int[] kindsOne = new int[3]; kindsOne[0] = kindTwo;
        kindsOne[1] = kindThree; kindsOne[2] = kindFour;
        int[] kindsZero = new int[4]; kindsZero[0] = 11;
        kindsZero[1] = 14; kindsZero[2] = 15;
        kindsZero[3] = 16;
        int[] kindsNine = new int[2]; kindsNine[0] = 19;
        kindsNine[1] = 20;
        // Level 0 leaves out kinds 6 and 11 to 16.
        int[] onlyEasyKinds = new int[14];
        onlyEasyKinds[0] = kindZero; onlyEasyKinds[1] = kindOne;
        onlyEasyKinds[2] = kindTwo; onlyEasyKinds[3] = kindThree;
        onlyEasyKinds[4] = kindFour; onlyEasyKinds[5] = kindFive;
        onlyEasyKinds[6] = kindSeven; onlyEasyKinds[7] = kindEight;
        onlyEasyKinds[8] = kindNine; onlyEasyKinds[9] = 10;
        onlyEasyKinds[10] = 17; onlyEasyKinds[11] = 18;
        onlyEasyKinds[12] = 19; onlyEasyKinds[13] = 20;
        // Level 1 leaves out kinds 0, 1, 11, 14, 15, 16 and 17.
        int[] mostlyEasyKinds = new int[14];
        mostlyEasyKinds[0] = kindTwo; mostlyEasyKinds[1] = kindThree;
        mostlyEasyKinds[2] = kindFour; mostlyEasyKinds[3] = kindFive;
        mostlyEasyKinds[4] = kindSix; mostlyEasyKinds[5] = kindSeven;
        mostlyEasyKinds[6] = kindEight; mostlyEasyKinds[7] = kindNine;
        mostlyEasyKinds[8] = 10; mostlyEasyKinds[9] = 12;
        mostlyEasyKinds[10] = 13; mostlyEasyKinds[11] = 18;
        mostlyEasyKinds[12] = 19; mostlyEasyKinds[13] = 20;
        // Levels 2 and above leave out kinds 0, 1 and 17.
        int[] allKinds = new int[18];
        allKinds[0] = kindTwo; allKinds[1] = kindThree;
        allKinds[2] = kindFour; allKinds[3] = kindFive;
        allKinds[4] = kindSix; allKinds[5] = kindSeven;
        allKinds[6] = kindEight; allKinds[7] = kindNine;
        allKinds[8] = 10; allKinds[9] = 11;
        allKinds[10] = 12; allKinds[11] = 13;
        allKinds[12] = 14; allKinds[13] = 15;
        allKinds[14] = 16; allKinds[15] = 18;
        allKinds[16] = 19; allKinds[17] = 20;
        int[] levelKinds; // only contains kinds the level supports
        Vector usersKinds = new Vector();
        // Any level other than 0 or 1 uses the full list.
        if (level == 0) 
            levelKinds = onlyEasyKinds;
        else if (level == 1) levelKinds = mostlyEasyKinds;
        else levelKinds = allKinds;
        int i;
        // The kinds array must have at least ten entries. Kind 4 sits in both flag 0's group and
        // flag 2's group, so with both flags set it is added twice and is drawn more often.
        if (kinds[0])
        { for (i = 0; i < kindsThree.length; i++)
            { usersKinds.addElement(new Integer(kindsThree[i]));} }
        if (kinds[1])
        { for (i = 0; i < kindsTwo.length; i++)
            { usersKinds.addElement(new Integer(kindsTwo[i]));} }
        if (kinds[2])
        { for (i = 0; i < kindsOne.length; i++)
            { usersKinds.addElement(new Integer(kindsOne[i]));} }
        if (kinds[3])
        { for (i = 0; i < kindsZero.length; i++)
            { usersKinds.addElement(new Integer(kindsZero[i]));} }
        if (kinds[4])
        { for (i = 0; i < kindsEight.length; i++)
            { usersKinds.addElement(new Integer(kindsEight[i]));} }
        if (kinds[5])
        { for (i = 0; i < kindsSeven.length; i++)
            { usersKinds.addElement(new Integer(kindsSeven[i]));} }
        if (kinds[6])
        { for (i = 0; i < kindsSix.length; i++)
            { usersKinds.addElement(new Integer(kindsSix[i]));} }
        if (kinds[7])
        { for (i = 0; i < kindsFive.length; i++)
            { usersKinds.addElement(new Integer(kindsFive[i]));} }
        if (kinds[8])
        { for (i = 0; i < kindsFour.length; i++)
            { usersKinds.addElement(new Integer(kindsFour[i]));} }
        if (kinds[9])
        { for (i = 0; i < kindsNine.length; i++)
            { usersKinds.addElement(new Integer(kindsNine[i]));} }
            

        Vector kindsAvailable = new Vector();
        // Keeps the chosen kinds that the level allows, in the level list's order. Duplicates
        // among the chosen kinds survive, because each match is added.
        for (i = 0; i < levelKinds.length; i++)
        {
            int j;
            for (j = 0; j < usersKinds.size(); j++)
            { 
                // Integer objects are compared by their int values, not by reference.
                if (levelKinds[i] == ((Integer)usersKinds.elementAt(j)).intValue())
                    kindsAvailable.addElement(usersKinds.elementAt(j));
            }
        }
        // none of the chosen kinds fits the level: use all chosen kinds
        if (kindsAvailable.size() == 0)
        {
            // This fallback can bring in a kind the level otherwise leaves out, for example kind 6
            // at level 0. With no flag set, the list stays empty and the pick below has nothing to
            // choose from.
            for (int k = 0; k < usersKinds.size(); k++)
            { kindsAvailable.addElement((Integer)usersKinds.elementAt(k));}
        }
        int choice;
        // with more than two kinds, avoid repeating the last kind
        if (kindsAvailable.size() <= 2)
            choice = ((Integer)kindsAvailable.elementAt
                (MathExercises.random().nextInt(kindsAvailable.size()))).intValue();
        else
        {
            // With three or more entries the draw is repeated until it differs from lastChoice.
            // With one or two entries, a repeat is accepted so that a single kind can still be
            // drawn again.
            do
            {
                choice = ((Integer)kindsAvailable.elementAt
                    (MathExercises.random().nextInRange(0,kindsAvailable.size()-1))).intValue();
            }
            while (choice == lastChoice);
        }
        // Remembered so that the next call can avoid choosing the same kind again.
        lastChoice = choice;

        // Sets the inherited category and topic codes for the chosen kind. Kinds from the same
        // group share a pair: for example, 12 and 13 both get 6 and 53.
        switch (choice)
        {
            case kindZero: setCategory(1); setTopic(3); break;
            case kindOne: setCategory(1); setTopic(3); break;
            case kindTwo: setCategory(2); setTopic(4); break;
            case kindThree: setCategory(2); setTopic(4); break;
            case kindFour: setCategory(2); setTopic(4); break;
            case kindFive: setCategory(7); setTopic(54); break;
            case kindSix: setCategory(0); setTopic(2); break;
            case kindSeven: setCategory(5); setTopic(51); break;
            case kindEight: setCategory(4); setTopic(52); break;
            case kindNine: setCategory(7); setTopic(54); break;
            case 10: setCategory(7); setTopic(54); break;
            case 11: setCategory(3); setTopic(5); break;
            case 12: setCategory(6); setTopic(53); break;
            case 13: setCategory(6); setTopic(53); break;
            case 14: setCategory(3); setTopic(5); break;
            case 15: setCategory(3); setTopic(5); break;
            case 16: setCategory(3); setTopic(5); break;
            case 17: setCategory(8); setTopic(55); break;
            case 18: setCategory(8); setTopic(55); break;
            case 19: setCategory(9); setTopic(56); break;
            case 20: setCategory(9); setTopic(56); break;
            default: setCategory(3); setTopic(5); break;
        }

        // kind is the kind of question being generated
        int kind = choice;
        // Each pass builds a fresh question and overwrites the expected answer and answerType. The
        // loop repeats while the text equals the previous question's.
        do
        {
            question = new String("");
            // Kind 0 shows a fraction and expects its decimal value.
            if (kind == kindZero) 
            {
                Fraction fraction = pickFraction(level);
                int den = fraction.getDenominator();
                int num = fraction.getNumerator();
                question = question + encodedStrings[37] 
                    + num + "" + den + "";
                // For example, 3/8 expects 0.375, which is compared within 0.001.
                answerValue = fraction.doubleValue();
                answerType = kindZero;
            }
            if (kind == kindOne)
            {
                // Kind 1 shows a decimal and expects the equivalent fraction.
                Fraction frac = pickDecimalFraction(level);
                int den = frac.getDenominator();
                int num = frac.getNumerator();
                question = question + encodedStrings[43] +
                    NumberUtils.formatDecimal(((double)num)/den, 3) + "";
                // The fraction is reduced only after the decimal has been shown. The stored answer
                // is in lowest terms, so for 0.25 the expected entry is "1/4", not "25/100".
                frac.reduce();
                answerFraction = frac;
                answerType = kindOne;
            }
            if (kind == kindTwo)
            {
                // Kind 2 shows a percent and expects the fraction in lowest terms.
                Fraction fraction = pickFraction(level);
                int den = fraction.getDenominator();
                // For example, 3/8 gives 37.5, which is shown with up to three decimals and
                // expects 3/8.
                double percent = (((double)fraction.getNumerator())/den)*100;
                question = question + encodedStrings[33] +
                    NumberUtils.formatDecimal(percent, 3) + encodedStrings[12] + encodedStrings[17];
                fraction.reduce();
                answerFraction = fraction;
                answerType = kindOne;
            }
            if (kind == kindThree)
            {
                Fraction fraction = pickFraction(level);
                int den = fraction.getDenominator();
                int num = fraction.getNumerator();
                double percent = (((double) num)/den)*100;
                // At level 0 the fraction is redrawn until the percent is whole. For example, 1/3
                // gives 33.33... and is redrawn, while 3/4 gives 75 and is kept.
                if (level == 0)
                {
                    while (percent != Math.floor(percent))
                    {
                        fraction = pickFraction(level);
                        den = fraction.getDenominator();
                        num = fraction.getNumerator();
                        percent = (((double) num)/den)*100;
                    }
                }
                question = question + encodedStrings[33] +
                    num + "" + den + encodedStrings[32];
                answerValue = (((double) num)/den)*100;
                answerType = kindFour;
            }
            if (kind == kindFour)
            {
                // Kind 4 scales the fraction by a factor from 1 up to lim/den and expects the
                // percent it represents.
                Fraction fraction = pickFraction(level);
                int lim = 100; int factor;
                // For example, 3/4 at level 0 gives 32/4 = 8, so a factor of 5 makes it 15/20,
                // with an expected answer of 75.
                if (level == 0)
                {
                    lim = 32;
                    factor = MathExercises.random().nextInRange(1,lim/fraction.getDenominator());
                }
                else
                    factor = MathExercises.random().nextInRange(1,lim/fraction.getDenominator());
                fraction = new Fraction(fraction.getNumerator() * factor, fraction.getDenominator() * factor);
                int den = fraction.getDenominator();
                int num = fraction.getNumerator();
                // At level 0 the numbers are swapped if the denominator is the smaller, so the
                // percent shown is never above 100.
                if (level==0 && den < num)
                { int temp = den; den = num; num = temp;}
                if (level==0)
                    question = question + encodedStrings[26] +
                        num + encodedStrings[13] + den + encodedStrings[15];
                else
                    question = question + encodedStrings[26] +
                        num + encodedStrings[13] + den + encodedStrings[15];
                answerValue = (((double) num)/den)*100;
                answerType = kindFour;
            }
            // Kind 5 expects percent/denominator of number, for example 3/4 of 12 = 9.
            if (kind == kindFive)
            {
                int number;
                int percent;
                int denominator;
                if (level == 0)
                {
                    denominator = MathExercises.random().nextInRange(2,10);
                    percent  = MathExercises.random().nextInRange(1,denominator-1);
                    number = MathExercises.random().nextInRange(2,99);
                    double answer = (((double)number)/denominator);
                    // At level 0, number is raised until it divides evenly, so the answer is
                    // whole. With denominator 4, the values 10 and 11 fail and 12 is kept.
                    while (answer != Math.floor(answer))
                    { number = number + 1; answer = (((double)number)/denominator);}
                }
                else if (level == 1)
                {
                    denominator = MathExercises.random().nextInRange(2,10);
                    percent = MathExercises.random().nextInRange(1,denominator-1);
                    number = MathExercises.random().nextInRange(2,99);
                }
                else
                {
                    denominator = MathExercises.random().nextInRange(5,20);
                    percent = MathExercises.random().nextInRange(1,denominator-1);
                    number = MathExercises.random().nextInRange(2,200);
                    
                }
                question = question + encodedStrings[33] + percent + ""
                    + denominator + encodedStrings[24]
                    + number + "";
                // At levels 1 and above the result can be fractional and is checked within 0.001
                // as a decimal.
                answerValue = (((double)percent)/denominator)*number;
                answerType = kindZero;
            }
            // Kind 6 draws a percent from randomPercent and a number, and expects that percent of
            // the number as a whole value.
            if (kind == kindSix)
            {
                int hundred;
                int percent;
                double answer;
                // The percent is concatenated as a double, so 25.0 appears as "25.0" in the
                // question.
                double result = randomPercent(level);
                if (level == 0)
                    hundred = 99;
                else
                    hundred = 299;
                // Redraws the number until result*number/100 is whole. For 25 percent, 12 gives
                // 3.0 and is kept while 13 gives 3.25. At level 2 the percent is never a multiple
                // of 5, so 37 percent only works with 100 or 200.
                do
                {
                    percent = MathExercises.random().nextInRange(1,hundred);
                    answer = result*percent/100.0;
                }
                while (answer != Math.floor(answer)); 
                question = question + encodedStrings[33] + result + encodedStrings[39] +
                    percent + "";
                answerValue = answer;
                answerType = kindZero;
            }
            // Kind 7 shows a fraction that can be reduced and expects its lowest terms.
            if (kind == kindSeven)
            {
                Fraction answer = pickFraction(level);
                int num; int den;
                // A fraction already in lowest terms is scaled by 2 up to 32/den at level 0, or up
                // to 100/den otherwise. For example, 2/5 becomes 6/15 with a multiplier of 3, and
                // the expected answer is 2/5.
                if (answer.isReduced())
                {
                    // scale up so the fraction shown is not in lowest terms
                    int maxValue;
                    if (level == 0)
                        maxValue = 32/answer.getDenominator();
                    else
                        maxValue = 100/answer.getDenominator();
                    maxValue = MathExercises.random().nextInRange(2,maxValue);
                    answer = new Fraction(answer.getNumerator()*maxValue, answer.getDenominator()*maxValue);
                }
                num = answer.getNumerator(); den = answer.getDenominator();
                question = question + encodedStrings[33] + num + "" + den + 
                    encodedStrings[22];
                answer.reduce();
                answerFraction = answer;
                answerType = kindOne;
            }
            // Kind 8 shows two fractions and expects the larger one.
            if (kind == kindEight)
            {
                Fraction frac1; Fraction frac2;
                // Redraws until the values differ by at least 1e-5, so equal pairs such as 1/2 and
                // 2/4 never appear.
                do
                {
                    frac1 = pickFraction(level);
                    frac2 = pickFraction(level);
                }
                while (Math.abs(frac1.doubleValue() - frac2.doubleValue()) < 0.00001);
                int num1 = frac1.getNumerator(); int den1 = frac1.getDenominator();
                int num2 = frac2.getNumerator(); int den2 = frac2.getDenominator();
                question = question + encodedStrings[21] + "" + num1 + "" + den1 + encodedStrings[40] +
                    num2 + "" + den2 + encodedStrings[25];
                // the answer is the larger of the two fractions
                if (((double)num1)/den1 > ((double)num2)/den2)
                    answerFraction = new Fraction(num1, den1);
                else
                    answerFraction = new Fraction(num2, den2);
                // The larger fraction is stored as displayed, not reduced. Because fraction
                // answers must match exactly, 6/8 must be typed as "6/8".
                answerType = kindOne;
            }
            // Kinds 9 to 15 draw two proper fractions with denominators from 2 up to the level
            // limit, then multiply, divide, compare or subtract them.
            if (kind == kindNine || kind == 10 || kind == 11 || kind == 12
                || kind == 13 || kind == 14 || kind == 15)
            { // ( n1/d1 ) op ( n2/d2 )
                int num1; int den1;
                int num2; int den2;
                double errorMargin = 0.00001;
                int limit;
                int minLimit;
                double difference;
                boolean retry;
                // The lower bound works out to 1 at level 0, 5 at level 1 and 12 otherwise.
                if (level == 0)
                {
                    limit = limitTwenty;
                    minLimit = limitTwenty/20;
                }
                else if (level == 1)
                {
                    limit = limitFifty;
                    minLimit = limitTwenty/4;
                }
                else
                {
                    limit = limitHundred;
                    minLimit = 12;
                }
                do
                {
                    // Each numerator is drawn from 1 to den-1, so both fractions are below 1.
                    den1 = MathExercises.random().nextInRange(2,limit);
                    num1 = MathExercises.random().nextInRange(1,den1-1);
                    // at level 0 kinds 12 and 13 use one common denominator
                    if ((kind == 12 || kind == 13) && level == 0)
                        den2 = den1;
                    else
                        den2 = MathExercises.random().nextInRange(2,limit);
                    num2 = MathExercises.random().nextInRange(1,den2-1);
                    if (level == 0)
                        difference = ((double)num1)/den1 - ((double)num2)/den2;
                    else
                        difference = ((double)num1)/den1 - ((double)num2)/den2;
                    // For kinds 9 to 11 the product of the denominators must lie between minLimit
                    // and limit, and the product of the numerators must not exceed limit. At level
                    // 0, 3/4 and 2/5 pass with 20 and 6, while denominators 5 and 6 give 30 and
                    // are redrawn. Kinds 12 to 15 instead bound the least common multiple, and
                    // kinds 13 to 15 also reject equal values.
                    if (kind == kindNine || kind == 10 || kind == 11)
                        retry = den1 * den2 > limit || den1 * den2 < minLimit || num1 * num2 > limit;
                    else if (kind == 12)
                        retry = FractionMath.lcm(den1,den2) > limit || FractionMath.lcm(den1,den2) < minLimit;
                    else if (kind == 13)
                        retry = difference == 0.0 || FractionMath.lcm(den1,den2) > limit
                            || FractionMath.lcm(den1,den2) < minLimit;
                    else
                        retry = Math.abs(difference) < errorMargin || FractionMath.lcm(den1,den2) > limit
                            || FractionMath.lcm(den1,den2) < minLimit;
                }
                while (retry);
                // Kind 9 is a product, computed with Fraction2 and FractionMath, then converted
                // back and reduced.
                if (kind == kindNine)
                {
                    question = question + encodedStrings[33] + num1 + "" + den1 +
                        encodedStrings[19] + 
                        num2 + "" + den2 + encodedStrings[22];
                    answerFraction = Fraction2.toFraction(FractionMath.multiply(new Fraction2(num1,den1), 
                            new Fraction2(num2,den2)));
                    answerFraction.reduce();
                }
                else if (kind == 10)
                {
                    // The first fraction is larger when num1*den2 > den1*num2. At level 0 the pair
                    // is swapped so the quotient is at most 1: 3/4 and 1/2 give 6 > 4, so the
                    // question becomes 1/2 ÷ 3/4 = 2/3.
                    if (level == 0 && num1*den2 > den1*num2)
                    {
                      int tempNum = num1; int tempDen = den1;
                      num1 = num2; den1 = den2;
                      num2 = tempNum; den2 = tempDen;
                    }
                    question = question + encodedStrings[33] + num1 + "" + den1 + " " +
                        '\u00f7' + " " + 
                        num2 + "" + den2 + encodedStrings[22];
                    answerFraction = Fraction2.toFraction(FractionMath.divide(new Fraction2(num1,den1), 
                            new Fraction2(num2,den2)));
                    answerFraction.reduce();
                }
                else if (kind == 11)
                {
                    // Kind 11 uses the same level 0 swap, but its question lists the second
                    // fraction first.
                    if (level == 0 && num1*den2 > den1*num2)
                    {
                      int tempNum = num1; int tempDen = den1;
                      num1 = num2; den1 = den2;
                      num2 = tempNum; den2 = tempDen;
                    }
                    question = question + encodedStrings[16] + num2 + "" + den2
                        + encodedStrings[29] + 
                        num1 + "" + den1 + encodedStrings[34];
                    // The expected answer is (num1/den1)/(num2/den2) by cross-multiplying. For 1/2
                    // and 3/4 that gives 4/6, which reduces to 2/3.
                    answerFraction = new Fraction(num1*den2,den1*num2);
                    answerFraction.reduce();
                }
                else if (kind == 12)
                {
                    question = question + encodedStrings[33] + num1 + "" + den1 
                        + encodedStrings[42] + 
                        num2 + "" + den2 + encodedStrings[22];
                    answerFraction = Fraction2.toFraction(FractionMath.add(new Fraction2(num1,den1),
                            new Fraction2(num2,den2)));
                    answerFraction.reduce();
                }
                else if (kind == 13)
                {
                    // levels 0 and 1 ensures that the first fraction is bigger
                    if ((level == 0 || level == 1) && (double)num1/den1 < (double)num2/den2)
                    {
                      int tempNum = num1; int tempDen = den1;
                      num1 = num2; den1 = den2;
                      num2 = tempNum; den2 = tempDen;
                    }
                    // After the swap at levels 0 and 1 the difference is positive; the retry loop
                    // has already excluded a zero difference.
                    question = question + encodedStrings[33] + num1 + "" + den1 
                        + encodedStrings[20] + 
                        num2 + "" + den2 + encodedStrings[22];
                    answerFraction = Fraction2.toFraction(FractionMath.subtract(new Fraction2(num1,den1),
                                                         new Fraction2(num2,den2)));
                    answerFraction.reduce();
                }
                else // (kind == 14 || kind == 15)
                {
                    // levels 0 and 1 ensures that the first fraction is bigger
                    if ((level == 0 || level == 1) && (double)num1/den1 < (double)num2/den2)
                    {
                      int tempNum = num1; int tempDen = den1;
                      num1 = num2; den1 = den2;
                      num2 = tempNum; den2 = tempDen;
                    }
                    // Kinds 14 and 15 expect the same difference and differ only in which fraction
                    // the question lists first.
                    if (kind == 14)
                        question = question + encodedStrings[16] + 
                            num2 + "" + den2 + encodedStrings[38] +
                            num1 + "" + den1 + encodedStrings[34];
                    else
                        question = question + encodedStrings[16] + 
                            num1 + "" + den1 + encodedStrings[28] +
                            num2 + "" + den2 + encodedStrings[34];
                    // Computed as a cross difference over the product of the denominators. For 3/4
                    // and 1/6 that is (18 - 4)/24 = 14/24, which reduces to 7/12. At level 2 there
                    // is no swap, so the result can be negative.
                    answerFraction = new Fraction(num1*den2 - num2*den1,den1*den2);
                    answerFraction.reduce();
                }
                answerType = kindOne;
            }
            // Kind 16 shows a denominator and a scaled-up fraction, and expects the numerator that
            // makes them equal. For example, 3/4 scaled by 5 shows 15/20 over 4, with an expected
            // answer of 3.
            if (kind == 16)
            {
                Fraction frac = pickFraction(level);
                int den = frac.getDenominator(); int num = frac.getNumerator();
                // The scale factor is drawn from 2 to 6, so the scaled fraction always differs
                // from the base fraction.
                int lim = MathExercises.random().nextInRange(2,6);
                question = question + encodedStrings[30] + den + encodedStrings[36] + 
                    (num * lim) + "" + (den * lim) + encodedStrings[23];
                answerValue = num;
                answerType = kindZero;
            }
            // Kind 17 asks for a decimal to be rounded to a whole number.
            if (kind == 17)
            {
                int whole = MathExercises.random().nextInRange(0,20);
                int fraction;
                if (MathExercises.random().nextInRange(0,1) == 0)
                {
                    fraction = MathExercises.random().nextInRange(1,9);
                }
                else
                {
                    fraction = MathExercises.random().nextInRange(10,99);
                }
                question = question + encodedStrings[41] + whole + "" + fraction
                    + encodedStrings[31];
                // The decimal is built from text, so the digits after the point are read
                // literally: 12 and 49 give 12.49, which rounds to 12. Math.round rounds halves
                // up, so 3.5 gives 4.
                answerInt = (int) Math.round(Double.parseDouble(whole + "." + fraction));
                answerType = kindFive;
            }
            // Kind 18 asks for rounding to tenths at levels 0 and 1, and to hundredths or
            // thousandths at level 2.
            if (kind == 18)
            {
                int whole = MathExercises.random().nextInRange(0,20);
                int fraction;
                answerValue = 0.0;
                // For example, 4.36 times 10 is 43.6, which rounds to 44, giving an expected
                // answer of 4.4.
                if (level == 0)
                {
                    fraction = MathExercises.random().nextInRange(10,99);
                    question = question + encodedStrings[41] + whole + "" + fraction
                        + encodedStrings[11];
                    answerValue = Double.parseDouble(whole + "." + fraction);
                    double temp = Math.round(answerValue*10);
                    answerValue = temp/10;
                }
                if (level == 1)
                {
                    fraction = MathExercises.random().nextInRange(100,999);
                    question = question + encodedStrings[41] + whole + "" + fraction
                        + encodedStrings[11];
                    answerValue = Double.parseDouble(whole + "." + fraction);
                    double temp = Math.round(answerValue*10);
                    answerValue = temp/10;
                }
                // Half the time level 2 draws up to five digits and rounds to hundredths: 7.1234
                // gives 712.34, then 712, then 7.12. Otherwise it rounds five digits to
                // thousandths.
                if (level == 2)
                {
                    if (MathExercises.random().nextInRange(0,1) == 0)
                    {
                        fraction = MathExercises.random().nextInRange(1000,99999);
                        question = question + encodedStrings[41] + whole + "" + fraction
                            + encodedStrings[35];
                        answerValue = Double.parseDouble(whole + "." + fraction);
                        double temp = Math.round(answerValue*100);
                        answerValue = temp/100;
                    }
                    else
                    {
                        fraction = MathExercises.random().nextInRange(10000,99999);
                        question = question + encodedStrings[41] + whole + "" + fraction
                            + encodedStrings[27];
                        answerValue = Double.parseDouble(whole + "." + fraction);
                        double temp = Math.round(answerValue*1000);
                        answerValue = temp/1000;
                    }
                }
                answerType = kindZero;
            }
            // Kinds 19 and 20 build a mixed number, whole plus num/den, and store it in problem
            // for grading.
            if (kind == 19 || kind == 20)
            {
                // At level 0 the denominator is 2 to 5 and the whole part 1 or 2, drawn again
                // until the Problem reports itself easy.
                if (level == 0)
                {
                    do
                    {
                        double rand1 = MathExercises.random().nextDouble();
                        double rand2 = MathExercises.random().nextDouble();
                        double rand3 = MathExercises.random().nextDouble();
                        // floor(rand*4) gives 0 to 3, so adding 2 gives a denominator of 2 to 5.
                        long den = (long) Math.floor(rand1*4) + 2;
                        // between 1 and den - 1
                        long num = (long) Math.floor(rand2*(den-1)) + 1;
                        // Rounding a value in [0,1) gives 0 or 1, so the whole part is 1 or 2.
                        int whole = (int) Math.round(rand3) + 1;
                        problem = new Problem(whole,new Fraction2(num,den));
                    }
                    while (!problem.isEasy());
                }
                // At level 1 the denominator is 2 to 10 and the whole part 1 to 3, with no filter
                // applied.
                if (level == 1)
                {
                    double rand1 = MathExercises.random().nextDouble();
                    double rand2 = MathExercises.random().nextDouble();
                    double rand3 = MathExercises.random().nextDouble();
                    long den = (long) Math.floor(rand1*9) + 2;
                    // between 1 and den - 1
                    long num = (long) Math.floor(rand2*(den-1)) + 1;
                    int whole = (int) Math.floor(rand3*3) + 1;
                    problem = new Problem(whole,new Fraction2(num,den));
                }
                // At level 2 the denominator is 2 to 20 and the whole part 1 to 5, drawn again
                // while the Problem reports itself easy.
                if (level == 2)
                {
                    do
                    {
                        double rand1 = MathExercises.random().nextDouble();
                        double rand2 = MathExercises.random().nextDouble();
                        double rand3 = MathExercises.random().nextDouble();
                        long den = (long) Math.floor(rand1*19) + 2;
                        // between 1 and den - 1
                        long num = (long) Math.floor(rand2*(den-1)) + 1;
                        int whole = (int) Math.floor(rand3*5) + 1;
                        problem = new Problem(whole,new Fraction2(num,den));
                    }
                    while (problem.isEasy());
                }
                // Kind 19 shows the mixed form and expects a fraction, which is graded through
                // problem.matches.
                if (kind == 19)
                {
                    answerType = kindOne;
                    question = question + encodedStrings[26] + problem.toMixedString(false) + encodedStrings[18];
                }
                // Kind 20 shows the fraction form and expects a mixed number, which is parsed by
                // the kindSix branch of checkAnswer.
                if (kind == 20)
                {
                    answerType = kindSix;
                    question = question + encodedStrings[26] + problem.toFractionString(false) + encodedStrings[14];
                }
             }
        }
        while (question.equals(lastQuestion));
        // Stored so that the next call can reject an identical question.
        lastQuestion = new String(question);
        return question;
    } 


    /**
     * Holds 46 text pieces, decoded once when the class is initialized. They are referred to by
     * index for question fragments, category names and error messages.
     */
    private static final String[] encodedStrings = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode("")
    };

    /**
     * XOR-decode a string constant with the repeating key 68, 42, 22, 28, 111
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            // Each character is XORed with a key chosen by its position modulo 5: 68, 42, 22, 28
            // and 111 for remainders 0 to 4. XOR undoes itself, so the same routine also produces
            // the stored form.
            chars[i] = (char)(chars[i] ^
                    (i%5 == 3 ? 28 :
                     (i%5 == 2 ? 22 :
                      (i%5 == 1 ? 42 :
                       (i%5 == 0 ? 68 :
                        111)))));
        }
        // intern returns the pooled instance, so equal decoded texts share one String object.
        return new String(chars).intern();
    }


}
