/*
 * Binds the schema's base condition complex type to Java, with the same two parts as the action
 * type: a namespaced "config" child of arbitrary XML and an unqualified "type" string attribute.
 * Each accessor synchronizes on the store's monitor and checks that the object has not been
 * orphaned before it touches the store. Values live only in the underlying document. Get, set and
 * unset address the first "config" element, but addNewConfig always appends, so it can leave
 * several.
 */
package com.bea.wli.monitoring.alert.impl;

import com.bea.wli.monitoring.alert.BaseConditionType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML BaseConditionType(@http://www.bea.com/wli/monitoring/alert).
 *
 * This is a complex type.
 */
public class BaseConditionTypeImpl extends XmlComplexContentImpl implements BaseConditionType {
    private static final long serialVersionUID = 1L;

    public BaseConditionTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The config name is namespace-qualified and the type attribute is not, so both halves of each
     * name must match the document for lookups to succeed.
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
            // Returns the first config child, or null when the condition has none.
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
            // Presence is decided by counting, so an empty config element still counts as set.
            return get_store().count_elements(CONFIG_QNAME) != 0;
        }
    }

    /**
     * Sets the "config" element
     */
    @Override
    public void setConfig(XmlObject config) {
        // The XMLBeans setter helper handles locking and writes into the config element at index
        // 0.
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
            // A further config element is appended even if one exists, and getConfig keeps
            // returning the earlier one.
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
            // Only the element at index 0 is removed; any later config elements stay.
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
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            // A missing attribute yields null instead of a default.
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
            // The typed node is live, or null when the attribute is absent.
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
            // The lookup before the add keeps a single type attribute however often this is
            // called.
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
            // As in setType, the attribute is created only when missing, so both setters share one
            // node.
            target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }
}
