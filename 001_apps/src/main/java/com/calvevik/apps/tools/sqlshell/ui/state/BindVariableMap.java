package com.calvevik.apps.tools.sqlshell.ui.state;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Content model.
 * <p/>
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}bind-variable" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "bindVariable" })
@XmlRootElement(name = "bind-variable-map")
public class BindVariableMap {

    // Each entry is written as a repeated bind-variable element. An empty or null list writes
    // none.
    @XmlElement(name = "bind-variable")
    protected List<BindVariable> bindVariable;

    /**
     * Gets the value of the bindVariable property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bindVariable property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBindVariable().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link BindVariable }
     */
    public List<BindVariable> getBindVariable() {
        // The list is created on first call, so callers get a live list and never null. When no
        // bind-variable element was read, the field stays null until this first call.
        if (bindVariable == null) {
            bindVariable = new ArrayList<BindVariable>();
        }
        return this.bindVariable;
    }

}
