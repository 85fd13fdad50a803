/*
 * Sorts an expression string into one of six classes using three tests: whether an opening and a
 * closing delimiter enclose an integer, whether one of two special markers appears, and whether
 * the expression counts as a simple operation. classify combines these results into 0 to 5, and
 * getTypeCode maps them to 104 to 109. Every string table is built at class load by passing each
 * literal through toCharBuffer and then decode. The helpers only read these tables and share no
 * mutable state.
 */
import java.util.Vector;

// classification of expression strings by the numbers and operators they contain

public class ExpressionClassifier {
    /**
     * Public tables of thirteen type names and six operator symbols; nothing in this class indexes
     * them.
     */
    public static final String[] expressionTypes = new String[] {
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer("")),
            decode(toCharBuffer(""))
    };

    public static final String[] operatorSymbols = new String[] {
            decode(toCharBuffer("")), decode(toCharBuffer("")),
            decode(toCharBuffer("")), decode(toCharBuffer("")),
            decode(toCharBuffer("")), decode(toCharBuffer("")) };

    /**
     * Throughout the class, index 1 acts as the opening delimiter and index 0 as the closing one.
     */
    private static final String[] delimiters = new String[] {
            decode(toCharBuffer("")), decode(toCharBuffer("")) };

    public static int classify(String expression) {
        int result = -1;

        // Integer in delimiters plus special marker gives 4 if simple, else 3; integer without a
        // marker gives 5 if simple, else 1; no integer gives 2 with a marker and 0 without. Every
        // branch assigns a value, so the -1 start is never returned.
        if (hasNumberBetweenDelimiters(expression))
            if (hasSpecialSymbol(expression))
                if (isSimpleOperation(expression))
                    result = 4;
                else
                    result = 3;
            else if (isSimpleOperation(expression))
                result = 5;
            else
                result = 1;
        else if (hasSpecialSymbol(expression))
            result = 2;
        else
            result = 0;

        return result;
    }

    /**
     * Pairs each opener with the next closer after it and stops at the first enclosed token that
     * Integer.parseInt accepts, so signed tokens such as -7 also count. With opener O and closer
     * C, the input OxC O42C fails on x and then succeeds on 42.
     */
    private static boolean hasNumberBetweenDelimiters(String expression) {
        if (expression.indexOf(delimiters[1]) == -1)
            return false;
        boolean result = false;
        int startIndex = expression.indexOf(delimiters[1]);
        int stopIndex = expression.indexOf(delimiters[0], startIndex + delimiters[1].length());

        while ((startIndex != -1) && (stopIndex != -1) && startIndex < expression.length() && !result) {
            String extractedToken = expression.substring(startIndex + delimiters[1].length(), stopIndex);
            try {
                Integer.parseInt(extractedToken);
                result = true;
            } catch (NumberFormatException e) {
                result = false;
            }

            // The next opener is searched past the current closer; if none is found, startIndex
            // becomes -1 and the loop stops before the stale stopIndex is used.
            startIndex = expression.indexOf(delimiters[1], stopIndex + 1);
            stopIndex = expression.indexOf(delimiters[0], startIndex + delimiters[1].length());
        }
        return result;
    }

    /**
     * With no operator symbol present, the expression is simple by default.
     */
    private static boolean isSimpleOperation(String expression) {
        if (!hasOperatorSymbol(expression))
            return true;

        if (expression.indexOf("") == 1)
            return false;

        boolean result = false;

        // When every found position is wrapped by delimiters, the expression is simple only if it
        // has no plus sign, multiplication sign or division sign.
        if (checkDelimiterPairs(expression)) {
            if (expression.indexOf('+') == -1 && expression.indexOf('\u00d7') == -1 &&
                    expression.indexOf('\u00f7') == -1)
                result = true;
        } else {
            // Otherwise no operator may appear on either side of the located position, and the
            // text before that position must contain no opening delimiter.
            result = !hasOperatorSymbol(expression.substring(expression.indexOf("") + 1))
                    && !hasOperatorSymbol(expression.substring(0, expression.indexOf("")));
            if (!result)
                return false;
            result = !(expression.substring(0, expression.indexOf("")).indexOf(delimiters[1]) != -1);
        }

        return result;
    }

    /**
     * Collects every position of the searched literal and requires isDelimiterAt to hold at each
     * one; with no occurrences the result is true.
     */
    private static boolean checkDelimiterPairs(String expression) {
        Vector delimiterIndices = new Vector();
        int index = 0;

        while (index != -1) {
            int nextIndex = expression.indexOf("", index);
            if (nextIndex != -1) {
                delimiterIndices.addElement(new Integer(nextIndex));
                // Moving one past each match, and stopping once the end is reached, keeps indexOf
                // from finding the same match again or searching past the end.
                if (nextIndex + 1 < expression.length())
                    index = nextIndex + 1;
                else
                    index = -1;
            } else
                index = -1;
        }

        boolean result = true;
        for (int i = 0; i < delimiterIndices.size(); i++)
            if (!isDelimiterAt(((Integer) delimiterIndices.elementAt(i)).intValue(), expression))
                result = false;

        return result;
    }

    /**
     * Checks that the opener ends just before pos and that the closer starts at pos + 1, ignoring
     * case; the bounds test keeps both substrings inside the string. With one-character
     * delimiters, OxC at pos 1 compares O and C and returns true.
     */
    private static boolean isDelimiterAt(int pos, String expression) {
        if (pos < delimiters[1].length() ||
                pos > expression.length() - 1 - delimiters[0].length())
            return false;

        String stringBefore = expression.substring(pos - delimiters[1].length(), pos);
        String stringAfter = expression.substring(pos + 1, pos + delimiters[0].length() + 1);

        if (stringBefore.equalsIgnoreCase(delimiters[1]) && stringAfter.equalsIgnoreCase(delimiters[0]))
            return true;
        return false;
    }

    private static boolean hasOperatorSymbol(String expression) {
        // True if any of the four markers appears, including the signs U+00D7 and U+00F7.
        return !((expression.indexOf("") == -1) &&
                (expression.indexOf("") == -1) &&
                (expression.indexOf('\u00d7') == -1) &&
                (expression.indexOf('\u00f7') == -1));
    }

    private static boolean hasSpecialSymbol(String expression) {
        return !((expression.indexOf("") == -1) &&
                (expression.indexOf("") == -1));
    }

    // maps the classification to its event code
    public static int getTypeCode(String expression) {
        // classify only returns 0 to 5, so the fallback 0 is reached only if that range changes.
        switch (classify(expression)) {
            case 0:
                return 104;
            case 1:
                return 105;
            case 2:
                return 106;
            case 3:
                return 107;
            case 4:
                return 108;
            case 5:
                return 109;
        }
        return 0;
    }

    private static char[] toCharBuffer(String t) {
        char[] tbuf = t.toCharArray();
        // A one-character literal is first XORed with 2 ^ '0', which is 50, before decode applies
        // its own key for position 0.
        if (tbuf.length == 1)
            tbuf[0] ^= 2 ^ '0';
        return tbuf;
    }

    private static String decode(char[] chars) {
        int len = chars.length;
        // Each character is XORed in place with a key picked by i % 5 from five fixed values, so
        // the caller's array changes and the interned string built from it is returned.
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }
}
