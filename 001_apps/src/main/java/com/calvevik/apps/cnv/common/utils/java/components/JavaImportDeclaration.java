/*
 * Prints an import statement, optionally static, and lets imports be sorted by their full text.
 * prepareCodeText writes through the formatter, while toString builds the same line using
 * JavaIdentifierStar.toString, and compareTo compares those strings.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

/**
 * Java import declaration.
 */
public class JavaImportDeclaration extends JavaComponent implements Visitable, Comparable {
    private JavaIdentifierStar name;
    private boolean staticImport;

    public JavaImportDeclaration(JavaSource source) {
        super(source);
    }

    public void setName(JavaIdentifierStar name) {
        this.name = name;
    }

    public JavaIdentifierStar getName() {
        return this.name;
    }

    public void setStaticImport(boolean staticImport) {
        this.staticImport = staticImport;
    }

    public boolean isStaticImport() {
        return this.staticImport;
    }

    @Override
    public void prepareCodeText() {
        getFormatUtils().append("import ");
        if (staticImport)
            getFormatUtils().append("static ");
        name.prepareCodeText();
        getFormatUtils().append(";");
        getFormatUtils().append(getFormatUtils().newline());
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        // Visiting the name reports only the JavaIdentifierStar itself, not its nodes.
        name.visitor(context);
    }

    @Override
    public int compareTo(Object o) {
        // Uses case-sensitive String.compareTo on the whole line, prefix included. As a result
        // "import java.util.List;" sorts before "import static org.x.Y;", because 'j' comes before
        // 's'.
        if ((o != null) && (o instanceof JavaImportDeclaration)) {
            JavaImportDeclaration otherImport = (JavaImportDeclaration)o;
            String myText = toString();
            String otherText = otherImport.toString();
            return myText.compareTo(otherText);
        }
        // A null argument or one that is not an import returns -1, which ranks this import first.
        return -1;
    }

    @Override
    public String toString() {
        StringBuffer code = new StringBuffer();
        code.append("import ");
        if (staticImport)
            code.append("static ");
        code.append(name.toString());
        code.append(";");
        // The formatter's newline is part of the string, so it also takes part in comparisons.
        code.append(getFormatUtils().newline());
        return code.toString();
    }
}
