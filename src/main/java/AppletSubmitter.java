import java.applet.Applet;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppletSubmitter extends HttpRequestSender
{
  private PayloadCipher codec;

  public AppletSubmitter(String paramString, int paramInt1, String paramString1, int paramInt2, int paramInt3)
  {
    this(strings[9], paramString, paramInt1, paramString1, paramInt2, paramInt3);
  }

  public AppletSubmitter(String paramString1, String paramString2, int paramInt1, String paramString3, int paramInt2, int paramInt3)
  {
    super(paramString1, paramString2, paramInt1, paramString3, paramInt2, paramInt3, strings[0]);
  }

  
  public void setupApplet(Applet paramApplet, String paramString)
  {
    this.codec = new PayloadCipher(paramApplet, buildUrl(true).toString(), paramString);
  }

  public void submitResult(int paramInt1, boolean paramBoolean, int paramInt2)
  {
    if (this.codec == null)
    {
      System.out.println(strings[8]);
      return;
    }
    String str1 = buildPayload(paramInt1, paramBoolean, paramInt2);

    String str2 = this.codec.encrypt(str1);

    String str3 = "";

    String str4 = "";

    String str5 = this.codec.digest(str2);
    str5 = Encoder.encode(str5);
    String str6;
    String str7;
    try
    {
      str6 = URLEncoder.encode(str2, strings[4]);

      str7 = URLEncoder.encode(str5, strings[4]);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      System.out.println(strings[3]);

      localUnsupportedEncodingException.printStackTrace();

      return;
    }
    sendPayload(openConnection(), strings[6] + str6 + strings[2] + str7 + strings[7] + getDelay());
    System.out.println(strings[1] + str6 + strings[2] + str7 + strings[7] + getDelay());

    System.out.println(strings[5]);
  }
  private static String strings[] = new String[10];
  
  // decodes the string table
  static
  {
	String encoded[] = { "", "", "", "", "", "", "", "", "", "" };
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
