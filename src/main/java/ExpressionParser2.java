/**
 * An expression parsed by ExpressionParser, ready to be evaluated.
 */
public class ExpressionParser2 {
    private final OpNode root;
    private boolean verbose = false;

    /** @throws SourceSpanException when the expression is not well formed */
    public ExpressionParser2(String expression) throws SourceSpanException {
        root = new ExpressionParser().parseInto(expression, new TreeBuilder()).root;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** @param x  the value of every variable */
    public double evaluate(double x) {
        double value = root.evaluate(x);
        if (verbose) System.out.println(value);
        return value;
    }
}
