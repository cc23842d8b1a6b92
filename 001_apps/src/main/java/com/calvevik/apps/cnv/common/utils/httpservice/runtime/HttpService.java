package com.calvevik.apps.cnv.common.utils.httpservice.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 * HttpService is the base class for all the Http Services
 * in this framework
 */
public class HttpService {
    private String name;
    private String description;
    private String host, path;
    private int port;
    private String mimetype;
    /**
     * Values set by subclasses. Only names listed in parameterNames are ever written into the URL.
     */
    private HashMap<String, String> parameters = new HashMap<String, String>();
    /**
     * Fixes which parameters are accepted and the order they take in the query string. It is set
     * once, in the constructor.
     */
    private final String[] parameterNames;

    /**
     * Constructor
     *
     * @param name name of the service
     * @param description description of the service
     * @param mimeType default MIME type to look for
     * @param host host to connect to
     * @param port port to connect
     * @param path path to service
     * @param parameterNames names of all accepted parameters in order
     */
    protected HttpService(String name, String description, String mimeType, String host, int port, String path, String[] parameterNames) {
        this.name = name;
        this.description = description;
        this.mimetype = mimeType;
        this.host = host;
        this.port = port;
        this.path = path;
        this.parameterNames = parameterNames;
    }

    /**
     * Returns the user defined service description
     *
     * @return service description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the host this service connects to
     *
     * @return host name
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the host this service connects to
     *
     * @param host host name
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Returns the user defined default mimetype
     *
     * @return mimetype
     */
    public String getMimetype() {
        return mimetype;
    }

    /**
     * Returns the user defined service name
     *
     * @return service name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the path of this service on server
     *
     * @return service server path
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets the path of this service on server
     *
     * @param path service server path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the port this service connects to
     *
     * @return port number
     */
    public int getPort() {
        return port;
    }

    /**
     * Sets the port this service connects to
     *
     * @param port port number
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Sets value of a parameter to this service
     *
     * @param name name of the parameter
     * @param value value of the parameter
     *
     * @see #hasParameter(String)
     * @see #getParameter(String)
     */
    protected void setParameter(String name, String value) {
        // Any name is stored without checking hasParameter. A name outside parameterNames is kept
        // but never appears in generateURL output.
        parameters.put(name, value);
    }

    /**
     * Checks if this service has a parameter with the
     * specified name
     *
     * @param name parameter name
     *
     * @return true if has parameter
     */
    protected boolean hasParameter(String name) {
        // Checks the declared names, not the stored values. It returns true even if no value was
        // ever set.
        for(String pName: parameterNames) {
            if(pName.equals(name)) return true;
        }
        return false;
    }

    /**
     * Gets value of the parameter with specified name
     * associated with this service
     *
     * @param name parameter name
     *
     * @return parameter value
     */
    protected String getParameter(String name) {
        // Returns null when the parameter was never set.
        return parameters.get(name);
    }

    /**
     * Generates the server address portion of the service url
     *
     * @return URL without GET parameters
     */
    protected String generateServerPath() {
        // Builds host:port/path. For example, host "h", port 8080 and path "svc" give
        // "h:8080/svc". No scheme is added, so any scheme must already be part of host.
        StringBuffer url = new StringBuffer();

        url.append(host);
        url.append(':');
        url.append(port);
        // A slash is inserted only when path lacks one. A null path throws NullPointerException
        // here.
        if(!path.startsWith("/")) url.append('/');
        url.append(path);

        return url.toString();
    }

    /**
     * Generates the parameter portion of the given service address
     *
     * @return parameters for URL
     */
    protected String prepareParameterString() {
        // Values are URL-encoded as UTF-8, in parameterNames order, joined by '&'. For example,
        // names {"a","b","c"} with a=1 and c=3 set give "a=1&c=3". With nothing set the result is
        // "".
        StringBuffer url = new StringBuffer();
        boolean first = true;

        for(String parameterName: parameterNames) {
            if(parameters.containsKey(parameterName)) {
                // The flag avoids a leading '&' when earlier names were skipped because they had
                // no value.
                if(!first) url.append('&');

                url.append(parameterName);
                url.append('=');
                url.append(URLEncoder.encode(parameters.get(parameterName), StandardCharsets.UTF_8));

                first = false;
            }
        }

        return url.toString();
    }

    /**
     * Returns an HTTP GET method URL based on given parameters
     *
     * @return URL for a GET method to open
     */
    protected String generateURL() {
        StringBuffer url = new StringBuffer();

        url.append(generateServerPath());
        // The '?' is added even when no parameter is set, so the URL then ends in '?'.
        url.append('?');
        url.append(prepareParameterString());

        return url.toString();
    }

    /**
     * Reads whole contents of a stream into a String
     *
     * @param stream InputStream to read
     * @return contents of the stream
     * @throws IOException in case of an error
     */
    protected String readStream(InputStream stream) throws IOException {
        // Reads 1024-byte chunks until read returns -1. The whole content is converted once with
        // the platform default charset.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];

        while(true) {
            int size = stream.read(chunk);
            if(size == -1) break;

            output.write(chunk, 0, size);
        }

        return output.toString();
    }

    /**
     * Executes this service with given parameters
     *
     * @return output of the HttpService
     * @throws HttpServiceException in case of an error
     */
    public String execute() throws HttpServiceException {
        // A new client is built per call, so no connection state is shared between calls.
        String url = generateURL();
        HttpClient client = new HttpClient();
        GetMethod getMethod = new GetMethod(url);

        try {

            int statusCode = client.executeMethod(getMethod);
            // Any status other than 200, including other 2xx codes, is reported as a failure
            // carrying the status line.
            if (statusCode != HttpStatus.SC_OK) {
                throw new HttpServiceException("Method failed: " + getMethod.getStatusLine());
            }

            InputStream is = getMethod.getResponseBodyAsStream();

            String output = readStream(is);

            is.close();

            return output;

        } catch(HttpException e) {
            // HttpException extends IOException, so this handler must stay ahead of the
            // IOException one. Both wrap the cause the same way.
            throw new HttpServiceException("Fatal transport error: " + e.getMessage(), e);
        } catch(IOException e) {
            throw new HttpServiceException("Fatal transport error: " + e.getMessage(), e);
        } finally{
            // Runs on every path, including the non-200 throw, so the connection is always
            // released.
            getMethod.releaseConnection();
        }

    }
}
