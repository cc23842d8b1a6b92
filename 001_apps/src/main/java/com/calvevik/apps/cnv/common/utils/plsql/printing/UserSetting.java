/*
 * Holds one chosen value for a Setting and falls back to the setting's default while nothing is
 * stored. Writes go through setValue or the typed setters, which check the value's class against
 * Setting.getType. Reads go through getValue or the typed getters, which recheck both the
 * setting's kind and the actual class. Any mismatch throws ApplicationException. A stored null
 * means that the default applies.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;

public class UserSetting {
    private Setting setting;
    private Object value;
    
    /**
     * Leaves value null, so getValue reports the setting's default until a setter runs.
     */
    public UserSetting(Setting setting) {
        this.setting = setting;
    }
    
    /**
     * Stores the value without the class checks in setValue. A wrong type passed here surfaces
     * only later, as an "Invalid value" exception from a typed getter.
     */
    public UserSetting(Setting setting, Object value) {
        this.setting = setting;
        this.value = value;
    }
    
    public Object getValue() {
        // A stored value wins over the default. For example, with nothing stored INDENT_SIZE reads
        // 8, and after setNumberValue(4) it reads 4.
        return value == null ? setting.getDefaultValue() : value;
    }
    
    public boolean booleanValue() {
        if (setting.getType() != SettingType.BOOLEAN) {
            throw new ApplicationException("booleanValue method called on a non boolean setting : " + setting);
        }
        Object value = getValue();
        // Reached only when a mistyped value came in through the two-argument constructor. The
        // value is non-null here because every default is non-null.
        if (!(value instanceof Boolean)) {
            throw new ApplicationException("Invalid value for setting : " + setting + 
            " Expected :" + SettingType.BOOLEAN + " Actual :" + value.getClass());
        }
        Boolean boolValue = (Boolean) value;
        return boolValue.booleanValue();
    }
    
    public int numberValue() {
        if (setting.getType() != SettingType.NUMBER) {
            throw new ApplicationException("intValue method called on a non number setting : " + setting);
        }
        Object value = getValue();
        // Requires exactly an Integer, so a Long or other Number stored through the constructor
        // fails this check.
        if (!(value instanceof Integer)) {
            throw new ApplicationException("Invalid value for setting : " + setting + 
            " Expected :" + SettingType.NUMBER + " Actual :" + value.getClass());
        }
        Integer number = (Integer) value;
        return number.intValue();
    }
    
    public String stringValue() {
        if (setting.getType() != SettingType.CHAR) {
            throw new ApplicationException("stringValue method called on a non string setting : " + setting);
        }
        Object value = getValue();
        // Mirrors the boolean and number getters: the setting kind is checked first, then the
        // stored value's class.
        if (!(value instanceof String)) {
            throw new ApplicationException("Invalid value for setting : " + setting + 
            " Expected :" + SettingType.CHAR + " Actual :" + value.getClass());
        }
        return (String) value;
    }
    
    public Setting getSetting() {
        return setting;
    }
    
    public void setValue(Object value) {
        // A null value skips every check and is stored, which makes getValue fall back to the
        // default.
        if (value != null) {
            switch (setting.getType()) {
                case BOOLEAN:
                    if (!(value instanceof Boolean)) {
                        throw new ApplicationException("Non Boolean value passed for a boolean setting : " + setting);
                    }
                    break;
                case NUMBER:
                    if (!(value instanceof Integer)) {
                        throw new ApplicationException("Non Numeric value passed for a number setting : " + setting);
                    }
                    break;
                case CHAR:
                    if (!(value instanceof String)) {
                        throw new ApplicationException("Non character value passed for a string setting : " + setting);
                    }
                    break;
                case VALUES:
                    // Accepts any instance of the class from getEnumerationClass, subclasses
                    // included, because isInstance is used rather than a class equality test.
                    if (!(setting.getEnumerationClass().isInstance(value))) {
                        throw new ApplicationException("Non " + setting.getEnumerationClass().getName() + 
                        " value passed for a values setting : " + setting);
                    }
            }
        }
        this.value = value;
    }
    
    public void setBooleanValue(boolean value) {
        if (setting.getType() != SettingType.BOOLEAN) {
            throw new ApplicationException("setBooleanValue method called on a non boolean setting : " + setting);
        }
        // Autoboxes to Boolean, the class booleanValue expects.
        this.value = value;
    }
    
    public void setNumberValue(int value) {
        if (setting.getType() != SettingType.NUMBER) {
            throw new ApplicationException("setNumberValue method called on a non number setting : " + setting);
        }
        // Any int is stored, including zero or negative numbers, since no range check exists.
        this.value = new Integer(value);
    }
    
    public void setStringValue(String value) {
        if (setting.getType() != SettingType.CHAR) {
            throw new ApplicationException("setStringValue method called on a non string setting : " + setting);
        }
        // A null argument passes the kind check and makes getValue fall back to the default, just
        // as setValue(null) does.
        this.value = value;
    }
}
