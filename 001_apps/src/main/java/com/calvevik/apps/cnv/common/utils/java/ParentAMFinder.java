/*
 * Resolves the superclass chain of the Impl class for each AM name listed in an input file, and
 * writes one tab-separated line per AM to a result file. scan reads the list, maps each dotted
 * name to a source path under a fixed directory layout, parses it with JavaSourceFactory and asks
 * getExtendedClassName for the superclass. getExtendedClassName and loadAdditionalExtension call
 * each other, so each resolved base class is parsed in turn and appended after a tab. The chain
 * ends at a name ending in OAApplicationModuleImpl or at a bracketed marker. Missing AM files are
 * reported on standard output, not in the result file.
 */
package com.calvevik.apps.cnv.common.utils.java;

import com.calvevik.apps.cnv.common.utils.java.components.JavaClassDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassOrInterfaceType;
import com.calvevik.apps.cnv.common.utils.java.components.JavaCompilationUnit;
import com.calvevik.apps.cnv.common.utils.java.components.JavaIdentifierStar;
import com.calvevik.apps.cnv.common.utils.java.components.JavaImportDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaTypeDeclaration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class ParentAMFinder {
    private String fileName;
    private String resultFile;

    /**
     * @param fileName file listing the full names of the AMs, one per line
     * @param resultFile file to write the results to
     */
    public ParentAMFinder(String fileName, String resultFile) {
        this.fileName = fileName;
        this.resultFile = resultFile;
    }

    /**
     * The result file is opened first, so it is created and truncated even if the AM list cannot
     * be read; the finally block closes it whatever happens in the loop.
     */
    public void scan() throws IOException  {
        PrintWriter writer = new PrintWriter(new FileWriter(resultFile));
        try {
        ArrayList<String> ams = getAMList(fileName);
        for (String amFullName : ams) {
            File amFile = getFileName(amFullName);
            if (amFile.exists()) {
                JavaCompilationUnit amUnit = readFile(amFile);
                // Impl is appended because the parsed file holds the Impl class, and findClass
                // matches only the last dotted segment, so for a.b.c.d.FooAM it looks for a type
                // named FooAMImpl.
                String extendedClassName = getExtendedClassName(amUnit, amFullName + "Impl");
                writer.println(amFullName + "\t" + extendedClassName);
            } else {
                System.out.println("File not found : " + amFullName);
            }
        }
        } finally {
            writer.close();
        }
    }

    public static void main(String[] args) throws Exception {
        ParentAMFinder finder = new ParentAMFinder(args[0], args[1]);
        finder.scan();
    }

    /**
     * Returns lines in file order, keeping surrounding whitespace on non-blank lines; duplicates
     * are kept and scanned again.
     */
    private ArrayList<String> getAMList(String fileName) throws IOException {
        FileReader reader = new FileReader(fileName);
        BufferedReader bufReader = new BufferedReader(reader);
        String line = null;
        ArrayList<String> ams = new ArrayList<String>();
        while ((line = bufReader.readLine()) != null) {
            // Blank lines name no AM and are skipped.
            if (line.trim().length() > 0) ams.add(line);
        }
        reader.close();
        return ams;
    }

    /**
     * The first two segments are dropped, the third picks the directory under hrdev, and the
     * fourth and later segments form the path below java, with Impl.java added to the last. For
     * a.b.c.d.FooAM this gives /hrdev/c/12.0/java/d/FooAMImpl.java. A name with fewer than three
     * segments makes words[2] throw ArrayIndexOutOfBoundsException.
     */
    private File getFileName(String amFullName) {
        String[] words = amFullName.split("[.]");
        StringBuffer path = new StringBuffer();
        path.append(File.separator).append("hrdev").append(File.separator).append(words[2]).append(File.separator).append("12.0").append(File.separator).append("java");
        for (int i = 3; i < words.length; i++) {
            path.append(File.separator).append(words[i]);
        }
        path.append("Impl.java");
        return new File(path.toString());
    }

    /**
     * Same layout as getFileName but for a class named directly, so a.b.c.d.Base maps to
     * /hrdev/c/12.0/java/d/Base.java.
     */
    private File getFileName2(String amFullName) {
        String[] words = amFullName.split("[.]");
        StringBuffer path = new StringBuffer();
        path.append(File.separator).append("hrdev").append(File.separator).append(words[2]).append(File.separator).append("12.0").append(File.separator).append("java");
        for (int i = 3; i < words.length; i++) {
            path.append(File.separator).append(words[i]);
        }
        path.append(".java");
        return new File(path.toString());
    }

    /**
     * Drops the last segment to get the directory holding the class, so a.b.c.d.FooAMImpl maps to
     * /hrdev/c/12.0/java/d.
     */
    private File getBaseDirName(String amFullName) {
        String[] words = amFullName.split("[.]");
        StringBuffer path = new StringBuffer();
        path.append(File.separator).append("hrdev").append(File.separator).append(words[2]).append(File.separator).append("12.0").append(File.separator).append("java");
        for (int i = 3; i < words.length - 1; i++) {
            path.append(File.separator).append(words[i]);
        }
        return new File(path.toString());
    }

    /**
     * Takes a package name rather than a class name and keeps every segment, so the wildcard
     * package a.b.c.d maps to the same directory /hrdev/c/12.0/java/d.
     */
    private File getBaseDirName2(String fullPath) {
        String[] words = fullPath.split("[.]");
        StringBuffer path = new StringBuffer();
        path.append(File.separator).append("hrdev").append(File.separator).append(words[2]).append(File.separator).append("12.0").append(File.separator).append("java");
        for (int i = 3; i < words.length; i++) {
            path.append(File.separator).append(words[i]);
        }
        return new File(path.toString());
    }

    /**
     * Parse failures surface as the unchecked ParseException from JavaSourceFactory and stop the
     * whole scan.
     */
    private JavaCompilationUnit readFile(File file) {
        JavaSource source = JavaSourceFactory.createNew(file);
        return source.getCompilationUnit();
    }

    private String getAMClassName(String amFullName) {
        String words[] = amFullName.split("[.]");
        return words[words.length - 1];
    }

    /**
     * Returns the first class declaration in the unit whose name equals the last dotted segment;
     * other type kinds with that name are skipped, and null means nothing matched.
     */
    private JavaClassDeclaration findClass(JavaCompilationUnit unit, String amFullName) {
        String amClassName = getAMClassName(amFullName);
        for (JavaTypeDeclaration decln : unit.getTypeDeclarations()) {
            if (decln.getName().equals(amClassName) && (decln instanceof JavaClassDeclaration)) {
                return (JavaClassDeclaration) decln;
            }
        }
        return null;
    }

    /**
     * Returns the superclass chain as tab-separated names, or a bracketed marker when the class or
     * its extends clause is missing.
     */
    private String getExtendedClassName(JavaCompilationUnit unit, String amFullName) {
        JavaClassDeclaration decln = findClass(unit, amFullName);
        if (decln != null) {
            JavaClassOrInterfaceType type = decln.getSuperClassName();
            if (type != null) {
                String baseClassName = type.getJavaText().toString();
                // A dotted superclass name is taken as already qualified; unless it ends in
                // OAApplicationModuleImpl it is followed one more level through its own source
                // file.
                if(baseClassName.indexOf(".") != -1) {
                    if(baseClassName.endsWith("OAApplicationModuleImpl")) {
                        return baseClassName;
                    } else {
                        return baseClassName + "\t" + loadAdditionalExtension(baseClassName);
                    }
                } else if(baseClassName.equals("OAApplicationModuleImpl")) {
                    return "oracle.apps.fnd.framework.server.OAApplicationModuleImpl";
                } else {
                    // A simple name is resolved in order: a single-type import ending in the dot
                    // and the name wins at once; wildcard imports are collected and tried only if
                    // none matched, and the class's own directory is the last resort.
                    ArrayList<JavaIdentifierStar> ambigImports = new ArrayList<JavaIdentifierStar>();
                    for (JavaImportDeclaration importDecln : unit.getImportDeclarations()) {
                        String importName = importDecln.getName().getJavaText().toString();
                        if (!importName.endsWith("*")) {
                            if(importName.endsWith("." + baseClassName)) {
                                return importName + "\t" + loadAdditionalExtension(importName);
                            }
                        } else {
                            ambigImports.add(importDecln.getName());
                        }
                    }
                    // With no wildcard imports, the class's own package is the only place left to
                    // look.
                    if(ambigImports.size() == 0) {
                        // Check in same dir as this class
                        return checkInCurrentDir(amFullName, baseClassName);
                    } else {
                        return checkInAmbigImports(ambigImports, amFullName, baseClassName);
                    }
                }
            } else {
                return "<Does not extend any class : " + amFullName + ">";
            }
        } else {
            return "<Cannot find class : " + amFullName + ">";
        }
    }

    /**
     * Scans the files directly in the AM's directory for one whose name before the first dot
     * equals baseClassName, e.g. Base.java for Base. The match is qualified with the AM's package,
     * so a.b.c.d.FooAMImpl and Base give a.b.c.d.Base, and the first match in listFiles order
     * wins.
     */
    private String checkInCurrentDir(String amFullName, String baseClassName) {
        File baseDir = getBaseDirName(amFullName);
        File[] fileList = baseDir.listFiles();
        for(File file : fileList) {
            if(!file.isDirectory()) {
                if(file.getName().endsWith(".java")) {
                    String[] words = file.getName().split("[.]");
                    if(words[0].equals(baseClassName)) {
                        StringBuffer buf = new StringBuffer();
                        String[] dirs = amFullName.split("[.]");
                        for(int i=0; i<(dirs.length-1); i++) {
                            if(i != 0) buf.append(".");
                            buf.append(dirs[i]);
                        }
                        buf.append(".").append(baseClassName);
                        String name = buf.toString();
                        return name + "\t" + loadAdditionalExtension(name);
                    }
                }
            }
        }
        return "<Cannot resolve : " + baseClassName +">";
    }

    private String checkInAmbigImports(ArrayList<JavaIdentifierStar> idents, String amFullName, String baseClassName) {
        for(JavaIdentifierStar ident : idents) {
            String text = ident.getJavaText().toString();
            // Strips the trailing dot and star, so a.b.c.d.* becomes a.b.c.d.
            text = text.substring(0, text.length() - 2);
            // Packages of fewer than three segments are skipped because getBaseDirName2 reads the
            // third segment.
            if (text.split("[.]").length < 3) continue;
            File baseDir = getBaseDirName2(text);
            File[] fileList = baseDir.listFiles();
            // A package with no directory in the layout yields null from listFiles and is skipped.
            if (fileList == null) continue;
            for(File file : fileList) {
                if(!file.isDirectory()) {
                    if(file.getName().endsWith(".java")) {
                        String[] words = file.getName().split("[.]");
                        if(words[0].equals(baseClassName)) {
                            String name = text + "." + baseClassName;
                            // When the match is the fixed terminal class, the chain stops here
                            // instead of being followed further.
                            if(name.equals("oracle.apps.fnd.framework.server.OAApplicationModuleImpl")) {
                                return name;
                            } else {
                                return name + "\t" + loadAdditionalExtension(name);
                            }
                        }
                    }
                }
            }
        }
        // No wildcard package held the class, so the AM's own directory is tried.
        return checkInCurrentDir(amFullName, baseClassName);
    }

    /**
     * Parses the base class's own source file and recurses into getExtendedClassName for it.
     * Unlike scan, no Impl suffix is added because the name already names the class. An absent
     * file ends the chain with a not-found marker.
     */
    private String loadAdditionalExtension(String amFullName) {
        File amFile = getFileName2(amFullName);
        if (amFile.exists()) {
            JavaCompilationUnit amUnit = readFile(amFile);
            return getExtendedClassName(amUnit, amFullName);
        } else {
            return "<File not found : " + amFullName + ">";
        }
    }
}
