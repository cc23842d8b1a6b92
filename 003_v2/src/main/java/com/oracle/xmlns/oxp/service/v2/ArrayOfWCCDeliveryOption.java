package com.oracle.xmlns.oxp.service.v2;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Java class for ArrayOfWCCDeliveryOption complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWCCDeliveryOption", propOrder = {
    "item"
})
public class ArrayOfWCCDeliveryOption {

    @XmlElement(nillable = true)
    protected List<WCCDeliveryOption> item;

    /**
     * Gets the value of the item property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     */
    public List<WCCDeliveryOption> getItem() {
        if (item == null) {
            item = new ArrayList<WCCDeliveryOption>();
        }
        return this.item;
    }
}
