/**
 * A mixed number, a whole part and a fraction, and the improper fraction of the same value.
 */
public class Problem {
    private long whole;
    private Fraction2 fraction;

    public Problem(int whole, Fraction2 fraction) {
        this.whole = whole;
        this.fraction = fraction;
    }

    /** an improper fraction, with no whole part */
    public Problem(Fraction2 fraction) {
        this(0, fraction);
    }

    /** @return true when the fraction is already in lowest terms, so nothing is left to reduce */
    public boolean isEasy() {
        return FractionMath.gcd(fraction.getNumerator(), fraction.getDenominator()) == 1;
    }

    /** @return "w n/d", the fraction in lowest terms when reduced is set */
    public String toMixedString(boolean reduced) {
        Fraction2 part = new Fraction2(fraction.getNumerator(), fraction.getDenominator());
        if (reduced) part.reduce();
        return whole + " " + part.getNumerator() + "/" + part.getDenominator();
    }

    /** @return the improper fraction "n/d", in lowest terms when reduced is set */
    public String toFractionString(boolean reduced) {
        Fraction2 improper = improper();
        if (reduced) improper.reduce();
        return improper.getNumerator() + "/" + improper.getDenominator();
    }

    /**
     * @param value  the other holds the same value
     * @param mixed  the other is written as a mixed number, with a proper fraction
     * @param reduced  the other's fraction is in lowest terms
     */
    public boolean matches(Problem other, boolean value, boolean mixed, boolean reduced) {
        Fraction2 mine = improper(), theirs = other.improper();
        if (value && mine.getNumerator() * theirs.getDenominator() != theirs.getNumerator() * mine.getDenominator())
            return false;
        if (mixed && (other.whole != whole || !other.fraction.isProper()))
            return false;
        return !reduced || other.isEasy();
    }

    private Fraction2 improper() {
        return new Fraction2(whole * fraction.getDenominator() + fraction.getNumerator(), fraction.getDenominator());
    }
}
