package com.calvevik.apps.tools.sqlshell.ui.state;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="object-type" use="required" type="{}code-object-type" />
 *       &lt;attribute name="object-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="object-owner" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "sql-code-viewer")
public class SqlCodeViewer {

    /**
     * The type is written with CodeObjectType's XML value, so PACKAGE_BODY appears as "PACKAGE
     * BODY". It is required only in the schema and can be null after loading.
     */
    @XmlAttribute(name = "object-type", required = true)
    protected CodeObjectType objectType;
    @XmlAttribute(name = "object-name", required = true)
    protected String objectName;
    /**
     * This attribute is optional. Null means no owner is recorded, and the attribute is then left
     * out on save.
     */
    @XmlAttribute(name = "object-owner")
    protected String objectOwner;

    /**
     * Gets the value of the objectType property.
     *
     * @return possible object is
     * {@link CodeObjectType }
     */
    public CodeObjectType getObjectType() {
        // This can be null when the object-type attribute was missing from the loaded file.
        return objectType;
    }

    /**
     * Sets the value of the objectType property.
     *
     * @param value allowed object is
     * {@link CodeObjectType }
     */
    public void setObjectType(CodeObjectType value) {
        this.objectType = value;
    }

    /**
     * Gets the value of the objectName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getObjectName() {
        // This can be null when the object-name attribute was missing, despite being required in
        // the schema.
        return objectName;
    }

    /**
     * Sets the value of the objectName property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setObjectName(String value) {
        this.objectName = value;
    }

    /**
     * Gets the value of the objectOwner property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getObjectOwner() {
        return objectOwner;
    }

    /**
     * Sets the value of the objectOwner property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setObjectOwner(String value) {
        this.objectOwner = value;
    }

}
