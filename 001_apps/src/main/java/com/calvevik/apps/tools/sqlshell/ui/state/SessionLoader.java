/*
 * Keeps each session as an XML file in a sessions directory, named by the session id plus .save,
 * and reads, writes, searches and deletes those files. Each method that loads or saves builds a
 * new SessionLoaderUtils, so each such call creates its own JAXB context. Load and save failures
 * are handed to Application.collectException rather than thrown. Callers therefore get a shorter
 * list or null instead of an exception. Load failures are also logged at debug when level 6 is
 * enabled. Saving and removing find the file only through getSessionId, so that id has to be set
 * first.
 */
package com.calvevik.apps.tools.sqlshell.ui.state;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import javax.xml.bind.JAXBException;

public class SessionLoader {
    private static final String SESSIONS_DIRNAME = "sessions";

    public SessionLoader() {
    }

    /**
     * Returns an empty list when the sessions directory is absent or is not a directory; unlike
     * the other methods, this one does not create it.
     */
    public ArrayList<Session> getAllSessions() {
        ArrayList<Session> sessions = new ArrayList<Session>();
        File baseDir = SQLFileUtils.getFile(SESSIONS_DIRNAME);
        SessionLoaderUtils utils = new SessionLoaderUtils();
        if (baseDir.exists() && baseDir.isDirectory()) {
            for (File file : baseDir.listFiles()) {
                // Only .save files are read; other files in the directory are ignored.
                if (file.getName().endsWith(".save")) {
                    try {
                        Session session = utils.loadSession(file);
                        if (Application.logger().isLoggingEnabled(6))
                            Application.logger().debug("Successfully loaded session :" + file);
                        sessions.add(session);
                    } catch (JAXBException e) {
                        if (Application.logger().isLoggingEnabled(6))
                            Application.logger().debug("Failed to load session :" + file);
                        Application.collectException(e);
                    }
                }
            }
        }
        return sessions;
    }

    /**
     * Overwrites any existing file for the session's id; a marshalling or write error is
     * collected, not thrown.
     */
    public void saveSession(Session session) {
        File sessionFile = getSessionFile(session);
        try {
            SessionLoaderUtils utils = new SessionLoaderUtils();
            utils.saveSession(session, sessionFile);
        } catch (JAXBException e) {
            Application.collectException(e);
        }
    }

    /**
     * Returns null both when no file exists for the identifier and when the file cannot be parsed.
     */
    public Session getSession(String sessionIdentifier) {
        File sessionFile = getSessionFile(sessionIdentifier);
        if (sessionFile.exists()) {
            SessionLoaderUtils utils = new SessionLoaderUtils();
            try {
                Session session = utils.loadSession(sessionFile);
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Successfully loaded session :" + sessionFile);
                return session;
            } catch (JAXBException e) {
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Failed to load session :" + sessionFile);
                Application.collectException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Matching is case-sensitive against the lower-cased identifier, so for "ORCL" a file named
     * "ORCL (x).save" is not found.
     */
    public ArrayList<Session> findSessionsByConnection(String connectIdentifier) {
        // Connection-level sessions are named by the connection's label, "<alias> (...).save".
        final String connectId = connectIdentifier.toLowerCase();
        File baseDir = SQLFileUtils.getFile(SESSIONS_DIRNAME);
        // Creating the directory first means listFiles is given an existing directory rather than
        // a missing path.
        if (!baseDir.exists()) baseDir.mkdir();
        File[] files = baseDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The " (" after the identifier keeps near names apart: for "orcl", "orcl2
                // (x).save" is rejected while "orcl (x).save" is accepted.
                if (name.startsWith(connectId + " (") && name.endsWith(".save")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        ArrayList<Session> sessions = new ArrayList<Session>();
        SessionLoaderUtils utils = new SessionLoaderUtils();
        for (File sessionFile : files) {
            try {
                Session session = utils.loadSession(sessionFile);
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Successfully loaded session :" + sessionFile);
                sessions.add(session);
            } catch (JAXBException e) {
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Failed to load session :" + sessionFile);
                // A file that fails to parse is left out of the result; the remaining files are
                // still loaded.
                Application.collectException(e);
            }
        }
        return sessions;
    }

    /**
     * Does nothing when no file exists for the session's id.
     */
    public void removeSession(Session session) {
        File sessionFile = getSessionFile(session);
        if (sessionFile.exists()) sessionFile.delete();
    }

    /**
     * Removes each session's file in turn; the list itself is only read.
     */
    public void removeSessions(ArrayList<Session> sessions) {
        for (Session session : sessions) {
            removeSession(session);
        }
    }

    /**
     * Creates the sessions directory if needed, so saveSession can write the returned path. The
     * identifier is used as-is, so it has to be valid as a file name.
     */
    private File getSessionFile(String sessionIdentifier) {
        File baseDir = SQLFileUtils.getFile(SESSIONS_DIRNAME);
        if (!baseDir.exists()) baseDir.mkdir();
        return new File(baseDir, sessionIdentifier + ".save");
    }

    private File getSessionFile(Session session) {
        return getSessionFile(session.getSessionId());
    }

}
