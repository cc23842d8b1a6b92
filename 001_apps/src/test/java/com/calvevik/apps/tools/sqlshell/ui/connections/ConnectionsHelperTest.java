/*
 * Builds one secured-proxy connection whose user has an encrypted password and a pod code, then
 * passes it through ConnectionsHelper.clone and merge as Manage Connections does. It saves the
 * result under a temporary user directory and loads it back, checking that the pod code and the
 * decrypted password survive the round trip. Base64Service is registered before encryptPassword is
 * called.
 */
package com.calvevik.apps.tools.sqlshell.ui.connections;

import static org.junit.Assert.assertEquals;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.base64.Base64Service;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.nio.file.Files;

import org.junit.Test;

public class ConnectionsHelperTest {

	/**
	 * Manage Connections edits a clone of the saved connections, merges it back and saves it.
	 */
	@Test
	public void managedConnectionsKeepPodCodeAndPassword() throws Exception {
		System.setProperty(SQLFileUtils.USER_DIR_PROPERTY, Files.createTempDirectory("connections").toString());
		Application.registerServiceProvider(new Base64Service());
		ObjectFactory factory = new ObjectFactory();
		User user = factory.createUser();
		user.setName("alice");
		user.setPassword(ConnectionsHelper.encryptPassword("secret"));
		user.setEncrypted(true);
		user.setPodCode("LOCAL");
		Connection connection = factory.createConnection();
		connection.setAlias("proxy");
		connection.setHost("http://localhost:8090");
		connection.setConnectionType(ConnectionType.SECURED_PROXY);
		connection.getUser().add(user);
		Connections saved = factory.createConnections();
		saved.getConnection().add(connection);

		// The clone is merged back into the object it came from, with no edit in between, so every
		// saved value must come out unchanged.
		ConnectionsHelper.merge(ConnectionsHelper.clone(saved), saved);
		ConnectionsHelper.saveConnections(saved);

		// The load reads from the same temporary user directory that saveConnections wrote to.
		User loaded = ConnectionsHelper.loadConnections().getConnection().get(0).getUser().get(0);
		assertEquals("LOCAL", loaded.getPodCode());
		assertEquals("secret", ConnectionsHelper.decryptPassword(loaded.getPassword()));
	}
}
