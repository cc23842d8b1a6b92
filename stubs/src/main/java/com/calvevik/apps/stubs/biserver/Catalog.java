// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalog, kept in memory: folders and objects (data models .xdm, reports .xdo) by absolute
 * path. A home folder /~name and everything under it belong to user name alone.
 */
public class Catalog {

	private final Set<String> folders = new HashSet<String>();
	private final Map<String, byte[]> objects = new LinkedHashMap<String, byte[]>();

	public Catalog() {
		folders.add("/");
	}

	static String normalize(String path) throws StandInFault {
		if (path == null || path.trim().isEmpty()) {
			throw StandInFault.invalidParameters("An absolute catalog path is required");
		}
		String normalized = ("/" + path.trim()).replaceAll("/+", "/");
		return normalized.length() > 1 && normalized.endsWith("/") ? normalized.substring(0, normalized.length() - 1) : normalized;
	}

	private static String parent(String path) {
		int slash = path.lastIndexOf('/');
		return slash <= 0 ? "/" : path.substring(0, slash);
	}

	/**
	 * The normalized path, after checking that the user may reach it.
	 */
	public static String checkAccess(String user, String path) throws StandInFault {
		String normalized = normalize(path);
		if (normalized.startsWith("/~")) {
			int end = normalized.indexOf('/', 2);
			String home = normalized.substring(2, end < 0 ? normalized.length() : end);
			if (!home.equalsIgnoreCase(user)) {
				throw StandInFault.accessDenied("User " + user + " has no access to " + normalized);
			}
		}
		return normalized;
	}

	public synchronized boolean folderExists(String path) throws StandInFault {
		return folders.contains(normalize(path));
	}

	public synchronized boolean objectExists(String path) throws StandInFault {
		return objects.containsKey(normalize(path));
	}

	/**
	 * Creates the folder and any missing parents.
	 */
	public synchronized void createFolder(String path) throws StandInFault {
		String folder = normalize(path);
		if (folders.contains(folder) || objects.containsKey(folder)) {
			throw new StandInFault(StandInFault.Kind.SERVER, "Duplicate: " + folder + " already exists");
		}
		for (String f = folder; !folders.contains(f); f = parent(f)) {
			if (objects.containsKey(f)) {
				throw StandInFault.invalidParameters(f + " is not a folder");
			}
			folders.add(f);
		}
	}

	/**
	 * Stores an object in an existing folder; an existing object is replaced only when asked.
	 */
	public synchronized void putObject(String path, byte[] data, boolean replace) throws StandInFault {
		String object = normalize(path);
		if (!folders.contains(parent(object))) {
			throw StandInFault.invalidParameters("Folder " + parent(object) + " doesn't exist");
		}
		if (folders.contains(object) || (objects.containsKey(object) && !replace)) {
			throw new StandInFault(StandInFault.Kind.SERVER, "Duplicate: " + object + " already exists");
		}
		objects.put(object, data);
	}

	/**
	 * The object's data, or null.
	 */
	public synchronized byte[] getObject(String path) throws StandInFault {
		return objects.get(normalize(path));
	}

	/**
	 * Deletes an object, or a folder with all it holds.
	 */
	public synchronized void delete(String path) throws StandInFault {
		String target = normalize(path);
		if (objects.remove(target) != null) {
			return;
		}
		if (!folders.contains(target) || "/".equals(target)) {
			throw new StandInFault(StandInFault.Kind.SERVER, "Unable to delete " + target + ": the object doesn't exisit");
		}
		String prefix = target + "/";
		folders.removeIf(f -> f.equals(target) || f.startsWith(prefix));
		objects.keySet().removeIf(o -> o.startsWith(prefix));
	}

	/**
	 * Paths of all objects, in the order they were first stored.
	 */
	public synchronized List<String> objectPaths() {
		return new ArrayList<String>(objects.keySet());
	}
}
