/*
 * Gives synchronized read and write access to four string attributes of one XML element (name,
 * type, extension and class) over the XmlBeans store that holds the element. Each plain getter
 * looks the attribute up in the store and converts it to a String. Each x-getter returns the
 * stored XmlString itself. The setters look the attribute up first and create it only when it is
 * absent, so calling a setter twice leaves one attribute holding the last value. Every method
 * takes the lock from monitor() and runs check_orphaned() before touching the store, and no method
 * needs another to have been called first.
 */
package com.bea.alsb.offline.extensions.impl;

import com.bea.alsb.offline.extensions.ResourceType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML type for the resourceType element, representing
 * resource elements within PluginType.
 */
public class ResourceTypeImpl extends XmlComplexContentImpl implements ResourceType {
    private static final long serialVersionUID = 1L;

    /**
     * The SchemaType is handed to the XmlBeans base class, which keeps it as this object's schema
     * type. The class adds no instance state of its own; all its fields are static constants.
     */
    public ResourceTypeImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * These are the attribute keys used for every store lookup and insert. Because
         * Object.getClass() is final, the accessors for CLASS carry the suffix 1 instead of being
         * named getClass and setClass.
         */
        private static final QName NAME = new QName("", "name");
        private static final QName TYPE = new QName("", "type");
        private static final QName EXTENSION = new QName("", "extension");
        private static final QName CLASS = new QName("", "class");

        /**
         * Gets the "name" attribute
         */
        @Override
		public String getName()
        {
            // Every store access in this class runs inside the lock returned by monitor(). This
            // makes a lookup and the conversion or insert that follows it one step, as seen by
            // other code holding the same lock.
            synchronized (monitor())
            {
                // check_orphaned() runs before any store access, so a call on an object that has
                // been detached from its document fails here instead of reading the store.
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME);
                // A missing attribute yields null. For an element that carries only type="t",
                // getName() returns null while getType() returns "t".
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "name" attribute
         */
        @Override
		public XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME);
                // Returns the XmlString held by the store for the attribute without converting it
                // to a String, or null when the attribute is absent, so callers can work with it
                // as a typed XML value.
                return target;
            }
        }

        /**
         * Sets the "name" attribute
         */
        @Override
		public void setName(String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME);
                // The lookup comes before the add, so the attribute is created only on the first
                // set. For example, setName("a") followed by setName("b") leaves a single name
                // attribute with value "b".
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(NAME);
                }
                target.setStringValue(name);
            }
        }

        /**
         * Sets (as xml) the "name" attribute
         */
        @Override
		public void xsetName(XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(NAME);
                }
                // set(name) applies the value of the given XmlString to the attribute held in this
                // element, whether that attribute existed before or was just added.
                target.set(name);
            }
        }

        /**
         * Gets the "type" attribute
         */
        @Override
		public String getType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "type" attribute
         */
        @Override
		public XmlString xgetType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(TYPE);
                // Like xgetName, this returns null when the type attribute is absent, so callers
                // must check the result before calling methods on it.
                return target;
            }
        }
        /**
         * Sets the "type" attribute
         */
        @Override
		public void setType(String type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    // The type attribute comes into being here on the first setType or xsetType
                    // call. Later calls reach the existing one through the lookup above.
                    target = (SimpleValue)get_store().add_attribute_user(TYPE);
                }
                target.setStringValue(type);
            }
        }

        /**
         * Sets (as xml) the "type" attribute
         */
        @Override
		public void xsetType(XmlString type)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(TYPE);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(TYPE);
                }
                target.set(type);
            }
        }

        /**
         * Gets the "extension" attribute
         */
        @Override
		public String getExtension()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(EXTENSION);
                if (target == null)
                {
                    // A missing extension attribute gives null, so callers can tell an absent
                    // attribute from a present one by checking for null.
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "extension" attribute
         */
        @Override
		public XmlString xgetExtension()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(EXTENSION);
                return target;
            }
        }

        /**
         * Sets the "extension" attribute
         */
        @Override
		public void setExtension(String extension)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(EXTENSION);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(EXTENSION);
                }
                target.setStringValue(extension);
            }
        }

        /**
         * Sets (as xml) the "extension" attribute
         */
        @Override
		public void xsetExtension(XmlString extension)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(EXTENSION);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(EXTENSION);
                }
                target.set(extension);
            }
        }

        /**
         * Gets the "class" attribute
         */
        @Override
		public String getClass1()
        {
            // Reads the class attribute; the name getClass1 keeps this accessor apart from the
            // inherited final Object.getClass().
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(CLASS);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "class" attribute
         */
        @Override
		public XmlString xgetClass1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(CLASS);
                return target;
            }
        }

        /**
         * Sets the "class" attribute
         */
        @Override
		public void setClass1(String class1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(CLASS);
                if (target == null)
                {
                    // CLASS is added to the element only when the lookup finds none, the same
                    // order the other three setters follow.
                    target = (SimpleValue)get_store().add_attribute_user(CLASS);
                }
                target.setStringValue(class1);
            }
        }

        /**
         * Sets (as xml) the "class" attribute
         */
        @Override
		public void xsetClass1(XmlString class1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(CLASS);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(CLASS);
                }
                // After this call the class attribute is present on the element. The next
                // getClass1 or xgetClass1 call finds it by lookup instead of it being created
                // anew.
                target.set(class1);
            }
        }
}
