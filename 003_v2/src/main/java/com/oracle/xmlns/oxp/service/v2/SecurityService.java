package com.oracle.xmlns.oxp.service.v2;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Security service: starts and ends the sessions that the other v2 services take as bipSessionToken.
 */
@WebService(targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", name = "SecurityService")
@XmlSeeAlso({com.oracle.xmlns.oxp.service.v2.ObjectFactory.class})
public interface SecurityService {

    /**
     * Returns a session token for the user
     */
    @WebMethod
    @WebResult(name = "loginReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "login", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.Login")
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.LoginResponse")
    public String login(
        @WebParam(name = "userID", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String userID,
        @WebParam(name = "password", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String password
    ) throws AccessDeniedException_Exception;

    /**
     * Ends the session of the token
     */
    @WebMethod
    @WebResult(name = "logoutReturn", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
    @RequestWrapper(localName = "logout", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.Logout")
    @ResponseWrapper(localName = "logoutResponse", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2", className = "com.oracle.xmlns.oxp.service.v2.LogoutResponse")
    public boolean logout(
        @WebParam(name = "bipSessionToken", targetNamespace = "http://xmlns.oracle.com/oxp/service/v2")
        String bipSessionToken
    ) throws AccessDeniedException_Exception, InvalidParametersException_Exception;
}
