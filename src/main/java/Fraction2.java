/**
 * A fraction of two longs, as the equations and the mixed numbers use it.
 */
public class Fraction2 {
    private long numerator, denominator;

    public Fraction2(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /** reads "n/d" or a whole number n as n/1; @throws NumberFormatException on other text */
    public Fraction2(String text) {
        Fraction fraction = new Fraction(text);
        numerator = fraction.getNumerator();
        denominator = fraction.getDenominator();
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    public long longNumerator() {
        return numerator;
    }

    public double doubleValue() {
        return ((double) numerator) / denominator;
    }

    /** brings the fraction to lowest terms, its sign in the numerator */
    public void reduce() {
        long divisor = FractionMath.gcd(numerator, denominator);
        if (denominator < 0) divisor = -divisor;
        if (divisor != 0) {
            numerator /= divisor;
            denominator /= divisor;
        }
    }

    /** @return true when the fraction lies between -1 and 1, both left out */
    public boolean isProper() {
        return Math.abs(numerator) < Math.abs(denominator);
    }

    public boolean isDefined() {
        return denominator != 0;
    }

    /** @return "n/d", or "n" when the denominator is 1 */
    public String toString() {
        return denominator == 1 ? "" + numerator : numerator + "/" + denominator;
    }

    public static Fraction toFraction(Fraction2 fraction) {
        return new Fraction((int) fraction.numerator, (int) fraction.denominator);
    }
}
