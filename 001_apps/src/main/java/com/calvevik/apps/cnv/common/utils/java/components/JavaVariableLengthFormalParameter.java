package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;

public class JavaVariableLengthFormalParameter extends JavaFormalParameter {

    public JavaVariableLengthFormalParameter( JavaSource source ) {
        super(source);
    }

    /**
     * Prints exactly as JavaFormalParameter does; this class adds no text of its own.
     */
    @Override
    public void prepareCodeText() {
        super.prepareCodeText();
    }
}
