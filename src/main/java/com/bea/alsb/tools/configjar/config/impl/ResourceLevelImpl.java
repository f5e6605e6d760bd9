/*
 * Backs a ResourceLevel XML node with an XMLBeans store, holding one optional resources child
 * element in the config namespace, typed as a ContentSet, and an unqualified boolean attribute,
 * includeDependencies. Most accessors take the object's monitor and call check_orphaned before
 * reading or writing the store. The object keeps no values of its own beyond its schema type, so
 * every read reflects the current XML tree.
 */
package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.ContentSet;
import com.bea.alsb.tools.configjar.config.ResourceLevel;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ResourceLevelImpl extends XmlComplexContentImpl implements ResourceLevel {
	private static final long serialVersionUID = 1L;

	public ResourceLevelImpl(SchemaType sType) {
		super(sType);
	}

    /**
     * The element name is qualified by the config namespace, while the attribute name below uses
     * the empty namespace, as an unqualified attribute requires; changing either namespace makes
     * lookups miss the nodes in existing documents.
     */
    private static final QName RESOURCES$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","resources");
    private static final QName INCLUDEDEPENDENCIES$2 = new QName("","includeDependencies");


    /**
     * Returns the first resources child, or null when the element is absent, so callers must
     * handle null or check isSetResources first.
     */
    public ContentSet getResources() {
        synchronized (monitor())
        {
            check_orphaned();
            ContentSet target = null;
            target = (ContentSet)get_store().find_element_user(RESOURCES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public boolean isSetResources() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RESOURCES$0) != 0;
        }
    }

    /**
     * Mode 1 treats resources as a single element: it overwrites the existing child's content or
     * creates the child if none exists.
     */
    public void setResources(ContentSet resources) {
        generatedSetterHelperImpl(resources, RESOURCES$0, 0, (short)1);
    }

    /**
     * Appends a fresh empty resources child and returns it; calling this when one already exists
     * adds a second element rather than replacing the first.
     */
    public ContentSet addNewResources() {
        synchronized (monitor())
        {
            check_orphaned();
            ContentSet target = null;
            target = (ContentSet)get_store().add_element_user(RESOURCES$0);
            return target;
        }
    }

    public void unsetResources() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(RESOURCES$0, 0);
        }
    }

    /**
     * Resolution order is the attribute stored on the node, then the schema default for the
     * attribute, then false; for example, an element with no includeDependencies attribute and no
     * schema default reads as false.
     */
    public boolean getIncludeDependencies() {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(INCLUDEDEPENDENCIES$2);
            if (target == null)
            {
                target = (SimpleValue)get_default_attribute_value(INCLUDEDEPENDENCIES$2);
            }
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Unlike getIncludeDependencies, this returns null when the attribute is absent and the schema
     * gives no default.
     */
    public XmlBoolean xgetIncludeDependencies() {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(INCLUDEDEPENDENCIES$2);
            if (target == null)
            {
                target = (XmlBoolean)get_default_attribute_value(INCLUDEDEPENDENCIES$2);
            }
            return target;
        }
    }

    public boolean isSetIncludeDependencies() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(INCLUDEDEPENDENCIES$2) != null;
        }
    }

    /**
     * Looks the attribute up first and adds it only when missing, so repeated calls overwrite one
     * attribute instead of duplicating it.
     */
    public void setIncludeDependencies(boolean includeDependencies) {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(INCLUDEDEPENDENCIES$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(INCLUDEDEPENDENCIES$2);
            }
            target.setBooleanValue(includeDependencies);
        }
    }

    public void xsetIncludeDependencies(XmlBoolean includeDependencies) {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_attribute_user(INCLUDEDEPENDENCIES$2);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_attribute_user(INCLUDEDEPENDENCIES$2);
            }
            target.set(includeDependencies);
        }
    }

    /**
     * Afterwards getIncludeDependencies falls back to the schema default or false, and
     * isSetIncludeDependencies returns false.
     */
    public void unsetIncludeDependencies() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(INCLUDEDEPENDENCIES$2);
        }
    }
}
