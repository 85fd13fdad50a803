/** A function the user defines: its name and how many arguments it takes. */
public class UserFunction {
    String name;
    int argCount;
}
