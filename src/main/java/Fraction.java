/**
 * A fraction of two ints. Read from text, "n/d" is a valid fraction; a whole number n
 * is read as n/1 but is not valid.
 */
public class Fraction {
    private int numerator, denominator;
    private boolean valid = true;

    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /** @throws NumberFormatException when the text is neither "n/d" nor a whole number */
    public Fraction(String text) {
        int slash = text.indexOf('/');
        if (slash == -1) {
            numerator = Integer.parseInt(text);
            denominator = 1;
            valid = false;
        } else {
            numerator = Integer.parseInt(text.substring(0, slash));
            denominator = Integer.parseInt(text.substring(slash + 1));
        }
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public double doubleValue() {
        return ((double) numerator) / denominator;
    }

    /** brings the fraction to lowest terms, its sign in the numerator */
    public void reduce() {
        Fraction2 reduced = new Fraction2(numerator, denominator);
        reduced.reduce();
        numerator = (int) reduced.getNumerator();
        denominator = (int) reduced.getDenominator();
    }

    public boolean isReduced() {
        return FractionMath.gcd(numerator, denominator) == 1;
    }

    public boolean isValid() {
        return valid;
    }

    public String toString() {
        return numerator + "/" + denominator;
    }
}
