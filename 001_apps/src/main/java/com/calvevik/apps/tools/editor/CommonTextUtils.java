/*
 * Static helpers for the editor's line handling: splitting text on "\n" and joining lines back,
 * adding or removing one indent level on every line of a block, converting letter case, and two
 * small string tests. Every method works only on its arguments and keeps no state, and the private
 * constructor prevents instances. Split and join are not exact inverses, because splitByNewLine
 * drops a final trailing newline: "a\n" splits to ["a"] and joins back as "a".
 */
package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

public class CommonTextUtils
  {
    private CommonTextUtils()
      {
      }

    public static String joinByNewLine(ArrayList<String> lines)
      {
        return joinByNewLine(lines, 0, lines.size());
      }

    public static String joinByNewLine(ArrayList<String> lines, int start)
      {
        return joinByNewLine(lines, start, lines.size());
      }

    /**
     * Joins lines from start up to but not including end, with "\n" between them and none after
     * the last. ["a","b","c"] with start 1 and end 3 gives "b\nc", and an empty range gives "".
     */
    public static String joinByNewLine(ArrayList<String> lines, int start, int end)
      {
        String nl = "\n";
        StringBuilder full = new StringBuilder();
        for (int i = start; i < end; i++)
          {
            full.append(lines.get(i));
            if (i != end - 1)
                full.append(nl);
          }
        return full.toString();
      }
    
    /**
     * Splits on "\n" alone, so a "\r" before it stays in the line. Consecutive newlines yield
     * empty lines, and a newline at the very end adds no empty last line: "a\n\nb\n" gives ["a",
     * "", "b"], "" gives an empty list, and "\n" gives [""].
     */
    public static ArrayList<String> splitByNewLine(String code)
      {
        String nl = "\n";
        int preIndex = 0;
        int curIndex = code.indexOf(nl);
        ArrayList<String> lines = new ArrayList<String>();
        while (curIndex != -1)
          {
            if (preIndex == curIndex) {
                lines.add("");
                preIndex = curIndex + nl.length();
                curIndex = code.indexOf(nl, preIndex);
                continue;
            }
            String lineCode = code.substring(preIndex, curIndex);
            lines.add(lineCode);
            preIndex = curIndex + nl.length();
            curIndex = code.indexOf(nl, preIndex);
          }

        if (preIndex < code.length())
            lines.add(code.substring(preIndex));

        return lines;
      }

    /**
     * Puts tabSize spaces or one tab before the first line and after each newline, except a
     * newline that is the last character. So "a\nb\n" with spaces and tabSize 2 gives "  a\n
     * b\n". A null text returns null.
     */
    public static String indentText(String text, boolean useSpaces, int tabSize)
      {
        if (text == null)
            return null;

        char[] a = text.toCharArray();
        int numNewLines = 1;
        for (int i = 0; i < a.length; i++)
          {
            if (a[i] == '\n')
                numNewLines++;
          }

        char[] b = new char[text.length() + (numNewLines * tabSize)];
        int index = 0;
        if (useSpaces)
          {
            for (int j = 0; j < tabSize; j++)
              {
                b[index] = ' ';
                index++;
              }
          }
        else
          {
            b[index] = '\t';
            index++;
          }
        for (int i = 0; i < a.length; i++)
          {
            b[index] = a[i];
            index++;
            if (a[i] == '\n' && i != (a.length - 1))
              {
                if (useSpaces)
                  {
                    for (int j = 0; j < tabSize; j++)
                      {
                        b[index] = ' ';
                        index++;
                      }
                  }
                else
                  {
                    b[index] = '\t';
                    index++;
                  }
              }
          }

        return new String(b, 0, index);
      }

    /**
     * Removes one indent level from the first line and from each line after a newline: one leading
     * tab, or else up to tabSize leading spaces, stopping at any other character. With tabSize 4,
     * "\tx\n  y\n     z" gives "x\ny\n z". A null text returns null, and the result is never
     * longer than the input.
     */
    public static String unindentText(String text, int tabSize)
      {
        if (text == null)
            return null;

        char[] a = text.toCharArray();
        int numNewLines = 1;
        for (int i = 0; i < a.length; i++)
          {
            if (a[i] == '\n')
                numNewLines++;
          }

        char[] b = new char[text.length() + (numNewLines * tabSize)];
        int index = 0;
        int startIndex = 0;
        if (a.length > 0 && a[startIndex] == '\t')
            startIndex++;
        else
          {
            for (startIndex = 0; startIndex < tabSize && startIndex < a.length; startIndex++)
              {
                if (a[startIndex] != ' ')
                    break;
              }
          }
        for (int i = startIndex; i < a.length; i++)
          {
            b[index] = a[i];
            index++;
            if (a[i] == '\n')
              {
                i++;
                if (i == a.length)
                    break;
                if (a[i] != '\t')
                  {
                    // Skips at most tabSize spaces and leaves i on the first kept character; the
                    // decrement cancels the outer loop's coming increment. When the line starts
                    // with a tab, i stays on it and that increment drops the tab alone.
                    for (int j = 0; j < tabSize && i < a.length; j++, i++)
                        if (a[i] != ' ')
                            break;
                    i--;
                  }
              }
          }

        return new String(b, 0, index);
      }

    public static String convertCase(CaseConversionType type, String text)
      {
        switch (type)
          {
            case UPPER:
              {
                return text.toUpperCase();
              }
            case LOWER:
              {
                return text.toLowerCase();
              }
            case INVERT:
              {
                return invertCase(text);
              }
            case CAPITALIZE:
              {
                return capitalize(text);
              }
          }
        return text;
      }

    /**
     * Upper-cases the first letter of each word and lower-cases the rest; a word is a run of
     * letters, digits and underscores, so "SELECT ename_x" gives "Select Ename_x".
     */
    private static String capitalize(String text)
      {
        StringBuilder retBuf = new StringBuilder();
        boolean wordStart = true;
        for (int i = 0; i < text.length(); ++i)
          {
            char ch = text.charAt(i);
            retBuf.append(wordStart ? Character.toUpperCase(ch) : Character.toLowerCase(ch));
            wordStart = !(Character.isLetterOrDigit(ch) || ch == '_');
          }
        return retBuf.toString();
      }
    
    /**
     * Swaps the case of each letter and passes other characters through; any letter that is not
     * lower case is lowered, so "aB1" gives "Ab1".
     */
    private static String invertCase(String text)
      {
        StringBuilder retBuf = new StringBuilder();
        for (int i = 0; i < text.length(); ++i)
          {
            char ch = text.charAt(i);
            if (Character.isLetter(ch))
              {
                retBuf.append(Character.isLowerCase(ch) ? Character.toUpperCase(ch) : Character.toLowerCase(ch));
              }
            else
                retBuf.append(ch);
          }
        return retBuf.toString();

      }

    /**
     * True when the text holds at least one "\n"; unlike isEmpty, a null text throws
     * NullPointerException here.
     */
    public static boolean isMultiLine(String text)
      {
        return (text.indexOf('\n') != -1);
      }

    public static boolean isEmpty(String text)
      {
        return (text == null || text.length() == 0);
      }
  }
