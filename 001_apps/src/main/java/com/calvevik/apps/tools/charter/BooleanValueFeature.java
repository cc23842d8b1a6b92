/*
 * Turns the string value looked up for this feature's code into Boolean.TRUE only when it is "1".
 * Any other string, including the null returned by a failed lookup, becomes Boolean.FALSE.
 */
package com.calvevik.apps.tools.charter;

public class BooleanValueFeature extends Feature {

	public BooleanValueFeature(String code, String name, Object defaultValue) {
		super(code, name, defaultValue);
	}

	@Override
	public Object getFeatureValueFromChest(TurboActivate ta) {
		String featureValue = CharterHelper.getFeatureValue(this.getCode(), ta);
		if ("1".equals(featureValue)) {
			this.value = Boolean.TRUE;
		} else {
			this.value = Boolean.FALSE;
		}
		return this.getValue();
	}

}
