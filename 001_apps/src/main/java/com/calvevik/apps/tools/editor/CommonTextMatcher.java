/*
 * Highlights the other occurrences of a word in a Swing text component whenever its caret moves,
 * taking the word from the selection or from the characters around the caret, as the settings
 * choose. The constructor registers the instance as a caret listener. Each caretUpdate runs
 * doMatching, which removes the previous run's highlights, chooses and checks the word, compiles a
 * literal or whole-word pattern and highlights each match apart from the occurrence being edited.
 * The highlight tags are kept in matches so the next run can remove them, and replacing the
 * settings reruns matching at once.
 */
package com.calvevik.apps.tools.editor;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class CommonTextMatcher implements CaretListener {

  /**
   * Source of the word: only a selection, only the word around the caret, or the selection when
   * there is one and the caret word otherwise.
   */
  public enum ActivationCondition {
    SELECTION, POSITION, SELECTION_AND_POSITION
  }
  
  
  /**
   * FULL_WORD finds only whole-word occurrences through \b anchors; the other mode also finds the
   * text inside longer words.
   */
  public enum MatchCondition {
    FULL_WORD, FULL_AND_PARTIAL_WORD
  }

  
  /**
   * Used only when the word comes from a selection. FULL_WORD ignores a selection unless each side
   * meets a line edge, a non-word character or a boundary character.
   */
  public enum SelectionActivationCondition {
    FULL_WORD, FULL_AND_PARTIAL_WORD
  }
  
  
  private JTextComponent component;
  private boolean enabled = true;
  /**
   * Highlight tags returned by the Highlighter in the last run; removed and cleared at the start
   * of each run.
   */
  private ArrayList<Object> matches = new ArrayList<Object>();
  private CommonTextMatcherSettings textMatcherSettings = new DefaultTextMatcherSettings();
  
  
  public CommonTextMatcher(JTextComponent component){
    this.component = component;
    component.addCaretListener(this);
  }
  
  
  @Override
  public void caretUpdate(CaretEvent e) {
    doMatching(e.getDot());
  }
  
  
  private void clearTags(){
    Highlighter highlighter = component.getHighlighter();
    for(Object h:matches)
      highlighter.removeHighlight(h);
    matches.clear();    
  }
  
  
  private void doMatching(int location){
    // While disabled no run happens, so highlights from the last run stay until a run takes place
    // after the matcher is enabled again.
    if(!enabled)
      return;
    
    clearTags();
    Document document = component.getDocument();
    Highlighter highlighter = component.getHighlighter();
    int length = document.getLength();
    try {
      String matchText = component.getSelectedText();
      boolean isSelection = true;
      switch(textMatcherSettings.getActivationCondition()){
      case SELECTION:
        /* Only selection activation */
        if(!isValidSelection())
          return;
        break;
      case SELECTION_AND_POSITION:
        /* (i) Selection activation (ii)Position activation */
        if(matchText!=null && matchText.length()!=0){
          /* (i) Selection activation */
          if(!isValidSelection())
            return;
        } else {
          /* (ii) Position activation */
          matchText = getTextAtLocation(location); 
          isSelection = false;
        }
        break;
      case POSITION:
        /* Only position activation */
        matchText = getTextAtLocation(location);
        isSelection = false;
        break;
      }
      // Empty text ends the run with no highlights, as does text containing any character the
      // settings reject; e.g. the caret sits between two non-word characters.
      if(matchText==null || matchText.length()==0)
        return;
      if(!isValidWord(matchText))
        return;
      
      if(isSelection){
        switch(textMatcherSettings.getSelectionActivationCondition()){
        case FULL_WORD:
          if(!isSelectionIsolatedWord())
            return;
        break;
        default:
          break;
        }
      }
      
      String text = document.getText(0, length);
      // Whole-word mode quotes the text and wraps it in \b, so it is compiled as a regular
      // expression; partial mode compiles it with LITERAL.
      if(textMatcherSettings.getMatchCondition()==MatchCondition.FULL_WORD)
        matchText = prepareAsRegularExpression(matchText);
      Pattern pattern = Pattern.compile(matchText, 
          (textMatcherSettings.getMatchCondition()==MatchCondition.FULL_AND_PARTIAL_WORD?Pattern.LITERAL:0) | 
          (textMatcherSettings.isCaseSensitive()?0:Pattern.CASE_INSENSITIVE));
      Matcher matcher = pattern.matcher(text);
      
      /* Do not add a highlight at this string (OR instance of string at this location) */
      int currentStart = Math.min(component.getSelectionStart(), component.getSelectionEnd());
      while(matcher.find()){
        int start = matcher.start();
        if(start==currentStart)
          continue;
        int matchLength = matcher.group().length();
        if(!isSelection && start<=location && location<=start+matchLength)
          continue;
        matches.add(highlighter.addHighlight(start, start+matchLength, new ColoredHighlighter(textMatcherSettings.getHighlightColor())));        
      }
      
    } catch (BadLocationException ex) {
      Application.collectException(ex);
    }
  }
  
  
  private boolean isValidWord(String text){
    for(int i=0; i<text.length(); i++)
      if(!textMatcherSettings.isValidCharacter(text.charAt(i)))
        return false;
    return true;
  }
  
  
  /**
   * True only for a non-empty selection whose two ends fall in the same line element.
   */
  private boolean isValidSelection(){
    Document document = component.getDocument();
    if(component.getSelectionStart()==component.getSelectionEnd())
      return false;
    int startIndex = document.getDefaultRootElement().getElementIndex(component.getSelectionStart());
    int endIndex = document.getDefaultRootElement().getElementIndex(component.getSelectionEnd());
    return startIndex == endIndex;
  }
  
  
  /**
   * Collects the valid characters to the right of the caret and to the left of it on the caret's
   * line, stopping at the first invalid one in each direction. Example: with the caret inside
   * count in count=0, and = not valid, it returns count.
   */
  private String getTextAtLocation(int location) throws BadLocationException{
    Document document = component.getDocument();
    int elementIndex = document.getDefaultRootElement().getElementIndex(location);
    if(elementIndex==-1)
      return null;
    Element current = document.getDefaultRootElement().getElement(elementIndex);
    String lineText = document.getText(current.getStartOffset(), current.getEndOffset()-current.getStartOffset());
    int offset = location - current.getStartOffset();
    StringBuffer after = new StringBuffer();
    StringBuffer before = new StringBuffer();
    for(int i=offset; i<lineText.length(); i++)
      if(textMatcherSettings.isValidCharacter(lineText.charAt(i)))
        after.append(lineText.charAt(i));
      else 
        break;
    for(int i=offset-1; i>=0; i--)
      if(textMatcherSettings.isValidCharacter(lineText.charAt(i)))
        before.append(lineText.charAt(i));
      else
        break;
    return before.reverse().toString()+after.toString();
  }
  
  
  private String prepareAsRegularExpression(String text){
    text = "\\b"+Pattern.quote(text)+"\\b";
    return text;
  }
  
  
  private boolean isSelectionIsolatedWord() throws BadLocationException {
    Document document = component.getDocument();
    int elementIndex = document.getDefaultRootElement().getElementIndex(component.getSelectionStart());
    Element current = document.getDefaultRootElement().getElement(elementIndex);
    
    /* Either selection is at beginning of line (OR) It has not anything meaning full attached to it on its left  */
    int start = Math.min(component.getSelectionStart(), component.getSelectionEnd());
    int end = Math.max(component.getSelectionStart(), component.getSelectionEnd());
    boolean startsWord = false;
    if(start==current.getStartOffset()){
      startsWord = true;
    } else {
      // The character before the selection marks a word start when the settings reject it as a
      // word character or accept it as a word boundary.
      char ch = document.getText(start-1, 1).charAt(0);
      if(!textMatcherSettings.isValidCharacter(ch))
        startsWord = true;
      else
        if(textMatcherSettings.isValidWordBoundary(ch))
          startsWord = true;
    }
    boolean endsWord = false;
    // The element's end offset includes the line's closing newline, so end offset minus one is
    // where that newline sits; a selection reaching it ends the word.
    if(end==current.getEndOffset()-1){
      endsWord = true;
    } else {
      char ch = document.getText(end, 1).charAt(0);
      if(!textMatcherSettings.isValidCharacter(ch))
        endsWord = true;
      else
        if(textMatcherSettings.isValidWordBoundary(ch))
          endsWord = true;
    }
    return startsWord && endsWord;
  }
  
  
  /********************************************************************************************************************************
   * PUBLIC API
   ********************************************************************************************************************************/
  public void setEnabled(boolean enabled){
    this.enabled = enabled;
  }
  
  
  public boolean isEnabled(){
    return this.enabled;
  }
  
  
  /**
   * Reruns matching at the current caret and repaints, so the new settings show at once.
   */
  public void setTextMatcherSettings(CommonTextMatcherSettings textMatcherSettings){
    this.textMatcherSettings = textMatcherSettings;
    doMatching(component.getCaretPosition());
    component.repaint();
  }
  
  
  public CommonTextMatcherSettings getTextMatcherSettings(){
    return this.textMatcherSettings;
  }
  
}
