package com.calvevik.apps.tools.editor.synhigh;

/**
 * The <code>SynHighOverride</code> interface represents a possible overriding
 * over the categorization of a {@link CommonSynHigh}. Optionally, a {@link CommonSynHigh}
 * can consist of a <code>SynHighOverride</code>, which returns a 
 * <code>SynHighOverrideCallback</code> for a set of tokens.
 * <code>SynHighOverrideCallback</code> can decide, on a token per token basis,
 * if a token which was assigned a particular logical category can be changed to
 * another category. However, any scheme of classification should be
 * deterministic, i.e., it should not depend upon the context.
 */
public interface SynHighOverride {
    
    /**
     * Returns a callback for this override. The derived categories from this
     * callback should correspond to valid logical categories within this
     * {@link CommonSynHigh}.
     * @return the overriding callback.
     */
    public SynHighOverrideCallback getCallback();
    
    /**
     * Returns a list of token types upon which this overriding scheme should
     * be applied. This method returns an array of non-negative integers
     * representing the token types that <i>can</i> be overridden. Only tokens
     * of these types are passed to the callback.
     * @return the list of overridden token types can be <code>null</code>.
     */
    public int[] getOverridenTypes();
    
}
