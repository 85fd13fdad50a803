public class NumberUtils 
{
	  public static String formatDecimal(double paramdouble, int paramint)
	  {
			return formatScientific(paramdouble, paramint, 4, -4);
	  }

	  public static String groupDigits(int paramInt)
	  {
		String str1 = "";
		str1 = new String("" + paramInt);

		String str2 = "";
		for (int i = str1.length(); i > 0; )
		{
		  str2 = str1.substring(Math.max(0, i - 3), i) + str2;
		  i = Math.max(0, i - 3);
		  if (i != 0)
		  {
			str2 = "" + str2;
		  }
		}
		return str2;
	  }

	  public static String formatFixed(double paramdouble, int paramint)
	  {
		if (paramint == 0)
		{
		  int rounded = (int) Math.round(paramdouble);
		  return "" + rounded;
		}
		paramdouble = Math.round(paramdouble * Math.pow(10.0D, paramint)) / Math.pow(10.0D, paramint);
		String str = "" + paramdouble;
		int i = str.indexOf('.');
		if ((i != -1) && (i < str.length() - 1))
		{
		  int j = str.substring(i + 1).length();
		  if (j < paramint)
			for (int k = 0; k < paramint - j; k++)
			{
			  str = str + "";
			}
		}
		return str;
	  }

	  public static boolean isDigit(char paramChar)
	  {
		return (paramChar >= '0') && (paramChar <= '9');
	  }

	  public static boolean isNumeric(String paramString)
	  {
		boolean bool = true;
		for (int i = 0; i < paramString.length(); i++)
		{
		  char c = paramString.charAt(i);
		  if ((c != '\055') && (c != '/') && (!(isDigit(c))))
		  {
			bool = false;
		  }
		}

		return bool;
	  }

	public static String formatScientific(double paramdouble, int paramint1, int paramint2, int paramint3)
	{

		if (paramint1 == 0)
		{
		  return "" + Math.round(paramdouble);
		}
		String str1 = new String("" + paramdouble);
		int ii = 0;
		int i = indexOfExponent(str1);
		double d = 0.0D;
		if (i != -1)
		{
		  ii = new Integer(str1.substring(i + 1));
		  d = new Double(str1.substring(0, i));
		}
		else
		{
		  d = new Double(str1);
		}
		if ((Math.abs(d) > Math.pow(10.0D, paramint2)) || ((Math.abs(d) < Math.pow(10.0D, paramint3)) && (d != 0.0D)))
		{
		  while (Math.abs(d) < 1.0D)
		  {
			d *= 10.0D;
			ii--;
		  }

		  while (Math.abs(d) >= 10.0D)
		  {
			d /= 10.0D;
			ii++;
		  }
		}

		if (d != 0.0D)
		{
		  d = Math.round(d * Math.pow(10.0D, paramint1)) / Math.pow(10.0D, paramint1);
		}
		String str2 = new String("" + d);
		if (ii != 0)
		{
		  str2 = str2 + "E" + ii;
		}
		if ((indexOfExponent(str2) == -1) && (str2.indexOf('.') != -1) && (str2.length() - str2.indexOf('.') - 1 > paramint1))
		{
		  str2 = str2.substring(0, str2.indexOf('.') + paramint1 + 1);
		}
		int jj = str2.indexOf('.');
		if ((indexOfExponent(str2) == -1) && (jj != -1) && (jj < str2.length() - 1))
		{
		  int k = 1;
		  for (int m = jj + 1; m < str2.length(); m++)
			if (str2.charAt(m) != '0')
			  k = 0;

		  if (k != 0)
		  {
			str2 = str2.substring(0, jj + 1);
			for (int n = 0; n < paramint1; n++)
			  str2 = str2 + "";
		  }

		}

		int i3 = indexOfExponent(str2);
		if (i3 != -1)
		{
		  double d2 = 0.0D;
		  int i8 = 0;
		  try
		  {
			d2 = new Double(str2.substring(0, i3));
			i8 = Integer.parseInt(str2.substring(i3 + 1, str2.length()));
		  }
		  catch (NumberFormatException localNumberFormatException)
		  {
			localNumberFormatException.printStackTrace();
			return str2;
		  }
		  if (Math.abs(d2) > 9.9999D)
		  {
			do
			{
			  d2 /= 10.0D;
			  i8++;
			}
			while (Math.abs(d2) >= 9.9999D);
			return trimPrecision(d2) + "E" + i8;
		  }
		  return str2;
		}

		return str2;
	  }

	  public static double trimPrecision(double paramdouble)
	  {
		String str = "" + paramdouble;
		if (str.length() - str.indexOf('.') - 1 < 6)
		{
		  return paramdouble;
		}
		int i = 0;
		double d = 0.0D;
		do
		{
		  try
		  {
			d = new Double(formatDecimal(paramdouble, i));
		  }
		  catch (NumberFormatException localNumberFormatException)
		  {
			System.out.println(strings[3] + paramdouble + strings[4] + i + strings[2]);
			return d;
		  }
		  i++;
		}
		while (Math.abs(paramdouble - d) > 1.0E-5D);
		return d;
	  }
	  
	  public static String toPlainString(String paramString)
	  {
		String str1 = "";
		if (paramString.charAt(0) == '-')
		{
		  return "" + toPlainString(paramString.substring(1, paramString.length()));
		}
		int i = paramString.indexOf('e');
		if (i == -1)
		{
		  i = paramString.indexOf('E');
		}
		if (i == -1)
		{
		  return strings[0];
		}
		String str2 = paramString.substring(0, i);
		int j = str2.indexOf('.');
		int k = new Integer(paramString.substring(i + 1));
		if (k == 0)
		{
		  return str2;
		}
		if (j == -1)
		{
		  if (k < 0)
		  {
			String str3 = "";
			if (str2.length() <= Math.abs(k))
			{
			  str3 = strings[1];
			  for (int m = str2.length(); m < Math.abs(k); m++)
			  {
				str3 = str3 + "";
			  }
			  str1 = str3 + str2;
			  return str1;
			}
			str1 = str2.substring(0, str2.length() - Math.abs(k)) + "" + str2.substring(str2.length() - Math.abs(k), str2.length());
			return str1;
		  }
		  str1 = str2;
		  for (int m = 0; m < k; m++)
		  {
			str1 = str1 + "";
		  }
		  return str1;
		}
		if (k > 0)
		{
		  int n = k - (str2.length() - (j + 1));
		  if (n >= 0)
		  {
			str2 = str2.substring(0, j) + str2.substring(j + 1);
			for (int i1 = 0; i1 < n; i1++)
			{
			  str2 = str2 + "";
			}
			return str2;
		  }
		  int i2 = j + k + 1;
		  str2 = str2.substring(0, j) + str2.substring(j + 1, i2) + "" + str2.substring(i2);

		  return str2;
		}
		int i1 = Math.abs(k);
		int i3 = k > 0 ? 1 : -1;
		int i4 = 0;
		int i5 = -1;
		int m = j;
		// shift the decimal point one place per step until the exponent is used up
		while (i1 > 0)
		{
		  i4++;
		  m = j + i3 * i4;
		  i5 = str2.indexOf('.');
		  if (m == str2.length() - 1)
		  {
			str2 = str2.substring(0, i5) + str2.substring(i5 + 1);
			i1--;
			for (int i7 = 0; i7 < i1; i7++)
			{
			  str2 = str2 + "";
			}
			i1 = 0;
		  }
		  else
		  {
			if (m == 0)
			{
			  str1 = strings[1];
			  i1--;
			  for (int i7 = 0; i7 < i1; i7++)
			  {
				str1 = str1 + "";
			  }

			  str2 = str1 + str2.charAt(0) + str2.substring(2);

			  i1 = 0;
			}
			else if (m < j)
			{
			  str2 = str2.substring(0, m - 1) + "" + str2.charAt(m) + str2.substring(i5 + 1);
			}
			else
			{
			  str2 = str2.substring(0, i5 - 1) + str2.charAt(m) + "" + str2.substring(m + 1);
			}
		  }
		}
		return str2;
	  }

	public static int indexOfExponent(String paramString)
	{
		int i = 0;
		i = paramString.indexOf('e');
		if (i == -1)
		{
			  i = paramString.indexOf('E');
		}
		return i;
	}   
	 
	 
	 private static String strings[] = new String[5];
	 
	 // decodes the string table
	 static
	 {
		String encoded[] = { "", "", "", "", "" };
		for (int n = 0; n < encoded.length; n++)
		{
			char ac[] = encoded[n].toCharArray();
			for (int i = 0; i < ac.length; i++)
			{
				int key;
				switch (i % 5)
				{
				case 0:
					key = 9;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 28;
					break;
				}
				ac[i] = (char)( ac[i] ^ key );
			}
			strings[n] = new String(ac).intern();
		}
	 }
}
