package com.calvevik.apps.tools.sqlshell.ui.viewers;

import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.math.BigDecimal;

/**
 * Stores the DataAccess Object for database sequence Viewer.
 */
public class SQLSequenceHelper {
	/**
	 * Binds :1 to the sequence name and :2 to the owner, matching the setString indexes below; the
	 * column order fixes the getter indexes used to build a Sequence.
	 */
	public static final String SEQUENCE_DETAIL_QUERY = 
		"SELECT MIN_VALUE, MAX_VALUE, INCREMENT_BY, LAST_NUMBER, "+ 
		" CYCLE_FLAG, ORDER_FLAG, CACHE_SIZE FROM ALL_SEQUENCES" + 
		" WHERE "+ 
		" SEQUENCE_NAME = :1 AND " + 
		" SEQUENCE_OWNER = :2";
	
	private SQLSequenceHelper() {}
	
	/**
	 * Get the sequence details. See the Sequence object for more
	 * details.
	 * 
	 * @param dbCon
	 * the selected connection
	 * @param sequenceName
	 * the sequence name
	 * @param owner
	 * owner of the sequence
	 * @return the sequence details, or null if no sequence was found
	 * @throws BISQLException
	 */
	public static Sequence getSequenceDetails(DBConnection dbCon,
			String sequenceName, String owner) throws BISQLException {		
		// Names are tried as given so that quoted names match, then upper-cased so that a name typed
		// in lower case still matches an unquoted name in the dictionary; a null name or owner throws
		// NullPointerException here.
		String upperName = sequenceName.toUpperCase();
		String upperOwner = owner.toUpperCase();
		BIConnection connection = dbCon.getBIConnection();
		
		BaseBIPreparedStatement stmt = connection.prepareStatement(
				SQLSequenceHelper.SEQUENCE_DETAIL_QUERY);
		// At most one row is expected for a name and owner pair.
		stmt.setFetchSize(1);
		stmt.setString(1, sequenceName);
		stmt.setString(2, owner);
		
		XMLTableResultSet rs = stmt.executeQuery();
		if (rs.getRowCount() == 0 && !(sequenceName.equals(upperName) && owner.equals(upperOwner))) {
			return getSequenceDetails(dbCon, upperName, upperOwner);
		}
		Sequence sequence = null;
		// Only the first row is read; with no row the method returns null.
		if(rs.next()) {
			sequence = new Sequence(rs.getBigDecimal(1),
					rs.getBigDecimal(2), rs.getInt(3), rs.getBigDecimal(4),
					rs.getString(5), rs.getString(6), rs.getInt(7));
		}
		
		return sequence; 
	}
	
	/**
	 * Bean for storing the sequence details
	 */
	public static class Sequence { 
		/**
		 * Fields are package-private and read directly by the viewer; the flags keep the raw
		 * dictionary text, and the viewer treats only "Y" as set.
		 */
		BigDecimal minimumValue;
		BigDecimal maximumValue;
		int incrementBy;
		BigDecimal lastNumber;
		String cycleFlag;
		String orderFlag;
		int cacheSize;
		
		public Sequence(BigDecimal minimumValue, BigDecimal maximumValue,
				int incrementBy, BigDecimal lastNumber, String cycleFlag,
				String orderFlag, int cacheSize) {
			super();
			this.minimumValue = minimumValue;
			this.maximumValue = maximumValue;
			this.incrementBy = incrementBy;
			this.lastNumber = lastNumber;
			this.cycleFlag = cycleFlag;
			this.orderFlag = orderFlag;
			this.cacheSize = cacheSize;
		}
	}
}
