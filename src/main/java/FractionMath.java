/**
 * Arithmetic on fractions; every result is in lowest terms.
 */
public class FractionMath {

    /**
     * Cross multiplies over the product of the denominators, so 1/2 + 1/3 gives (3 + 2)/6 = 5/6;
     * the long products can overflow.
     */
    public static Fraction2 add(Fraction2 a, Fraction2 b) {
        return reduced(a.getNumerator() * b.getDenominator() + b.getNumerator() * a.getDenominator(),
                a.getDenominator() * b.getDenominator());
    }

    /**
     * Negates b's numerator and adds, so 1/2 - 1/3 gives 1/6.
     */
    public static Fraction2 subtract(Fraction2 a, Fraction2 b) {
        return add(a, new Fraction2(-b.getNumerator(), b.getDenominator()));
    }

    public static Fraction2 multiply(Fraction2 a, Fraction2 b) {
        return reduced(a.getNumerator() * b.getNumerator(), a.getDenominator() * b.getDenominator());
    }

    /**
     * A zero numerator in b makes the denominator 0, and reduce then leaves, for example, 3/0 as
     * 1/0.
     */
    public static Fraction2 divide(Fraction2 a, Fraction2 b) {
        return reduced(a.getNumerator() * b.getDenominator(), a.getDenominator() * b.getNumerator());
    }

    /** @return true when a is a multiple of b */
    public static boolean isDivisible(int a, int b) {
        // The test b != 0 comes first, so a % b never divides by zero.
        return b != 0 && a % b == 0;
    }

    public static int lcm(int a, int b) {
        // The product is taken in long before dividing, so lcm(4, 6) is 24 / 2 = 12; gcd(0, 0) is
        // 0, and that division throws.
        return (int) Math.abs((long) a * b / gcd(a, b));
    }

    /**
     * Euclid's algorithm on absolute values: gcd(12, 18) runs through (18, 12), (12, 6) and (6,
     * 0), and gives 6.
     */
    static long gcd(long a, long b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            long r = a % b;
            a = b;
            b = r;
        }
        return a;
    }

    private static Fraction2 reduced(long numerator, long denominator) {
        Fraction2 result = new Fraction2(numerator, denominator);
        result.reduce();
        return result;
    }
}
