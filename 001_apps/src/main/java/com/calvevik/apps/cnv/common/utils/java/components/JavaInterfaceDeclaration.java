/*
 * Prints an interface declaration in this order: each annotation on its own line, the modifiers,
 * "interface" and the name, optional type parameters in angle brackets, an optional extends list,
 * and then the members inside braces one indent deeper. visitor walks the same parts in the same
 * order, except the name. annotations, modifiers and name are inherited from JavaTypeDeclaration.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

/**
 * Java interface declaration.
 */
public class JavaInterfaceDeclaration extends JavaTypeDeclaration {
    /**
     * Created in the constructor. setTypeParameters replaces the whole list, and prepareCodeText
     * calls size() on it without a null check.
     */
    private ArrayList<JavaTypeParameter> typeParameters;
    private ArrayList<JavaClassOrInterfaceType> superInterfaces = new ArrayList<>();
    /**
     * Filled by addField despite that method's name; it takes any JavaInterfaceMember, including
     * nested classes, enums and interfaces.
     */
    private ArrayList<JavaInterfaceMember> interfaceMembers = new ArrayList<>();

    public JavaInterfaceDeclaration(JavaSource source) {
        super(source);
        typeParameters = new ArrayList<>();
    }

    public void setSuperInterfaces(ArrayList<JavaClassOrInterfaceType> superInterfaces) {
        this.superInterfaces = superInterfaces;
    }

    public void addSuperInterface(JavaClassOrInterfaceType superInterface) {
        this.superInterfaces.add(superInterface);
    }

    public ArrayList<JavaClassOrInterfaceType> getSuperInterfaces() {
        return superInterfaces;
    }

    /**
     * The parameter is named fields, but the call replaces the whole member list.
     */
    public void setInterfaceMembers(ArrayList<JavaInterfaceMember> fields) {
        this.interfaceMembers = fields;
    }

    public void addField(JavaInterfaceMember field) {
        this.interfaceMembers.add(field);
    }

    public ArrayList<JavaInterfaceMember> getInterfaceMembers() {
        return this.interfaceMembers;
    }

    public void setTypeParameters(ArrayList<JavaTypeParameter> typeParameters) {
        this.typeParameters = typeParameters;
    }

    public ArrayList<JavaTypeParameter> getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public void prepareCodeText() {
        for (JavaAnnotation annot : annotations) {
            annot.prepareCodeText();
            getFormatUtils().append(getFormatUtils().newline());
        }

        for (JavaModifier modifier : modifiers) {
            modifier.prepareCodeText();
            getFormatUtils().append(" ");
        }

        getFormatUtils().append("interface ");
        getFormatUtils().append(name);
        // A space always follows the name. With name Box and type parameter T the header prints as
        // "interface Box <T> {".
        getFormatUtils().append(" ");
        if (typeParameters.size() > 0) {
            getFormatUtils().append("<");
            boolean first = true;
            for (JavaTypeParameter param : typeParameters) {
                if (!first)
                    getFormatUtils().append(", ");
                param.prepareCodeText();
                first = false;
            }
            getFormatUtils().append(">");
            getFormatUtils().append(" ");
        }

        // For super interfaces A and B this writes "extends A, B " before the opening brace.
        if (superInterfaces.size() > 0) {
            getFormatUtils().append("extends ");
            boolean first = true;
            for (JavaClassOrInterfaceType type : superInterfaces) {
                if (!first)
                    getFormatUtils().append(", ");
                type.prepareCodeText();
                first = false;
            }
            getFormatUtils().append(" ");
        }

        getFormatUtils().append("{");
        getFormatUtils().append(getFormatUtils().newline());
        // A non-empty body opens with a blank line after "{", while an empty interface prints "{",
        // a newline, and then "}".
        if (interfaceMembers.size() > 0) {
            getFormatUtils().append(getFormatUtils().newline());
            for (JavaInterfaceMember member : interfaceMembers) {
                // The indent is raised around each member only and then restored. A newline is
                // written after every member, so a field declaration, which already ends in a
                // newline, is followed by a blank line.
                getFormatUtils().incrementIndent();
                member.prepareCodeText();
                getFormatUtils().decrementIndent();
                getFormatUtils().append(getFormatUtils().newline());
            }
        }
        getFormatUtils().append("}");
        getFormatUtils().append(getFormatUtils().newline());
    }

    @Override
    public void visitor(VisitorContext context) {
        context.notifyVisit(this);
        for (JavaAnnotation annot : annotations)
            annot.visitor(context);

        for (JavaModifier modifier : modifiers)
            modifier.visitor(context);

        for (JavaTypeParameter param : typeParameters)
            param.visitor(context);

        for (JavaClassOrInterfaceType type : superInterfaces)
            type.visitor(context);

        for (JavaInterfaceMember member : interfaceMembers)
            member.visitor(context);
    }
}
