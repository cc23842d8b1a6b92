/*
 * Checks BindVariableHelper on SQL text. getBindVariables must collect colon bind names that lie
 * outside quotes and comments. applyBindVariables must write the bound values of a
 * BaseBIPreparedStatement into its query text.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

public class BindVariableHelperTest {

	@Test
	public void bindVariablesOutsideStringsAndComments() {
		// The string literal ':x' and the :y in the line comment are skipped, and the comment ends
		// at the newline. Names repeat in order of appearance, and the numeric name 1 counts.
		String sql = "select * from emp where empno = :empno and ename <> ':x' -- :y\n and mgr = :empno or d = :1";
		assertEquals(Arrays.asList("empno", "empno", "1"), BindVariableHelper.getBindVariables(sql));
	}

	@Test
	public void numberBindsAreWrittenIntoTheStatement() throws BISQLException {
		// The anonymous subclass only has to supply executeQuery, which these tests never call;
		// only the query text and bind map are used.
		BaseBIPreparedStatement st = new BaseBIPreparedStatement(null) {
			@Override
			public XMLTableResultSet executeQuery() {
				return null;
			}
		};
		st.setQueryStmt("select * from emp where empno = :n and sal > :s");
		st.setInteger("n", 7839);
		// A number bind put straight into the map is written as its plain decimal text, 1250.5,
		// without quotes.
		st.getBindParamValueMap().put("s", SQLBindParameter.createNumber("s", new BigDecimal("1250.5")));
		BindVariableHelper.applyBindVariables(st);
		assertEquals("select * from emp where empno = 7839 and sal > 1250.5", st.getBindedQueryStmt());
	}

	@Test
	public void bindValueReplacesOnlyItsOwnBindTokens() throws BISQLException {
		BaseBIPreparedStatement st = new BaseBIPreparedStatement(null) {
			@Override
			public XMLTableResultSet executeQuery() {
				return null;
			}
		};
		// :id is kept inside the quoted string, the q-quoted literal, the hint comment and the
		// line comment. Only the three tokens after the newline change, and :id2 is not read as
		// :id followed by 2.
		st.setQueryStmt("select ':id' x, q'[:id]' /*+ :id */ from t -- :id\nwhere id = :id or id2 = :id2 or c = :id");
		st.setInteger("id", 1);
		st.setInteger("id2", 2);
		BindVariableHelper.applyBindVariables(st);
		assertEquals("select ':id' x, q'[:id]' /*+ :id */ from t -- :id\nwhere id = 1 or id2 = 2 or c = 1", st.getBindedQueryStmt());
	}
}
