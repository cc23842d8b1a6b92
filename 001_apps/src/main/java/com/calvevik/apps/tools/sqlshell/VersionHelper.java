/*
 * Compares dotted version strings part by part and reports whether the client is older than, newer
 * than or the same as the server.
 */
package com.calvevik.apps.tools.sqlshell;

public class VersionHelper {

	public static final int LOWER = -1;
	public static final int UPPER = 1;
	public static final int SAME = 0;

	
	/**
	 * Returns LOWER when the client is older and UPPER when it is newer. For client 1.10 and
	 * server 1.9, the first parts match, and comparePart("9", "10") is negative, so the result is
	 * UPPER. Client 1.2 against server 1.2.1 gives LOWER, and a client with extra trailing parts
	 * gives UPPER.
	 */
	public static int compareVersion(String clientVersion, String serverVersion) {

		if (clientVersion == null) {
			throw new NullPointerException("Client Version cannot be null");
		}
		if (serverVersion == null) {
			throw new NullPointerException("Server Version cannot be null");
		}

		clientVersion = clientVersion.trim();
		serverVersion = serverVersion.trim();

		String[] clientWords = clientVersion.split("[.]");
		String[] serverWords = serverVersion.split("[.]");
		
		for(int i=0; i < serverWords.length; i++) {
			if(clientWords.length == i) {
				// Server version has more parts than the client version
				return LOWER; 
			}
			// Parts that are equal ignoring case are skipped.
			if(clientWords[i].equalsIgnoreCase(serverWords[i])) {
				continue;
			}else {
				// First differing part decides the result
				if(comparePart(serverWords[i], clientWords[i])>0) {
					return LOWER;
				}else {
					return UPPER;
				}
			}
		}
		if(serverWords.length == clientWords.length) {
			return SAME;
		}else {
			return UPPER;
		}
	}

	/**
	 * Numeric parts compare as numbers, so 10 is above 9; other parts compare as text.
	 */
	private static int comparePart(String serverWord, String clientWord) {
		if(serverWord.matches("\\d+") && clientWord.matches("\\d+")) {
			return new java.math.BigInteger(serverWord).compareTo(new java.math.BigInteger(clientWord));
		}
		return serverWord.compareTo(clientWord);
	}

}
