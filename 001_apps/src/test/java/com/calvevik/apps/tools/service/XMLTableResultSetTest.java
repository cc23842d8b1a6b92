/*
 * Checks that a date read through XMLManager.convertXML2Table keeps a noon timestamp as hour 12 of
 * the day.
 */
package com.calvevik.apps.tools.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class XMLTableResultSetTest {

	@Test
	public void noonHourReadsAsTwelve() {
		XMLTableResultSet rs = XMLManager.convertXML2Table(
				"<ROWSET><ROW><LAST_DDL_TIME>2018-04-21T12:29:57.000+00:00</LAST_DDL_TIME></ROW></ROWSET>", "/ROWSET/ROW");
		assertTrue(rs.next());
		Calendar time = Calendar.getInstance();
		time.setTime(rs.getDate(1));
		// HOUR_OF_DAY is the 24-hour field, so midnight would read as 0 and noon as 12.
		assertEquals(12, time.get(Calendar.HOUR_OF_DAY));
	}
}
