// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.h2.api.Trigger;

/**
 * The seed schema's row trigger FUSION.DEPARTMENTS_BI: a new department without a creation time
 * gets the current time (whole seconds).
 */
public class DepartmentCreatedTrigger implements Trigger {

	private static final int CREATED_AT = 3;

	@Override
	public void fire(Connection connection, Object[] oldRow, Object[] newRow) throws SQLException {
		if (newRow[CREATED_AT] == null) {
			newRow[CREATED_AT] = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		}
	}
}
