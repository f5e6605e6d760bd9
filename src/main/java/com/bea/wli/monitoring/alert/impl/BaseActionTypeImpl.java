/*
 * Binds the schema's base action complex type to Java on top of the XMLBeans store, with a
 * namespaced "config" child element holding arbitrary XML and an unqualified "type" string
 * attribute. Every accessor locks the store's monitor and checks that the object is still attached
 * to its document. It then reads or edits the store directly, so no value is cached in this
 * object. Reads, removal and setting act on the first "config" element, while addNewConfig appends
 * another one without removing any.
 */
package com.bea.wli.monitoring.alert.impl;

import com.bea.wli.monitoring.alert.BaseActionType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML BaseActionType(@http://www.bea.com/wli/monitoring/alert).
 *
 * This is a complex type.
 */
public class BaseActionTypeImpl extends XmlComplexContentImpl implements BaseActionType {
    private static final long serialVersionUID = 1L;

    public BaseActionTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The element name carries the schema namespace, while the attribute below uses the empty
     * namespace, as unqualified attributes do; a lookup matches only when both parts agree.
     */
    private static final QName CONFIG_QNAME = new QName("http://www.bea.com/wli/monitoring/alert", "config");
    private static final QName TYPE_QNAME = new QName("", "type");

    /**
     * Gets the "config" element
     */
    @Override
    public XmlObject getConfig() {
        synchronized (monitor()) {
            check_orphaned();
            XmlObject target = null;
            // Index 0 picks the first config child, and when there is none the store's null is
            // returned unchanged.
            target = (XmlObject) get_store().find_element_user(CONFIG_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "config" element
     */
    @Override
    public boolean isSetConfig() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts instead of fetching, so a config element that is present but empty still
            // reports true.
            return get_store().count_elements(CONFIG_QNAME) != 0;
        }
    }

    /**
     * Sets the "config" element
     */
    @Override
    public void setConfig(XmlObject config) {
        // The XMLBeans setter helper takes the lock itself and writes into the config element at
        // index 0.
        generatedSetterHelperImpl(config, CONFIG_QNAME, 0, (short) 1);
    }

    /**
     * Appends and returns a new empty "config" element
     */
    @Override
    public XmlObject addNewConfig() {
        synchronized (monitor()) {
            check_orphaned();
            XmlObject target = null;
            // Appends after any existing config elements, so calling this when one is present
            // leaves two, and getConfig still returns the first.
            target = (XmlObject) get_store().add_element_user(CONFIG_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "config" element
     */
    @Override
    public void unsetConfig() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first matching element.
            get_store().remove_element(CONFIG_QNAME, 0);
        }
    }

    /**
     * Gets the "type" attribute
     */
    @Override
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An absent attribute gives null instead of a default value.
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    @Override
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live typed attribute node, or null when it is absent, so edits made
            // through it change the document.
            target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
            return target;
        }
    }

    /**
     * Sets the "type" attribute
     */
    @Override
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks the attribute up first and creates it only when missing, so repeated calls
            // overwrite one attribute instead of adding duplicates.
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE_QNAME);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    @Override
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create step as setType, so xsetType and setType write the same single
            // attribute.
            target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }
}
