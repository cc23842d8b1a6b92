package genericsoap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Content server generic SOAP port: one operation that carries any IdcService call.
 */
@WebService(targetNamespace = "urn:GenericSoap", name = "GenericSoapPortType")
@XmlSeeAlso({com.oracle.ucm.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface GenericSoapPortType {

    /**
     * Runs the service call of the request and returns the answer document
     */
    @WebMethod(action = "urn:GenericSoap/GenericSoapOperation")
    @WebResult(name = "GenericResponse", targetNamespace = "http://www.oracle.com/UCM", partName = "GenericResponse")
    public com.oracle.ucm.Generic genericSoapOperation(
        @WebParam(name = "GenericRequest", targetNamespace = "http://www.oracle.com/UCM", partName = "GenericRequest")
        com.oracle.ucm.Generic genericRequest
    );
}
