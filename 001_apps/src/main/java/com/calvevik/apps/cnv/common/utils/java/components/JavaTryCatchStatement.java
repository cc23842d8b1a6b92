/*
 * Models a try statement with a required try block, an ordered list of catch handlers and an
 * optional finally block. Printing and visiting walk the parts in the same order: the try block,
 * each handler as stored, then the finally block only when one is set. Apart from "try " and
 * "finally ", no separators are written here, so line breaks come from the blocks and handlers
 * themselves.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaTryCatchStatement extends JavaStatement {
    private JavaCompoundStatement tryBlock;
    /**
     * Starts as an empty list so addHandler works without a prior setHandlers; setHandlers stores
     * the caller's list itself, so later adds go into that list.
     */
    private ArrayList<JavaCatchStatement> handlers = new ArrayList<>();
    private JavaCompoundStatement finallyBlock;

    public JavaTryCatchStatement( JavaSource source) {
        super(source, JavaStatement.Type.TRY_CATCH);
    }

    public void setTryBlock( JavaCompoundStatement tryBlock ) {
        this.tryBlock = tryBlock;
    }

    public JavaCompoundStatement getTryBlock() {
        return this.tryBlock;
    }

    public void setFinallyBlock( JavaCompoundStatement finallyBlock ) {
        this.finallyBlock = finallyBlock;
    }

    public JavaCompoundStatement getFinallyBlock() {
        return this.finallyBlock;
    }

    public void setHandlers( ArrayList<JavaCatchStatement> handlerList ) {
        this.handlers = handlerList;
    }

    public void addHandler( JavaCatchStatement handlerStatement ) {
        this.handlers.add(handlerStatement);
    }

    public ArrayList<JavaCatchStatement> getHandlers() {
        return this.handlers;
    }

    @Override
    public void prepareCodeText() {
        this.getFormatUtils().append("try ");

        this.tryBlock.prepareCodeText();

        for ( JavaCatchStatement catchStmt : this.handlers ) {
            catchStmt.prepareCodeText();
        }

        if ( this.finallyBlock != null ) {
            this.getFormatUtils().append("finally ");

            this.finallyBlock.prepareCodeText();
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);

        this.tryBlock.visitor(context);

        for ( JavaCatchStatement catchStmt : this.handlers ) {
            catchStmt.visitor(context);
        }

        if ( this.finallyBlock != null ) {
            this.finallyBlock.visitor(context);
        }
    }
}
