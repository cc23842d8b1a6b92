/*
 * Tests the Java source model built by JavaSourceFactory. Text is parsed into a source, changed
 * through its declarations and printed back, and printing the printed text again must give the
 * same result. Format options can be loaded from XML and belong to one source each, and helpers
 * create import and package nodes and indent text. A syntax error surfaces as an unchecked
 * ParseException wrapping the parser's RecognitionException. Other tests check that two generated
 * token vocabularies agree and that JavaTest.main logs the printed form of each file in a folder.
 */
package com.calvevik.apps.cnv.common.utils.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import antlr.RecognitionException;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaClassMember;
import com.calvevik.apps.cnv.common.utils.java.components.JavaMethodDeclaration;
import com.calvevik.apps.cnv.common.utils.java.components.JavaModifier;
import com.calvevik.apps.cnv.common.utils.java.parser.JavaLexerTokenTypes;
import com.calvevik.apps.cnv.common.utils.java.parser.JavaTokenTypes;
import com.calvevik.apps.cnv.common.utils.java.printing.JavaFormatOptions;
import com.calvevik.apps.cnv.common.utils.logger.LogEvent;
import com.calvevik.apps.cnv.common.utils.logger.LogObserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.Test;

public class JavaSourceFactoryTest {

	/**
	 * SOURCE packs many constructs into one text: bounded generics, varargs, several declarators
	 * with an array declarator, shift operators, assert with a message, an anonymous class, a
	 * nested class and interface, an enum with a constant body and constructor arguments, and an
	 * annotation type with defaults.
	 */
	private static final String SOURCE = "package demo.shapes;\n"
			+ "import java.util.*;\n"
			+ "import static java.lang.Math.max;\n"
			+ "@SuppressWarnings({\"unchecked\", \"rawtypes\"})\n"
			+ "public class Registry<K extends Comparable<K>, V> implements Iterable<Map.Entry<K, List<V>>> {\n"
			+ "  private Map<K, List<V>> items = new TreeMap<K, List<V>>(), spare;\n"
			+ "  int bits = -1 >>> 28 >> 1, mask[] = {1, 2};\n"
			+ "  public Registry(V... first) { super(); assert first != null : \"none\"; for (V v : first) add(null, v); }\n"
			+ "  public int size() { int n = 0; for (List<V> l : items.values()) n += l.size(); return n; }\n"
			+ "  void add(K key, V value) {\n"
			+ "    if (!items.containsKey(key)) items.put(key, new ArrayList<V>());\n"
			+ "    items.get(key).add(value);\n"
			+ "  }\n"
			+ "  public Iterator<Map.Entry<K, List<V>>> iterator() {\n"
			+ "    final Iterator<Map.Entry<K, List<V>>> it = items.entrySet().iterator();\n"
			+ "    return new Iterator<Map.Entry<K, List<V>>>() {\n"
			+ "      public boolean hasNext() { return it.hasNext(); }\n"
			+ "      public Map.Entry<K, List<V>> next() { return (Map.Entry<K, List<V>>) it.next(); }\n"
			+ "      public void remove() { throw new UnsupportedOperationException(); }\n"
			+ "    };\n"
			+ "  }\n"
			+ "  static class Node<T> { T value; Node<T> next; }\n"
			+ "  interface Visitor<R> { R visit(Object o); }\n"
			+ "  enum Kind { SMALL(1) { int weight() { return 0; } }, LARGE(max(2, 3));\n"
			+ "    private final int size; Kind(int size) { this.size = size; } int weight() { return size; } }\n"
			+ "}\n"
			+ "@interface Tag { String value() default \"x\"; int[] codes() default {1, 2}; }\n";

	@Test
	public void sourceIsParsedChangedAndPrintedBackStably() {
		JavaSource source = JavaSourceFactory.createNew(SOURCE);
		// Type declaration 0 is Registry, the first in the text; the Tag annotation type follows
		// it.
		JavaClassDeclaration registry = (JavaClassDeclaration) source.getCompilationUnit().getTypeDeclarations().get(0);
		for (JavaClassMember member : registry.getClassMembers()) {
			// Only the size method is changed: it is renamed to count and given final, and the
			// printer is expected to place final after public.
			if (member instanceof JavaMethodDeclaration && "size".equals(((JavaMethodDeclaration) member).getName())) {
				((JavaMethodDeclaration) member).setName("count");
				((JavaMethodDeclaration) member).addModifier(new JavaModifier(source, JavaModifier.Type.FINAL));
			}
		}
		String printed = source.getText();

		assertTrue(printed, printed.contains("public final int count() {"));
		assertTrue(printed, printed.contains("public Registry(V... first) {"));
		// "int bits = -1 >>> 28 >> 1, mask[] = {1, 2}" is expected to print with bits ending in
		// its own semicolon, so each declarator comes out as a separate declaration.
		assertTrue(printed, printed.contains("int bits = -1 >>> 28 >> 1;"));
		assertTrue(printed, printed.contains("assert first != null : \"none\";\n"));
		// The expected text keeps the printer's spacing for an anonymous class: a space before "("
		// and none before "{".
		assertTrue(printed, printed.contains("return new Iterator<Map.Entry<K, List<V>>> (){"));
		// No line may end in a space or tab, so blank lines inside indented blocks print empty.
		assertFalse("blank lines carry no indent", Pattern.compile("[ \t]\n").matcher(printed).find());
		// Parsing the printed text and printing it again must give identical text, so the output
		// format is stable.
		assertEquals(printed, JavaSourceFactory.createNew(printed).getText());
	}

	@Test
	public void aForLoopAfterElseIsIndentedOnItsOwnLine() {
		String printed = JavaSourceFactory.createNew("class A { void f() { if (a) g(); else for (;;) h(); } }").getText();
		// The for loop of the else branch goes on its own line at twelve spaces: four each for the
		// class body, the method body and the else branch.
		assertTrue(printed, printed.contains("else\n            for ("));
	}

	@Test
	public void formatOptionsLoadedFromXmlApply() throws Exception {
		JavaSource source = JavaSourceFactory.createNew("class A { void f() { g(); } }");
		JavaFormatOptions options = new JavaFormatOptions();
		// The XML turns on tab indentation and a space before a method's parameter list, and sets
		// the line separator option to 1.
		options.loadAll(new ByteArrayInputStream(("<format-options>"
				+ "<option name=\"java.fmt.indent.uses.tab\" type=\"BOOLEAN\" value=\"true\"/>"
				+ "<option name=\"java.fmt.spacing.before.method.formal.parameter.list\" type=\"BOOLEAN\" value=\"true\"/>"
				+ "<option name=\"java.fmt.line.seperator\" type=\"INT\" value=\"1\"/>"
				+ "</format-options>").getBytes("UTF-8")));
		source.setFormatOptions(options);

		// The expected text shows a tab per level, "f ()" from the spacing option, and blank lines
		// after the class opening and before its close.
		assertEquals("class A {\n\n\tvoid f () {\n\t\tg();\n\t}\n\n}\n", source.getText());
	}

	@Test
	public void generatedVocabularyKeepsTheTokenNumbersTheWalkerUses() throws Exception {
		for (java.lang.reflect.Field field : JavaTokenTypes.class.getFields()) {
			// Each constant of JavaTokenTypes must exist in JavaLexerTokenTypes with the same
			// number, and the next check makes the counts equal so neither has extra names.
			assertEquals(field.getName(), field.getInt(null), JavaLexerTokenTypes.class.getField(field.getName()).getInt(null));
		}
		assertEquals(JavaTokenTypes.class.getFields().length, JavaLexerTokenTypes.class.getFields().length);
	}

	@Test
	public void anOptionSetOnOneSourceLeavesOtherSourcesAlone() {
		JavaSource first = JavaSourceFactory.createNew("class A { int x; }");
		JavaSource second = JavaSourceFactory.createNew("class A { int x; }");
		// An indent size of 2 set on the first source must not reach the second, which keeps the
		// default four spaces.
		first.getFormatOptions().setOption("java.fmt.indent.size", 2);

		assertTrue(first.getText().contains("\n  int x;"));
		assertTrue(second.getText().contains("\n    int x;"));
	}

	@Test
	public void createdImportAndPackagePrintTheirNames() {
		JavaSource source = JavaSourceFactory.createNew("class A { }");
		// The import's text ends with a newline after the semicolon, while the package's text has
		// none.
		assertEquals("import java.util.*;\n", JavaUtils.createImport(source, "java.util.*").getJavaText().toString());
		assertEquals("package demo.shapes;", JavaUtils.createPackage(source, "demo.shapes").getJavaText().toString());
	}

	@Test
	public void indentTextKeepsTheLastLine() {
		JavaSource source = JavaSourceFactory.createNew("class A { }");
		// Each line gets four spaces, and the last line, which had no newline in the input, gets
		// one too.
		assertEquals("    a();\n    b();\n", source.getFormatUtils().indentText(new StringBuffer("a();\nb();")).toString());
	}

	@Test(expected = ParseException.class)
	public void syntaxErrorIsReportedUnchecked() {
		// Catching the exception first lets its cause be checked; rethrowing it satisfies the
		// expected ParseException.
		try {
			// The initializer after "=" is missing, so parsing fails.
			JavaSourceFactory.createNew("class A { int x = ; }");
		} catch (ParseException e) {
			assertTrue(e.getCause() instanceof RecognitionException);
			throw e;
		}
	}

	@Test
	public void javaTestPrintsEveryFileOfAFolder() throws Exception {
		File dir = Files.createTempDirectory("javatest").toFile();
		Files.write(new File(dir, "Point.java").toPath(), "class Point { int x; }".getBytes("UTF-8"));
		final StringBuilder log = new StringBuilder();
		// The observer gathers every logged message, one per line; it is removed in finally so
		// later tests do not feed it.
		LogObserver observer = new LogObserver() {
			public void open() {
			}

			public void log(LogEvent event) {
				log.append(event.getMessage()).append('\n');
			}

			public void close() {
			}

			public void flush() {
			}
		};
		Application.logger().addLogObserver(observer);
		try {
			JavaTest.main(new String[] { dir.getPath() });
		} finally {
			Application.logger().removeLogObserver(observer);
		}

		// The printed class is expected to show its field at eight spaces, with a blank line on
		// either side.
		assertTrue(log.toString(), log.toString().contains("class Point {\n\n        int x;\n\n}"));
	}
}
