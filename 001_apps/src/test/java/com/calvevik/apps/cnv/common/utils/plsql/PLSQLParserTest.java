/*
 * Drives the PL/SQL tooling through its entry points: PLSQLFileHelper.parseFile for files, the
 * PLSQLHelper parse methods for whole units and fragments, Formatter.format on a text area, and
 * QueryUtils for table names. Most tests parse the input, print it with getPLSQLText, parse that
 * printed text again and require identical output through assertReprints. Files come from the
 * TemporaryFolder rule, so each test gets fresh ones. The PLSQLFormat instance is shared, so a
 * test that changes its settings restores them in a finally block.
 */
package com.calvevik.apps.cnv.common.utils.plsql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calvevik.apps.cnv.common.utils.plsql.components.FunctionSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.components.Literal;
import com.calvevik.apps.cnv.common.utils.plsql.components.ProcedureSpecification;
import com.calvevik.apps.cnv.common.utils.plsql.parser.ComponentClass;
import com.calvevik.apps.cnv.common.utils.plsql.parser.DefaultObjectClassCache;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLFormat;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.printing.Setting;
import com.calvevik.apps.cnv.common.utils.sql.QueryUtils;
import com.calvevik.apps.tools.sqlshell.ui.common.Formatter;

/**
 * Parses real PL/SQL and SQL through the generated PLSQLParser and PLSQLTreeWalker, prints it and
 * checks that the printed text parses again to the same printing.
 */
public class PLSQLParserTest {

	/**
	 * JUnit creates this folder before each test and deletes it with its files afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String SPEC = "CREATE OR REPLACE PACKAGE hr.emp_pkg AUTHID CURRENT_USER AS\n"
			+ "  TYPE t_emp_rec IS RECORD (id NUMBER(10), name VARCHAR2(100 CHAR) NOT NULL := 'x');\n"
			+ "  TYPE t_emp_tab IS TABLE OF t_emp_rec INDEX BY PLS_INTEGER;\n"
			+ "  TYPE t_cur IS REF CURSOR RETURN employees%ROWTYPE;\n"
			+ "  c_max CONSTANT NUMBER := 100;\n"
			+ "  e_not_found EXCEPTION;\n"
			+ "  PRAGMA EXCEPTION_INIT(e_not_found, -20001);\n"
			+ "  CURSOR c_emps(p_dept IN NUMBER) RETURN employees%ROWTYPE;\n"
			+ "  FUNCTION get_name(p_id IN employees.employee_id%TYPE, p_default IN VARCHAR2 DEFAULT NULL)\n"
			+ "    RETURN VARCHAR2 DETERMINISTIC;\n"
			+ "  PROCEDURE raise_salary(p_id IN NUMBER, p_pct IN OUT NOCOPY NUMBER);\n"
			+ "END emp_pkg;\n"
			+ "/\n";

	/**
	 * The body of the same package, covering labelled and cursor loops, CASE forms, DML with
	 * RETURNING, bulk fetch, FORALL with SAVE EXCEPTIONS, dynamic SQL and exception handlers; it
	 * uses "/" for division as well as for its closing line.
	 */
	private static final String BODY = "CREATE OR REPLACE PACKAGE BODY emp_pkg IS\n"
			+ "  CURSOR c_emps(p_dept IN NUMBER) RETURN employees%ROWTYPE IS\n"
			+ "    SELECT * FROM employees e WHERE e.department_id = p_dept ORDER BY e.last_name;\n"
			+ "  FUNCTION get_name(p_id IN employees.employee_id%TYPE, p_default IN VARCHAR2 DEFAULT NULL)\n"
			+ "    RETURN VARCHAR2 DETERMINISTIC IS\n"
			+ "    l_name employees.last_name%TYPE;\n"
			+ "  BEGIN\n"
			+ "    SELECT first_name || ' ' || last_name INTO l_name FROM employees WHERE employee_id = p_id;\n"
			+ "    RETURN l_name;\n"
			+ "  EXCEPTION\n"
			+ "    WHEN NO_DATA_FOUND THEN RETURN p_default;\n"
			+ "    WHEN TOO_MANY_ROWS OR e_not_found THEN RAISE;\n"
			+ "  END get_name;\n"
			+ "  PROCEDURE raise_salary(p_id IN NUMBER, p_pct IN OUT NOCOPY NUMBER) IS\n"
			+ "    l_sal NUMBER := 0;\n"
			+ "    l_tab t_emp_tab;\n"
			+ "  BEGIN\n"
			+ "    <<outer_loop>>\n"
			+ "    FOR i IN 1 .. 10 LOOP\n"
			+ "      IF i > 2 AND NOT (p_pct IS NULL) THEN EXIT outer_loop WHEN i > 5;\n"
			+ "      ELSIF i BETWEEN 1 AND 2 THEN CONTINUE;\n"
			+ "      ELSE NULL;\n"
			+ "      END IF;\n"
			+ "    END LOOP outer_loop;\n"
			+ "    FOR r IN c_emps(10) LOOP\n"
			+ "      l_sal := l_sal + NVL(r.salary, 0) * (1 + p_pct / 100);\n"
			+ "    END LOOP;\n"
			+ "    WHILE l_sal > 1000 LOOP l_sal := l_sal / 2; END LOOP;\n"
			+ "    CASE p_pct WHEN 1 THEN l_sal := 1; ELSE l_sal := 2; END CASE;\n"
			+ "    l_sal := CASE WHEN l_sal > 100 THEN 1 ELSE 0 END;\n"
			+ "    UPDATE employees SET salary = salary * (1 + p_pct / 100) WHERE employee_id = p_id\n"
			+ "      RETURNING salary INTO l_sal;\n"
			+ "    IF SQL%ROWCOUNT = 0 THEN RAISE_APPLICATION_ERROR(-20001, 'Not found: ' || p_id); END IF;\n"
			+ "    OPEN c_emps(10);\n"
			+ "    FETCH c_emps BULK COLLECT INTO l_tab LIMIT 100;\n"
			+ "    CLOSE c_emps;\n"
			+ "    FORALL j IN 1 .. l_tab.COUNT SAVE EXCEPTIONS\n"
			+ "      INSERT INTO emp_log (id, name) VALUES (l_tab(j).id, l_tab(j).name);\n"
			+ "    EXECUTE IMMEDIATE 'delete from t where id = :1' USING p_id;\n"
			+ "    COMMIT;\n"
			+ "  EXCEPTION\n"
			+ "    WHEN OTHERS THEN ROLLBACK; RAISE;\n"
			+ "  END raise_salary;\n"
			+ "END emp_pkg;\n"
			+ "/\n";

	/**
	 * Writes the text with FileWriter, so in the platform default charset, and closes the writer
	 * before returning; closing flushes the content, so parseFile reads the full text, and
	 * returning the file lets the call be nested.
	 */
	private static File write(File file, String text) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	/**
	 * Holds the round-trip rule: printing the reparsed output must give back exactly the first
	 * printing.
	 */
	private static void assertReprints(String printed, PLSQLText again) {
		assertEquals(printed, again.getPLSQLText().toString());
	}

	@Test
	public void packageSpecAndBodyPassTheCompareMode() throws Exception {
		StringWriter log = new StringWriter();
		PrintWriter writer = new PrintWriter(log);
		// With these flags each parsed unit writes one row to the log, and the regexes below fix
		// its shape: file name, unit type, upper-cased unit name, then a number.
		PLSQLFileHelper.parseFile(write(folder.newFile("emp_pkg.pkh"), SPEC), writer, true, true, false);
		PLSQLFileHelper.parseFile(write(folder.newFile("emp_pkg.pkb"), BODY), writer, true, true, false);
		writer.flush();
		// Splitting on \R accepts any line-break form, so the check does not depend on the
		// platform separator.
		String[] rows = log.toString().split("\\R");
		assertEquals(2, rows.length);
		assertTrue(rows[0], rows[0].matches("emp_pkg.pkh\\s+PACKAGE_HEADER\\s+EMP_PKG\\s+\\d+"));
		assertTrue(rows[1], rows[1].matches("emp_pkg.pkb\\s+PACKAGE_BODY\\s+EMP_PKG\\s+\\d+"));
	}

	@Test
	public void secondUnitAfterASlashInTheSameFileIsParsed() throws Exception {
		StringWriter log = new StringWriter();
		PrintWriter writer = new PrintWriter(log);
		// SPEC + BODY puts two units in one file, separated only by SPEC's "/" line, so two log
		// rows show that parsing continued past the slash.
		PLSQLFileHelper.parseFile(write(folder.newFile("emp_pkg.pls"), SPEC + BODY), writer, false, false, false);
		writer.flush();
		assertEquals(2, log.toString().split("\\R").length);
	}

	@Test
	public void runtimeConstructorWithAClassMapBuildsTheSameUnits() throws Exception {
		// Only Literal is mapped, and to its own class, so the runtime constructor should build
		// exactly what the default one builds.
		HashMap<ComponentClass, String> classes = new HashMap<ComponentClass, String>();
		classes.put(ComponentClass.Literal, Literal.class.getName());
		DefaultObjectClassCache cache = new DefaultObjectClassCache();
		for (String unit : new String[] { SPEC, BODY }) {
			// lastIndexOf is needed because BODY also contains "/" in "p_pct / 100"; cutting at
			// the first slash would truncate the body mid-statement.
			String code = unit.substring(0, unit.lastIndexOf('/'));
			assertEquals(PLSQLHelper.parseProgramUnit(code).getPLSQLText().toString(),
					PLSQLHelper.parseProgramUnit(code, classes, cache).getPLSQLText().toString());
		}
	}

	@Test
	public void formatSqlReformatsQueriesAndDml() throws Exception {
		// Queries with WITH, hints, analytic functions, scalar subqueries, joins and PIVOT, plus
		// INSERT, UPDATE, DELETE and MERGE, each formatted through the editor path.
		String[] statements = {
				"WITH t AS (SELECT deptno, SUM(sal) tot FROM emp GROUP BY deptno HAVING SUM(sal) > 10)\n"
						+ "SELECT /*+ FIRST_ROWS */ e.ename, d.dname, t.tot,\n"
						+ "ROW_NUMBER() OVER (PARTITION BY e.deptno ORDER BY e.sal DESC NULLS LAST) rn,\n"
						+ "(SELECT MAX(sal) FROM emp x WHERE x.deptno = e.deptno) mx\n"
						+ "FROM emp e JOIN dept d ON d.deptno = e.deptno LEFT OUTER JOIN t ON t.deptno = e.deptno\n"
						+ "WHERE e.sal > ANY (1, 2) AND e.ename LIKE 'S%' AND EXISTS (SELECT 1 FROM dual)\n"
						+ "ORDER BY 1",
				"SELECT * FROM (SELECT deptno, job, sal FROM emp)\n"
						+ "PIVOT (SUM(sal) AS total FOR job IN ('CLERK' AS clerk, 'MANAGER' mgr)) p",
				"INSERT INTO emp (empno, ename) VALUES (1, 'X')",
				"UPDATE emp e SET (sal, comm) = (SELECT sal, comm FROM emp2 WHERE emp2.id = e.id) WHERE deptno = 10",
				"DELETE FROM emp WHERE hiredate < ADD_MONTHS(SYSDATE, -12)",
				"MERGE INTO emp t USING (SELECT * FROM emp_stage) s ON (t.empno = s.empno)\n"
						+ "WHEN MATCHED THEN UPDATE SET t.sal = s.sal\n"
						+ "WHEN NOT MATCHED THEN INSERT (empno, sal) VALUES (s.empno, s.sal)" };
		for (String statement : statements) {
			JTextArea editor = new JTextArea(statement);
			// Formats the whole range, from 0 to the text length, in place in the text area, so
			// the result is read back with getText.
			Formatter.format(editor, 0, statement.length(), null, true);
			String printed = editor.getText();
			// The first pass must change the text, otherwise the stability check below could pass
			// without anything having been formatted.
			assertTrue(printed, !printed.equals(statement));
			editor = new JTextArea(printed);
			// A second pass over already formatted text must leave it unchanged.
			Formatter.format(editor, 0, printed.length(), null, true);
			assertEquals(printed, editor.getText());
		}
	}

	@Test
	public void anonymousBlockRoundTrips() throws Exception {
		// Includes a line comment in the declarations and a named argument (text => 'x') so both
		// pass through printing.
		String block = "DECLARE\n"
				+ "  -- count rows\n"
				+ "  v_count NUMBER := 0;\n"
				+ "  CURSOR c IS SELECT * FROM emp;\n"
				+ "BEGIN\n"
				+ "  SELECT COUNT(*) INTO v_count FROM emp;\n"
				+ "  LOOP EXIT WHEN v_count < 1; v_count := v_count - 1; END LOOP;\n"
				+ "  IF v_count IN (1, 2) OR v_count IS NULL THEN dbms_output.put_line(text => 'x'); END IF;\n"
				+ "EXCEPTION\n"
				+ "  WHEN NO_DATA_FOUND THEN NULL;\n"
				+ "END;";
		String printed = PLSQLHelper.parseAnonymousBlock(block).getPLSQLText().toString();
		// Checks that EXIT WHEN keeps its condition and terminator together in the printed form.
		assertTrue(printed, printed.contains("EXIT WHEN v_count < 1;"));
		assertReprints(printed, PLSQLHelper.parseAnonymousBlock(printed));
	}

	@Test
	public void viewQueryRoundTrips() throws Exception {
		String view = "SELECT e.empno, e.ename FROM emp e WHERE e.deptno = 10 WITH CHECK OPTION CONSTRAINT emp_v_chk";
		String printed = PLSQLHelper.parseViewQuery(view).getPLSQLText().toString();
		assertTrue(printed, printed.contains("emp_v_chk"));
		assertReprints(printed, PLSQLHelper.parseViewQuery(printed));
	}

	@Test
	public void fragmentsRoundTrip() throws Exception {
		// Each fragment entry point is checked on its own: WHERE with a nested NOT IN subquery,
		// ORDER BY with NULLS FIRST, a BETWEEN condition, a mixed arithmetic and concatenation
		// expression, and a VARRAY type declaration.
		String where = PLSQLHelper.parseWhereClause("WHERE a = 1 AND (b IS NULL OR c NOT IN (SELECT x FROM y))")
				.getPLSQLText().toString();
		assertReprints(where, PLSQLHelper.parseWhereClause(where));
		String orderBy = PLSQLHelper.parseOrderByClause("ORDER BY a DESC NULLS FIRST, b").getPLSQLText().toString();
		assertReprints(orderBy, PLSQLHelper.parseOrderByClause(orderBy));
		String condition = PLSQLHelper.parseCondition("x BETWEEN 1 AND 2").getPLSQLText().toString();
		assertReprints(condition, PLSQLHelper.parseCondition(condition));
		String expression = PLSQLHelper.parseExpression("NVL(a, 0) * (b + 1) || c").getPLSQLText().toString();
		assertReprints(expression, PLSQLHelper.parseExpression(expression));
		String declaration = PLSQLHelper.parseDeclaration("TYPE t_ids IS VARRAY(10) OF NUMBER;").getPLSQLText()
				.toString();
		assertReprints(declaration, PLSQLHelper.parseDeclaration(declaration));
	}

	@Test
	public void statementsRoundTrip() throws Exception {
		// Statement forms with optional parts: COMMIT COMMENT, FORALL over INDICES OF with bounds,
		// and EXECUTE IMMEDIATE with BULK COLLECT and an IN OUT bind.
		String[] statements = { "COMMIT COMMENT 'nightly load';",
				"FORALL i IN INDICES OF l_tab BETWEEN 1 AND 10 DELETE FROM t WHERE id = l_tab(i);",
				"EXECUTE IMMEDIATE l_sql BULK COLLECT INTO l_tab USING IN OUT x;" };
		for (String statement : statements) {
			String printed = PLSQLHelper.parseStatement(statement).getPLSQLText().toString();
			assertReprints(printed, PLSQLHelper.parseStatement(printed));
		}
	}

	@Test
	public void quantifierBeforeASubqueryIsKept() throws Exception {
		String printed = PLSQLHelper.parseCondition("x = ANY (SELECT y FROM s)").getPLSQLText().toString();
		// ANY must still be printed when a subquery follows it, not only a value list.
		assertTrue(printed, printed.contains("ANY"));
		assertReprints(printed, PLSQLHelper.parseCondition(printed));
	}

	@Test
	public void intervalExpressionsPrint() throws Exception {
		String printed = PLSQLHelper.parseQuery("SELECT (d2 - d1) YEAR TO MONTH ym, (t2 - t1) DAY(9) TO SECOND(3) ds FROM t")
				.getPLSQLText().toString();
		// Both interval forms, with and without precisions, must appear in the printing.
		assertTrue(printed, printed.contains("YEAR TO MONTH") && printed.contains("DAY(9) TO SECOND(3)"));
		assertReprints(printed, PLSQLHelper.parseQuery(printed));
	}

	@Test
	public void xmlRootAndNamespacesWithDefaultReparse() throws Exception {
		// XMLROOT with VERSION and STANDALONE, and XMLNAMESPACES mixing an aliased namespace with
		// a DEFAULT one inside XMLTABLE.
		String[] queries = { "SELECT XMLROOT(XMLTYPE('<a/>'), VERSION '1.0', STANDALONE YES) r FROM dual",
				"SELECT x.id FROM t, XMLTABLE(XMLNAMESPACES('urn:a' AS a, DEFAULT 'urn:d'), '/r' PASSING t.doc"
						+ " COLUMNS id NUMBER PATH 'id') x" };
		for (String query : queries) {
			String printed = PLSQLHelper.parseQuery(query).getPLSQLText().toString();
			assertReprints(printed, PLSQLHelper.parseQuery(printed));
		}
	}

	@Test
	public void autonomousTransactionPragmaInAnAnonymousBlock() throws Exception {
		String block = PLSQLHelper.parseAnonymousBlock("DECLARE\n  PRAGMA AUTONOMOUS_TRANSACTION;\nBEGIN\n  COMMIT;\nEND;")
				.getPLSQLText().toString();
		assertTrue(block, block.contains("PRAGMA AUTONOMOUS_TRANSACTION"));
		assertReprints(block, PLSQLHelper.parseAnonymousBlock(block));
	}

	@Test
	public void methodSpecificationsForCreateMethodCall() throws Exception {
		// The parsed specifications expose the name as written, in lower case, and one parameter
		// per declared argument: two for set_x, one for get_x.
		ProcedureSpecification procedure = PLSQLHelper
				.parseProcedureSpecification("procedure set_x (a NUMBER, b OUT VARCHAR2);");
		assertEquals("set_x", procedure.getName());
		assertEquals(2, procedure.getParameters().size());
		FunctionSpecification function = PLSQLHelper.parseFunctionSpecification("function get_x (a NUMBER) RETURN NUMBER;");
		assertEquals("get_x", function.getName());
		assertEquals(1, function.getParameters().size());
	}

	@Test
	public void tableNamesForTheSecuredProxy() {
		// Expected names are upper-cased, have the scott schema prefix removed, follow the order
		// of appearance and include the table from the IN subquery.
		assertEquals(Arrays.asList("EMP", "DEPT", "BONUS"), QueryUtils.parseTableNames(
				"select e.ename from scott.emp e join dept d on d.deptno = e.deptno where e.empno in (select empno from bonus);"));
	}

	@Test
	public void insertElseFollowsTheInsertElseSetting() throws Exception {
		// PLSQLFormat.getInstance returns shared settings, so both values are saved here and put
		// back in finally, whether or not the assertion fails.
		PLSQLFormat format = PLSQLFormat.getInstance();
		Object insertElse = format.getSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE).getValue();
		Object caseElse = format.getSetting(Setting.BREAK_BEFORE_CASE_ELSE).getValue();
		try {
			format.setSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE, Boolean.TRUE);
			// The CASE ELSE break is turned off, so any break before ELSE INTO can only come from
			// the insert-condition setting.
			format.setSetting(Setting.BREAK_BEFORE_CASE_ELSE, Boolean.FALSE);
			String printed = PLSQLHelper.parseSQL("INSERT ALL WHEN sal > 1000 THEN INTO big_emp VALUES (empno)"
					+ " ELSE INTO small_emp VALUES (empno) SELECT empno, sal FROM emp").getPLSQLText().toString();
			// (?s) lets .* cross line breaks; the pattern needs a newline, optional indentation,
			// then "ELSE INTO".
			assertTrue(printed, printed.matches("(?s).*\\n\\s*ELSE INTO.*"));
		} finally {
			format.setSetting(Setting.BREAK_BEFORE_INSERT_CONDITION_ELSE, insertElse);
			format.setSetting(Setting.BREAK_BEFORE_CASE_ELSE, caseElse);
		}
	}

	@Test
	public void plainTrimPrintsNoFrom() throws Exception {
		String printed = PLSQLHelper.parseSQL("SELECT TRIM(x) FROM dual").getPLSQLText().toString();
		// Allows spaces inside the parentheses but nothing other than x, so no FROM clause may be
		// printed into a plain TRIM.
		assertTrue(printed, printed.matches("(?s).*TRIM\\s*\\(\\s*x\\s*\\).*"));
		assertReprints(printed, PLSQLHelper.parseSQL(printed));
	}

	@Test
	public void authIdClauseIsPrintedOnlyWhereWritten() throws Exception {
		// The same function with and without AUTHID CURRENT_USER; the clause must not be printed
		// when the source lacks it.
		String invoker = PLSQLHelper.parseProgramUnit(
				"CREATE OR REPLACE FUNCTION f RETURN NUMBER AUTHID CURRENT_USER IS BEGIN RETURN 1; END;")
				.getPLSQLText().toString();
		assertTrue(invoker, invoker.contains("AUTHID CURRENT_USER"));
		String plain = PLSQLHelper.parseProgramUnit("CREATE OR REPLACE FUNCTION f RETURN NUMBER IS BEGIN RETURN 1; END;")
				.getPLSQLText().toString();
		assertTrue(plain, !plain.contains("AUTHID"));
	}

	@Test
	public void badSqlGivesParserException() {
		try {
			// Invalid SQL must raise ParserException rather than return a tree; fail() catches the
			// case where nothing is thrown.
			PLSQLHelper.parseSQL("SELECT FROM WHERE");
			fail();
		} catch (ParserException e) {
			// Only checks that the extended message contains the character "1".
			assertTrue(e.getExtendedMessage(), e.getExtendedMessage().contains("1"));
		}
	}
}
