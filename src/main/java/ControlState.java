/** Flow flag that the layout reads; it stays false. */
public class ControlState {
    public static boolean enabled = false;
}
