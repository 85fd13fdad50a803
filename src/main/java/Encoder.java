import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Base64 text of a string's UTF-8 bytes. */
public class Encoder {
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
