/*
 * Turns an infix string into a postfix list of OpNode objects and passes that list to a
 * TreeBuilder. nextToken scans one token at a time and stores its kind in tokenType, its text in
 * tokenText and any literal value in numberValue. It also records each token's source span in
 * three parallel vectors so that errors can point at the offending text. The parse methods read
 * that shared token state, call nextToken to move on, and append nodes to the shared nodes vector,
 * always adding an operator after its operands. All of this state lives in fields, so one instance
 * must run only one parse at a time.
 */
import java.io.Serializable;
import java.util.Vector;

// A recursive-descent expression parser.
// Tokenises an infix string and appends the parsed nodes to a Vector, operators
// after their operands, which is then handed to a TreeBuilder.
//
//   expression  →  term ( ("+" | "-") term )*
//   term        →  unary ( ("*" | "/") unary | implicit product )*
//   unary       →  "-" unary | factor
//   factor      →  suffixed ( ("^" | "**") unary )*
//   suffixed    →  atom "!"*
//   atom        →  number | pi | builtin(args) | user(args) | variable | "(" expression ")"
//
// Deals with:
//   - User-defined functions (name + argument count)
//   - An optional prefix character in front of numbers and variables
//   - Token position tracking for error messages (start/end offsets per token)
class ExpressionParser implements Serializable {
  private static final long serialVersionUID = 7212283179010298879L;
  /**
   * Parallel to argCounts: the built-in function at index i takes argCounts[i] comma-separated
   * arguments, and functionIdx holds that i for a built-in token.
   */
  private static final String[] functionNames;
  private static final int[] argCounts;
  // User-defined function table (name + argument count)
  private UserFunction[] customFunctions = new UserFunction[0];
  // Token stream state
  private int tokenType = -1, functionIdx = 0;
  /**
   * Set by addToken to the text of the token just recorded, so while parseAtom handles the current
   * token it still holds that token's text.
   */
  private String tokenText = "", lastTokenText = "";
  private char[] source = null;
  /**
   * sourcePos is the next unread index into source; tokenStart is where the current token's scan
   * began, before any whitespace was skipped.
   */
  private int sourcePos = 0, tokenStart = 0;
  /**
   * Value of the last number or pi token; it is only meaningful while tokenType is 9 or 100.
   */
  private double numberValue = 0.0;
  /**
   * True when the current token was introduced by prefixChar; parseAtom passes it on to number and
   * variable nodes.
   */
  private boolean prefixMode = false;
  // Nodes produced by the parser
  private Vector nodes;
  private int patternSize;
  private boolean prefixEnabled = false;
  private char prefixChar = '_';
  // When set, a multi-letter unknown identifier is read as single-letter variables
  private boolean singleLetterVariables = true;
  /**
   * Three parallel lists with one entry per recorded token (text, start offset, end offset);
   * throwError reads them to place the error caret.
   */
  private Vector tokenTexts = new Vector(20);
  private Vector tokenStarts = new Vector(20);
  private Vector tokenEnds = new Vector(20);
  private String pendingText = "";
  private static final String[] messages;

  static {
    // Message texts picked out by index across the parser, e.g. 7 for a missing closing
    // parenthesis, 10 for unexpected end or bad character, and 18 for input left over after a full
    // expression.
    messages = new String[] {textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")),
        textOf(charsOf("")),
        textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf(""))};
    functionNames = new String[] {textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")),
        textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf("")), textOf(charsOf(""))};
    // Index 12 is the only built-in that needs five arguments; every other entry needs one.
    argCounts = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 5, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
  }

  ExpressionParser() {
    patternSize = 50;
  }

  // Public entry: tokenise, parse into the node list, then hand it to the builder.
  TreeBuilder parseInto(String s, TreeBuilder b) throws SourceSpanException {
    // A fresh vector per call means nodes from an earlier parse never leak in; if parsing throws,
    // the builder is never called.
    nodes = new Vector();
    parseRoot(s);
    b.build(nodes);
    return b;
  }

  /**
   * Clears the span vectors as well, so error offsets always refer to the new string.
   */
  private void reset(String s) {
    source = s.toCharArray();
    sourcePos = 0;
    tokenStart = 0;
    tokenText = "";
    tokenType = -1;
    tokenTexts.clear();
    tokenStarts.clear();
    tokenEnds.clear();
  }

  /**
   * The end offset is start plus the token's text length; operators and parentheses carry empty
   * text, so their end equals their start.
   */
  private void addToken() {
    lastTokenText = tokenText;
    tokenStarts.add(new Integer(tokenStart));
    tokenEnds.add(new Integer(tokenStart + tokenText.length()));
    tokenTexts.add(tokenText);
  }

  // Tokeniser  --  scans the source string one token at a time.
  // Handles: whitespace skipping, an optional prefix char, number literals with
  //   optional fraction and exponent, identifiers (pi, built-in functions,
  //   user functions, variables), all operators and punctuation.
  private void nextToken() {
    // With ConfigFlags.flag at zero the loops below scan normally; a nonzero value makes each loop
    // stop after one step and lets some searches fall through.
    int flowFlag = ConfigFlags.flag;
    boolean isNumber = false;
    String numberText = "";
    prefixMode = false;
    // The start is taken before whitespace is skipped, so a token's recorded span includes any
    // blanks in front of it.
    tokenStart = sourcePos;
    while (sourcePos < source.length && Character.isWhitespace(source[sourcePos])) {
      pendingText += " ";
      sourcePos++;
      if (flowFlag != 0) {
        break;
      }
    }
    if (sourcePos >= source.length) {
      tokenType = (-1);
      addToken();
      pendingText = "";
      return;
    }
    // The prefix char is consumed here and only noted in prefixMode; a prefix at the very end of
    // input gives an error token with messages[13].
    if (prefixEnabled && source[sourcePos] == prefixChar) {
      sourcePos++;
      if (sourcePos >= source.length) {
        tokenType = (-2);
        tokenText = messages[13];
        addToken();
        pendingText = "";
        return;
      }
      prefixMode = true;
    }
    // Integer part of a number; the fraction and exponent steps below extend numberText.
    if (Character.isDigit(source[sourcePos])) {
      isNumber = true;
      while (sourcePos < source.length && Character.isDigit(source[sourcePos])) {
        numberText += source[sourcePos];
        sourcePos++;
        if (flowFlag != 0) {
          break;
        }
      }
    }
    // A '.' must be followed by a digit, so "2." or a lone "." stops scanning with an error or end
    // token instead of producing a number.
    if (sourcePos < source.length && source[sourcePos] == '.') {
      sourcePos++;
      if (sourcePos < source.length && Character.isDigit(source[sourcePos])) {
        numberText += ".";
        isNumber = true;
        while (sourcePos < source.length && Character.isDigit(source[sourcePos])) {
          numberText += source[sourcePos];
          sourcePos++;
          if (flowFlag != 0) {
            break;
          }
        }
      } else {
        tokenType = (sourcePos >= source.length ? -1 : -2);
        tokenText = (sourcePos >= source.length ? messages[12] : "" + source[sourcePos]);
        addToken();
        pendingText = "";
        return;
      }
    }
    // Exponent handling is entered only once some digits were read, so a leading 'e' is still
    // scanned as an identifier.
    if (sourcePos < source.length && (source[sourcePos] == 'e' || source[sourcePos] == 'E') && isNumber) {
      // An 'e' followed by a built-in function name, or by no letter, is not read as an exponent
      boolean skipExponent = false;
      sourcePos++;
      if (sourcePos >= source.length || source[sourcePos] != '-' && !Character.isDigit(source[sourcePos])) {
        boolean matched = false;
        StringBuffer buf = new StringBuffer();
        int startPos = sourcePos - 1;
        buf.append('e');
        while (sourcePos < source.length && Character.isLetter(source[sourcePos])) {
          buf.append(source[sourcePos++]);
          if (flowFlag != 0) {
            break;
          }
        }
        String s = buf.toString().toLowerCase();
        for (int i = 0; i < functionNames.length; i++) {
          if (functionNames[i].equals(s)) {
            numberText = numberText.substring(0, numberText.length() - 1);
            sourcePos = startPos;
            isNumber = true;
            matched = true;
            if (flowFlag == 0) {
              break;
            }
          }
          if (flowFlag != 0) {
            break;
          }
        }
        // An 'e' followed by no letter is left for the next token: "3e" yields the number 3, and
        // the 'e' is then read again as a variable, which the parser multiplies in.
        if (buf.length() == 1) {
          sourcePos = startPos;
          matched = true;
          isNumber = true;
          skipExponent = true;
        }
        if (!matched) {
          tokenType = (sourcePos >= source.length ? -1 : -2);
          tokenText = (sourcePos >= source.length ? messages[14] : "" + source[sourcePos]);
          addToken();
          pendingText = "";
          return;
        }
      }
      // Appends 'e', an optional '-', then the exponent digits; "2e-3" gives numberText "2e-3".
      if (!skipExponent) {
        numberText += "e";
        boolean plus = true;
        if (source[sourcePos] == '-') {
          numberText += '-';
          sourcePos++;
          plus = false;
        }
        if (sourcePos >= source.length || !Character.isDigit(source[sourcePos])) {
          boolean matched = false;
          if (plus) {
            StringBuffer buf = new StringBuffer();
            int startPos = sourcePos - 1;
            while (sourcePos < source.length && Character.isLetter(source[sourcePos])) {
              buf.append(source[sourcePos++]);
              if (flowFlag != 0) {
                break;
              }
            }
            String s = buf.toString().toLowerCase();
            for (int i = 0; i < functionNames.length; i++) {
              if (functionNames[i].equals(s)) {
                numberText = numberText.substring(0, numberText.length() - 1);
                sourcePos = startPos;
                isNumber = true;
                matched = true;
                if (flowFlag == 0) {
                  break;
                }
              }
              if (flowFlag != 0) {
                break;
              }
            }
          }
          if (!matched) {
            tokenType = (sourcePos >= source.length ? -1 : -2);
            tokenText = (sourcePos >= source.length ? messages[11] : "" + source[sourcePos]);
            addToken();
            pendingText = "";
            return;
          }
        }
        while (sourcePos < source.length && Character.isDigit(source[sourcePos])) {
          numberText += source[sourcePos];
          sourcePos++;
          if (flowFlag != 0) {
            break;
          }
        }
      }
    }
    if (isNumber) {
      if (numberText.compareTo("" + this.prefixChar) == 0) {
        tokenType = (-2);
        pendingText = "";
        return;
      }
      if (numberText.charAt(0) == this.prefixChar) {
        numberText = numberText.substring(1);
      }
      // The value is computed as mantissa times 10^exponent: for "2e-3", the mantissa is "2", n is
      // -3 and numberValue is 2 * 10^-3 = 0.002; an unparsable exponent ends scanning with an
      // error token.
      int ePos = numberText.indexOf("e");
      if (ePos == -1) {
        ePos = numberText.indexOf("E");
      }
      if (ePos != -1) {
        String expStr = numberText.substring(ePos + 1);
        String mantissa = numberText.substring(0, ePos);
        int n = 0;
        try {
          n = Integer.parseInt(expStr);
        } catch (NumberFormatException e) {
          tokenType = (-2);
          pendingText = "";
          return;
        }
        numberValue = Double.parseDouble(mantissa);
        if (n != 0) {
          numberValue = numberValue * Math.pow(10, n);
          if (flowFlag != 0) {
            numberValue = Double.parseDouble(numberText);
          }
        }
      } else {
        numberValue = Double.parseDouble(numberText);
      }
      // Type 9 marks a number literal; the token keeps its text (prefix removed) for spans and
      // display.
      tokenType = 9;
      tokenText = numberText;
      addToken();
      pendingText = "";
      return;
    }
    // Identifiers start with a letter and may go on with letters or digits; they are matched
    // case-insensitively, first against the pi name, then built-ins, then user functions, before
    // falling back to a variable.
    if (sourcePos < source.length && Character.isLetter(source[sourcePos])) {
      tokenText = "" + source[sourcePos++];
      int startPos = sourcePos;
      while (sourcePos < source.length && (Character.isLetter(source[sourcePos]) || Character.isDigit(source[sourcePos]))) {
        tokenText += source[sourcePos++];
        if (flowFlag != 0) {
          break;
        }
      }
      // The pi token carries the numeric value of π in numberValue, and parseAtom turns it into a
      // type-21 node.
      if (tokenText.compareToIgnoreCase(messages[9]) == 0) {
        tokenType = 100;
        numberValue = 3.141592653589793;
        addToken();
        pendingText = "";
        return;
      }
      for (int i = 0; i < functionNames.length; i++) {
        if (functionNames[i].compareToIgnoreCase(tokenText) == 0) {
          tokenType = 11;
          functionIdx = i;
          addToken();
          pendingText = "";
          return;
        }
        if (flowFlag != 0) {
          break;
        }
      }
      // User functions are checked only after built-ins, so a user function with a built-in's name
      // is never reached.
      for (int i = 0; i < customFunctions.length; i++) {
        if (customFunctions[i].name.compareToIgnoreCase(tokenText) == 0) {
          tokenType = 12;
          functionIdx = i;
          addToken();
          pendingText = "";
          return;
        }
        if (flowFlag != 0) {
          break;
        }
      }
      tokenType = 10;
      // An unknown name like "xy" is cut to "x" and the scan rewinds to just after it, so the next
      // token is "y"; parseProductTail then joins them as an implicit product.
      if (singleLetterVariables && tokenText.length() > 1) {
        sourcePos = startPos;
        tokenText = tokenText.substring(0, 1);
      }
      pendingText += tokenText;
      addToken();
      return;
    }
    if (sourcePos < source.length) {
      switch (source[sourcePos]) {
        case '(':
          tokenText = "";
          tokenType = 4;
          break;
        case ')':
          tokenText = "";
          tokenType = 5;
          break;
        case ',':
          tokenText = "";
          tokenType = 6;
          break;
        case '!':
          tokenText = "";
          tokenType = 8;
          break;
        // "**" becomes the same power token (type 7) as '^'; the first '*' is passed here and the
        // shared sourcePos++ below passes the second.
        case '*':
          sourcePos++;
          if (sourcePos < source.length && source[sourcePos] == '*') {
            tokenText = messages[15];
            tokenType = 7;
          } else {
            sourcePos--;
            tokenText = "";
            tokenType = 2;
          }
          break;
        case '+':
          tokenText = "";
          tokenType = 0;
          break;
        case '-':
          tokenText = "";
          tokenType = 1;
          break;
        case '/':
          tokenText = "";
          tokenType = 3;
          break;
        case '^':
          tokenText = "";
          tokenType = 7;
          break;
        // An unknown character becomes an error token that is not recorded, so an error raised on
        // it points at the previous token's span.
        default:
          tokenText = "" + source[sourcePos];
          tokenType = (-2);
          pendingText = "";
          return;
      }
      addToken();
      sourcePos++;
      if (tokenType != (4)) {
        pendingText = "";
        return;
      }
      return;
    }
    tokenText = messages[16];
    tokenType = (-1);
    addToken();
    pendingText = "";
  }

  // Error helpers  --  throw SourceSpanException with the correct caret position
  private void error(String s) throws SourceSpanException {
    // Reports against the most recently recorded token.
    throwError(s, tokenTexts.size() - 1);
  }

  /**
   * Clamps n into the recorded range; with no tokens recorded the span is 0..0, and otherwise the
   * end passed is inclusive (a token "12" at offset 0 gives 0..1).
   */
  private void throwError(String s, int n) throws SourceSpanException {
    if (n < 0) {
      n = 0;
    }
    if (n >= tokenTexts.size()) {
      n = tokenTexts.size() - 1;
    }
    if (tokenTexts.size() == 0) {
      throw new SourceSpanException(s, new String(source), 0, 0);
    }
    throw new SourceSpanException(s, new String(source),
        ((Integer) tokenStarts.get(n)).intValue(),
        ((Integer) tokenEnds.get(n)).intValue() - 1);
  }

  // Recursive-descent parser  --  one method per grammar rule (see class header).
  // All parse methods append nodes to the shared `nodes` vector and
  // throw SourceSpanException on syntax errors with the correct token position.
  private void parseRoot(String input) throws SourceSpanException {
    // The first token must be loaded before parsing starts, since every parse method decides by
    // the current tokenType; any token left after a full expression is an error.
    reset(input);
    nextToken();
    parseExpression();
    if (tokenType != (-1)) {
      error(messages[18]);
    }
  }

  private void parseExpression() throws SourceSpanException {
    parseAdditive();
  }

  private void parseAdditive() throws SourceSpanException {
    parseTerm();
    parseAdditiveTail();
  }

  /**
   * Each operator node is added right after its right operand and before the recursive call, which
   * keeps chains left-associative: "a-b+c" gives a b - c +.
   */
  private void parseAdditiveTail() throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    if (tokenType == 0) {
      String op = tokenText;
      nextToken();
      parseTerm();
      nodes.add(new OpNode(1, op));
      parseAdditiveTail();
      if (flowFlag == 0) {
        return;
      }
    }
    if (tokenType == 1) {
      String op = tokenText;
      nextToken();
      parseTerm();
      nodes.add(new OpNode(2, op));
      parseAdditiveTail();
    }
  }

  /**
   * multi and leftToken are only passed on to parseProductTail.
   */
  private void parseTerm() throws SourceSpanException {
    boolean multi = false;
    String leftToken = tokenText;
    if (tokenType == 10) {
      multi = true;
    }
    parseUnary();
    parseProductTail(multi, leftToken);
  }

  /**
   * Besides explicit '*' and '/', a following '(' , variable, pi or function call is an implicit
   * product tagged with messages[17]: "2x" gives 2 x *, and "2x^2" gives 2 x 2 ^ * because the
   * variable branch parses a whole factor.
   */
  private void parseProductTail(boolean multi, String leftToken) throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    if (tokenType == 2) {
      String op = tokenText;
      nextToken();
      parseUnary();
      nodes.add(new OpNode(3, op));
      parseProductTail(false, leftToken);
      if (flowFlag == 0) {
        return;
      }
    }
    if (tokenType == 3) {
      String op = tokenText;
      nextToken();
      parseUnary();
      nodes.add(new OpNode(4, op));
      parseProductTail(false, leftToken);
      if (flowFlag == 0) {
        return;
      }
    }
    // The '(' branch goes through parseUnary, so "2(-3)" is accepted; a number straight after a
    // term is not an implicit product and is left for parseRoot to reject.
    if (tokenType == 4) {
      parseUnary();
      nodes.add(new OpNode(3, messages[17]));
      parseProductTail(false, leftToken);
      if (flowFlag == 0) {
        return;
      }
    }
    if (tokenType == 10 || tokenType == 100) {
      parseFactor();
      nodes.add(new OpNode(3, messages[17]));
      parseProductTail(true, leftToken);
      if (flowFlag == 0) {
        return;
      }
    }
    if (tokenType == 11 || tokenType == 12) {
      parseFactor();
      nodes.add(new OpNode(3, messages[17]));
      parseProductTail(false, leftToken);
    }
  }

  /**
   * Negation recurses before its node is added, so "--x" gives x neg neg, and because it wraps a
   * whole factor, "-x^2" negates x^2.
   */
  private void parseUnary() throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    if (tokenType == 1) {
      String op = tokenText;
      nextToken();
      parseUnary();
      nodes.add(new OpNode(6, op));
      if (flowFlag == 0) {
        return;
      }
    }
    parseFactor();
  }

  private void parseFactor() throws SourceSpanException {
    parseSuffixed();
    parsePowerTail();
  }

  /**
   * The right operand is parsed by parseUnary, which parses its own power chain, so powers group
   * to the right: "2^3^2" gives 2 3 2 ^ ^, and "2^-3" is allowed.
   */
  private void parsePowerTail() throws SourceSpanException {
    if (tokenType == 7) {
      String op = tokenText;
      nextToken();
      parseUnary();
      nodes.add(new OpNode(5, op));
      parsePowerTail();
    }
  }

  private void parseSuffixed() throws SourceSpanException {
    parseAtom();
    parseFactorialTail();
  }

  /**
   * Factorial is added directly after its atom, so it binds tighter than power: "2^3!" gives 2 3 !
   * ^.
   */
  private void parseFactorialTail() throws SourceSpanException {
    if (tokenType == 8) {
      String op = tokenText;
      nextToken();
      nodes.add(new OpNode(15, op));
      parseFactorialTail();
    }
  }

  /**
   * Each case adds the atom's node and advances past it; any other token type ends in an error.
   */
  private void parseAtom() throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    switch (tokenType) {
      case 100:
        nodes.add(new OpNode(messages[9], 21, lastTokenText));
        nextToken();
        if (flowFlag != 0) {
          break;
        }
        return;
      case 101:
        nodes.add(new OpNode("", 20, lastTokenText));
        nextToken();
        if (flowFlag != 0) {
          break;
        }
        return;
      // The function index is copied before the arguments are parsed, because a nested call inside
      // them overwrites functionIdx.
      case 12: {
        String fname = tokenText;
        String displayName = tokenText;
        int idx = functionIdx;
        nextToken();
        parseUserArgs(fname);
        nodes.add(new OpNode(fname, customFunctions[idx], displayName));
        if (flowFlag != 0) {
          break;
        }
        return;
      }
      case 11: {
        String fname = tokenText;
        String displayName = tokenText;
        nextToken();
        parseBuiltinArgs(fname);
        nodes.add(new OpNode(fname, 9, displayName));
        if (flowFlag != 0) {
          break;
        }
        return;
      }
      // A parenthesised group is wrapped in a type-17 node before its contents and type-18 and
      // type-16 nodes after; the same framing is used for function arguments.
      case 4:
        nodes.add(new OpNode(17, lastTokenText));
        nextToken();
        parseAdditive();
        if (tokenType != (5)) {
          error(messages[7]);
        }
        nodes.add(new OpNode(18, lastTokenText));
        nodes.add(new OpNode(16, lastTokenText));
        nextToken();
        if (flowFlag != 0) {
          break;
        }
        return;
      case 10:
        nodes.add(new OpNode(tokenText, lastTokenText, prefixMode));
        nextToken();
        if (flowFlag != 0) {
          break;
        }
        return;
      case 9:
        if (prefixMode) {
          nodes.add(new OpNode(numberValue, true, lastTokenText));
        } else {
          nodes.add(new OpNode(numberValue, false, lastTokenText));
        }
        nextToken();
        if (flowFlag != 0) {
          break;
        }
        return;
      default:
        break;
    }
    // Hitting end of input or a bad character where an operand is needed gives messages[10]; any
    // other token, such as a stray ')', gets a message built from its text and type.
    if (tokenType == (-2) || tokenType == (-1)) {
      error(messages[10]);
      if (flowFlag == 0) {
        return;
      }
    }
    throwError(expectedArgsMessage(tokenText, tokenType), tokenTexts.size() - 1);
  }

  /**
   * idx is read on entry, while the '(' token is current and functionIdx still names this
   * function, before any nested call can change it.
   */
  private void parseBuiltinArgs(String funcName) throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    int idx = functionIdx;
    if (tokenType != (4)) {
      error(messages[8]);
    }
    nodes.add(new OpNode(17, lastTokenText));
    nextToken();
    parseAdditive();
    // One argument is always parsed, then argCounts[idx] - 1 more, each of which must follow a
    // ','; for the five-argument built-in that means four commas.
    for (int n = 1; n < argCounts[idx]; n++) {
      if (tokenType != (6)) {
        error(wrongArgsMessage(funcName, argCounts[idx]));
      }
      nextToken();
      parseAdditive();
      if (flowFlag != 0) {
        break;
      }
    }
    // A ',' where ')' is expected means too many arguments, which is reported as a wrong count;
    // any other token is reported as a missing ')'.
    if (tokenType != (5)) {
      if (tokenType == (6)) {
        error(wrongArgsMessage(funcName, argCounts[idx]));
      }
      error(messages[7]);
    }
    nodes.add(new OpNode(18, lastTokenText));
    nodes.add(new OpNode(16, lastTokenText));
    nextToken();
  }

  /**
   * Same procedure as parseBuiltinArgs, but the required count comes from the user function's
   * argCount.
   */
  private void parseUserArgs(String funcName) throws SourceSpanException {
    int flowFlag = ConfigFlags.flag;
    int idx = functionIdx;
    if (tokenType != (4)) {
      error(messages[8]);
    }
    nodes.add(new OpNode(17, lastTokenText));
    nextToken();
    parseAdditive();
    for (int n = 1; n < customFunctions[idx].argCount; n++) {
      if (tokenType != (6)) {
        error(wrongArgsMessage(funcName, customFunctions[idx].argCount));
      }
      nextToken();
      parseAdditive();
      if (flowFlag != 0) {
        break;
      }
    }
    if (tokenType != (5)) {
      if (tokenType == (6)) {
        error(wrongArgsMessage(funcName, customFunctions[idx].argCount));
      }
      error(messages[7]);
    }
    nodes.add(new OpNode(18, lastTokenText));
    nodes.add(new OpNode(16, lastTokenText));
    nextToken();
  }

  /**
   * Builds the message used when a token cannot start an operand, inserting the token's text and
   * its numeric type.
   */
  private String expectedArgsMessage(String s, int n) {
    return messages[4] + s + messages[5] + n + messages[6];
  }

  /**
   * The last message piece depends on whether the expected count is 0 or 1, or any other value.
   */
  private String wrongArgsMessage(String s, int n) {
    if (n != 0 && n != 1) {
      return messages[0] + s + messages[3] + n + messages[1];
    }
    return messages[0] + s + messages[3] + n + messages[2];
  }

  /**
   * Only a one-character string is changed, by XOR-ing its character with 97; longer strings pass
   * through unchanged.
   */
  private static char[] charsOf(String s) {
    char[] chs = s.toCharArray();
    if (chs.length == 1) {
      chs[0] = (char) (chs[0] ^ 97);
    }
    return chs;
  }

  /**
   * Each character is XOR-ed with a key that cycles by position through 22, 47, 117, 16, 97; the
   * result is interned, so equal texts share one String instance.
   */
  private static String textOf(char[] cs) {
    for (int i = 0; i < cs.length; i++) {
      char c = cs[i];
      int k;
      switch (i % 5) {
        case 0:
          k = 22;
          break;
        case 1:
          k = 47;
          break;
        case 2:
          k = 117;
          break;
        case 3:
          k = 16;
          break;
        default:
          k = 97;
          break;
      }
      cs[i] = (char) (c ^ k);
    }
    return new String(cs).intern();
  }

}
