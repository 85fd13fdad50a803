/**
 * Turns doubles into fixed-point, scientific or plain digit strings, groups the digits of integers
 * and checks whether characters or strings are numeric. formatDecimal hands its work to
 * formatScientific, which splits Java's double text into a mantissa and an exponent, normalises
 * the mantissa, rounds it and rebuilds the text. trimPrecision calls formatDecimal with more and
 * more decimals, and formatScientific in turn calls trimPrecision when rounding has pushed the
 * mantissa to ten or more. indexOfExponent is shared by every method that looks for an exponent
 * marker.
 */
public class NumberUtils 
{
	  public static String formatDecimal(double value, int decimals)
	  {
			// Scientific form is used only when |value| is above 10^4 or, if nonzero, below 10^-4.
			// Other values stay in fixed form.
			return formatScientific(value, decimals, 4, -4);
	  }

	  public static String groupDigits(int number)
	  {
		String digits = "" + number;

		String grouped = "";
		// Takes three-character slices from the right and prepends each one. For example, 1234567
		// yields 567, then 234, then 1. A leading '-' is counted as a character, so -1234 yields
		// 234 and then -1.
		for (int i = digits.length(); i > 0; )
		{
		  grouped = digits.substring(Math.max(0, i - 3), i) + grouped;
		  i = Math.max(0, i - 3);
		  if (i != 0)
		  {
			grouped = "" + grouped;
		  }
		}
		return grouped;
	  }

	  public static String formatFixed(double value, int decimals)
	  {
		if (decimals == 0)
		{
		  int rounded = (int) Math.round(value);
		  return "" + rounded;
		}
		// Rounds to the requested places. For example, 3.14159 with 2 decimals becomes 314.159,
		// which rounds to 314, and 314 / 100 gives 3.14.
		value = Math.round(value * Math.pow(10.0D, decimals)) / Math.pow(10.0D, decimals);
		String text = "" + value;
		int i = text.indexOf('.');
		if ((i != -1) && (i < text.length() - 1))
		{
		  int j = text.substring(i + 1).length();
		  if (j < decimals)
			for (int k = 0; k < decimals - j; k++)
			{
			  text = text + "";
			}
		}
		return text;
	  }

	  public static boolean isDigit(char c)
	  {
		return (c >= '0') && (c <= '9');
	  }

	  public static boolean isNumeric(String text)
	  {
		boolean numeric = true;
		for (int i = 0; i < text.length(); i++)
		{
		  char c = text.charAt(i);
		  // A '-' or '/' is accepted at any position. An empty string stays true because the loop
		  // never runs.
		  if ((c != '-') && (c != '/') && (!(isDigit(c))))
		  {
			numeric = false;
		  }
		}

		return numeric;
	  }

	public static String formatScientific(double value, int decimals, int maxExponent, int minExponent)
	{

		if (decimals == 0)
		{
		  return "" + Math.round(value);
		}
		String str1 = new String("" + value);
		int ii = 0;
		// Java may print a double as, for example, 1.5E-7. That text splits into the mantissa 1.5
		// and the exponent -7.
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
		// For example, 123456.0 exceeds 10^4, so it is divided down to 1.23456 with ii = 5.
		// Rounding to 2 places then gives 1.23E5.
		if ((Math.abs(d) > Math.pow(10.0D, maxExponent)) || ((Math.abs(d) < Math.pow(10.0D, minExponent)) && (d != 0.0D)))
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
		  // Rounding can carry the mantissa up to 10. For example, 99960 normalises to 9.996E4,
		  // which rounds to 10.0E4, and the block at the exponent check fixes that case.
		  d = Math.round(d * Math.pow(10.0D, decimals)) / Math.pow(10.0D, decimals);
		}
		String str2 = new String("" + d);
		if (ii != 0)
		{
		  str2 = str2 + "E" + ii;
		}
		// This applies only to text without an exponent. It cuts off any digits beyond the
		// requested places that are left in the double's text.
		if ((indexOfExponent(str2) == -1) && (str2.indexOf('.') != -1) && (str2.length() - str2.indexOf('.') - 1 > decimals))
		{
		  str2 = str2.substring(0, str2.indexOf('.') + decimals + 1);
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
			for (int n = 0; n < decimals; n++)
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
		  // With 10.0E4, the mantissa is divided once to 1.0 and the exponent rises to 5, which
		  // gives 1.0E5.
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

	  /**
	   * A value with fewer than six digits after the dot is returned unchanged. Otherwise the
	   * value is formatted with 0, 1, 2 and more decimals until the result lies within 1e-5 of it.
	   */
	  public static double trimPrecision(double value)
	  {
		String str = "" + value;
		if (str.length() - str.indexOf('.') - 1 < 6)
		{
		  return value;
		}
		int i = 0;
		double d = 0.0D;
		do
		{
		  try
		  {
			d = new Double(formatDecimal(value, i));
		  }
		  catch (NumberFormatException localNumberFormatException)
		  {
			System.out.println(strings[3] + value + strings[4] + i + strings[2]);
			return d;
		  }
		  i++;
		}
		while (Math.abs(value - d) > 1.0E-5D);
		return d;
	  }
	  
	  /**
	   * Expands exponent notation into plain digits. A leading '-' is stripped and the rest is
	   * handled recursively. Text with no exponent returns table entry 0. An empty input throws at
	   * charAt(0).
	   */
	  public static String toPlainString(String number)
	  {
		String str1 = "";
		if (number.charAt(0) == '-')
		{
		  return "" + toPlainString(number.substring(1, number.length()));
		}
		int i = number.indexOf('e');
		if (i == -1)
		{
		  i = number.indexOf('E');
		}
		if (i == -1)
		{
		  return strings[0];
		}
		String str2 = number.substring(0, i);
		int j = str2.indexOf('.');
		int k = new Integer(number.substring(i + 1));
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
		  // n counts how many exponent places go beyond the fraction digits. For 1.25E5, n = 5 - 2
		  // = 3, so the dot is removed and the padding loop runs three times. For 1.2345E2, n is
		  // -2, and the split falls after index i2 = 4.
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
		// Only a negative exponent with a dot reaches this point. For 1.5E-1, m reaches 0 in the
		// first step, so entry 1 is prepended before the digits 1 and 5.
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

	/**
	 * Looks for a lowercase 'e' first, then an uppercase 'E', and returns -1 when neither is
	 * present.
	 */
	public static int indexOfExponent(String text)
	{
		int i = 0;
		i = text.indexOf('e');
		if (i == -1)
		{
			  i = text.indexOf('E');
		}
		return i;
	}   
	 
	 
	 private static String strings[] = new String[5];
	 
	 // decodes the string table
	 static
	 {
		String encoded[] = { "", "", "", "", "" };
		// Uses the same five-position XOR scheme as the other table, with its own key values.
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
