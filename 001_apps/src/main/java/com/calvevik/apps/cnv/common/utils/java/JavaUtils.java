package com.calvevik.apps.cnv.common.utils.java;

import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifier;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierNode;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierStar;
import com.calvevik.apps.cnv.common.utils.java.components.JavaImportDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaPackageDeclaration;

/**
 * JavaUtils is an utility class, containing only static
 * methods.
 * 
 */
public class JavaUtils {
    /**
     * JavaUtils is an utility class, containing only
     * static methods. Thus, it does not permit instantiating
     * itself.
     */
    private JavaUtils() {
    }

    /**
     * Creates an import declaration for the given source.
     * 
     * @param source source to create import for
     * @param text full name of the import
     * @return the import declaration
     */
    public static JavaImportDeclaration createImport(JavaSource source, String text) {
        // The declaration is bound to the given source.
        JavaImportDeclaration decln = new JavaImportDeclaration(source);
        JavaIdentifierStar name = new JavaIdentifierStar(source);
        for (String part : text.split("[.]"))
            name.addIdent(part.equals("*") ? new JavaIdentifierNode(source, true) : new JavaIdentifierNode(source, part));
        decln.setName(name);
        return decln;
    }

    /**
     * Creates a package declaration for the given source.
     * 
     * @param source source to create package declaration for
     * @param text full name of the package
     * @return the package declaration
     */
    public static JavaPackageDeclaration createPackage(JavaSource source, String text) {
        // The declaration is bound to the given source.
        JavaPackageDeclaration decln = new JavaPackageDeclaration(source);
        JavaIdentifier name = new JavaIdentifier(source);
        for (String part : text.split("[.]"))
            name.addIdent(new JavaIdentifierNode(source, part));
        decln.setName(name);
        return decln;
    }
}
