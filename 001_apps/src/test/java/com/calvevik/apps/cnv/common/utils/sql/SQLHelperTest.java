/*
 * Parses select statements and single clauses with SQLHelper and compares getPrettyText with exact
 * expected layouts, then reparses the printed text to require the same printing again.
 */
package com.calvevik.apps.cnv.common.utils.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SQLHelperTest {

	private final SQLHelper helper = new SQLHelper();

	@Test
	public void selectStatementIsParsedAndPrintedBack() throws Exception {
		String printed = helper.parse("select e.ename, d.dname dept, count(*) cnt from scott.emp e"
				+ " join dept d on e.deptno = d.deptno where e.sal > :min and e.job in ('CLERK', 'MANAGER')"
				+ " group by e.ename, d.dname order by cnt desc").getPrettyText();

		// Keywords are upper-cased and list items go one per line, indented two spaces, while the
		// join, the function calls and the IN list keep their source case; "WHERE e.sal > :min "
		// and "ORDER BY " end with a space.
		assertEquals("SELECT\n"
				+ "  e.ename,\n"
				+ "  d.dname dept,\n"
				+ "  count(*) cnt\n"
				+ "FROM\n"
				+ "  scott.emp e join dept d on e.deptno = d.deptno\n"
				+ "WHERE e.sal > :min \n"
				+ "  AND e.job in ( 'CLERK' , 'MANAGER' )\n"
				+ "GROUP BY\n"
				+ "  e.ename,\n"
				+ "  d.dname\n"
				+ "ORDER BY \n"
				+ "  cnt DESC\n", printed);
		// Parsing the pretty text again must reproduce it unchanged.
		assertEquals(printed, helper.parse(printed).getPrettyText());
	}

	@Test
	public void clauseEntryPointsAddTheirKeyword() throws Exception {
		// Each clause entry point adds its keyword when it is missing and, as the WHERE x = 1 case
		// shows, does not double it when present.
		assertEquals("WHERE where_flag = 1", helper.parseWhereClause("where_flag = 1").getPrettyText());
		assertEquals("FROM\n  from_dates f", helper.parseFromClause("from_dates f").getPrettyText());
		assertEquals("ORDER BY \n  order_by_col DESC", helper.parseOrderByClause("order_by_col desc").getPrettyText());
		assertEquals("SELECT\n  selected,\n  b", helper.parseSelectClause("selected, b").getPrettyText());
		assertEquals("WHERE x = 1", helper.parseWhereClause("WHERE x = 1").getPrettyText());
		// ORDER SIBLINGS BY keeps SIBLINGS and reparses to the same text.
		String siblings = helper.parseOrderByClause("order siblings by ename").getPrettyText();
		assertEquals("ORDER SIBLINGS BY \n  ename", siblings);
		assertEquals(siblings, helper.parseOrderByClause(siblings).getPrettyText());
	}

	@Test
	public void analyticFunctionKeepsEveryPartitionExpression() throws Exception {
		// Both partition expressions are kept; the expected text fixes the spacing exactly, with
		// no space before OVER or after the comma.
		assertEquals("rank()OVER (PARTITION BY deptno,job ORDER BY \n  sal)",
				helper.parseExpression("rank() over (partition by deptno, job order by sal)").getPrettyText());
	}
}
