/*
 * Calls a proxy server's JSON-over-HTTP API. login posts credentials and builds a BIPSession from
 * the returned token. getConnectionList posts an empty object and collects each entry's shortName,
 * and query posts a parameter map with a Bearer token and returns the raw reply. All three go
 * through invokeAPI, which catches IOException and instead returns a SecuredProxyServerApiRepsonse
 * whose status is "success" or "error". Each caller checks for "error" and throws a
 * SecuredProxyServerAPIException carrying the error message. query expects the token obtained by a
 * prior login.
 */
package com.calvevik.apps.tools.service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecuredProxyEngineAPIHelper {

  static final String PROXY_SERVER_LOGIN_URL = "/api/engine/engine-login";
  static final String PROXY_SERVER_LOGOUT_URL = "/api/engine/engine-logout";
  
  static final String PROXY_SERVER_QUERY_URL = "/api/engine/secured/engine-query";

  static final String PROXY_SERVER_CONNECTION_LIST_URL = "/api/engine/lov/connections";

  /**
   * Returns a session holding the username, the pod code, the host and the "token" member of the
   * JSON reply; an "error" result becomes an exception with the server's message or the I/O
   * message.
   */
  public static BIPSession login(String securedProxyServerHostName, 
                                 String username, 
                                 String password, 
                                 String saasPodCode) throws SecuredProxyServerAPIException {
    String method = "POST";
    String relativeURL = PROXY_SERVER_LOGIN_URL;

    // values are written as escaped JSON strings
    Gson requestGson = new Gson();
    // A Gson-encoded String is a quoted, escaped JSON literal, so a password such as a"b is sent
    // as "a\"b" and cannot break the object; a null value is written as null.
    String data = "{\n" + "\"username\":" + requestGson.toJson(username) + ",\n" + "\"password\":" + requestGson.toJson(password) + ",\n" + "\"saasPodId\":" + requestGson.toJson(saasPodCode) + "\n" + "}";
    
    Application.logger().debug("login request: username=" + username + ", saasPodId=" + saasPodCode);
    Map headerMap = new HashMap();
    headerMap.put("Content-Type","application/json");
    String authorizationToken = null;
    SecuredProxyServerApiRepsonse apiResponse = invokeAPI(securedProxyServerHostName, relativeURL, method, data, headerMap, authorizationToken);
    
    BIPSession bipSession = null;

    Application.logger().debug("status ==> " + apiResponse.getStatus());
    Application.logger().debug("statusCode ==> " + apiResponse.getStatusCode());

    // Only the status string decides failure; invokeAPI marks every non-200 reply as "error", so
    // the else branch only sees a 200 body.
    if("error".equalsIgnoreCase(apiResponse.getStatus())) {
      throw new SecuredProxyServerAPIException(apiResponse.getErrorMessage());
    } else {

        Gson gson = new Gson();
        JsonObject responseJsonObject = gson.fromJson(apiResponse.getResponseBody(),JsonObject.class);

        String jwtToken = responseJsonObject.get("token").getAsString();
        bipSession = new BIPSession(username, jwtToken, saasPodCode, securedProxyServerHostName);
    }
    
    return bipSession;
  }

  public static boolean logout(String securedProxyServerHostName, String bipSessionToken) throws BISecurityException {
    return true;
  }

  /**
   * Returns the shortName of each object in the JSON array the server answers with, in array
   * order; an empty array gives an empty list.
   */
  public static ArrayList<String> getConnectionList(String securedProxyServerHostName) throws SecuredProxyServerAPIException {
    String method = "POST";
    String relativeURL = PROXY_SERVER_CONNECTION_LIST_URL;

    // A non-null body is needed even with nothing to send, because invokeAPI calls getBytes on it.
    String data = "{}";
    Map headerMap = new HashMap();
    headerMap.put("Content-Type","application/json");
    String authorizationToken = null;

    SecuredProxyServerApiRepsonse apiResponse = invokeAPI(securedProxyServerHostName, relativeURL, method, data, headerMap, authorizationToken);
    ArrayList<String> podList = null;

    System.out.println("status ==> " + apiResponse.getStatus());
    System.out.println("statusCode ==> " + apiResponse.getStatusCode());
    System.out.println("body ==> " + apiResponse.getResponseBody());


    if("error".equalsIgnoreCase(apiResponse.getStatus())) {
      throw new SecuredProxyServerAPIException(apiResponse.getErrorMessage());
    } else {
      
      JsonParser parser = new JsonParser();
      JsonElement elem = parser.parse(apiResponse.getResponseBody());
      // getAsJsonArray throws IllegalStateException if the reply is a JSON object rather than an
      // array.
      JsonArray responseArray = elem.getAsJsonArray();
        
        podList = new ArrayList<>();
        // Iterating JSON array
        for (JsonElement pa : responseArray)
        {
            JsonObject podObject = pa.getAsJsonObject();
            String shortName = podObject.get("shortName").getAsString();
            String saasPodId = podObject.get("saasPodId").getAsString();
            String podBaseUrl = podObject.get("podBaseUrl").getAsString();
          podList.add(shortName);
        }
    }            
    
    return podList;
  }

  /**
   * Serialises the whole parameter map with Gson into a flat JSON object, e.g. {"k":"v"}. Sends it
   * with "Bearer " plus the session token and returns the body as read, including the line
   * separators invokeAPI appends.
   */
  public static String query(String securedProxyServerHostName, String bipSessionToken, HashMap parameterMap) throws SecuredProxyServerAPIException {
    String method = "POST";
    String relativeURL = PROXY_SERVER_QUERY_URL;

        Gson postDataJsonObject = new Gson();
        String postData = postDataJsonObject.toJson(parameterMap);
    
        Application.logger().debug(postData);

        System.out.println(postData);
    
    Map headerMap = new HashMap();
    headerMap.put("Content-Type","application/json");
    String authorizationToken = "Bearer "+bipSessionToken;

        SecuredProxyServerApiRepsonse apiResponse = invokeAPI(securedProxyServerHostName, relativeURL, method, postData, headerMap, authorizationToken);
        if("error".equalsIgnoreCase(apiResponse.getStatus())) {
      throw new SecuredProxyServerAPIException(apiResponse.getErrorMessage());
    }

    return apiResponse.getResponseBody();
  }

  /**
   * Performs one request and reports the outcome in the returned object instead of throwing.
   * Status becomes "success" once the body is written. A non-200 reply sets "error" with the
   * server's status and message. Any IOException (bad URL, refused connection, non-200 reply
   * without an error stream) sets "error" with a null status code and the exception message. The
   * connection is disconnected whenever it was opened.
   */
  private static SecuredProxyServerApiRepsonse invokeAPI(String securedProxyServerHostName,
                                                         String relativeURL, 
                                                         String method, 
                                                         String data, 
                                                         Map headerMap,
                                                         String authorizationToken) {
    SecuredProxyServerApiRepsonse apiResponse = new SecuredProxyServerApiRepsonse();
    HttpURLConnection http = null;
    try{
      URL url = new URL (securedProxyServerHostName + relativeURL);
      http = (HttpURLConnection)url.openConnection();
      http.setRequestMethod(method);
      // setDoOutput(true) must come before getOutputStream, which otherwise throws a
      // ProtocolException.
      http.setDoOutput(true);

      http.setRequestProperty("Accept", "application/json");
      http.setRequestProperty("Content-Type", "application/json");

      if(authorizationToken!=null) {
        http.setRequestProperty("Authorization", authorizationToken);
      }

      byte[] out = data.getBytes(StandardCharsets.UTF_8);

        Application.logger().debug("API Packet -- START ----------------------------------------------------------");

        Application.logger().debug("securedProxyServerHostName: " + securedProxyServerHostName);
        Application.logger().debug("relativeURL: " + relativeURL);
        Application.logger().debug("method: " + method);
        System.out.println("payload length: " + out.length);
        Application.logger().debug("token: " + (authorizationToken != null ? "<hidden>" : null));
        
        Application.logger().debug("API Packet -- END ----------------------------------------------------------");

      OutputStream stream = http.getOutputStream();
      stream.write(out);

        apiResponse.setStatus("success");


        System.out.println(http.getResponseCode() + " " + http.getResponseMessage());
        
        InputStreamReader in = null;
        boolean isError = false;
        
        // Every code other than 200, including other 2xx codes, takes the error path.
        if(http.getResponseCode()!=200) {
            /* error from server */
            InputStream errorStream = http.getErrorStream();
            // With no error body available, an IOException is raised and caught below, so for
            // example a bodiless 503 reply becomes an error result whose message is "503 Service
            // Unavailable".
            if (errorStream == null) {
              throw new IOException(http.getResponseCode() + " " + http.getResponseMessage());
            }
            in = new InputStreamReader(errorStream);
            isError = true;
        } else {
            in = new InputStreamReader(http.getInputStream());
        }

        BufferedReader br = new BufferedReader(in);
        
        StringBuilder responseBody = new StringBuilder();
      String output;
      // readLine drops line endings, so each line is re-terminated with the system separator; a
      // non-empty body therefore always ends with one.
      while ((output = br.readLine()) != null) {
          responseBody.append(output + System.lineSeparator());
      }

        apiResponse.setResponseBody(responseBody.toString());
        
        // The error body must be a JSON object with "status" and "message" members, which become
        // statusCode and the message callers throw. A body that is not such an object makes this
        // code throw an unchecked exception that the IOException handler does not catch.
        if(isError) {
              Gson gson = new Gson();
              JsonObject responseJsonObject = gson.fromJson(responseBody.toString(),JsonObject.class);
            
            System.out.println("status: " + responseJsonObject.get("status").getAsString());
            System.out.println("message: " + responseJsonObject.get("message").getAsString());
            apiResponse.setStatus("error");
            apiResponse.setStatusCode(responseJsonObject.get("status").getAsString());
            apiResponse.setErrorMessage(responseJsonObject.get("message").getAsString());

        }

    }  catch (IOException e) {
        // The null status code separates local I/O failures from errors reported by the server.
        apiResponse.setStatus("error");
        apiResponse.setStatusCode(null);
        apiResponse.setErrorMessage(e.getMessage());
    } finally {
      if (http != null) {
        http.disconnect();
      }
    }

    return apiResponse;
  }


  public static void main(String[] args) throws SecuredProxyServerAPIException {
      String securedProxyServerHostName = "http://localhost:8090";
    
      String query = "select * from fnd_lookup_values_vl";
  }
}
