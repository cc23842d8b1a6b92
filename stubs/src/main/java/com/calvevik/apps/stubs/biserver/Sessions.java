// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users given at start (names match ignoring case) and the session tokens issued to them.
 */
public class Sessions {

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, String> names = new HashMap<String, String>();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	public Sessions(Map<String, String> users) {
		for (Map.Entry<String, String> user : users.entrySet()) {
			passwords.put(user.getKey().toLowerCase(), user.getValue());
			names.put(user.getKey().toLowerCase(), user.getKey());
		}
	}

	/**
	 * The user's name as given at start when the password is right, else null.
	 */
	public String authenticate(String user, String password) {
		String key = user == null ? null : user.toLowerCase();
		return key != null && password != null && password.equals(passwords.get(key)) ? names.get(key) : null;
	}

	/**
	 * A new session token, or null for a wrong user or password.
	 */
	public String login(String user, String password) {
		String name = authenticate(user, password);
		if (name == null) {
			return null;
		}
		byte[] bytes = new byte[24];
		random.nextBytes(bytes);
		String token = HexFormat.of().formatHex(bytes);
		tokens.put(token, name);
		return token;
	}

	/**
	 * The credentials of the request's Authorization header of this scheme ("Bearer ", "Basic "),
	 * or null.
	 */
	static String credentials(Map<String, List<String>> headers, String scheme) {
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			if ("Authorization".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()
					&& header.getValue().get(0).startsWith(scheme)) {
				return header.getValue().get(0).substring(scheme.length()).trim();
			}
		}
		return null;
	}

	/**
	 * The user of a live session token.
	 */
	public String userOf(String token) throws StandInFault {
		String user = token == null ? null : tokens.get(token);
		if (user == null) {
			throw StandInFault.invalidSession();
		}
		return user;
	}

	public boolean logout(String token) throws StandInFault {
		userOf(token);
		return tokens.remove(token) != null;
	}
}
