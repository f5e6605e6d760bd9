/*
 * Binds one configjar XML element to typed Java accessors over an XmlBeans store. The element has
 * an optional projectLevel child and an optional resourceLevel child in the config namespace, plus
 * unqualified jar and overwrite attributes. Every accessor except the two element setters locks
 * the shared monitor() and calls check_orphaned() before reading or changing the store through
 * get_store(). A missing element or jar attribute reads as null, while overwrite reads fall back
 * to the schema default. Attribute setters look the attribute up first and create it only when it
 * is absent.
 */
package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.Configjar;
import com.bea.alsb.tools.configjar.config.ProjectLevel;
import com.bea.alsb.tools.configjar.config.ResourceLevel;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML configjar(@http://www.bea.com/alsb/tools/configjar/config).
 *
 * This is a complex type.
 */
public class ConfigjarImpl extends XmlComplexContentImpl implements
        Configjar {
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type is kept by the base class, and default lookups such as
	 * get_default_attribute_value for overwrite depend on it.
	 */
	public ConfigjarImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Child element names are qualified by the config namespace, so a projectLevel child in any
     * other namespace is not matched by these accessors.
     */
    private static final QName PROJECTLEVEL$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config", "projectLevel");

    private static final QName RESOURCELEVEL$2 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config", "resourceLevel");

    /**
     * Attribute names use the empty namespace, matching unqualified attributes written directly on
     * the configjar element.
     */
    private static final QName JAR$4 = new QName("", "jar");

    private static final QName OVERWRITE$6 = new QName("", "overwrite");

    /**
     * Gets the "projectLevel" element
     */
    public ProjectLevel getProjectLevel() {
        // Locking monitor() serializes this read with other accessors on the same store, and
        // check_orphaned() runs first so a detached object fails before the store is touched.
        synchronized (monitor()) {
            check_orphaned();
            ProjectLevel target = null;
            // Index 0 selects the first projectLevel child; when there is none the lookup yields
            // null, and that null is what the caller receives.
            target = (ProjectLevel) get_store().find_element_user(
                    PROJECTLEVEL$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "projectLevel" element
     */
    public boolean isSetProjectLevel() {
        synchronized (monitor()) {
            check_orphaned();
            // This counts matching children rather than fetching one, so it is true for a count of
            // one or more and false only for zero.
            return get_store().count_elements(PROJECTLEVEL$0) != 0;
        }
    }

    /**
     * Sets the "projectLevel" element
     */
    public void setProjectLevel(ProjectLevel projectLevel) {
        // Delegates to the base helper in singleton mode at index 0, which writes the given value
        // into the first projectLevel child and creates that child when none exists.
        generatedSetterHelperImpl(projectLevel, PROJECTLEVEL$0, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "projectLevel" element
     */
    public ProjectLevel addNewProjectLevel() {
        synchronized (monitor()) {
            check_orphaned();
            ProjectLevel target = null;
            // Appends a fresh empty child and returns it for the caller to fill in; children
            // already present are not examined.
            target = (ProjectLevel) get_store().add_element_user(
                    PROJECTLEVEL$0);
            return target;
        }
    }

    /**
     * Unsets the "projectLevel" element
     */
    public void unsetProjectLevel() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first projectLevel child, so afterwards isSetProjectLevel is false
            // unless another projectLevel child remains.
            get_store().remove_element(PROJECTLEVEL$0, 0);
        }
    }

    /**
     * Gets the "resourceLevel" element
     */
    public ResourceLevel getResourceLevel() {
        synchronized (monitor()) {
            check_orphaned();
            ResourceLevel target = null;
            // Same lookup as for projectLevel, keyed by RESOURCELEVEL$2 instead.
            target = (ResourceLevel) get_store().find_element_user(
                    RESOURCELEVEL$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "resourceLevel" element
     */
    public boolean isSetResourceLevel() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RESOURCELEVEL$2) != 0;
        }
    }

    /**
     * Sets the "resourceLevel" element
     */
    public void setResourceLevel(ResourceLevel resourceLevel) {
        // Singleton-mode write at index 0, creating the resourceLevel child if it does not exist
        // yet.
        generatedSetterHelperImpl(resourceLevel, RESOURCELEVEL$2, 0,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "resourceLevel" element
     */
    public ResourceLevel addNewResourceLevel() {
        synchronized (monitor()) {
            check_orphaned();
            ResourceLevel target = null;
            target = (ResourceLevel) get_store().add_element_user(
                    RESOURCELEVEL$2);
            return target;
        }
    }

    /**
     * Unsets the "resourceLevel" element
     */
    public void unsetResourceLevel() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first resourceLevel child only.
            get_store().remove_element(RESOURCELEVEL$2, 0);
        }
    }

    /**
     * Gets the "jar" attribute
     */
    public java.lang.String getJar() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // There is no default lookup for jar, so an absent attribute reads as null rather than
            // as an empty string.
            target = (SimpleValue) get_store().find_attribute_user(JAR$4);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "jar" attribute
     */
    public org.apache.xmlbeans.XmlString xgetJar() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString attribute object itself rather than its text, or null
            // when jar is absent.
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(JAR$4);
            return target;
        }
    }

    /**
     * Sets the "jar" attribute
     */
    public void setJar(java.lang.String jar) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create: an existing attribute is overwritten in place, otherwise a new one
            // is added, so target is never null by the time setStringValue runs.
            target = (SimpleValue) get_store().find_attribute_user(JAR$4);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(JAR$4);
            }
            target.setStringValue(jar);
        }
    }

    /**
     * Sets (as xml) the "jar" attribute
     */
    public void xsetJar(org.apache.xmlbeans.XmlString jar) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_attribute_user(JAR$4);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store()
                        .add_attribute_user(JAR$4);
            }
            // Writes the given XmlString's value into this element's own jar attribute object.
            target.set(jar);
        }
    }

    /**
     * Gets the "overwrite" attribute
     */
    public boolean getOverwrite() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Lookup order is the explicit attribute, then the schema default, then false; for
            // example, with no attribute and no default the result is false, and with
            // overwrite="true" the result is true whatever the default is.
            target = (SimpleValue) get_store()
                    .find_attribute_user(OVERWRITE$6);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(OVERWRITE$6);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "overwrite" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetOverwrite() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean) get_store()
                    .find_attribute_user(OVERWRITE$6);
            if (target == null) {
                // Unlike getOverwrite, this returns null when there is neither an explicit
                // attribute nor a schema default.
                target = (org.apache.xmlbeans.XmlBoolean) get_default_attribute_value(OVERWRITE$6);
            }
            return target;
        }
    }

    /**
     * True if has "overwrite" attribute
     */
    public boolean isSetOverwrite() {
        synchronized (monitor()) {
            check_orphaned();
            // Only an explicit attribute counts here; a value that getOverwrite takes from the
            // schema default still leaves this false.
            return get_store().find_attribute_user(OVERWRITE$6) != null;
        }
    }

    /**
     * Sets the "overwrite" attribute
     */
    public void setOverwrite(boolean overwrite) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_attribute_user(OVERWRITE$6);
            if (target == null) {
                // The attribute is created only when absent, so repeated calls keep a single
                // overwrite attribute.
                target = (SimpleValue) get_store().add_attribute_user(
                        OVERWRITE$6);
            }
            target.setBooleanValue(overwrite);
        }
    }

    /**
     * Sets (as xml) the "overwrite" attribute
     */
    public void xsetOverwrite(org.apache.xmlbeans.XmlBoolean overwrite) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean) get_store()
                    .find_attribute_user(OVERWRITE$6);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlBoolean) get_store()
                        .add_attribute_user(OVERWRITE$6);
            }
            target.set(overwrite);
        }
    }

    /**
     * Unsets the "overwrite" attribute
     */
    public void unsetOverwrite() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getOverwrite reports the schema default, or false when no default
            // exists.
            get_store().remove_attribute(OVERWRITE$6);
        }
    }
}
