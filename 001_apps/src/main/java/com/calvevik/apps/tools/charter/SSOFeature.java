/*
 * Boolean feature under CODE, named SSO Login, with default value false.
 */
package com.calvevik.apps.tools.charter;

public class SSOFeature extends BooleanValueFeature {
    public static final String CODE ="FEATURE-CONNECT-SSO-ENABLED";

    public SSOFeature() {
        super(CODE, "SSO Login", Boolean.FALSE);
    }
}
