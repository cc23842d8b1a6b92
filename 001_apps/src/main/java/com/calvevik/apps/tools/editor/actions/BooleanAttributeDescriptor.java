/*
 * Reads and writes one boolean property of any object through reflection. The constructor looks up
 * a public "is" + name getter and a "set" + name setter that takes a primitive boolean, and
 * isSelected and setSelected call them. A method that is not found is stored as null instead of
 * being reported. Access and invocation failures are passed to Application.propogateException.
 */
package com.calvevik.apps.tools.editor.actions;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
   Descriptor for boolean attributes
 */
public class BooleanAttributeDescriptor {

    private String propertyName;
    private Object source;

    private Method getter;
    private Method setter;

    public BooleanAttributeDescriptor(Object source, String propertyName) {
        this.propertyName = propertyName;
        this.source = source;

        // getMethod finds only public methods, inherited ones included; for "lineWrap" it looks
        // for isLineWrap and setLineWrap.
        getter = getter(source.getClass(), propertyName);
        setter = setter(source.getClass(), propertyName);
    }

    /**
       Check if current attribute is selected
     */
    public Boolean isSelected() {
        // Precondition: the source class has the public is-getter, because getter is null
        // otherwise.
        return invokeGetter(getter, source);
    }

    /**
       Select/Deselect current attribute
     */
    public void setSelected(Boolean flag) {
        invokeSetter(setter, source, flag);
    }

    /**
       Get Boolean attribute getter for source class
     */
    private Method getter(Class cls, String propertyName) {
        try {
            // Only the "is" prefix is tried, and invokeGetter casts the result to Boolean.
            return cls.getMethod("is" + capitalize(propertyName));
        }
        catch (NoSuchMethodException ex) {
            /**
               Getter method doesn't exist
             */
        }
        return null;
    }

    /**
       Get Boolean attribute setter for source class
     */
    private Method setter(Class cls, String propertyName) {
        try {
            // The parameter must be primitive boolean, so a setter that takes Boolean is not
            // matched.
            return cls.getMethod("set" + capitalize(propertyName), boolean.class);
        }
        catch (NoSuchMethodException ex) {
            /**
               Method with boolean argument doesn't exist
             */
        }

        return null;
    }

    /**
       Execute attribute getter
     */
    private Boolean invokeGetter(Method getter, Object source) {
        try {
            return (Boolean)getter.invoke(source);
        }
        catch (IllegalAccessException ex) {
            Application.propogateException(ex);
        }
        catch (InvocationTargetException ex) {
            Application.propogateException(ex);
        }

        // Returned as the fallback after a failure has been reported, if that call returns.
        return false;
    }

    /**
       Execute attribute setter
     */
    private void invokeSetter(Method setter, Object source, Boolean flag) {
        try {
            // flag is unboxed here, so a null flag throws before the setter is invoked.
            setter.invoke(source, flag.booleanValue());
        }
        catch (IllegalAccessException ex) {
            Application.propogateException(ex);
        }
        catch (InvocationTargetException ex) {
            Application.propogateException(ex);
        }
    }

    /**
       Capitalize
     */
    private String capitalize(String str) {
        // Upper-cases only the first character, so "autoIndent" becomes "AutoIndent"; an empty
        // name throws.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
       Property name
     */
    public String getPropertyName() {
        return propertyName;
    }
}
