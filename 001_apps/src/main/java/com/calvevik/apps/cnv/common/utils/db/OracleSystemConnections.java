/*
 * Reads saved connection definitions from the current user's Preferences node for this class's
 * package, one key per connection name, and parses each value into a ConnectionDefinition kept in
 * a list that getConnections returns. loadConnections appends to that list, so calling it twice
 * duplicates the entries. A BackingStoreException is swallowed, keeping whatever was already
 * added.
 */
package com.calvevik.apps.cnv.common.utils.db;

import java.util.ArrayList;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class OracleSystemConnections {

	private ArrayList<ConnectionDefinition> connections;

	public OracleSystemConnections() {
		this.connections = new ArrayList<ConnectionDefinition>();
	}

	public void loadConnections() {
		try {
			Preferences prefs = Preferences
					.userNodeForPackage(OracleSystemConnections.class);

			String[] conn = prefs.keys();
			for (int i = 0; i < conn.length; i++) {
				// A value stored literally as "UNKNOWN" is skipped the same way as a missing key.
				String value = prefs.get(conn[i], "UNKNOWN");
				if (value.equals("UNKNOWN"))
					continue;

				// user:password:mode:sidOrService:host:port
				String[] words = value.split("[:]");
				if (words.length > 6) {
					// The password may itself hold colons: take user from the front and the last four from the end.
					int p = value.indexOf(':') + 1;
					int q = value.length();
					// Example: "u:pa:ss:SID:orcl:h:1521" gives p=2, and walking back four colons
					// lands q on the colon before SID, so the password becomes "pa:ss".
					for (int k = 0; k < 4; k++)
						q = value.lastIndexOf(':', q - 1);
					words = new String[] { words[0], value.substring(p, q),
							words[words.length - 4], words[words.length - 3],
							words[words.length - 2], words[words.length - 1] };
				}
				// Mode "SID" fills the SID slot and "Service" fills the service slot; any other
				// mode leaves both null. A value with fewer than six parts throws
				// ArrayIndexOutOfBoundsException out of this method, since only
				// BackingStoreException is caught.
				ConnectionDefinition defn = new ConnectionDefinition(conn[i],
						words[0], words[1], words[2].equals("SID") ? words[3]
								: null, words[2].equals("Service") ? words[3]
								: null, words[4], words[5]);
				this.connections.add(defn);
			}

		} catch (BackingStoreException e) {

		}
	}

	public ArrayList<ConnectionDefinition> getConnections() {
		return connections;
	}

	public static void main(String args[]) {
		OracleSystemConnections c = new OracleSystemConnections();
		c.loadConnections();

		for (ConnectionDefinition defn : c.getConnections()) {
			System.out.println("Connection : " + defn.getName());
		}
	}
}
