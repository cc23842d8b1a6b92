/*
 * Combines the editor's capability interfaces into one text-component contract and adds tab size,
 * case conversion of the selection, and named boolean properties. SelectionSupport arrives twice,
 * directly and through TransactionSupport, which Java merges without conflict.
 */
package com.calvevik.apps.tools.editor.interf;

import com.calvevik.apps.tools.editor.CaseConversionType;
import com.calvevik.apps.tools.editor.search.FindReplaceSupport;
import com.calvevik.apps.tools.editor.search.GoSupport;
import com.calvevik.apps.tools.editor.zoom.Zoomable;

public interface CommonTextComponent extends GoSupport, PositionSupport, TransactionSupport, MessageSupport, EditorPaintEventGenerator, FindReplaceSupport, SelectionSupport, PropertyChangeEventGenerator, UndoRedoSupport, VisibleWhitespaceSupport, CutCopyPasteSupport, CaretPositionEventGenerator, Zoomable {
    
    public int getTabSize();
    
    public void convertSelectionCase(CaseConversionType conversionType);
    
    public boolean getBooleanProperty(String property);
    public void setBooleanProperty(String property, boolean value);
}
