/*
 * Boolean feature under CODE, shown as Security Server, with default value false.
 */
package com.calvevik.apps.tools.charter;

public class SecuredProxyFeature extends BooleanValueFeature {
    public static final String CODE ="FEATURE-CONNECT-SEC-PROXY-ENABLED";

    public SecuredProxyFeature() {
        super(CODE, "Security Server", Boolean.FALSE);
    }
}
