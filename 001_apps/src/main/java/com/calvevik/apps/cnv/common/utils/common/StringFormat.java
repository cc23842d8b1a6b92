/*
 * Turns a pattern into literal and placeholder tokens, then fills the placeholders with strings to
 * build fixed-width text. compile scans the pattern once. format walks the tokens in order, gives
 * each placeholder the next entry of the array, pads, truncates or overflows it, and joins the
 * pieces. A placeholder is '@' plus a run of one repeated character, and its width counts the '@'.
 * The characters '<', '|', '>' and '$' pick left, center, right or as-is alignment.
 */
package com.calvevik.apps.cnv.common.utils.common;

import java.util.ArrayList;

/**
 * StringFormat provides a high level API to format Strings much like printf.
 */
public class StringFormat {
  /**
   * Tokens in pattern order; compile fills the list once, and format only reads it, so one
   * instance can format many rows.
   */
  private ArrayList<Token> tokenList = new ArrayList<Token>();

  /**
   * Option bits, combined with |; TRIM_END strips trailing whitespace from the result.
   */
  public static final byte TRIM_END = 1;
  
  /**
   * Without OVERFLOW, a value longer than its field is cut to the field width; with OVERFLOW it is
   * kept whole.
   */
  public static final byte OVERFLOW = 2;

  /**
   * Read only when OVERFLOW is also set: an overflowing value is followed by a newline and enough
   * spaces to put the next token at its column in the pattern.
   */
  public static final byte BREAK_ON_OVERFLOW = 4;

  private static final String NEWLINE = "\n";

  /**
   * Compiles a formatting string into a StringFormat tokens.
   */
  public static StringFormat compile(String pattern) {
    StringFormat f = new StringFormat();
    // Example: "Name: @<<<<< Age: @>>" gives literal "Name: " at 0, a left field of width 6 at 6,
    // literal " Age: " at 12 and a right field of width 3 at 18.
    char[] ch = pattern.toCharArray();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] != '@') {
        StringBuffer text = new StringBuffer();
        Token currentToken = new Token();
        currentToken.mIsPlaceHolder = false;
        currentToken.mPosition = i;
        int j = i;
        for (j = i; j <= ch.length; j++) {
          if (j == ch.length) {
            i = j;
            break;
          } else if (ch[j] == '@') {
            // Stepping back one lets the outer loop's i++ land on the '@'; setting i = ch.length
            // ends the outer loop.
            i = j - 1;
            break;
          } else {
            text.append(ch[j]);
          }
        }

        currentToken.mText = text.toString();
        f.addToken(currentToken);
      } else {
        if ((i + 1) < ch.length) {
          Token currentToken = new Token();
          currentToken.mPosition = i;
          currentToken.mIsPlaceHolder = true;
          // Any other character keeps the default LEFT alignment but still forms the width run.
          if (ch[i + 1] == '<') {
            currentToken.mAlignment = Token.LEFT;
          } else if (ch[i + 1] == '|') {
            currentToken.mAlignment = Token.CENTER;
          } else if (ch[i + 1] == '>') {
            currentToken.mAlignment = Token.RIGHT;
          } else if (ch[i + 1] == '$') {
            currentToken.mAlignment = Token.AS_IS;
          }

          char chr = ch[i + 1];
          currentToken.mSize = 1;
          int j = i + 1;
          // Counts the run of chr after the '@', so "@$$" gives width 3.
          for (j = i + 1; j <= ch.length; j++) {
            if (j == ch.length) {
              i = j;
              break;
            } else if (ch[j] != chr) {
              i = j -1;
              break;
            } else {
              currentToken.mSize++;
            }
          }
          f.addToken(currentToken);
        } else {
          // A '@' as the last character becomes a left field of width 1.
          Token currentToken = new Token();
          currentToken.mPosition = i;
          currentToken.mIsPlaceHolder = true;
          currentToken.mAlignment = Token.LEFT;
          currentToken.mSize = 1;
          f.addToken(currentToken);
        }
      }
    }
    return f;
  }

  StringFormat(){
    //Hides the default constructor.
  }

  private void addToken(Token t) {
    tokenList.add(t);
  }

  private static String getSpace(int amount) {
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < amount; i++) {
      text.append(" ");
    } 
    return text.toString();
  }

  /**
   * Literal tokens copy their text. Placeholder tokens take values in order, so placeHolders needs
   * at least count() entries.
   */
  private String[] replacePlaceHolders(ArrayList<Token> tokens, 
      String[] placeHolders, byte options) {
    int placeHolderIndex = 0;
    String[] stringFragments = new String[tokens.size()];
    for (int i = 0; i < tokens.size(); i++) {
      Token t = tokens.get(i);
      if (t.mIsPlaceHolder) {
        if (placeHolders[placeHolderIndex] == null) {
          stringFragments[i] = getSpace(t.mSize);
        } else if (placeHolders[placeHolderIndex].length() > t.mSize) {
          if ((options & OVERFLOW) == OVERFLOW) {
            if ((options & BREAK_ON_OVERFLOW) == BREAK_ON_OVERFLOW) {
              // The last token has no following column to realign, so its value is not broken.
              if (i == tokens.size() - 1) {
                //This is at the end, so it does not need to be broken.
                stringFragments[i] = placeHolders[placeHolderIndex];
              } else {
                //Breaking the text.
                //Calculating the next position.
                stringFragments[i] = placeHolders[placeHolderIndex] + NEWLINE +
                  getSpace(tokens.get(i + 1).mPosition);
              }
            } else {
              stringFragments[i] = placeHolders[placeHolderIndex];
            } 
          } else {
            // Example: "abcdefgh" in a width 6 field becomes "abcdef".
            stringFragments[i] = placeHolders[placeHolderIndex].substring(0, 
              t.mSize);
          }
        } else if (placeHolders[placeHolderIndex].length() == t.mSize) {
          stringFragments[i] = placeHolders[placeHolderIndex];
        } else {
          if (t.mAlignment == Token.LEFT) {
            stringFragments[i] = placeHolders[placeHolderIndex] +
              getSpace(t.mSize - placeHolders[placeHolderIndex].length());
          } else if (t.mAlignment == Token.RIGHT) {
            stringFragments[i] = 
              getSpace(t.mSize - placeHolders[placeHolderIndex].length()) +
              placeHolders[placeHolderIndex];
          } else if (t.mAlignment == Token.AS_IS) {
            // A shorter value stays unpadded, so the text after it shifts left.
            stringFragments[i] = placeHolders[placeHolderIndex];
          } else {
            // Center: the left side gets diff/2 spaces and the right side gets the rest, so "abc"
            // in width 6 becomes " abc  ".
            int diff = t.mSize - 
              placeHolders[placeHolderIndex].length();
            if (diff % 2 == 0) {
              stringFragments[i] = 
                getSpace((t.mSize - placeHolders[placeHolderIndex].length())/2)
                + placeHolders[placeHolderIndex] +
                getSpace((t.mSize - placeHolders[placeHolderIndex].length())/2);
            } else {
              stringFragments[i] = 
                getSpace((t.mSize - placeHolders[placeHolderIndex].length())/2)
                + placeHolders[placeHolderIndex] +
                getSpace((t.mSize - placeHolders[placeHolderIndex].length())/2 
                  + 1);
            }
          }
        }
        placeHolderIndex++;
      } else {
        stringFragments[i] = t.mText;
      }
    }
    return stringFragments;
  }

  private String integrate(String[] stringFragments, byte options) {
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < stringFragments.length; i++) {
      text.append(stringFragments[i]);
    }

    if ((options & TRIM_END) == TRIM_END) {
      return trimRight(text.toString());
    }
    return text.toString();
  }

  private String trimRight(String text) {
    // Returns the prefix up to the last non-whitespace character, so trailing newlines go too.
    // Empty or all-whitespace text gives an empty string.
    for (int i = text.length() - 1; i >= 0; i--) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return text.substring(0, i + 1);
      }
    }
    return new String("");
  }

  /**
   * Formats according to the format specification.
   */
  public String format(String[] placeHolders) {
    // With no options, long values are truncated and trailing padding stays.
    return format(placeHolders, (byte)0);
  }

  /**
   * Formats according to the format specification and the formatting options.
   */
  public String format(String[] placeHolders, byte options) {
    String[] fragments = replacePlaceHolders(tokenList, placeHolders, options);
    return integrate(fragments, options);
  }

  /**
   * tokenIndex counts placeholders only. The method returns that placeholder's offset in the
   * pattern, or -1 if there are fewer placeholders; in the example above, position(1) is 18.
   */
  public int position(int tokenIndex) {
    if (tokenList == null) {
      return -1;
    }
    int count = 0;
    for (Token token : tokenList) {
      if (token.mIsPlaceHolder) {
        if (tokenIndex == count){
          return token.mPosition;
        }
        count++;
      }
    }
    return -1;
  }

  /**
   * This is how many entries format reads from its array.
   */
  public int count() {
    if (tokenList == null) {
      return 0;
    }
    int count = 0;
    for (Token token : tokenList) {
      if (token.mIsPlaceHolder) {
        count++;
      }
    }
    return count;
  }

  private static class Token {
    static final byte LEFT = 1;
    static final byte CENTER = 2;
    static final byte RIGHT = 3;
    static final byte AS_IS = 4;

    /**
     * mText is set only for literals, mSize is the field width including the '@', and mPosition is
     * the token's offset in the pattern.
     */
    String mText;
    boolean mIsPlaceHolder = false;
    byte mAlignment;
    int mSize;
    int mPosition;

    Token() {
      mText = null;
      mAlignment = LEFT;
      mSize = 0;
      mPosition = 0;
    }
  }
}
