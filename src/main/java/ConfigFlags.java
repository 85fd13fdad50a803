/** Flow flag that the expression parser reads; it stays 0. */
public class ConfigFlags {
    public static int flag = 0;
}
