/*
 * Stores a hint's text as given and returns it unchanged as its pretty text, which is null when no
 * hint was set.
 */
package com.calvevik.apps.cnv.common.utils.sql.components;

/**
 * Represents a <hint>.
 */
public class Hint {
    private String text=null;

    /**
     * Class constructor.
     */
    public Hint(){

    }

    public void setHint(String text){
        this.text=text;
    }

    public String getHint(){
        return this.text;
    }

    public String getPrettyText(){
        return text;
    }

}
