import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends results to a server: builds its URL from protocol, host, port and path, and POSTs
 * a body to it. Every payload holds the sender's name and its numbers of kinds and levels.
 */
public class HttpRequestSender {
    private final String protocol, host, path, name;
    private final int port, kinds, levels;
    private long lastSent = System.currentTimeMillis();

    public HttpRequestSender(String protocol, String host, int port, String path, int kinds, int levels, String name) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.path = path;
        this.kinds = kinds;
        this.levels = levels;
        this.name = name;
    }

    /** @return protocol://host:port, followed by the path when withPath is set */
    public String buildUrl(boolean withPath) {
        return protocol + "://" + host + ":" + port + (withPath ? path : "");
    }

    /** @return a connection, not yet open, that POSTs to the server's URL */
    public HttpURLConnection openConnection() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(true)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            return connection;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** sends the body through the connection; a server that can't be reached is reported */
    public void sendPayload(HttpURLConnection connection, String body) {
        try {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            connection.getResponseCode();
            lastSent = System.currentTimeMillis();
        } catch (IOException e) {
            System.out.println(e);
        } finally {
            connection.disconnect();
        }
    }

    /** @return the result of one answer, with the sender's name and its numbers of kinds and levels, comma separated */
    public String buildPayload(int topic, boolean correct, int level) {
        return name + "," + kinds + "," + levels + "," + topic + "," + correct + "," + level;
    }

    /** @return the milliseconds since the last payload was sent, or since the sender was made */
    public long getDelay() {
        return System.currentTimeMillis() - lastSent;
    }
}
