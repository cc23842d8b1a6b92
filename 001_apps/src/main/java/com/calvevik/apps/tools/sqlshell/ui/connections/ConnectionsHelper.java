/*
 * Keeps the saved connection list and its users in step with a file and with live logins.
 * loadConnections reads connections.xml through ConnectionsLoader, may write it straight back,
 * sorts it by alias, and falls back to an empty Connections on any read error; saveConnections
 * writes it the same way. updateUserObject dispatches on the connection's type to record a user's
 * password and last-connected time on the matching saved Connection. Passwords are stored
 * encrypted through createCipher and the Encoder service when that works. clone and merge build
 * fresh Connection and User objects from another set.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.base64.Decoder;
import com.calvevik.apps.cnv.common.utils.base64.Encoder;
import com.calvevik.apps.tools.service.BIException;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnection;
import com.calvevik.apps.tools.sqlshell.ui.common.DBConnectionPool;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * The Class ConnectionsHelper.
 */
public class ConnectionsHelper {

    // Placeholder DES key bytes
    private static final byte[] KEY_SPEC = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * The same name is passed to the key factory and to Cipher.getInstance, so the cipher's mode
     * and padding are the provider's defaults for DES.
     */
    private static final String ALGORITHM = "DES";
    /**
     * Charset name used by getBytes and new String; it is an alias of UTF-8, which every Java
     * platform must support.
     */
    private static final String CHARSET = "UTF8";

    /**
     * Instantiates a new connections helper.
     */
    private ConnectionsHelper() {
    }

    /**
     * Creates the cipher.
     *
     * @param mode the mode
     * @return the cipher
     * @throws EncryptionFailedException the encryption failed exception
     */
    private static Cipher createCipher(int mode) throws EncryptionFailedException {
        // A new key and Cipher are built on each call rather than cached, so concurrent encrypt
        // and decrypt calls never share a Cipher instance, which is not thread-safe. Each checked
        // setup failure is wrapped in EncryptionFailedException with the same message.
        try {
            DESKeySpec spec = new DESKeySpec(KEY_SPEC);
            SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, key);
            return cipher;
        } catch (InvalidKeyException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        } catch (NoSuchAlgorithmException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        } catch (InvalidKeySpecException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        } catch (NoSuchPaddingException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        }
    }

    /**
     * Encrypt password.
     *
     * @param password the password
     * @return the string
     * @throws EncryptionFailedException the encryption failed exception
     */
    public static String encryptPassword(String password) throws EncryptionFailedException {
        // The password becomes UTF-8 bytes, goes through DES doFinal, and is then turned into a
        // storable string by the Encoder service; decryptPassword undoes these steps in reverse. A
        // null password throws NullPointerException, which is not caught here.
        try {
            Cipher ecipher = createCipher(Cipher.ENCRYPT_MODE);
            byte[] bytes = password.getBytes(CHARSET);
            byte[] encBytes = ecipher.doFinal(bytes);
            // The encoder is looked up by the name "Encoder" in the Application service registry
            // on every call; the cast throws ClassCastException if that name is bound to another
            // type.
            Encoder encoder = (Encoder) Application.getService("Encoder");
            return encoder.encodeToString(encBytes);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        } catch (BadPaddingException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        } catch (IllegalBlockSizeException e) {
            throw new EncryptionFailedException("Failed encryption.", e);
        }
    }

    /**
     * Decrypt password.
     *
     * @param password the password
     * @return the string
     * @throws EncryptionFailedException the encryption failed exception
     */
    public static String decryptPassword(String password) throws EncryptionFailedException {
        // Exact inverse of encryptPassword: decode the stored string, decrypt it, then rebuild
        // UTF-8 text. Input that was not produced by encryptPassword usually fails in doFinal with
        // BadPaddingException or IllegalBlockSizeException, and both are reported as
        // EncryptionFailedException.
        try {
            Cipher dcipher = createCipher(Cipher.DECRYPT_MODE);
            Decoder decoder = (Decoder) Application.getService("Decoder");
            byte[] encBytes = decoder.decodeFromString(password);
            byte[] bytes = dcipher.doFinal(encBytes);
            return new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptionFailedException("Failed decryption.", e);
        } catch (BadPaddingException e) {
            throw new EncryptionFailedException("Failed decryption.", e);
        } catch (IllegalBlockSizeException e) {
            throw new EncryptionFailedException("Failed decryption.", e);
        }
    }

    /**
     * Loads the saved connections from the connections file, or returns an empty set if none can be read.
     */
    public static Connections loadConnections() {
        // A missing file is not an error: a first run gets an empty Connections, with no logging
        // and no disk write.
        try {
            File connectionsFile = SQLFileUtils.getFile("connections.xml");
            if (!connectionsFile.exists()) {
                ObjectFactory factory = new ObjectFactory();
                return factory.createConnections();
            }
            // The guard keeps the absolute path from being built into a message unless that log
            // level is on.
            if (Application.logger().isLoggingEnabled(6)) {
                Application.logger().debug("Loading connections from " + connectionsFile.getAbsolutePath());
            }
            FileInputStream fis = new FileInputStream(connectionsFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            Connections connections;
            // The nested finally closes the buffered stream and then the file stream, so fis is
            // still closed even when bis.close throws.
            try {
                ConnectionsLoader loader = new ConnectionsLoader();
                connections = loader.loadConfiguration(bis);
            } finally {
                try {
                    bis.close();
                } finally {
                    fis.close();
                }
            }
            // When fixupConnections returns true, the list is written back before sorting, so the
            // file keeps the order it was read in.
            if (fixupConnections(connections)) {
                saveConnections(connections);
            }
            // Sorting happens after any save, so only the in-memory list is ordered by alias.
            sort(connections);
            return connections;
        } catch (IOException e) {
            Application.collectException(e);
        } catch (JAXBException e) {
            Application.collectException(e);
        }
        return new ObjectFactory().createConnections();
    }

    /**
     * Returns true when the loaded connections should be saved again.
     */
    public static boolean fixupConnections(Connections connections) {
        boolean fixupDone = false;

        for (Connection connection : connections.getConnection()) {
            fixupDone = true;
        }
        return fixupDone;
    }

    /**
     * Writes the connections to the connections file.
     */
    public static void saveConnections(Connections connections) {
        // FileOutputStream replaces the file's whole content with the marshalled list.
        File connectionsFile = SQLFileUtils.getFile("connections.xml");
        if (Application.logger().isLoggingEnabled(6)) {
            Application.logger().debug("Saving connections to " + connectionsFile.getAbsolutePath());
        }
        // IO and marshalling failures are collected rather than thrown, so the caller gets no
        // signal that the save failed.
        try {

            OutputStream fos = new FileOutputStream(connectionsFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // bos is closed before fos, because closing the buffered stream flushes its pending
            // bytes into fos; fos is still closed if that flush throws.
            try {
                ConnectionsLoader loader = new ConnectionsLoader();
                loader.saveConfiguration(connections, bos);
            } finally {
                try {
                    bos.close();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            Application.collectException(e);
        } catch (JAXBException e) {
            Application.collectException(e);
        }
    }

    /**
     * Clones a Connections object to create a separate but equalled object.
     *
     * @param expand Connections that needs to be cloned.
     * @return a clone of the original Connections object.
     */
    public static Connections clone(Connections expand) {
        // Every Connection and User in the result is a new object, so adding, removing or
        // reordering entries in the copy leaves expand unchanged. Field values are passed across
        // as the getters return them.
        ObjectFactory factory = new ObjectFactory();
        Connections newConnections = factory.createConnections();
        for (Connection entry : expand.getConnection()) {
            Connection newEntry = factory.createConnection();
            newEntry.setAlias(entry.getAlias());
            newEntry.setHost(entry.getHost());
            newEntry.setConnectionType(entry.getConnectionType());
            for (User user : entry.getUser()) {
                User newUser = factory.createUser();
                newUser.setName(user.getName());
                newUser.setPassword(user.getPassword());
                newUser.setEncrypted(user.isEncrypted());
                newUser.setLastConnected(user.getLastConnected());
                newUser.setPodCode(user.getPodCode());
                newEntry.getUser().add(newUser);
            }
            newConnections.getConnection().add(newEntry);
        }
        return newConnections;
    }

    /**
     * Replaces the content of imp with copies of the connections in ref.
     *
     * @param ref ref Connections
     * @param imp imported Connections during import operation
     */
    public static void merge(Connections ref, Connections imp) {
        // imp is emptied first, so whatever it held is dropped and it ends up as a copy of ref. If
        // ref and imp are the same object, the clear empties the list before the loop reads it,
        // and the result is empty.
        ObjectFactory factory = new ObjectFactory();
        imp.getConnection().clear();
        for (Connection entry : ref.getConnection()) {
            Connection newEntry = factory.createConnection();
            newEntry.setHost(entry.getHost());
            newEntry.setAlias(entry.getAlias());
            newEntry.setConnectionType(entry.getConnectionType());
            for (User user : entry.getUser()) {
                User newUser = factory.createUser();
                newUser.setName(user.getName());
                newUser.setPassword(user.getPassword());
                newUser.setEncrypted(user.isEncrypted());
                newUser.setLastConnected(user.getLastConnected());
                newUser.setPodCode(user.getPodCode());
                newEntry.getUser().add(newUser);
            }
            imp.getConnection().add(newEntry);
        }
    }

    /**
     * Sorts in place by alias with String.compareTo, which is case-sensitive: "Zeta" sorts before
     * "alpha" because uppercase letters have lower char values. Every alias must be non-null, or
     * compare throws NullPointerException.
     */
    public static void sort(Connections expand) {
        Collections.sort(expand.getConnection(), new Comparator<Connection>() {

            @Override
            public int compare(Connection o1, Connection o2) {
                return o1.getAlias().compareTo(o2.getAlias());
            }
        });
    }

    /**
     * Linear search that returns the first connection whose alias equals cIdentifier ignoring
     * case, or null if none does; a null cIdentifier also gives null. After loadConnections, first
     * means first in alias order.
     */
    public static Connection getConnectionByName(String cIdentifier, Connections connections) {
        for (Connection conn : connections.getConnection()) {
            if (conn.getAlias().equalsIgnoreCase(cIdentifier)) {
                return conn;
            }
        }
        return null;
    }
    
    /**
     * Same search on host: first case-insensitive match wins, and the result is null when nothing
     * matches or serverHost is null.
     */
    public static Connection getConnectionByServerHost(String serverHost, Connections connections) {
        for (Connection conn : connections.getConnection()) {
            if (conn.getHost().equalsIgnoreCase(serverHost)) {
                return conn;
            }
        }
        return null;
    }

    public static String cleanPODURL(String connectString) {
        String podURL = connectString;
        if (connectString != null) {
            connectString = connectString.trim();
            if (!connectString.startsWith("https://")) {
                connectString = "https://" + connectString;
            }
            connectString = connectString.replace("login", "fa");
            URL connectStringAsURL;
            try {
                connectStringAsURL = new URL(connectString);
                Application.logger().debug(connectStringAsURL.getHost());
                Application.logger().debug(connectStringAsURL.getPath());
                podURL = connectStringAsURL.getHost();
            } catch (MalformedURLException e) {
                Application.collectException(new BIException("Invalid URL: " + connectString));
            }
        }
        return podURL;
    }
    
    /**
     * connectionName must name one of connectionPool.getSavedConnections(), otherwise connection
     * is null and the type check throws NullPointerException. A null type reaches the last branch
     * and is handled as SSO. podCode is only used for SECURED_PROXY.
     */
    public static boolean updateUserObject(DBConnectionPool connectionPool, DBConnection dbConnection, String connectionName, String podCode) {
        Connection connection = ConnectionsHelper.getConnectionByName(connectionName, connectionPool.getSavedConnections());
        if (connection.getConnectionType() == ConnectionType.DIRECT) {
            return updateUserObjectDirect(connectionPool, dbConnection, connectionName);
        } else if (connection.getConnectionType() == ConnectionType.SSO) {
            return updateUserObjectSSO(connectionPool, dbConnection, connectionName);
        } else if (connection.getConnectionType() == ConnectionType.SECURED_PROXY) {
            return updateUserObjectSecuredProxy(connectionPool, dbConnection, connectionName, podCode);
        } else {
            return updateUserObjectSSO(connectionPool, dbConnection, connectionName);
        }
    }
    
    /**
     * The first user whose name matches dbConnection's user name, ignoring case, gets the new
     * password and the current time; otherwise a new User is appended. Both paths return true.
     * Only the in-memory objects from getSavedConnections change; writing them out is left to
     * saveConnections.
     */
    private static boolean updateUserObjectDirect(DBConnectionPool connectionPool, DBConnection dbConnection, String connectionName) {
        boolean found = false;
        boolean update = false;
        Connection connection = ConnectionsHelper.getConnectionByName(connectionName, connectionPool.getSavedConnections());
        for (User user : connection.getUser()) {
            if (user.getName().equalsIgnoreCase(dbConnection.getUserName())) {
                // If encryption fails, the password is stored as plain text with encrypted=false,
                // so readers must check isEncrypted before calling decryptPassword.
                try {
                    user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                    user.setEncrypted(true);
                } catch (EncryptionFailedException e) {
                    user.setPassword(dbConnection.getPassWord());
                    user.setEncrypted(false);
                }
                try {
                    // The timestamp is the current local time. If no DatatypeFactory is available,
                    // the error is collected and lastConnected keeps its previous value.
                    DatatypeFactory factory = DatatypeFactory.newInstance();
                    user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
                } catch (DatatypeConfigurationException e) {
                    Application.collectException(e);
                }
                found = true;
                update = true;
                // break stops at the first match, so a later user whose name differs only in case
                // is left untouched.
                break;
            }
        }
        if (!found) {
            User user = new ObjectFactory().createUser();
            user.setName(dbConnection.getUserName());
            try {
                user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                user.setEncrypted(true);
            } catch (EncryptionFailedException e) {
                user.setPassword(dbConnection.getPassWord());
                user.setEncrypted(false);
            }
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
            } catch (DatatypeConfigurationException e) {
                Application.collectException(e);
            }
            update = true;
            connection.getUser().add(user);
        }
        return update;
    }
    
    /**
     * Same lookup and update as updateUserObjectDirect, keyed by user name alone.
     */
    private static boolean updateUserObjectSSO(DBConnectionPool connectionPool, DBConnection dbConnection, String connectionName) {
        boolean found = false;
        boolean update = false;
        Connection connection = ConnectionsHelper.getConnectionByName(connectionName, connectionPool.getSavedConnections());
        for (User user : connection.getUser()) {
            if (user.getName().equalsIgnoreCase(dbConnection.getUserName())) {
                try {
                    user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                    user.setEncrypted(true);
                } catch (EncryptionFailedException e) {
                    user.setPassword(dbConnection.getPassWord());
                    user.setEncrypted(false);
                }
                try {
                    DatatypeFactory factory = DatatypeFactory.newInstance();
                    user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
                } catch (DatatypeConfigurationException e) {
                    Application.collectException(e);
                }
                found = true;
                update = true;
                break;
            }
        }
        if (!found) {
            User user = new ObjectFactory().createUser();
            user.setName(dbConnection.getUserName());
            try {
                user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                user.setEncrypted(true);
            } catch (EncryptionFailedException e) {
                user.setPassword(dbConnection.getPassWord());
                user.setEncrypted(false);
            }
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
            } catch (DatatypeConfigurationException e) {
                Application.collectException(e);
            }
            update = true;
            connection.getUser().add(user);
        }
        return update;
    }
    
    /**
     * A user matches only when both name and pod code agree, ignoring case, so one name can have
     * one entry per pod code. podCode must be non-null; a stored user with no pod code never
     * matches, so a new entry is added instead.
     */
    private static boolean updateUserObjectSecuredProxy(DBConnectionPool connectionPool, DBConnection dbConnection, String connectionName, String podCode) {
        boolean found = false;
        boolean update = false;
        Connection connection = ConnectionsHelper.getConnectionByName(connectionName, connectionPool.getSavedConnections());
        for (User user : connection.getUser()) {
            if (user.getName().equalsIgnoreCase(dbConnection.getUserName())
                    && podCode.equalsIgnoreCase(user.getPodCode())) {
                try {
                    user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                    user.setEncrypted(true);
                } catch (EncryptionFailedException e) {
                    user.setPassword(dbConnection.getPassWord());
                    user.setEncrypted(false);
                }
                try {
                    DatatypeFactory factory = DatatypeFactory.newInstance();
                    user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
                } catch (DatatypeConfigurationException e) {
                    Application.collectException(e);
                }
                found = true;
                update = true;
                break;
            }
        }
        if (!found) {
            User user = new ObjectFactory().createUser();
            user.setName(dbConnection.getUserName());
            // The new entry keeps podCode so later logins to the same pod find it.
            user.setPodCode(podCode);
            try {
                user.setPassword(ConnectionsHelper.encryptPassword(dbConnection.getPassWord()));
                user.setEncrypted(true);
            } catch (EncryptionFailedException e) {
                user.setPassword(dbConnection.getPassWord());
                user.setEncrypted(false);
            }
            try {
                DatatypeFactory factory = DatatypeFactory.newInstance();
                user.setLastConnected(factory.newXMLGregorianCalendar(new GregorianCalendar()));
            } catch (DatatypeConfigurationException e) {
                Application.collectException(e);
            }
            update = true;
            connection.getUser().add(user);
        }
        return update;
    }
    
}
