/*
 * Holds a dotted name as a list of nodes and prints them joined by "." with no spaces. For
 * example, nodes a, b and c print as "a.b.c".
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Java identifier.
 */
public class JavaIdentifier extends JavaComponent {
    /**
     * Empty by default, so an identifier with no nodes prints nothing.
     */
    private ArrayList<JavaIdentifierNode> nodes = new ArrayList<>();

    public JavaIdentifier(JavaSource source) {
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
        // Only the identifier itself is reported; its nodes are not passed to the visitor.
        context.notifyVisit(this);
    }
}
