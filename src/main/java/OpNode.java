/**
 * One node of a parsed expression: a number, a variable, or an operator over the nodes
 * that TreeBuilder hangs below it. The operator types are the parser's: 1 +, 2 -, 3 *, 4 /,
 * 5 ^, 6 unary minus, 15 factorial; 16 closes a bracket, 17 and 18 mark its ends.
 */
public class OpNode {
    static final int NUMBER = 0, VARIABLE = 19;

    final int type;
    final String text;
    String name;
    double value;
    boolean prefix;
    UserFunction function;
    OpNode left, right;

    OpNode(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /** a named constant or a built-in function */
    OpNode(String name, int type, String text) {
        this(type, text);
        this.name = name;
    }

    OpNode(String name, UserFunction function, String text) {
        this(name, 12, text);
        this.function = function;
    }

    OpNode(String variable, String text, boolean prefix) {
        this(variable, VARIABLE, text);
        this.prefix = prefix;
    }

    OpNode(double value, boolean prefix, String text) {
        this(NUMBER, text);
        this.value = value;
        this.prefix = prefix;
    }

    /** @return how many operands the node takes from below it */
    int operands() {
        if (type >= 1 && type <= 5) return 2;
        return type == 6 || type == 15 ? 1 : 0;
    }

    /** @param x  the value of every variable */
    double evaluate(double x) {
        switch (type) {
            case NUMBER: return value;
            case VARIABLE: return x;
            case 1: return left.evaluate(x) + right.evaluate(x);
            case 2: return left.evaluate(x) - right.evaluate(x);
            case 3: return left.evaluate(x) * right.evaluate(x);
            case 4: return left.evaluate(x) / right.evaluate(x);
            case 5: return Math.pow(left.evaluate(x), right.evaluate(x));
            case 6: return -left.evaluate(x);
            case 15: return factorial(left.evaluate(x));
        }
        return Double.NaN;
    }

    private static double factorial(double n) {
        if (n < 0 || n != Math.floor(n)) return Double.NaN;
        double product = 1;
        for (int i = 2; i <= n; i++) product *= i;
        return product;
    }
}
