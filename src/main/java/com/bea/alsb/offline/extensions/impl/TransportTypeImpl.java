/*
 * Keeps one class attribute of an XML element in the XmlBeans store. It offers a String view
 * through getClass1 and setClass1, and a typed XmlString view through xgetClass1 and xsetClass1.
 * All four methods lock monitor() and call check_orphaned() before the store lookup. The setters
 * add the attribute only when it is absent.
 */
package com.bea.alsb.offline.extensions.impl;

import com.bea.alsb.offline.extensions.TransportType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML type for the transportType element, representing transport
 * elements within PluginType.
 */
public class TransportTypeImpl extends XmlComplexContentImpl implements TransportType {
    public TransportTypeImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * This is the single attribute key; every store lookup and insert in this class uses it.
         */
        private static final QName CLASS$0 = new QName("", "class");

        /**
         * Gets the "class" attribute
         */
        public String getClass1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(CLASS$0);
                if (target == null)
                {
                    // When the element has no class attribute the getter returns null, not a
                    // String.
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "class" attribute
         */
        public XmlString xgetClass1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(CLASS$0);
                return target;
            }
        }

        /**
         * Sets the "class" attribute
         */
        public void setClass1(String class1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(CLASS$0);
                // The attribute is looked up first and added only if absent, so setClass1("a")
                // then setClass1("b") leaves one attribute valued "b".
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(CLASS$0);
                }
                target.setStringValue(class1);
            }
        }

        /**
         * Sets (as xml) the "class" attribute
         */
        public void xsetClass1(XmlString class1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(CLASS$0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(CLASS$0);
                }
                target.set(class1);
            }
        }

	/**
	 * The fixed serialVersionUID is the version Java serialization checks for this class, so the
	 * value is not computed from the class structure; its position at the end of the body has no
	 * effect.
	 */
	private static final long serialVersionUID = 1L;
}
