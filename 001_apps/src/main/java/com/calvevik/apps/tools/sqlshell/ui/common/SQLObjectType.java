/*
 * Lists the kinds of database object, each giving four views of itself: a display label from
 * toString, the type text for SQL lookups such as the error query in SQLObjectErrorHelper, the
 * name for metadata extraction, and a browsable flag. name() still returns the constant's
 * identifier, while toString returns the label. fromSQLText and fromDescription turn text back
 * into a constant and give null when nothing matches.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

public enum SQLObjectType {
	/**
	 * SQL text PACKAGE but metadata name PACKAGE_SPEC, so the two getters can't be swapped.
	 */
	PACKAGE {
		@Override
		public String toString() {
			return "Package Specification";
		}

		@Override
		public String getSQLObjectType() {
			return "PACKAGE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "PACKAGE_SPEC";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},
	/**
	 * The SQL text has a space and the metadata name an underscore.
	 */
	PACKAGE_BODY {
		@Override
		public String toString() {
			return "Package Body";
		}

		@Override
		public String getSQLObjectType() {
			return "PACKAGE BODY";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "PACKAGE_BODY";
		}

		@Override
		public boolean isBrowsable() {
			return false;
		}

	},
	FUNCTION {
		@Override
		public String toString() {
			return "Function";
		}

		@Override
		public String getSQLObjectType() {
			return "FUNCTION";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "FUNCTION";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	PROCEDURE {
		@Override
		public String toString() {
			return "Procedure";
		}

		@Override
		public String getSQLObjectType() {
			return "PROCEDURE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "PROCEDURE";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	TABLE {
		@Override
		public String toString() {
			return "Table";
		}

		@Override
		public String getSQLObjectType() {
			return "TABLE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "TABLE";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	ALIAS {
		@Override
		public String toString() {
			return "Alias";
		}

		@Override
		public String getSQLObjectType() {
			return "ALIAS";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "ALIAS";
		}

		@Override
		public boolean isBrowsable() {
			return false;
		}

	},

	SYNONYM {
		@Override
		public String toString() {
			return "Synonym";
		}

		@Override
		public String getSQLObjectType() {
			return "SYNONYM";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "SYNONYM";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	SEQUENCE {
		@Override
		public String toString() {
			return "Sequence";
		}

		@Override
		public String getSQLObjectType() {
			return "SEQUENCE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "SEQUENCE";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	VIEW {
		@Override
		public String toString() {
			return "View";
		}

		@Override
		public String getSQLObjectType() {
			return "VIEW";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "VIEW";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},
	INDEX {
		@Override
		public String toString() {
			return "Index";
		}

		@Override
		public String getSQLObjectType() {
			return "INDEX";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "INDEX";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}
	},

	INDEXTYPE {
		@Override
		public String toString() {
			return "Index Type";
		}

		@Override
		public String getSQLObjectType() {
			return "INDEXTYPE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "INDEXTYPE";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}
	},

	TRIGGER {
		@Override
		public String toString() {
			return "Trigger";
		}

		@Override
		public String getSQLObjectType() {
			return "TRIGGER";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "TRIGGER";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}
	},

	/**
	 * Not browsable, like PACKAGE_BODY, ALIAS and TYPE_BODY.
	 */
	CONSTRAINT {
		@Override
		public String toString() {
			return "Constraint";
		}

		@Override
		public String getSQLObjectType() {
			return "CONSTRAINT";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "CONSTRAINT";
		}

		@Override
		public boolean isBrowsable() {
			return false;
		}
	},

	/**
	 * Label, SQL text and metadata name are three different strings here.
	 */
	DB_LINK {
		@Override
		public String toString() {
			return "Database Link";
		}

		@Override
		public String getSQLObjectType() {
			return "DATABASE LINK";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "DB_LINK";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}
	},

	/**
	 * As with PACKAGE, the metadata name has a _SPEC suffix that the SQL text lacks.
	 */
	TYPE {
		@Override
		public String toString() {
			return "Type Specification";
		}

		@Override
		public String getSQLObjectType() {
			return "TYPE";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "TYPE_SPEC";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},

	TYPE_BODY {
		@Override
		public String toString() {
			return "Type Body";
		}

		@Override
		public String getSQLObjectType() {
			return "TYPE BODY";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "TYPE_BODY";
		}

		@Override
		public boolean isBrowsable() {
			return false;
		}

	},

	/**
	 * Catch-all: labelled All with empty type texts, so fromSQLText("") returns it and
	 * SQLObject.toString leaves out its suffix.
	 */
	UNKNOWN {
		@Override
		public String toString() {
			return "All";
		}

		@Override
		public String getSQLObjectType() {
			return "";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	},
	
	/**
	 * Its label is lower case, so fromDescription needs exactly keyword.
	 */
	KEYWORD {
		@Override
		public String toString() {
			return "keyword";
		}

		@Override
		public String getSQLObjectType() {
			return "KEYWORD";
		}

		@Override
		public String getDBMSMetadataObjectType() {
			return "KEYWORD";
		}

		@Override
		public boolean isBrowsable() {
			return true;
		}

	}
	;

	/**
	 * Declared abstract again so every constant must give its own label.
	 */
	public abstract String toString();

	public abstract String getSQLObjectType();

	public abstract String getDBMSMetadataObjectType();

	/**
	 * False for exactly four constants: PACKAGE_BODY, ALIAS, CONSTRAINT and TYPE_BODY.
	 */
	public abstract boolean isBrowsable();

	/**
	 * Compares each constant's SQL text without regard to case; all texts differ, so at most one
	 * matches. Example: "package body" gives PACKAGE_BODY; null matches nothing and gives null.
	 */
	public static SQLObjectType fromSQLText(final String text) {
		for (SQLObjectType obj : values()) {
			if (obj.getSQLObjectType().equalsIgnoreCase(text))
				return obj;
		}
		return null;
	}

	/**
	 * Case-sensitive on labels: "Index Type" gives INDEXTYPE, "index type" gives null.
	 */
	public static SQLObjectType fromDescription(final String text) {
		for (SQLObjectType obj : values()) {
			if (obj.toString().equals(text))
				return obj;
		}
		return null;
	}
}
