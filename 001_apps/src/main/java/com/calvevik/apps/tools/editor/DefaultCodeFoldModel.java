/*
 * Keeps one text component's code folds in a list ordered by start line and works out which lines
 * are hidden. A collapsed fold hides the lines after its start up to and including its end, and
 * its start line stays visible. The line-mapping and count methods subtract these hidden lines.
 * Start and end lines are read from the component's current document on every call, and toggling a
 * fold notifies listeners through CodeFoldSupport.
 */
package com.calvevik.apps.tools.editor;

import java.util.ArrayList;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class DefaultCodeFoldModel implements CodeFoldModel
  {
    private ArrayList<CodeFoldMarker> codeFolds = new ArrayList<CodeFoldMarker>();
    private JTextComponent component;
    private CodeFoldSupport support = null;

    public DefaultCodeFoldModel(JTextComponent component)
      {
        this.component = component;
        support = new CodeFoldSupport(this);
      }
    
    /**
     * Inserts the marker before the first fold that starts on a later line. This keeps the list
     * sorted by start line, which the early exits below rely on; a marker that shares a start line
     * with existing folds goes after them.
     */
    @Override
    public void addCodeFold(CodeFoldMarker marker)
      {
        if (codeFolds.size() == 0)
          {
            codeFolds.add(marker);
            return;
          }
        if (codeFolds.get(codeFolds.size() - 1).getStartLineIndex(component.getDocument())
                 < marker.getStartLineIndex(component.getDocument()))
          {
            codeFolds.add(marker);
            return;
          }
        
        for (int i = 0; i < codeFolds.size(); i++)
          {
            CodeFoldMarker fold = codeFolds.get(i);
            if (fold.getStartLineIndex(component.getDocument()) > marker.getStartLineIndex(component.getDocument()))
              {
                codeFolds.add(i, marker);
                return;
              }
          }
        codeFolds.add(marker);
      }

    @Override
    public void removeCodeFold(CodeFoldMarker marker)
      {
        codeFolds.remove(marker);
      }

    @Override
    public int getCodeFoldCount()
      {
        return codeFolds.size();
      }

    @Override
    public void clearCodeFolds()
      {
        codeFolds.clear();
      }

    @Override
    public CodeFoldMarker getClosestEnclosingCodeFoldForOffset(int offset)
      {
        if (codeFolds.size() == 0)
            return null;
        
        int elementIndex = component.getDocument().getDefaultRootElement().getElementIndex(offset);
        CodeFoldMarker closestMarker = null;
        for (CodeFoldMarker marker: codeFolds)
          {
            if (marker.isExpanded())
              {
                int startIndex = marker.getStartLineIndex(component.getDocument());
                if (elementIndex < startIndex)
                    break;
                
                int endIndex = marker.getEndLineIndex(component.getDocument());
                if (elementIndex <= endIndex)
                    closestMarker = marker;
              }
          }
        return closestMarker;
      }

    @Override
    public void expandCodeFoldsForElementAtModelIndex(int elementIndex)
      {
        // Opens every collapsed fold that hides the line, so a line inside nested collapsed folds
        // becomes visible in one call.
        if (canRenderElementAtModelIndex(elementIndex))
            return;
        
        for (CodeFoldMarker marker: codeFolds)
          {
            int startIndex = marker.getStartLineIndex(component.getDocument());
            if (elementIndex <= startIndex)
                break;
            
            if (!marker.isExpanded())
              {
                if (elementIndex <= marker.getEndLineIndex(component.getDocument()))
                    toggleCodeFold(marker);
              }
          }
      }

    @Override
    public boolean canRenderElementAtModelIndex(int elementIndex)
      {
        if (codeFolds.size() == 0)
            return true;
        
        for (CodeFoldMarker marker: codeFolds)
          {
            int startIndex = marker.getStartLineIndex(component.getDocument());
            if (elementIndex <= startIndex)
                break;
            
            if (!marker.isExpanded())
              {
                if (elementIndex <= marker.getEndLineIndex(component.getDocument()))
                    return false;
              }
          }
        return true;
      }

    /**
     * Takes a one-based line and compares it with the zero-based start index. Folds whose start is
     * -1 are skipped, and the search stops at the first fold that starts later.
     */
    @Override
    public boolean hasCodeFoldStartingOnLine(int line)
      {
        for (CodeFoldMarker marker: codeFolds)
          {
            int startIndex = marker.getStartLineIndex(component.getDocument());
            if(startIndex != -1)
              {
                if (startIndex == (line - 1))
                    return true;
              }
            if (startIndex > (line - 1))
                return false;
          }
        return false;
      }

    @Override
    public CodeFoldMarker getCodeFoldStartingOnLine(int line)
      {
        for (CodeFoldMarker marker: codeFolds)
          {
            int startIndex = marker.getStartLineIndex(component.getDocument());
            if(startIndex != -1)
              {
                if (startIndex == (line - 1))
                    return marker;
              }
            if (startIndex > (line - 1))
                return null;
          }
        return null;
      }

    @Override
    public void toggleCodeFold(CodeFoldMarker marker)
      {
        marker.setExpanded(!marker.isExpanded());
        support.fireToggleEvent(marker);
      }

    @Override
    public void addToggleListener(CodeFoldToggleListener listener)
      {
        support.addCodeFoldToggleListener(listener);
      }

    @Override
    public void removeToggleListener(CodeFoldToggleListener listener)
      {
        support.removeCodeFoldToggleListener(listener);
      }
    
    @Override
    public int getRenderedElementCount()
      {
        Document document = component.getDocument();
        int elementCount = document.getDefaultRootElement().getElementCount();
        if (codeFolds.size() == 0)
            return elementCount;
        
        // Adds end minus start for each collapsed fold that does not start inside a collapsed fold
        // already counted, so nested folds are not counted twice. With 100 lines, a collapsed fold
        // on 5 to 9 and a collapsed fold on 6 to 8 inside it, 4 lines are lost and 96 render.
        int lostLines = 0;
        int endLineIndex = -1;
        for (CodeFoldMarker marker: codeFolds)
          {
            int startLine = marker.getStartLineIndex(component.getDocument());
            if(startLine > endLineIndex)
              {
                if(!marker.isExpanded())
                  {
                    int endLine = marker.getEndLineIndex(component.getDocument());
                    lostLines += (endLine - startLine);
                    endLineIndex = endLine;
                  }
              }
          }
        return (elementCount - lostLines);
      }

    @Override
    public int viewLineToModelIndex(int line)
      {
        if (codeFolds.size() == 0)
            return line;
        
        int lostLines = 0;
        int endLineIndex = -1;
        for (CodeFoldMarker marker: codeFolds)
          {
            int startLine = marker.getStartLineIndex(component.getDocument());
            if((startLine - lostLines) >= line)
                break;
            
            if(startLine > endLineIndex)
              {
                if(!marker.isExpanded())
                  {
                    int endLine = marker.getEndLineIndex(component.getDocument());
                    lostLines += (endLine - startLine);
                    endLineIndex = endLine;
                  }
              }
          }
        return (line + lostLines);
      }
    
    @Override
    public int modelIndexToViewLine(int modelIndex)
      {
        if (codeFolds.size() == 0)
            return modelIndex;
        
        int lostLines = 0;
        int endLineIndex = -1;
        for (CodeFoldMarker marker: codeFolds)
          {
            int startLine = marker.getStartLineIndex(component.getDocument());
            if(startLine >= modelIndex)
                break;
            
            if(startLine > endLineIndex)
              {
                if(!marker.isExpanded())
                  {
                    int endLine = marker.getEndLineIndex(component.getDocument());
                    lostLines += (endLine - startLine);
                    endLineIndex = endLine;
                  }
              }
          }
        return (modelIndex - lostLines);
      }
  }
