import java.applet.Applet;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the results an applet sends to its server, with an AES key made from a key string,
 * and digests what it sends. The first cipher adds the program's CryptoProvider to the JDK's.
 */
public class PayloadCipher {
    private final SecretKeySpec key;

    public PayloadCipher(Applet applet, String url, String key) {
        if (Security.getProvider(CryptoProvider.providerName) == null) Security.addProvider(new CryptoProvider());
        this.key = new SecretKeySpec(Arrays.copyOf(sha256(key), 16), "AES");
    }

    /** @return Base64 text of a random IV followed by the text's AES/CBC cipher text */
    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, all, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the SHA-256 digest of the text, in hexadecimal */
    public String digest(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
