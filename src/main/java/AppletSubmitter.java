/*
 * Sends one result, made of a topic, a correctness flag and a level, to the server configured
 * through the inherited constructor. setupApplet must run first: it builds the PayloadCipher from
 * the applet, the URL from buildUrl(true) and a key, and that cipher is the only state that
 * submitResult reads. submitResult builds the payload, encrypts it, digests the ciphertext, passes
 * the digest through Encoder, URL-encodes both values and then sends them through openConnection.
 */
import java.applet.Applet;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppletSubmitter extends HttpRequestSender
{
  private PayloadCipher codec;

  public AppletSubmitter(String host, int port, String path, int kinds, int levels)
  {
    this(strings[9], host, port, path, kinds, levels);
  }

  public AppletSubmitter(String protocol, String host, int port, String path, int kinds, int levels)
  {
    super(protocol, host, port, path, kinds, levels, strings[0]);
  }

  
  public void setupApplet(Applet applet, String key)
  {
    this.codec = new PayloadCipher(applet, buildUrl(true), key);
  }

  public void submitResult(int topic, boolean correct, int level)
  {
    // If setupApplet has not run, no cipher exists, so the call only prints a message and sends
    // nothing.
    if (this.codec == null)
    {
      System.out.println(strings[8]);
      return;
    }
    String payload = buildPayload(topic, correct, level);

    String encrypted = this.codec.encrypt(payload);

    // The digest is computed over the encrypted text, not over the plain payload.
    String digest = this.codec.digest(encrypted);
    digest = Encoder.encode(digest);
    String encodedPayload;
    String encodedDigest;
    try
    {
      // The charset name comes from table entry 4. If the runtime rejects it, the method prints a
      // message and a stack trace and returns without sending.
      encodedPayload = URLEncoder.encode(encrypted, strings[4]);

      encodedDigest = URLEncoder.encode(digest, strings[4]);
    }
    catch (UnsupportedEncodingException e)
    {
      System.out.println(strings[3]);

      e.printStackTrace();

      return;
    }
    sendPayload(openConnection(), strings[6] + encodedPayload + strings[2] + encodedDigest + strings[7] + getDelay());
    // This logs the same query text that was sent, built from the same table entries and the same
    // getDelay() call.
    System.out.println(strings[1] + encodedPayload + strings[2] + encodedDigest + strings[7] + getDelay());

    System.out.println(strings[5]);
  }
  private static String strings[] = new String[10];
  
  // decodes the string table
  static
  {
	String encoded[] = { "", "", "", "", "", "", "", "", "", "" };
	// Each entry is XORed character by character with a key that repeats every five positions,
	// chosen by i % 5. Each result is interned.
	for (int n = 0; n < encoded.length; n++)
	{
		char ac[] = encoded[n].toCharArray();
		for (int i = 0; i < ac.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 117;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 43;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 54;
				break;
			}
			ac[i] = (char)( ac[i] ^ key );
		}
		strings[n] = new String(ac).intern();
	}
  }
}
