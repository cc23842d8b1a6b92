/*
 * Listener contract that receives a day count through TrialChange.
 */
package com.calvevik.apps.tools.charter;

public interface TrialChangeEvent {
    public void TrialChange(int days);
}
