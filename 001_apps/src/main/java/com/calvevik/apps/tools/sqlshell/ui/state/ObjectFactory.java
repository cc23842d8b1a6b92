package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the generated package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The element name uses the empty namespace, like every other element in this package.
     */
    private final static QName _Text_QNAME = new QName("", "text");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
     * com.calvevik.apps.tools.sqlshell.ui.state
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Session }
     */
    public Session createSession() {
        // Creating a context by package name starts from this registry. A new root element class
        // that no other class refers to needs a create method here, or JAXB does not know it.
        return new Session();
    }

    /**
     * Create an instance of {@link Connection }
     */
    public Connection createConnection() {
        return new Connection();
    }

    /**
     * Create an instance of {@link SqlCodeViewer }
     */
    public SqlCodeViewer createSqlCodeViewer() {
        return new SqlCodeViewer();
    }

    /**
     * Create an instance of {@link SqlWorksheet }
     */
    public SqlWorksheet createSqlWorksheet() {
        return new SqlWorksheet();
    }

    /**
     * Create an instance of {@link SqlInterpreter }
     */
    public SqlInterpreter createSqlInterpreter() {
        return new SqlInterpreter();
    }

    /**
     * Create an instance of {@link SqlExplainPlan }
     */
    public SqlExplainPlan createSqlExplainPlan() {
        return new SqlExplainPlan();
    }

    /**
     * Create an instance of {@link DbmsPipeListener }
     */
    public DbmsPipeListener createDbmsPipeListener() {
        return new DbmsPipeListener();
    }

    /**
     * Create an instance of {@link BindVariableMap }
     */
    public BindVariableMap createBindVariableMap() {
        return new BindVariableMap();
    }

    /**
     * Create an instance of {@link BindVariable }
     */
    public BindVariable createBindVariable() {
        return new BindVariable();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "text")
    public JAXBElement<String> createText(String value) {
        // The null scope declares text as a global element, not one local to SqlWorksheet. The
        // value is wrapped as-is, and null is allowed.
        return new JAXBElement<String>(_Text_QNAME, String.class, null, value);
    }

}
