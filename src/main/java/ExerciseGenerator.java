import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class 'ExerciseGenerator' builds the next math question.
 */
public class ExerciseGenerator extends Exercise {

	/**
	 * Problem group of the kinds 0 to 5.
	 */
	private final int TYPE_0 = 0;

	/**
	 * Problem group of the kinds 6 to 10.
	 */
	private final int TYPE_1 = 1;

	/**
	 * Problem group of the kinds 11 to 15 (quadratic equations).
	 */
	private final int TYPE_2 = 2;

	/**
	 * Problem group of the kinds 16 to 18.
	 */
	private final int TYPE_3 = 3;

	/**
	 * Problem group of the kinds 19 to 24.
	 */
	private final int TYPE_4 = 4;

	/**
	 * Level 0.
	 */
	private final int LEVEL_0 = 0;

	/**
	 * Level 1.
	 */
	private final int LEVEL_1 = 1;

	/**
	 * Level 2.
	 */
	private final int LEVEL_2 = 2;

	/**
	 * Level 3, the hardest one.
	 */
	private final int LEVEL_3 = 3;

	/**
	 * Which kind of problem was last generated?
	 */
	private int lastKind = -1;

	/**
	 * The text of the last problem.
	 */
	private String previousText = "";

	/**
	 * Difficulty level, LEVEL_0 to LEVEL_3.
	 */
	private int level;

	/**
	 * The problem text to be generated.
	 */
	private String text;

	/**
	 * If there is only one result, the answer will be stored in 'result'.
	 */
	private Fraction2 result;

	/**
	 * The two roots will be stored in the fields 'root1' and 'root2'.
	 */
	private Fraction2 root1;

	private Fraction2 root2;

	/**
	 * Easy to use constant, used to indicate a single answer.
	 */
	public final int ONE = 1;

	/**
	 * Easy to use constant with the value zero.
	 */
	public final int ZERO = 0;

	/**
	 * Easy to use constant with the value minus one.
	 */
	public final int MINUS_ONE = -1;

	/**
	 * 1 for a single answer, 2 for a pair of roots.
	 */
	int mode = ONE;

	/**
	 * Texts copied into 'lines' by the constructor.
	 */
	public static final String[] sentences = { unmask(mask("")), unmask(mask("")), unmask(mask("")),
			unmask(mask("")), unmask(mask("")) };

	public ExerciseGenerator() {
		boolean flip = Exercise.flip;

		lines = new String[sentences.length];

		for (int i = 0; i < lines.length; i++) {
			lines[i] = sentences[i];

			if (flip) {
				break;
			}
		}

		level = LEVEL_0;

		// in the beginning a single answer
		mode = ONE;

		// no kind has been forced
		forced = MINUS_ONE;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getExpression() {
		return mode == ONE ? result.toString() : root1.toString() + strings[14] + root2.toString();
	}

	public String getText() {
		return text;
	}

	/**
	 * Compares an answer with the expected value: 1 when it matches, -1 when it does not,
	 * 0 when it cannot be parsed.
	 */
	private int parseAndCompare(String answer, Fraction2 value) {
		boolean flip = Exercise.flip;

		try {

			int a = 0, b = 1;

			// trim leading or trailing white space.
			answer = answer.trim();
			Fraction2 fraction = new Fraction2(0, 1);

			// parse mixed numbers: whole part, numerator and denominator
			boolean mixed = false;
			if (answer.indexOf(" ") != -1 && answer.indexOf("/") != -1) {
				int space = answer.indexOf(" ");
				int slash = answer.indexOf("/");

				final int whole = Integer.parseInt(answer.substring(0, space));
				final int numerator = Integer.parseInt(answer.substring(space + 1, slash));
				final int denominator = Integer.parseInt(answer.substring(slash + 1, answer.length()));

				if (whole > 0) {
					fraction = FractionMath.add(new Fraction2(whole, 1), new Fraction2(numerator, denominator));

					if (!flip) {
						mixed = true;
					}
				}

				if (!mixed) {
					fraction = FractionMath.subtract(new Fraction2(whole, 1), new Fraction2(numerator, denominator));
				}

				mixed = true;
			}

			// try to parse plain fractions and whole numbers
			if (!mixed || flip) {
				if (answer.indexOf("/") != -1) {
					a = Integer.parseInt(answer.substring(0, answer.indexOf("/")));
					b = Integer.parseInt(answer.substring(answer.indexOf("/") + 1, answer.length()));

					if (flip) {
						a = Integer.parseInt(answer);
						b = 1;
					}
				} else {
					a = Integer.parseInt(answer);
					b = 1;
				}
			}

			// set the fraction value of numbers a / b.
			if (!mixed) {
				fraction = new Fraction2(a, b);
			}

			if (fraction.isDefined() && !flip) {
				if (Math.abs(value.doubleValue()) > 0.001) {

					// relative error below one percent
					if (Math.abs((value.doubleValue() - fraction.doubleValue()) / value.doubleValue()) < 0.01) {
						return 1;
					} else {
						return -1;
					}
				} else {
					if (Math.abs(fraction.doubleValue()) <= 0.001) {
						return 1;
					} else {
						return -1;
					}
				}
			}

			return -1;
		} catch (NumberFormatException e) {
			System.out.println(strings[13] + answer);
		}

		// the answer could not be parsed
		return 0;
	}

	/**
	 * Checks an answer: 1 when it is right, -1 when it is wrong, 0 when it cannot be parsed.
	 */
	public int checkAnswer(String answer) {

		int valueCompare, value;
		StringTokenizer tokens = new StringTokenizer(answer, strings[14]);
		// an empty answer holds no number
		if (!tokens.hasMoreTokens()) {
			return 0;
		}
		final String s0 = tokens.nextToken();

		// a single answer is expected
		if (mode == ONE) {
			return parseAndCompare(s0, result);
		}

		// two roots are expected
		if (tokens.countTokens() != 1) {
			return -1;
		}

		// parse the first of the given answers
		value = parseAndCompare(s0, root1);
		if (value != 1) {
			value = parseAndCompare(s0, root2);
		}

		if (value != 1) {
			return value;
		}

		// parse the second one
		final String s1 = tokens.nextToken();

		valueCompare = parseAndCompare(s1, root1);
		if (valueCompare != 1) {
			valueCompare = parseAndCompare(s1, root2);
		}

		return valueCompare;
	}

	/**
	 * Generate a math problem.
	 */
	public String generateProblem(boolean[] flags) {
		boolean flip = Exercise.flip;

		int[] type0 = { 0, 1, 2, 3, 4, 5 };
		int[] type1 = { 6, 7, 8, 9, 10 };
		int[] type2 = { 11, 12, 13, 14, 15 };
		int[] type3 = { 16, 17, 18 };
		int[] type4 = { 19, 20, 21, 22, 23, 24 };
		int[] level0Kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
		int[] level1Kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
		int[] level2Kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
		int[] level3Kinds = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
		int[] allowedProblems;
		Vector arrayOfWantedProblems = new Vector();

		// include the games of the active level
		if (level == LEVEL_0) {
			allowedProblems = level0Kinds;
		} else if (level == LEVEL_1) {
			allowedProblems = level1Kinds;
		} else if (level == LEVEL_2) {
			allowedProblems = level2Kinds;
		} else {
			allowedProblems = level3Kinds;
		}

		if (flip) {
			allowedProblems = level3Kinds;
		}

		// include the type0
		if (flags[TYPE_0]) {
			int k = 0;
			do {
				arrayOfWantedProblems.addElement(new Integer(type0[k]));
				k++;

				if (flip) {
					break;
				}
			} while (k < type0.length);
		}

		// include the type1
		if (flags[TYPE_1]) {
			int k = 0;
			do {
				arrayOfWantedProblems.addElement(new Integer(type1[k]));
				k++;

				if (flip) {
					break;
				}
			} while (k < type1.length);
		}

		// include the type2
		if (flags[TYPE_2]) {
			int k = 0;
			do {
				arrayOfWantedProblems.addElement(new Integer(type2[k]));
				k++;

				if (flip) {
					break;
				}
			} while (k < type2.length);
		}

		// include the type3
		if (flags[TYPE_3]) {
			int k = 0;
			do {
				arrayOfWantedProblems.addElement(new Integer(type3[k]));
				k++;

				if (flip) {
					break;
				}
			} while (k < type3.length);
		}

		// include the type4
		if (flags[TYPE_4]) {
			int k = 0;
			do {
				arrayOfWantedProblems.addElement(new Integer(type4[k]));
				k++;

				if (flip) {
					break;
				}
			} while (k < type4.length);
		}

		// Pick a problem
		int kind = -1;
		Vector arrayOfWantedProblemsThisLevel = new Vector();

		// eliminate those problems not belonging to active level
		for (int i = 0; i < allowedProblems.length; i++) {
			for (int k = 0; k < arrayOfWantedProblems.size(); k++) {
				if (allowedProblems[i] == ((Integer) arrayOfWantedProblems.elementAt(k)).intValue()) {
					arrayOfWantedProblemsThisLevel.addElement(arrayOfWantedProblems.elementAt(k));
				}

				if (flip) {
					break;
				}
			}

			if (flip) {
				break;
			}
		}

		// pick a problem kind, avoiding the last one when there is enough choice
		if (arrayOfWantedProblemsThisLevel.size() <= 2) {
			final int j = MathExercises.getInstance().randomIndex(arrayOfWantedProblemsThisLevel.size());
			kind = ((Integer) arrayOfWantedProblemsThisLevel.elementAt(j))
					.intValue();
		}

		if (arrayOfWantedProblemsThisLevel.size() > 2 || flip) {
			do {
				final int j = MathExercises.getInstance().randomBetween(0,
						arrayOfWantedProblemsThisLevel.size() - 1);
				kind = ((Integer) arrayOfWantedProblemsThisLevel.elementAt(j))
						.intValue();
			} while (kind == lastKind);
		}

		lastKind = kind;

		// a forced kind overrides the random pick
		if (forced >= 0) {
			kind = forced;
		}

		// set the category of the chosen kind; with the flip flag set later groups run too
		this.kind = ONE;

		if (kind < type0.length) {
			setCategory(0);
			setTopic(33);
		}

		if ((flip || kind >= type0.length) && kind < (type0.length + type1.length)) {
			setCategory(1);
			setTopic(34);
		}

		if ((flip || kind >= (type0.length + type1.length))
				&& kind < (type0.length + type1.length + type2.length)) {
			setCategory(2);
			setTopic(35);
		}

		if ((flip || kind >= (type0.length + type1.length + type2.length))
				&& kind < (type0.length + type1.length + type2.length + type3.length)) {
			setCategory(3);
			setTopic(36);
		}

		if ((flip || kind >= (type0.length + type1.length + type2.length + type3.length))
				&& kind < (type0.length + type1.length + type2.length + type3.length + type4.length)) {
			setCategory(4);
			setTopic(37);
		}

		do {
			// build the math problem
			text = "";
			if (debug) {
				System.out.println(strings[0] + kind);
			}

			// single rather than double results
			if (kind <= 10 || kind >= 16) {
				mode = ONE;
			}

			if (kind >= 0 && kind <= 5) {
				buildLinearProblem(kind, level);
			}

			if (kind >= 6 && kind <= 10) {
				buildFractionProblem(kind, level);
			}

			// quadratic equations
			if (kind >= 11 && kind <= 15) {
				buildQuadraticProblem(kind, level);
			}

			if (kind >= 16 && kind <= 18) {
				buildMixedProblem(kind, level);
			}

			if (kind >= 19 && kind <= 24) {
				buildRationalProblem(kind, level);
			}

			// do not repeat the previous problem
		} while (text.equals(previousText));

		// remember the problem, so that it is not repeated
		previousText = new String(text);

		// flip from one flag to another
		if (BasePanel.flipEnabled) {
			Exercise.flip = !flip;
		}

		return text;
	}

	/**
	 * Linear problems are based on equations with x being the only variable to be
	 * determined and the unknown.
	 */
	private void buildLinearProblem(int problemType, int level) {
		boolean flip = Exercise.flip;

		// below the hardest level the signs of terms are written at random
		boolean hard = (level != LEVEL_3);

		// one-step plain equation
		if (problemType <= 1) {
			int a = 0, b = 0, c = 0;
			double x;

			// the following variant is also built in debug mode with the flip flag set
			boolean fallThrough = true;
			if (problemType == 0) {
				this.kind = ZERO;
				if (level == LEVEL_3) {
					x = Math.abs(randomInt(true, 5));
					a = Math.abs(randomInt(true, 5));
					do {
						c = Math.abs(randomInt(true, 5));
					} while (a == c);

					b = (int) x * c - (int) x * a;
					fallThrough = debug && flip;
					if (debug) {
						System.out.println(strings[8] + x);
					}
				}

				if (fallThrough) {
					x = randomInt(true, 5);
					a = randomInt(true, 5);
					do {
						c = randomInt(true, 5);
					} while (a == c);

					b = (int) x * c - (int) x * a;
					fallThrough = debug && flip;
					if (debug) {
						System.out.println(strings[8] + x);
					}
				}
			}

			if (fallThrough) {
				this.kind = ONE;
				a = randomInt(true, 5);
				b = randomInt(true, 5);
				do {
					c = randomInt(true, 5);
				} while (Math.abs(c - a) <= 1);

				// equation's unknown
				x = b / (double) (c - a);
			}

			String first = formatInt(a, false) + ""
					+ formatSignedTerm(b, hard) + strings[4]
					+ formatInt(c, false) + "";

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			text = text + first;

			// save the result
			result = combineFractions(new Fraction2(a - c, 1), new Fraction2(b, 1), new Fraction2(0, 1));
			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}

		// two-step plain equation
		if (problemType >= 2 && problemType <= 3) {
			int a = 0, b = 0, c = 0, d = 0;
			double x;

			// the following variant is also built in debug mode with the flip flag set
			boolean fallThrough = true;
			if (problemType == 2) {
				this.kind = ZERO;
				if (level == LEVEL_3) {
					x = Math.abs(randomInt(true, 5));
					a = Math.abs(randomInt(true, 5));
					b = randomInt(true, 5);
					do {
						c = Math.abs(randomInt(true, 5));
					} while (a == c);

					d = a * (int) x + b - c * (int) x;
					fallThrough = debug && flip;
					if (debug) {
						System.out.println(strings[8] + x);
					}
				}

				if (fallThrough) {

					// the solution
					x = randomInt(true, 5);
					a = randomInt(true, 5);
					b = randomInt(true, 5);
					do {
						c = randomInt(true, 5);
					} while (a == c);

					d = a * (int) x + b - c * (int) x;
					fallThrough = debug && flip;
					if (debug) {
						System.out.println(strings[8] + x);
					}
				}
			}

			if (fallThrough) {
				this.kind = ONE;
				do {
					a = randomInt(true, 5);
					b = randomInt(true, 5);
					c = randomInt(true, 5);
					d = randomInt(true, 5);
					x = (b - d) / (double) (c - a);
				} while (Math.abs(x - Math.round(x)) < 0.001 || a == c);
			}

			String first = "" + formatInt(a, false)
					+ "" + formatSignedTerm(b, hard)
					+ strings[4] + formatInt(c, false)
					+ "" + formatSignedTerm(d, hard);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the result
			text = text + first;
			result = combineFractions(new Fraction2(a - c, 1), new Fraction2(b - d, 1), new Fraction2(0, 1));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}

		// equations with fractional coefficients
		if (problemType >= 4 && problemType <= 5) {
			Fraction2 x1, x2, a1, a2;
			this.kind = ONE;

			if (problemType == 4) {
				do {
					x1 = randomFraction();
					a1 = randomFraction();
					x2 = randomFraction();
					a2 = new Fraction2(0L, 1L);
				} while (Math.abs(x1.doubleValue() - x2.doubleValue()) < 0.001);
			} else {
				do {
					x1 = randomFraction();
					a1 = randomFraction();
					x2 = randomFraction();
					a2 = randomFraction();
				} while (Math.abs(x1.doubleValue() - x2.doubleValue()) < 0.001);
			}

			String first = formatFraction(x1, true)
					+ "" + formatTerm(a1)
					+ strings[4] + formatFraction(x2, true)
					+ "";

			if (problemType == 5) {
				first = first + formatTerm(a2);
			}

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the result
			text = text + first;
			result = combineFractions(FractionMath.subtract(x1, x2), FractionMath.subtract(a1, a2),
					new Fraction2(0, 1));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}
	}

	private void buildFractionProblem(int problemType, int level) {
		boolean flip = Exercise.flip;

		this.kind = ONE;

		// below the hardest level the signs of terms are written at random
		final boolean hard = (level != LEVEL_3);

		if (problemType == 6) {
			int a = 0, b = 0, c = 0;

			// with the flip flag set the random variant follows
			boolean fallThrough = true;
			if (level == LEVEL_3) {
				this.kind = ZERO;

				// the solution
				int x = Math.abs(randomInt(true, 5));
				a = Math.abs(randomInt(true, 5));
				c = a * Math.abs(randomInt(true, 5));
				b = c / a - x;
				if (debug) {
					System.out.println(strings[1] + x);
				}

				// save future result
				result = new Fraction2(x, 1);
				fallThrough = flip;
			}

			if (fallThrough) {
				do {
					a = randomInt(true, 5);
					b = randomInt(true, 5);
					c = randomInt(true, 5);

					// save future result
					result = combineFractions(new Fraction2(a, 1),
							new Fraction2(a * b, 1), new Fraction2(c, 1));

					// keep a whole-number solution
				} while (a == 1 || Math.abs(result.doubleValue() - Math.round(result.doubleValue())) > 0.01);

				if (debug) {
					System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
				}
			}

			String first = formatInt(a, false) + strings[16] + formatSignedTerm(b, hard)
					+ strings[15] + formatInt(c, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			text = text + first;
		}

		if (problemType == 7) {
			int total, a, b, c;

			do {
				total = randomInt(true, 5);
				a = randomInt(true, 5);
				b = randomInt(true, 5);
				c = randomInt(true, 5);
			} while (total == b || total == 1 || b == 1);

			String first = formatInt(total, false) + strings[16]
					+ formatIntTerm(a) + strings[15]
					+ formatInt(b, false) + strings[16]
					+ formatIntTerm(c) + "";

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = combineFractions(new Fraction2(total - b, 1),
					new Fraction2(total * a, 1), new Fraction2(b * c, 1));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}

		if (problemType == 8) {
			int total, serie;
			int a, b, c, part;

			do {
				total = randomInt(true, 5);
				a = randomInt(true, 5);
				b = randomInt(true, 5);
				part = randomInt(true, 5);
				serie = randomInt(true, 5);
				c = randomInt(true, 5);
			} while (total * a == part * serie || total == 1 || part == 1);

			String first = formatInt(total, false) + ""
					+ formatInt(a, false) + ""
					+ formatIntTerm(b) + strings[15]
					+ formatInt(part, false) + ""
					+ formatInt(serie, false) + ""
					+ formatIntTerm(c) + "";

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = combineFractions(new Fraction2(total * a - part * serie, 1),
					new Fraction2(total * b, 1), new Fraction2(part * c, 1));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}

		if (problemType == 9) {
			Fraction2 total, a, part;

			total = randomFraction();
			a = randomFraction();
			part = randomFraction();
			String first = formatFraction(total, true) + strings[16]
					+ formatTerm(a) + strings[15]
					+ formatFraction(part, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = combineFractions(total, FractionMath.multiply(total, a), part);

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}

		if (problemType == 10) {
			Fraction2 first, second, total, answer, part, rest;

			do {
				first = randomFraction();
				second = randomFraction();
				answer = randomFraction();
				total = randomFraction();
				part = randomFraction();
				rest = randomFraction();

				// the coefficients of both sides must differ
			} while (Math.abs((double) first.getNumerator() * second.getNumerator() / (first.getDenominator()
					* second.getDenominator())
					- (double) total.getNumerator() * part.getNumerator() / (total.getDenominator()
					* part.getDenominator())) < 0.001);

			String first0 = formatFraction(first, true) + ""
					+ formatFraction(second, true) + ""
					+ formatTerm(answer) + strings[15]
					+ formatFraction(total, true) + ""
					+ formatFraction(part, true) + ""
					+ formatTerm(rest) + "";

			first0 = randomizeOrder(first0);
			first0 = stripDetachedMarks(first0);

			// save the future result
			text = text + first0;
			result = combineFractions(
					FractionMath.subtract(FractionMath.multiply(first, second), FractionMath.multiply(total, part)),
					FractionMath.multiply(first, answer), FractionMath.multiply(total, rest));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}
	}

	/**
	 * Quadratic equations built from their roots.
	 */
	private void buildQuadraticProblem(int problemType, int level) {
		boolean flip = Exercise.flip;

		if (problemType == 11) {
			int a, c;
			this.kind = TYPE_2;
			this.mode = 2;

			// negative numbers only at the hardest level
			if (level == LEVEL_3) {
				a = -1 * Math.abs(randomInt(true, 5));
				do {
					c = -1 * Math.abs(randomInt(true, 5));
				} while (a == c);
			} else {
				a = randomInt(true, 5);
				do {
					c = randomInt(true, 5);
				} while (a == c);
			}

			root1 = new Fraction2(-1 * a, 1);
			root2 = new Fraction2(-1 * c, 1);

			String first = "";
			first += wrap("");
			if (a + c != 0) {
				first += formatSignedTerm(a + c, level != LEVEL_3)
						+ "";
			}

			first += formatSignedTerm(a * c, level != LEVEL_3);
			first += strings[18];
			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			if (debug) {
				System.out.println(strings[19] + root1.getNumerator() + "" + root1.getDenominator());
			}

			if (debug) {
				System.out.println(strings[17] + root2.getNumerator() + "" + root2.getDenominator());
			}
		}

		if (problemType >= 12 && problemType <= 15) {
			int a, b, c, d;
			mode = problemType <= 13 ? 2 : ONE;

			a = randomInt(true, 5);
			b = randomInt(true, 5);
			randomInt(true, 5);
			randomInt(true, 5);

			do {
				c = randomInt(true, 5);
			} while (Math.round(Math.abs(c)) == 1);

			do {
				d = randomInt(true, 5);
			} while (FractionMath.isDivisible(d, c));

			if (problemType == 12) {
				// case I
				this.kind = TYPE_3;

				do {
					b = randomInt(true, 25);
				} while (!FractionMath.isDivisible(b, a));
			} else if (problemType == 13) {
				// case II
				this.kind = TYPE_3;

				do {
					a = randomInt(true, 5);
				} while (Math.round(Math.abs(a)) == 1);

				do {
					b = randomInt(true, 5);
				} while (FractionMath.isDivisible(b, a));
			} else if (problemType == 14) {
				// case III
				this.kind = TYPE_0;

				a = 1;
				c = 1;
				if (level == LEVEL_3) {
					b = -1 * Math.abs(randomInt(true, 5));
					if (flip) {
						b = randomInt(true, 5);
					}
				} else {
					b = randomInt(true, 5);
				}
				d = b;
			}

			if (problemType == 15) {
				// case IV
				this.kind = ONE;
				a = c;
				b = d;
			}

			// avoid two equal factors, and keep the leftmost constant away from zero
			if (problemType < 14 && a == c && b == d) {
				a++;
				if (a == 0) {
					a++;
				}
			}

			root1 = new Fraction2(-1 * b, a);
			root2 = new Fraction2(-1 * d, c);
			result = new Fraction2(-1 * d, c);

			root1.reduce();
			root2.reduce();
			result.reduce();

			// expand the product of both factors
			int bb = a * d + b * c;
			String first = formatInt(a * c, false) + ""
					+ wrap("");

			if (bb != 0) {
				first += formatSignedTerm(bb, level != LEVEL_3)
						+ "";
			}

			first += formatSignedTerm(b * d, level != LEVEL_3);
			first += strings[18];

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			if (debug) {
				System.out.println(strings[19] + root1.getNumerator() + "" + root1.getDenominator());
			}

			if (debug) {
				System.out.println(strings[17] + root2.getNumerator() + "" + root2.getDenominator());
			}
		}
	}

	private void buildMixedProblem(int problemType, int level) {
		boolean flip = Exercise.flip;

		// below the hardest level the signs of terms are written at random
		boolean hard = (level != LEVEL_3);
		this.kind = ONE;

		if (problemType == 16) {
			int a = 0, b = 0, c = 0;

			// the following variant is also built in debug mode with the flip flag set
			boolean fallThrough = true;
			if (level == LEVEL_3) {
				this.kind = ZERO;

				// the solution
				int x = Math.abs(randomInt(true, 5));
				a = Math.abs(randomInt(true, 5));
				c = Math.abs(randomInt(true, 5));
				b = c - a * x;
				result = combineFractions(new Fraction2(a, 1), new Fraction2(b, 1),
						new Fraction2(c, 1));

				fallThrough = debug && flip;
				if (debug) {
					System.out.println(strings[1] + x);
				}
			}

			if (fallThrough) {
				do {
					a = randomInt(true, 5);
					b = randomInt(true, 5);
					c = randomInt(true, 5);

					// save the future result
					result = combineFractions(new Fraction2(a, 1), new Fraction2(b, 1),
							new Fraction2(c, 1));

					// keep a whole-number solution
				} while (Math.abs(result.doubleValue() - Math.round(result.doubleValue())) > 0.01);

				if (debug) {
					System.out.println(strings[1] + result.getNumerator()
							+ "" + result.getDenominator());
				}
			}

			String first = formatInt(a, false) + ""
					+ formatSignedTerm(b, hard) + strings[4]
					+ formatInt(c, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			text = text + first;
		}

		if (problemType == 17) {
			int a, c;
			Fraction2 b;

			a = randomInt(true, 5);
			c = randomInt(true, 5);
			b = randomFraction();
			String first = formatFraction(b, true) + ""
					+ formatIntTerm(a) + strings[4] + formatInt(c, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = combineFractions(b, new Fraction2(a, 1),
					new Fraction2(c, 1));

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + ""
						+ result.getDenominator());
			}
		}

		if (problemType == 18) {
			Fraction2 a, b, c;

			a = randomFraction();
			b = randomFraction();
			c = randomFraction();

			String first = formatFraction(a, true) + ""
					+ formatTerm(b) + strings[4] + formatFraction(c, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = combineFractions(a, b, c);

			if (debug) {
				System.out.println(strings[1] + result.getNumerator() + "" + result.getDenominator());
			}
		}
	}

	private void buildRationalProblem(int problemType, int level) {
		boolean flip = Exercise.flip;

		// below the hardest level the signs of terms are written at random
		boolean hard = (level != LEVEL_3);

		if (problemType == 19) {
			int a, b, c;
			this.kind = ZERO;

			if (level == LEVEL_3) {
				c = Math.abs(randomInt(true, 5));
				a = Math.abs(randomInt(true, 5));
				b = a - c;

				if (flip) {
					b = randomInt(true, 5);
					a = randomInt(true, 5);
					c = a - b;
				}
			} else {
				b = randomInt(true, 5);
				a = randomInt(true, 5);
				c = a - b;
			}

			String first = "" + formatSignedTerm(b, hard)
					+ strings[4] + formatSigned(a);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = new Fraction2(c, 1);

			if (debug) {
				System.out.println(strings[1] + c);
			}
		}

		if (problemType == 20) {
			int a = 0, c = 0;
			double b = 0;
			this.kind = ZERO;

			if (level == LEVEL_3) {
				b = Math.abs(randomInt(true, 10));
				a = Math.abs(randomInt(true, 8)) + 2;
				c = (int) b * a;
			}

			if (level != LEVEL_3 || flip) {

				// avoid division by one
				do {
					b = randomInt(true, 10);
					a = randomInt(true, 10);
					c = (int) b * a;
				} while (a == 1);
			}

			String first = formatInt(a, false) + strings[3]
					+ formatInt(c, false);

			first = randomizeOrder(first);
			first = stripDetachedMarks(first);

			// save the future result
			text = text + first;
			result = new Fraction2((int) b, 1);

			if (debug) {
				System.out.println(strings[1] + b);
			}
		}

		if (problemType == 21 || problemType == 22 || problemType == 23) {
			int intsum;
			Fraction2 first, sum;
			this.kind = ONE;

			intsum = problemType < 23 ? Math.abs(randomInt(true, 5)) : randomInt(true, 5);
			first = randomReducedFraction(true);

			if (problemType < 23) {
				sum = new Fraction2(intsum, 1);

				if (flip) {
					sum = randomReducedFraction(true);
				}
			} else {
				sum = randomReducedFraction(true);
			}

			String sa = "";
			if (problemType == 21) {
				sa = "" + formatTerm(first) + strings[4] + formatInt(intsum, false);
				sa = randomizeOrder(sa);
				sa = stripDetachedMarks(sa);
			}

			if (problemType != 21 || flip) {
				sa = formatFraction(first, false) + strings[2];

				if (problemType == 22) {
					sa += formatSigned(intsum);
				} else if (problemType == 23) {
					sa += formatFraction(sum, false);
				}

				sa = randomizeOrder(sa);
				sa = stripDetachedMarks(sa);
			}

			result = FractionMath.subtract(sum, first);

			// save the future result
			text = text + sa;
			if (debug) {
				System.out.println(strings[1] + result);
			}
		}

		if (problemType == 24) {
			Fraction2 first, frac2;

			this.kind = ONE;

			first = randomReducedFraction(true);
			frac2 = randomReducedFraction(true);
			String sa = formatFraction(first, true) + strings[3]
					+ formatFraction(frac2, false);

			sa = randomizeOrder(sa);
			sa = stripDetachedMarks(sa);

			result = FractionMath.divide(frac2, first);

			// save the future result
			text = text + sa;
			if (debug) {
				System.out.println(strings[1] + result);
			}
		}
	}

	/**
	 * Return a random fraction that is not a whole number.
	 */
	private Fraction2 randomFraction() {
		int a, b;

		do {
			a = randomInt(true, 5);
			b = randomInt(true, 5);
		} while (a % b == 0);

		return new Fraction2(a, b);
	}

	/**
	 * Return a random fraction that is not a whole number; with 'lesser' set its absolute value
	 * is normally below one.
	 */
	private Fraction2 randomReducedFraction(boolean lesser) {
		boolean flip = Exercise.flip;
		int n, d, a, b;

		do {
			a = randomInt(true, 5);
			b = randomInt(true, 5);
			if (Math.abs(a) > Math.abs(b) && !flip) {
				d = a;
				n = b;
			} else {
				d = b;
				n = a;
			}

			// avoid integer number
		} while ((lesser && (n % d == 0)) || (!lesser && (d % n == 0)));

		if (lesser && !flip) {
			return new Fraction2(n, d);
		} else {
			return new Fraction2(d, n);
		}
	}

	/**
	 * Solve the equation constant * x + a = b for x.
	 */
	private Fraction2 combineFractions(Fraction2 constant, Fraction2 a,
			Fraction2 b) {

		boolean positive = b.doubleValue() > 0;
		if (positive) {
			a = FractionMath.subtract(a, b);
		}

		if (!positive || Exercise.flip) {
			a = FractionMath.add(a, new Fraction2(Math.abs(b.getNumerator()), Math.abs(b.getDenominator())));
		}

		a = FractionMath.divide(a, constant);
		return new Fraction2(-1L * a.getNumerator(), a.getDenominator());
	}

	/**
	 * Return a random non-zero integer, between -limit and limit when 'signed' is set, else between 0 and limit.
	 */
	private int randomInt(boolean signed, int limit) {
		boolean flip = Exercise.flip;
		int d = 0;

		do {
			if (signed) {
				d = (int) Math.round((0.5 - MathExercises.getInstance().random()) * 2.0 * limit);
			}

			if (!signed || flip) {
				d = (int) Math.round(MathExercises.getInstance().random() * limit);
			}
		} while (d == 0);

		return d;
	}

	/**
	 * Put a text between the strings 6 and 7.
	 */
	private String wrap(String s) {
		String result = "";

		result += strings[6];
		result += s;
		result += strings[7];
		return result;
	}

	/**
	 * Format an integer, enclosing negative ones.
	 */
	private String formatSigned(int c) {
		if (c < 0) {
			return formatInt(c, true);
		} else {
			return formatInt(c, false);
		}
	}

	/**
	 * Format an integer.
	 */
	private String formatInt(int c, boolean add) {
		String term;
		term = new String();

		if (c < 0) {
			term += wrap("");
		}

		term += Math.abs(c);
		if (add) {
			return "" + term + "";
		} else {
			return term;
		}
	}

	/**
	 * Format a fraction, as a whole number when possible.
	 */
	private String formatFraction(Fraction2 fraction, boolean bracket) {
		long c = fraction.getNumerator();
		long d = fraction.getDenominator();

		if (c % d == 0) {
			return formatInt((int) c / (int) d, bracket);
		}

		if (bracket) {
			return "" + formatInt((int) c, false) + ""
					+ d + "";
		} else {
			return formatInt((int) c, false) + "" + d;
		}
	}

	/**
	 * Format a fraction, enclosing negative ones.
	 */
	private String formatValue(Fraction2 fraction) {
		long c = fraction.getNumerator();
		long d = fraction.getDenominator();

		if (c % d == 0) {
			return formatSigned((int) c / (int) d);
		}

		if (c > 0) {
			return formatFraction(fraction, false);
		} else {
			return formatFraction(fraction, true);
		}
	}

	/**
	 * Format a fractional term with one of two randomly chosen sign forms.
	 */
	private String formatTerm(Fraction2 r) {
		int style = MathExercises.getInstance().randomBetween(0, 1);
		long a = r.getNumerator();
		long b = r.getDenominator();

		if (style == ZERO) {
			return strings[12] + formatValue(r);
		}

		if (a < 0) {
			Fraction2 c;
			c = new Fraction2(Math.abs(a), b);
			return strings[11] + formatValue(c);
		} else if (a > 0) {
			Fraction2 c;
			c = new Fraction2(a * -1, b);
			return strings[11] + formatValue(c);
		} else {
			return strings[11] + formatValue(r);
		}
	}

	/**
	 * Format an integer term with one of two randomly chosen sign forms.
	 */
	private String formatIntTerm(int a) {
		int style = MathExercises.getInstance().randomBetween(0, 1);

		if (style == ZERO) {
			return strings[12] + formatSigned(a);
		}

		if (a < 0) {
			return strings[11] + formatSigned(Math.abs(a));
		} else if (a > 0) {
			return strings[11] + formatSigned(a * -1);
		} else {
			return strings[11] + formatSigned(a);
		}
	}

	/**
	 * Format an integer term; when 'hard' is not set the sign form follows the sign of the number.
	 */
	private String formatSignedTerm(int a, boolean hard) {
		MathExercises.getInstance().randomBetween(0, 1);

		if (!hard) {
			if (a < 0) {
				return strings[11] + formatSigned(Math.abs(a));
			} else if (a >= 0) {
				return strings[12] + formatSigned(a);
			}
		}

		return formatIntTerm(a);
	}

	/**
	 * Remove the string 5 wherever it does not follow a digit.
	 */
	private String stripDetachedMarks(String question) {
		boolean flip = Exercise.flip;

		int b0 = question.indexOf(strings[5]);
		String result = question;

		while (b0 != -1 && b0 < result.length()) {
			boolean remove = false;

			// the mark stays only right after a digit
			if (b0 - 1 >= 0) {
				try {
					Integer.parseInt(result.substring(b0 - 1, b0));
				} catch (NumberFormatException e) {
					remove = true;

					if (flip) {
						remove = true;
					}
				}
			} else {
				remove = true;
			}

			if (remove) {
				result = result.substring(0, b0)
						+ result.substring(b0 + strings[5].length(), result.length());
			}

			b0 = result.indexOf(strings[5], b0 + 1);

			if (flip) {
				break;
			}
		}

		return result;
	}

	/**
	 * Randomize the order of the two sides of a problem.
	 */
	private String randomizeOrder(String problem) {
		int p = problem.indexOf("");

		if (p < 1) {
			return strings[10] + problem + strings[9];
		}

		String a = problem.substring(0, p);
		String b = problem.substring(p + 1, problem.length());
		String result = strings[10];

		if (MathExercises.getInstance().nextDouble() > 0.5) {
			result = result + a + strings[4] + b;
		} else {
			result = result + b + strings[4] + a;
		}

		result = result + strings[9];
		return result;
	}

	private static final String[] strings = { unmask(mask("")), unmask(mask("")),
			unmask(mask("")), unmask(mask("")), unmask(mask("")), unmask(mask("")), unmask(mask("")),
			unmask(mask("")), unmask(mask("")), unmask(mask("")), unmask(mask("")),
			unmask(mask("")), unmask(mask("")),
			unmask(mask("")),
			unmask(mask("")), unmask(mask("")), unmask(mask("")), unmask(mask("")),
			unmask(mask("")), unmask(mask("")) };

	private static char[] mask(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x17;
		}
		return chars;
	}

	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 23;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
