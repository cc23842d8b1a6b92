/*
 * Holds a dotted name whose nodes may include the "*" wildcard. prepareCodeText writes it through
 * the formatter, while toString builds the same text on its own so it can be read without touching
 * the formatter.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Java identifier star.
 */
public class JavaIdentifierStar extends JavaComponent {
    private ArrayList<JavaIdentifierNode> nodes = new ArrayList<>();

    public JavaIdentifierStar(JavaSource source) {
        super(source);
    }

    public void setNodes(ArrayList<JavaIdentifierNode> nodes) {
        this.nodes = nodes;
    }

    public void addIdent(JavaIdentifierNode node) {
        this.nodes.add(node);
    }

    public ArrayList<JavaIdentifierNode> getNodes() {
        return this.nodes;
    }

    @Override
    public void prepareCodeText() {
        boolean first = true;
        for (JavaIdentifierNode node : nodes) {
            if (!first)
                getFormatUtils().append(".");
            node.prepareCodeText();
            first = false;
        }
    }

    @Override
    public void visitor(VisitorContext context) {
        // The nodes are not visited; only this name is reported.
        context.notifyVisit(this);
    }

    @Override
    public String toString() {
        // Builds the text the same way JavaIdentifierNode.prepareCodeText does: nodes java, util
        // and a star node give "java.util.*". An empty node list gives "".
        StringBuffer code = new StringBuffer();
        boolean first = true;
        for (JavaIdentifierNode node : nodes) {
            if (!first)
                code.append(".");
            if (node.isStar())
                code.append("*");
            else
                code.append(node.getValue());
            first = false;
        }
        return code.toString();
    }
}
