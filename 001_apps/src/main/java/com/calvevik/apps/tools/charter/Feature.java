/*
 * Base for a feature identified by a code and a name, holding a default value and an optional
 * current value that getValue falls back from.
 */
package com.calvevik.apps.tools.charter;

public abstract class Feature {
    protected String code;
    protected String name;
    protected Object defaultValue;
    protected Object value;

    public Feature(String code, String name, Object defaultValue){
        this.code=code;
        this.name=name;
        this.defaultValue=defaultValue;
    }

    public abstract Object getFeatureValueFromChest(TurboActivate ta);

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Object getValue() {
        // Feature never assigns value itself, so the default is returned until a subclass stores
        // one.
        if(value==null){
            return defaultValue;
        }else{
            return value;
        }
    }
}
