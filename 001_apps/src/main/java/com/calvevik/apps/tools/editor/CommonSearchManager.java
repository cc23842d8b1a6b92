/*
 * Implements find, replace and go-to operations over a Swing text component that must also
 * implement CommonTextComponent, which supplies transactions, line navigation, scrolling and
 * status messages. find and replace pick findForward or findBackward by direction; these compile
 * the options into a Pattern, search the document text from the caret or selection, and select or
 * replace the match. Replace-all goes through replaceAllInternal, which rebuilds the whole
 * document or the selection as one string. Replacement text passes first through escape and then
 * through doReplacement, which expands group references and a running match number held in a
 * Counter created once per replace call.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.editor.interf.CommonTextComponent;
import com.calvevik.apps.tools.editor.search.FindOptions;
import com.calvevik.apps.tools.editor.search.FindReplaceSupport;
import com.calvevik.apps.tools.editor.search.GoSupport;
import com.calvevik.apps.tools.editor.search.ReplaceOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class CommonSearchManager implements FindReplaceSupport, GoSupport {
  /**
   * Editor being searched; many methods cast it to CommonTextComponent, so a component that does
   * not implement that interface fails there with ClassCastException.
   */
  private JTextComponent pane;
  
  
  public CommonSearchManager(JTextComponent editor) {
    this.pane = editor;
  }
  
  
  @Override
  public String getSelectedText(){
    return pane.getSelectedText();
  }
  

  /**
   * A plain find passes a null counter; the counter is read only by doReplacement, which the find
   * helpers call only for ReplaceOptions.
   */
  @Override
  public boolean find(FindOptions options){
    switch(options.getDirection()){
    case BACKWARD:
      return findBackward(options, null);
    default:
      return findForward(options, null);
    }
  }
  
  
  @Override
  public boolean replace(ReplaceOptions options){
    // A fresh Counter per call means $# numbering starts at 1 for the first match replaced by this
    // call.
    Counter counter = new Counter();
    boolean result = false;
    ((CommonTextComponent)pane).beginTransaction();
    // Every edit made between begin and commit belongs to one transaction on the component; the
    // commit sits in finally, so it also runs when the replacement text is rejected with an
    // exception.
    try {
    
    if(options.isAllOccurrences()){
      /* Replace all occurrences */
      int replaceCount = replaceAllInternal(options, counter);
      publishMessage(replaceCount + " occurrences have been replaced.");
      result = replaceCount>0;
    } else {
      /* Replace one occurrence */
      switch(options.getDirection()){
      // The first search replaces the match at the selection or nearest to it in the chosen
      // direction. Only when that succeeds does a second search with the derived find options move
      // the selection to the next match, so repeated single replaces step through the document.
      case BACKWARD:
        if( (result=findBackward(options, counter)) ){
          findBackward(options.toFindOptions(), counter);
        }
        break;
      default:
        if( (result=findForward(options, counter)) ){
          findForward(options.toFindOptions(), counter);
        }
        break;
      }
    }
    
    } finally {
      ((CommonTextComponent)pane).commitTransaction();
    }
    return result;
  }
  
  
  @Override
  public int getCurrentLineNumber(){
    return ((CommonTextComponent)pane).getCurrentLineNumber();
  }
  
  
  @Override
  public int getCurrentPosition(){
    return ((CommonTextComponent)pane).getCurrentPosition();
  }
  
  
  @Override
  public int getMaximumLineNumber(){
    return ((CommonTextComponent)pane).getMaximumLineNumber();
  }
  
  
  @Override
  public int getMaximumPosition(){
    return ((CommonTextComponent)pane).getMaximumPosition();
  }
  
  
  /**
   * Delegates to the component, and a BadLocationException from it propagates to the caller.
   */
  @Override
  public void goToLine(int lineNumber) throws BadLocationException{
    ((CommonTextComponent)pane).goToLine(lineNumber);
  }
  
  
  @Override
  public void goToPosition(int positionInLine) throws BadLocationException{
    ((CommonTextComponent)pane).goToPosition(positionInLine);
  }
  
  
  /********************************************************************************************************************************
   * PRIVATE METHODS
   ********************************************************************************************************************************/
  private String getTabSizeSpaces(){
    // Builds as many spaces as the component's tab size, e.g. tab size 4 gives four spaces; used
    // for the \_ marker in replacement text.
    StringBuffer buf = new StringBuffer();
    int size = ((CommonTextComponent)pane).getTabSize();
    for(int i=0; i<size; i++)
      buf.append(" ");
    return buf.toString();
  }
  
  /** Converts the replacement syntax (backslash group references, counter and tab markers and,
   * in regular expression mode, the escapes for new line, carriage return, tab and backslash)
   * into the form understood by doReplacement.
   */
  private String escape(String text, boolean regexpMode){
    // In plain mode a literal $ is protected as \$, so doReplacement emits it as text instead of
    // reading a group reference.
    if(!regexpMode)
      text = text.replace("$", "\\$");
    // Backslash plus digit becomes $digit, the group reference syntax doReplacement reads; \#
    // becomes the counter marker $# and \_ becomes the tab-size run of spaces. Example: \1-\#
    // turns into $1-$#.
    text = text.replace("\\0", "$0");
    text = text.replace("\\1", "$1");
    text = text.replace("\\2", "$2");
    text = text.replace("\\3", "$3");
    text = text.replace("\\4", "$4");
    text = text.replace("\\5", "$5");
    text = text.replace("\\6", "$6");
    text = text.replace("\\7", "$7");
    text = text.replace("\\8", "$8");
    text = text.replace("\\9", "$9");
    text = text.replace("\\#", "$#");
    text = text.replace("\\_", getTabSizeSpaces());
    
    // Walks each backslash in turn: \n, \r and \t become the real characters, and \\ becomes a
    // doubled backslash that doReplacement reduces to one. Any other pair is left as it is, and
    // doReplacement later emits the character after the backslash literally.
    if(regexpMode){
      int index = text.indexOf("\\");
      while(true){
        if(index==-1)
          break;
        // A lone backslash at the very end stops the walk and stays as it is.
        if(index==text.length()-1)
          break;
        StringBuilder buf = new StringBuilder();
        if(text.charAt(index+1)=='n'){
          buf.append(text.substring(0, index));
          buf.append("\n");
          buf.append(text.substring(index+2));
        } else if (text.charAt(index+1)=='r'){
          buf.append(text.substring(0, index));
          buf.append("\r");
          buf.append(text.substring(index+2));
        } else if (text.charAt(index+1)=='t'){
          buf.append(text.substring(0, index));
          buf.append("\t");
          buf.append(text.substring(index+2));
        } else if (text.charAt(index+1)=='\\') {
          buf.append(text.substring(0, index));
          buf.append("\\\\");
          buf.append(text.substring(index+2));
          // Steps over the second backslash of the doubled pair, so the next search does not read
          // it as the start of another escape.
          index++;
        } else {
          buf.append(text);
        }
        text = buf.toString();
        index = text.indexOf("\\", index+1); 
      }
    } else {
      // In plain mode every backslash is doubled so doReplacement outputs it literally, except the
      // \$ pairs made above, which go back to a single escape. Example: a\b$ becomes a\\b\$ and is
      // emitted as a\b$.
      text = text.replace("\\", "\\\\").replace("\\\\$", "\\$");
    }
    return text;
  }
  
  
  /**
   * Counts the matches first and touches the document only when there is at least one; the count
   * is the return value and the number shown by replace. Flags: LITERAL unless in regular
   * expression mode, CASE_INSENSITIVE unless case sensitive, and always MULTILINE, so ^ and $ work
   * per line.
   */
  private int replaceAllInternal(ReplaceOptions options, Counter counter){
    pane.requestFocusInWindow();
    int replaceCount = 0;
    try {
      Document document = pane.getDocument();
      int length = document.getLength();
      
      Pattern pattern = Pattern.compile(options.getFindText(), 
          (options.isRegularExpression()?0:Pattern.LITERAL) | (options.isCaseSensitive()?0:Pattern.CASE_INSENSITIVE) | Pattern.MULTILINE);
      
      // Full document: the rebuilt text replaces everything through selectAll and
      // replaceSelection. The old caret offset is restored only if it is still less than the new
      // document length.
      if(options.getScope()==ReplaceOptions.Scope.FULL_DOCUMENT){
        String text = document.getText(0, length);
        Matcher matcher = pattern.matcher(text);
        while( matcher.find() )
          replaceCount++;
        if(replaceCount > 0){
          int position = pane.getCaretPosition();
          String replacement = options.getReplaceText();
          replacement = escape(replacement, options.isRegularExpression());
          String s = replaceAllInternal2(matcher, text, replacement, counter);
          pane.selectAll();
          pane.replaceSelection(s);
          if(position < pane.getDocument().getLength()) {
            pane.setCaretPosition(position);
          }
        }
      } else {
        // Selection scope searches only the selected text, so offsets are relative to it. The new
        // text is then reselected from the old selection start; e.g. a selection at 10..20 that
        // grows to 14 characters ends up selecting 10..24.
        String text = pane.getSelectedText();
        if(text==null || text.length()==0)
          return 0;
        Matcher matcher = pattern.matcher(text);
        while( matcher.find() )
          replaceCount++;
        if(replaceCount > 0){
          String replacement = options.getReplaceText();
          replacement = escape(replacement, options.isRegularExpression());
          String s = replaceAllInternal2(matcher, text, replacement, counter);
          int x = Math.min(pane.getSelectionStart(), pane.getSelectionEnd());
          int sLength = s.length();
          pane.replaceSelection(s);
          pane.select(x, x+sLength);
        }
      }
      
      return replaceCount;
    } catch (BadLocationException e) {
      Application.collectException(e);
      return 0;
    }
  }
  
  
  /**
   * Copies the search string, putting each match's expanded replacement in place of the match and
   * keeping the text between matches. doReplacement runs once per match in order, so the counter
   * climbs 1, 2, 3. Example: text a1b2, pattern \d and replacement [$#] give a[1]b[2]. Returns
   * null when nothing matches; replaceAllInternal calls it only after counting at least one match.
   */
  private String replaceAllInternal2(Matcher matcher, String searchString, String replacement, Counter counter){
    // The caller's counting loop has used up the matcher, so it is rewound before the rebuild.
    matcher.reset();
    boolean result = matcher.find();
    if (result) {
      StringBuffer sb = new StringBuffer();
      int lastPosition = 0;
      do {
        sb.append(searchString.subSequence(lastPosition, matcher.start()));
        StringBuilder replacementText = doReplacement(matcher, replacement, counter);
        sb.append(replacementText);
        lastPosition = matcher.end();
        result = matcher.find();
      } while (result);
      // Appends the text after the last match, if any remains.
      if(lastPosition < searchString.length())
        sb.append(searchString.subSequence(lastPosition, searchString.length()));
      return sb.toString();
    } else {
      return null;
    }
  }
  
  
  /**
   * Expands the replacement for the matcher's current match, first advancing the shared counter so
   * the first match sees 1. \x emits x and $n emits group n. $# emits the counter, and $#+d or
   * $#-d adds or subtracts one digit. $#n emits group n read as a long, optionally with +d or -d;
   * e.g. group 1 = 41 and $#1+1 give 42. A non-digit after $ or after a sign raises
   * IllegalArgumentException, and a non-numeric group under $#n makes Long.parseLong throw
   * NumberFormatException.
   */
  private StringBuilder doReplacement(Matcher matcher, final String replacement, Counter counter) {
    int cursor = 0;
    StringBuilder result = new StringBuilder();

    counter.count++;
    
    while (cursor < replacement.length()) {
      char nextChar = replacement.charAt(cursor);
      if (nextChar == '\\') {
        cursor++;
        nextChar = replacement.charAt(cursor);
        result.append(nextChar);
        cursor++;
      } else if (nextChar == '$') {
        cursor++;
        if(replacement.charAt(cursor)=='#'){
          cursor++;
          if(cursor<replacement.length() && (replacement.charAt(cursor)=='+' || replacement.charAt(cursor)=='-')) {
            if(replacement.charAt(cursor)=='+') {
              cursor++;
              int amount=replacement.charAt(cursor)-48;
              if(amount<0 || amount>9)
                throw new IllegalArgumentException("Illegal increment amount");
              result.append(counter.count+amount);
              cursor++;
            } else {
              cursor++;
              int amount=replacement.charAt(cursor)-48;
              if(amount<0 || amount>9)
                throw new IllegalArgumentException("Illegal increment amount");
              result.append(counter.count-amount);
              cursor++;
            }
          } else {
            if(cursor<replacement.length() && Character.isDigit(replacement.charAt(cursor))) {
              int refNum = (int) replacement.charAt(cursor) - 48;
              if (refNum < 0 || refNum > 9)
                throw new IllegalArgumentException("Illegal group reference");
              cursor++;
              boolean done = false;
              // Adds digits to the group number one at a time, and only while the number stays
              // within groupCount. With three groups, $12 therefore means group 1 followed by a
              // literal 2.
              while (!done && (cursor < replacement.length())) {
                int nextDigit = replacement.charAt(cursor) - 48;
                if (nextDigit < 0 || nextDigit > 9) { // not a number
                  break;
                }
                int newRefNum = (refNum * 10) + nextDigit;
                if (matcher.groupCount() < newRefNum) {
                  done = true;
                } else {
                  refNum = newRefNum;
                  cursor++;
                }
              }

              // A group that took no part in the match contributes nothing.
              if (matcher.group(refNum) != null) {
                long value = Long.parseLong(matcher.group(refNum));
                if(cursor<replacement.length() && (replacement.charAt(cursor)=='+' || replacement.charAt(cursor)=='-')) {
                  if(replacement.charAt(cursor)=='+') {
                    cursor++;
                    int amount=replacement.charAt(cursor)-48;
                    if(amount<0 || amount>9)
                      throw new IllegalArgumentException("Illegal increment amount");
                    result.append(value+amount);
                    cursor++;
                  } else {
                    cursor++;
                    int amount=replacement.charAt(cursor)-48;
                    if(amount<0 || amount>9)
                      throw new IllegalArgumentException("Illegal increment amount");
                    result.append(value-amount);
                    cursor++;
                  }
                } else {
                  result.append(matcher.group(refNum));
                }
              }
            } else {
              // $# with neither a digit nor a sign after it emits the counter alone.
              result.append(counter.count);
            }
          } 
        } else {
          int refNum = (int) replacement.charAt(cursor) - 48;
          if (refNum < 0 || refNum > 9) {
            throw new IllegalArgumentException("Illegal group reference");
          }
          cursor++;
          boolean done = false;
          // Same digit extension, bounded by groupCount, as in the $#n branch.
          while (!done && (cursor < replacement.length())) {
            int nextDigit = replacement.charAt(cursor) - 48;
            if (nextDigit < 0 || nextDigit > 9) { // not a number
              break;
            }
            int newRefNum = (refNum * 10) + nextDigit;
            if (matcher.groupCount() < newRefNum) {
              done = true;
            } else {
              refNum = newRefNum;
              cursor++;
            }
          }

          if (matcher.group(refNum) != null) {
            result.append(matcher.group(refNum));
          }
        } 
      } else {
        result.append(nextChar);
        cursor++;
      }
    }
    return result;
  }
  
  
  /**
   * When replacing, searches from the selection start, so the match already selected is found
   * again and replaced. Otherwise it searches from the caret, which after a find sits at the end
   * of the last match, so the search moves past it. The selection is collapsed to that point
   * first. On a hit the match is selected and, for ReplaceOptions, replaced and the new text
   * selected. Otherwise wrap mode reports the end of file and retries from the document start.
   */
  private boolean findForward(FindOptions options, Counter counter){
    pane.requestFocusInWindow();
    try {
      Document document = pane.getDocument();
      int length = document.getLength();
      int position;
      if(options instanceof ReplaceOptions)
        position = Math.min(pane.getSelectionStart(), pane.getSelectionEnd());
      else
        position = pane.getCaretPosition();
      pane.setSelectionStart(position);
      pane.setSelectionEnd(position);
      
      String text = document.getText(0, length);
      Pattern pattern = Pattern.compile(options.getFindText(), 
          (options.isRegularExpression()?0:Pattern.LITERAL) | (options.isCaseSensitive()?0:Pattern.CASE_INSENSITIVE) | Pattern.MULTILINE);
      Matcher matcher = pattern.matcher(text);
      // Restricts matches to the part after the position. Anchoring bounds are turned off, so ^
      // matches only at a real line start.
      matcher.region(position, length);
      matcher.useAnchoringBounds(false);
      if(matcher.find()){
        /* Found */
        int start = matcher.start();
        ((CommonTextComponent)pane).scrollRectToPosition(start);
        int matchLength = matcher.group().length();
        pane.select(start, start+matchLength);
        if(options instanceof ReplaceOptions){
          ReplaceOptions replaceOpt = (ReplaceOptions)options;
          String replacement = replaceOpt.getReplaceText();
          replacement = escape(replacement, options.isRegularExpression());
          // The matcher still sits on this match, so group references in the replacement use its
          // groups.
          StringBuilder actualReplacementText = doReplacement(matcher, replacement, counter);
          int replacementLength = actualReplacementText.length();
          pane.replaceSelection(actualReplacementText.toString());
          pane.select(start, start+replacementLength);
        }
        return true;
      } else if (options.isWrapAtBeginEnd()){
        /* Wrap at finish */
        publishMessage("Passed the end of file.");
        // reset drops the region, so the retry scans the whole document and takes its first match.
        matcher.reset();
        if(matcher.find()){
          int start = matcher.start();
          ((CommonTextComponent)pane).scrollRectToPosition(start);
          int matchLength = matcher.group().length();
          pane.select(start, start+matchLength);
          if(options instanceof ReplaceOptions){
            ReplaceOptions replaceOpt = (ReplaceOptions)options;
            String replacement = replaceOpt.getReplaceText();
            replacement = escape(replacement, options.isRegularExpression());
            StringBuilder actualReplacementText = doReplacement(matcher, replacement, counter);
            int replacementLength = actualReplacementText.length();
            pane.replaceSelection(actualReplacementText.toString());
            pane.select(start, start+replacementLength);
          }
          return true;
        }
      } 
      return false;
    } catch (BadLocationException e) {
      Application.collectException(e);
      return false;
    }
  }

  
  /**
   * Mirror of findForward. When replacing it searches the text before the selection end, so the
   * selected match is included; otherwise it searches before the caret. The last match in that
   * region wins. The match is left selected with the caret at its start, so the next backward
   * search ends its region there and finds an earlier match.
   */
  private boolean findBackward(FindOptions options, Counter counter){
    pane.requestFocusInWindow();
    try {
      Document document = pane.getDocument();
      int length = document.getLength();
      int position;
      if(options instanceof ReplaceOptions)
        position = Math.max(pane.getSelectionStart(), pane.getSelectionEnd());
      else
        position = pane.getCaretPosition();
      pane.setSelectionStart(position);
      pane.setSelectionEnd(position);
      
      String text = document.getText(0, length);
      Pattern pattern = Pattern.compile(options.getFindText(), 
          (options.isRegularExpression()?0:Pattern.LITERAL) | (options.isCaseSensitive()?0:Pattern.CASE_INSENSITIVE) | Pattern.MULTILINE);
      Matcher matcher = pattern.matcher(text);
      matcher.region(0, position);
      if(matcher.find()){
        /* Found */
        int start = matcher.start();
        int matchLength = matcher.group().length();
        // Keeps the start and length of the last of the successive non-overlapping matches found
        // from the start of the region.
        while(matcher.find()){
          start = matcher.start();
          matchLength = matcher.group().length();
        }
        // The region is scanned again up to the chosen start, so doReplacement sees the groups of
        // this match.
        matcher.region(0, position);
        // The loop body is empty: find advances until it returns the match at the chosen start,
        // which leaves the matcher's groups on that match.
        while(matcher.find() && matcher.start()<start) {
        }
        ((CommonTextComponent)pane).scrollRectToPosition(start);
        // Placing the caret at the end and then moving it to the start selects the match with the
        // caret at its start.
        pane.setCaretPosition(start+matchLength);
        pane.moveCaretPosition(start);
        if(options instanceof ReplaceOptions){
          ReplaceOptions replaceOpt = (ReplaceOptions)options;
          String replacement = replaceOpt.getReplaceText();
          replacement = escape(replacement, options.isRegularExpression());
          StringBuilder actualReplacementText = doReplacement(matcher, replacement, counter);
          int replacementLength = actualReplacementText.length();
          pane.replaceSelection(actualReplacementText.toString());
          pane.setCaretPosition(start+replacementLength);
          pane.moveCaretPosition(start);
        }
        return true;
      } else if (options.isWrapAtBeginEnd()){
        /* Wrap at beginning */
        publishMessage("Passed the beginning of file.");
        // Wrap: the region is dropped and the last match of the whole document is used.
        matcher.reset();
        if(matcher.find()){
          int start = matcher.start();
          int matchLength = matcher.group().length();
          while(matcher.find()){
            start = matcher.start();
            matchLength = matcher.group().length();
          }
          // find(start) resets the matcher and searches from start, landing on the chosen match so
          // its groups are current for doReplacement.
          matcher.find(start);
          ((CommonTextComponent)pane).scrollRectToPosition(start);
          pane.setCaretPosition(start+matchLength);
          pane.moveCaretPosition(start);
          if(options instanceof ReplaceOptions){
            ReplaceOptions replaceOpt = (ReplaceOptions)options;
            String replacement = replaceOpt.getReplaceText();
            replacement = escape(replacement, options.isRegularExpression());
            StringBuilder actualReplacementText = doReplacement(matcher, replacement, counter);
            int replacementLength = actualReplacementText.length();
            pane.replaceSelection(actualReplacementText.toString());
            pane.setCaretPosition(start+replacementLength);
            pane.moveCaretPosition(start);
          }
          return true;
        }
      } 
      return false;
    } catch (BadLocationException e) {
      Application.propogateException(e);
      return false;
    }
  }
  
  
  /**
   * Mutable holder for the per-call match number, passed through the find and replace helpers so
   * that doReplacement can increment it across matches.
   */
  private class Counter {
    private long count = 0;
  }
  
  
  /**
   * Shows status text through the component's message method.
   */
  private void publishMessage(String message){
    ((CommonTextComponent)pane).message(message);
  }
  
  
  /********************************************************************************************************************************
   * UTILITY API
   ********************************************************************************************************************************/
  @Override
  public int getLineNumber(int offset) {
    // Delegates the conversion from offset to line number to the component.
    return ((CommonTextComponent)pane).getLineNumber(offset); 
  }

}
