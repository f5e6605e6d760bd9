/*
 * Backs a service element whose content is two unqualified attributes, ref and isProxy, each
 * readable and writable either as a Java value or as an XmlBeans typed value. Setters look the
 * attribute up in the store, create it only when absent, then overwrite its value, so repeated
 * sets never duplicate it. isProxy alone consults the schema default when missing and can be
 * tested for and removed; ref has neither, so an absent ref reads as null. Every accessor holds
 * the object's monitor and calls check_orphaned first.
 */
package com.bea.alsb.bpel.serviceref.impl;

import com.bea.alsb.bpel.serviceref.ServiceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/* 
   attribute "ref" (string)
   attribute "isProxy" (boolean, falls back to the schema default when absent)
 */
public class ServiceTypeImpl extends XmlComplexContentImpl implements ServiceType
{
    private static final long serialVersionUID = 1L;
    
    public ServiceTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * An empty namespace URI because the attributes are unqualified; a QName with a namespace
     * would not match them.
     */
    private static final QName REF_QNAME = new QName("", "ref");
    private static final QName IS_PROXY_QNAME = new QName("", "isProxy");


    /**
     * Gets the "ref" attribute
     */
    public String getRef() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // No schema default is consulted for ref, so an absent attribute yields null rather
            // than an empty string.
            target = (SimpleValue) get_store().find_attribute_user(REF_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ref" attribute
     */
    public XmlString xgetRef() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(REF_QNAME);
            return target;
        }
    }

    /**
     * Sets the "ref" attribute
     */
    public void setRef(String ref) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(REF_QNAME);
            if (target == null) {
                // Adding only when the lookup fails keeps a single ref attribute no matter how
                // often this is called.
                target = (SimpleValue) get_store().add_attribute_user(REF_QNAME);
            }
            target.setStringValue(ref);
        }
    }

    /**
     * Sets (as xml) the "ref" attribute
     */
    public void xsetRef(XmlString ref) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(REF_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(REF_QNAME);
            }
            target.set(ref);
        }
    }

    /**
     * Gets the "isProxy" attribute
     */
    public boolean getIsProxy() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IS_PROXY_QNAME);
            // Lookup order is the explicit attribute, then the schema default, then false. With
            // isProxy="true" present the default is never read; with no attribute and no default
            // declared both lookups give null and the method returns false.
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(IS_PROXY_QNAME);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "isProxy" attribute
     */
    public XmlBoolean xgetIsProxy() {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(IS_PROXY_QNAME);
            if (target == null) {
                // Unlike getIsProxy there is no false fallback here, so this returns null when the
                // attribute is absent and the schema declares no default.
                target = (XmlBoolean) get_default_attribute_value(IS_PROXY_QNAME);
            }
            return target;
        }
    }

    /**
     * True if has "isProxy" attribute
     */
    public boolean isSetIsProxy() {
        synchronized (monitor()) {
            check_orphaned();
            // Looks only at the stored attribute, so this can be false while getIsProxy still
            // returns a defaulted value.
            return get_store().find_attribute_user(IS_PROXY_QNAME) != null;
        }
    }

    /**
     * Sets the "isProxy" attribute
     */
    public void setIsProxy(boolean isProxy) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(IS_PROXY_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(IS_PROXY_QNAME);
            }
            target.setBooleanValue(isProxy);
        }
    }

    /**
     * Sets (as xml) the "isProxy" attribute
     */
    public void xsetIsProxy(XmlBoolean isProxy) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean) get_store().find_attribute_user(IS_PROXY_QNAME);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(IS_PROXY_QNAME);
            }
            target.set(isProxy);
        }
    }

    /**
     * Unsets the "isProxy" attribute
     */
    public void unsetIsProxy() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal the getters fall back to the schema default again and isSetIsProxy
            // reports false.
            get_store().remove_attribute(IS_PROXY_QNAME);
        }
    }
}
