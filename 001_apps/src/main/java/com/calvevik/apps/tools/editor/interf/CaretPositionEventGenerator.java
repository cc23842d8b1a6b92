/*
 * Lets callers register and unregister caret-position listeners and read back the ones currently
 * registered.
 */
package com.calvevik.apps.tools.editor.interf;

import com.calvevik.apps.tools.editor.CaretPositionListener;

public interface CaretPositionEventGenerator {
	public void addCaretPositionListener(CaretPositionListener cpl);    
    public void removeCaretPositionListener(CaretPositionListener cpl);
    public CaretPositionListener[] getCaretPositionListeners();
}
