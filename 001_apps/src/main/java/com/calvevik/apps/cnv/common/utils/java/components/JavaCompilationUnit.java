/*
 * Models a whole source file: an optional package declaration, a list of imports and a list of
 * top-level type declarations. Rendering writes them in that order to the source's format buffer.
 * The blank lines between sections are read from the source's format options under
 * java.fmt.linespacing keys. Imports are not printed one by one; the whole list is passed to the
 * format utilities' groupImports, and the text it returns is appended. Visiting reports the unit,
 * then the package, the imports and the types in the same order.
 */
package com.calvevik.apps.cnv.common.utils.java.components;

import com.calvevik.apps.cnv.common.utils.java.JavaSource;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaFormatOptions;
import com.calvevik.apps.cnv.common.utils.java.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.java.visitors.VisitorContext;

import java.util.ArrayList;

public class JavaCompilationUnit extends JavaComponent implements Visitable
{
	private JavaPackageDeclaration packageDeclaration;
	private ArrayList<JavaImportDeclaration> importDeclarations;
	private ArrayList<JavaTypeDeclaration> typeDeclarations;
	
	public JavaCompilationUnit(JavaSource source)
	{
		super(source);
		
		// Both lists start empty, so a missing section is skipped by the size checks. No package
		// declaration is created, so it stays null when the file has none.
		importDeclarations = new ArrayList<JavaImportDeclaration>();
		typeDeclarations   = new ArrayList<JavaTypeDeclaration>();
	}
	
	public void setPackageDeclaration(JavaPackageDeclaration javaPackage) {
		packageDeclaration = javaPackage;
	}
	
	public JavaPackageDeclaration getPackageDeclaration() {
		return packageDeclaration;
	}
	
	public void setImportDeclarations(ArrayList<JavaImportDeclaration> javaImports) {
		importDeclarations = javaImports;
	}
	
	public void addImport(JavaImportDeclaration javaImport) {
		importDeclarations.add(javaImport);
	}
	
	public ArrayList<JavaImportDeclaration> getImportDeclarations() {
		return importDeclarations;
	}
	
	public void setTypeDeclarations(ArrayList<JavaTypeDeclaration> typeDefinitions) {
		typeDeclarations = typeDefinitions;
	}
	
	public void addTypeDefinition(JavaTypeDeclaration typeDefinition) {
		typeDeclarations.add(typeDefinition);
	}
	
	public ArrayList<JavaTypeDeclaration> getTypeDeclarations() {
		return typeDeclarations;
	}
	
	public void visitor(VisitorContext context)
	{
		context.notifyVisit(this);
		
		// Only the package may be null. The list setters must not be given null, because the loops
		// here do not check for it.
		if(packageDeclaration != null) {
			packageDeclaration.visitor(context);
		}
			
		for(JavaImportDeclaration imp : importDeclarations) {
			imp.visitor(context);
		}
		
		for(JavaTypeDeclaration imp : typeDeclarations) {
			imp.visitor(context);
		}
	}
	
	public void prepareCodeText()
	{
		if(packageDeclaration != null) {
			packageDeclaration.prepareCodeText();
			getFormatUtils().append(getFormatUtils().newline());
			
			JavaFormatOptions options = getSource().getFormatOptions();
			// This spacing is applied only when a package exists, so a file without a package gets
			// no leading blank lines from this option.
			int numSpacingAfterPackage = options.getInt("java.fmt.linespacing.after.package");
			
			getFormatUtils().append(getFormatUtils().newlines(numSpacingAfterPackage));
		}
		
		if(importDeclarations.size() > 0) {
			getFormatUtils().append(getFormatUtils().groupImports(importDeclarations));
			
			JavaFormatOptions options = getSource().getFormatOptions();
			int numSpacingAfterImports = options.getInt("java.fmt.linespacing.after.imports");
			
			getFormatUtils().append(getFormatUtils().newlines(numSpacingAfterImports));
		}
		
		// Example: with two types and a between spacing of 1, the output is type one, the spacing,
		// type two, and then the after-last spacing once. The between option is read again for
		// every type after the first.
		if(typeDeclarations.size() > 0) {
			boolean first = true;
			for(JavaTypeDeclaration imp : typeDeclarations) {
				if(first == false) {
					JavaFormatOptions options = getSource().getFormatOptions();
					int numSpacingBetweenDeclns = options.getInt("java.fmt.linespacing.between.type.decls");
					
					getFormatUtils().append(getFormatUtils().newlines(numSpacingBetweenDeclns));
				}
				imp.prepareCodeText();
				first = false;
			}
			
			JavaFormatOptions options = getSource().getFormatOptions();
			int numSpacingAfterLastDecln = options.getInt("java.fmt.linespacing.after.last.type.decl");
			
			getFormatUtils().append(getFormatUtils().newlines(numSpacingAfterLastDecln));
		}
	}
}
