/*
 * Checks SQLCommandWalker on CONNECT and DESCRIBE commands. It covers the parsed fields with
 * quotes and the trailing semicolon stripped, keywords in either case, and a null owner when none
 * is given.
 */
package com.calvevik.apps.tools.sqlshell.commands.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.calvevik.apps.tools.sqlshell.commands.internal.CmdConnect;
import com.calvevik.apps.tools.sqlshell.commands.internal.CmdDescribe;

public class SQLCommandWalkerTest {

	@Test
	public void connectCommandGivesUserPasswordAndIdentifier() throws Exception {
		// Quoting lets the identifier hold a colon and a slash, and the quotes themselves do not
		// reach getConnectIdentifier.
		CmdConnect connect = SQLCommandWalker.processConnect("CONNECT scott/tiger@\"dbhost:1521/orcl\";");

		assertEquals("scott", connect.getUserName());
		assertEquals("tiger", connect.getPassword());
		assertEquals("dbhost:1521/orcl", connect.getConnectIdentifier());
	}

	@Test
	public void describeCommandSplitsOwnerAndObject() throws Exception {
		CmdDescribe owned = SQLCommandWalker.processDescribe("desc scott.emp");
		assertEquals("scott", owned.getOwnerName());
		assertEquals("emp", owned.getObjectName());

		CmdDescribe plain = SQLCommandWalker.processDescribe("Describe dept;");
		// Without a dot the owner comes back null, not as an empty string.
		assertNull(plain.getOwnerName());
		assertEquals("dept", plain.getObjectName());
	}
}
