// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import com.oracle.ucm.Field;
import com.oracle.ucm.File;
import com.oracle.ucm.Generic;
import com.oracle.ucm.Service;

import genericsoap.GenericSoapPortType;

/**
 * The content server's generic SOAP port, for the content that scheduled jobs deliver. Callers sign
 * in with HTTP Basic authentication as a server user. Only GET_FILE is served: the content item
 * named by the dDocName field comes back as the first file of the answer; an unknown item gives an
 * answer without a file and with StatusCode -1.
 */
@WebService(serviceName = "GenericSoapService", portName = "GenericSoapPort", targetNamespace = "urn:GenericSoap",
		endpointInterface = "genericsoap.GenericSoapPortType")
public class GenericSoapPortImpl implements GenericSoapPortType {

	@Resource
	private WebServiceContext context;

	private final ReportingServerStandIn server;

	GenericSoapPortImpl(ReportingServerStandIn server) {
		this.server = server;
	}

	private void authenticate() {
		@SuppressWarnings("unchecked")
		Map<String, List<String>> headers = (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
		String basic = Sessions.credentials(headers, "Basic ");
		if (basic != null) {
			try {
				String credentials = new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8);
				int colon = credentials.indexOf(':');
				if (colon > 0 && server.getSessions().authenticate(credentials.substring(0, colon), credentials.substring(colon + 1)) != null) {
					return;
				}
			} catch (IllegalArgumentException e) {
				// not Base64: refused below
			}
		}
		throw new StandInFault(StandInFault.Kind.SERVER, "Access denied: sign in with a valid user name and password").toSoapFault();
	}

	@Override
	public Generic genericSoapOperation(Generic genericRequest) {
		authenticate();
		Service request = genericRequest == null ? null : genericRequest.getService();
		// Any IdcService other than GET_FILE ends in a SOAP fault here, whereas the content
		// server's generic SOAP port also runs its other services, such as check-in, search and
		// DOC_INFO.
		if (request == null || !"GET_FILE".equals(request.getIdcService())) {
			throw new StandInFault(StandInFault.Kind.SERVER, "Unsupported service " + (request == null ? null : request.getIdcService()))
					.toSoapFault();
		}
		String contentId = null;
		if (request.getDocument() != null) {
			for (Field field : request.getDocument().getField()) {
				if ("dDocName".equals(field.getName())) {
					contentId = field.getValue();
				}
			}
		}
		ScheduledJobs.Content content = server.getJobs().content(contentId);
		Service.Document document = new Service.Document();
		if (content == null) {
			document.getField().add(field("StatusCode", "-1"));
			document.getField().add(field("StatusMessage", "Content item '" + contentId + "' was not found"));
		} else {
			document.getField().add(field("StatusCode", "0"));
			document.getField().add(field("dDocName", content.id));
			document.getField().add(field("dDocTitle", content.title));
			document.getField().add(field("dDocAuthor", content.author));
			File file = new File();
			file.setName(content.fileName);
			file.setContents(new DataHandler(new DataSource() {
				public InputStream getInputStream() {
					return new ByteArrayInputStream(content.data);
				}

				public OutputStream getOutputStream() throws IOException {
					throw new IOException("Read-only content");
				}

				public String getContentType() {
					return "application/octet-stream";
				}

				public String getName() {
					return content.fileName;
				}
			}));
			document.getFile().add(file);
		}
		Service answer = new Service();
		answer.setIdcService(request.getIdcService());
		answer.setDocument(document);
		Generic response = new Generic();
		response.setWebKey(genericRequest.getWebKey());
		response.setService(answer);
		return response;
	}

	private static Field field(String name, String value) {
		Field field = new Field();
		field.setName(name);
		field.setValue(value);
		return field;
	}
}
