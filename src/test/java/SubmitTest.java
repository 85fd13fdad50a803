/*
 * Tests the result submitter and its encryption. One test starts a local HttpServer on a free
 * port, has AppletSubmitter post a payload to it, and reads back the method and body through a
 * queue. Another decrypts the cipher's output with the standard AES classes to confirm its layout.
 * The last two check that setting up the applet registers the CryptoProvider once and that the
 * provider holds entries under the listed ids.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class SubmitTest {

    @Test
    void aPayloadIsPostedToTheServer() throws Exception {
        // One slot is enough for the single expected request, and poll below waits for it up to
        // five seconds.
        BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/results", exchange -> {
            received.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Status 204 with length -1 answers with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            AppletSubmitter sender = new AppletSubmitter("http", "127.0.0.1", server.getAddress().getPort(), "/results", 3, 4);
            assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/results", sender.buildUrl(true));
            // The payload starts with a comma, followed by the two numbers given to the
            // constructor, 3 and 4, and then the three arguments in order.
            assertEquals(",3,4,106,true,2", sender.buildPayload(106, true, 2));
            Thread.sleep(20);
            // getDelay measures elapsed time that sendPayload restarts: after 20 ms of sleep it is
            // at least 20, and right after sending it is below 20.
            assertTrue(sender.getDelay() >= 20);
            sender.sendPayload(sender.openConnection(), "a=1&b=2");
            assertEquals("POST a=1&b=2", received.poll(5, TimeUnit.SECONDS));
            assertTrue(sender.getDelay() < 20);
        } finally {
            server.stop(0);
        }
    }

    @Test
    void theCipherEncryptsWithItsKeyAndDigestsWhatItSends() throws Exception {
        PayloadCipher cipher = new PayloadCipher(null, "http://127.0.0.1/results", "secret");
        // The Base64 text holds a 16-byte IV followed by the AES/CBC ciphertext. The key is the
        // first 16 bytes of the SHA-256 digest of the key text.
        byte[] sealed = Base64.getDecoder().decode(cipher.encrypt(",3,4,106,true,2"));
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("secret".getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
        assertEquals(",3,4,106,true,2", new String(aes.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8));
        // The digest is a 64-character text that is the same for the same input and differs for
        // different ones.
        assertEquals(64, cipher.digest("a").length());
        assertEquals(cipher.digest("a"), cipher.digest("a"));
        assertNotEquals(cipher.digest("a"), cipher.digest("b"));
    }

    @Test
    void settingUpTheAppletAddsTheProviderOnce() {
        AppletSubmitter sender = new AppletSubmitter("http", "127.0.0.1", 1, "/", 0, 0);
        // Two setups with different keys must still leave a single CryptoProvider registered.
        sender.setupApplet(null, "secret");
        sender.setupApplet(null, "other");
        long providers = Arrays.stream(Security.getProviders()).filter(p -> p instanceof CryptoProvider).count();
        assertEquals(1, providers);
    }

    @Test
    void theProviderPutsItsEntriesUnderItsIds() {
        Provider provider = new CryptoProvider();
        AlgorithmType[] ids = {MiscIds.digestId, AlgorithmIds.digestFirst, DigestIds.first, SharedIds.digestId,
                DigestSignatureIds.digestFirst, AlgorithmIds.keyFirst, MiscIds.keyId, SharedIds.keySecond,
                DigestSignatureIds.signatureFirst, MacAliasIds.first, AlgorithmIds.macFifth, AlgorithmIds.keyClassId};
        for (AlgorithmType id : ids) {
            assertEquals("", provider.get(id.toString()), id.toString());
        }
        // with every name decoded to the empty string, the 37 distinct ids are the keys that tell entries apart
        assertEquals(37, provider.keySet().stream().filter(key -> key.toString().matches("[0-9.]+")).count());
    }
}
