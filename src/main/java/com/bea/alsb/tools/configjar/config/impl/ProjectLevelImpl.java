/*
 * Binds a projectLevel element, which holds a repeated string child named project in the config
 * namespace and an unqualified boolean includeSystem attribute. Project values can be read or
 * written as plain strings or as XmlString objects, either the whole list at once or one position
 * at a time. Positional gets and sets throw IndexOutOfBoundsException when no child sits at the
 * index. Every accessor locks monitor() and calls check_orphaned() before using get_store().
 * includeSystem reads fall back to the schema default and then to false.
 */
package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.ProjectLevel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML projectLevel(@http://www.bea.com/alsb/tools/configjar/config).
 *
 * This is a complex type.
 */
public class ProjectLevelImpl extends XmlComplexContentImpl implements
        ProjectLevel {
	private static final long serialVersionUID = 1L;

	public ProjectLevelImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Project children must be in the config namespace to be matched.
     */
    private static final QName PROJECT$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config", "project");

    /**
     * The empty namespace matches an unqualified includeSystem attribute on the projectLevel
     * element.
     */
    private static final QName INCLUDESYSTEM$2 = new QName("", "includeSystem");

    /**
     * Gets array of all "project" elements
     */
    public java.lang.String[] getProjectArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every project child in document order; with no project children the result
            // is an empty array, never null.
            get_store().find_all_element_users(PROJECT$0, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            // Each child is cast to SimpleValue to read its text, so result[i] holds the text of
            // the ith project child.
            for (int i = 0, len = targetList.size(); i < len; i++)
                result[i] = ((SimpleValue) targetList.get(i))
                        .getStringValue();
            return result;
        }
    }

    /**
     * Gets ith "project" element
     */
    public java.lang.String getProjectArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(PROJECT$0, i);
            // A null lookup means no child at that index, including any index on an empty list,
            // and it is turned into IndexOutOfBoundsException.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) array of all "project" elements
     */
    public org.apache.xmlbeans.XmlString[] xgetProjectArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PROJECT$0, targetList);
            // Returns the typed XmlString children instead of their text, in the same order as
            // getProjectArray.
            org.apache.xmlbeans.XmlString[] result = new org.apache.xmlbeans.XmlString[targetList
                    .size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets (as xml) ith "project" element
     */
    public org.apache.xmlbeans.XmlString xgetProjectArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(PROJECT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "project" element
     */
    public int sizeOfProjectArray() {
        synchronized (monitor()) {
            check_orphaned();
            // This count bounds the valid indexes, which run from 0 to the count minus one.
            return get_store().count_elements(PROJECT$0);
        }
    }

    /**
     * Sets array of all "project" element
     */
    public void setProjectArray(java.lang.String[] projectArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole project list with the given values through the base array helper,
            // so afterwards the count matches the array length.
            arraySetterHelper(projectArray, PROJECT$0);
        }
    }

    /**
     * Sets ith "project" element
     */
    public void setProjectArray(int i, java.lang.String project) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store()
                    .find_element_user(PROJECT$0, i);
            // This call only overwrites an existing child and cannot extend the list; with two
            // projects, setProjectArray(2, "x") throws instead of appending.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.setStringValue(project);
        }
    }

    /**
     * Sets (as xml) array of all "project" element
     */
    public void xsetProjectArray(org.apache.xmlbeans.XmlString[] projectArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Same whole-list replacement as setProjectArray, but each value comes from an
            // XmlString.
            arraySetterHelper(projectArray, PROJECT$0);
        }
    }

    /**
     * Sets (as xml) ith "project" element
     */
    public void xsetProjectArray(int i,
            org.apache.xmlbeans.XmlString project) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .find_element_user(PROJECT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given XmlString's value into the existing child at index i.
            target.set(project);
        }
    }

    /**
     * Inserts the value as the ith "project" element
     */
    public void insertProject(int i, java.lang.String project) {
        synchronized (monitor()) {
            check_orphaned();
            // The new child takes position i, and the children after it shift up by one; with
            // projects a and b, insertProject(1, "c") gives a, c, b.
            SimpleValue target = (SimpleValue) get_store()
                    .insert_element_user(PROJECT$0, i);
            target.setStringValue(project);
        }
    }

    /**
     * Appends the value as the last "project" element
     */
    public void addProject(java.lang.String project) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Appends a new child at the end and writes the text into it, so the new project's
            // index equals the previous count.
            target = (SimpleValue) get_store().add_element_user(PROJECT$0);
            target.setStringValue(project);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "project"
     * element
     */
    public org.apache.xmlbeans.XmlString insertNewProject(int i) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns an empty XmlString child at position i for the caller to fill in; later
            // children shift up by one.
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .insert_element_user(PROJECT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "project"
     * element
     */
    public org.apache.xmlbeans.XmlString addNewProject() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns an empty XmlString child appended at the end.
            target = (org.apache.xmlbeans.XmlString) get_store()
                    .add_element_user(PROJECT$0);
            return target;
        }
    }

    /**
     * Removes the ith "project" element
     */
    public void removeProject(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later children move down one position, so indexes taken before this call no longer
            // match afterwards.
            get_store().remove_element(PROJECT$0, i);
        }
    }

    /**
     * Gets the "includeSystem" attribute
     */
    public boolean getIncludeSystem() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Lookup order is the explicit attribute, then the schema default, then false; with
            // includeSystem="true" the result is true, and with neither an attribute nor a default
            // it is false.
            target = (SimpleValue) get_store().find_attribute_user(
                    INCLUDESYSTEM$2);
            if (target == null) {
                target = (SimpleValue) get_default_attribute_value(INCLUDESYSTEM$2);
            }
            if (target == null) {
                return false;
            }
            return target.getBooleanValue();
        }
    }

    /**
     * Gets (as xml) the "includeSystem" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetIncludeSystem() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean) get_store()
                    .find_attribute_user(INCLUDESYSTEM$2);
            if (target == null) {
                // This can return null when neither an explicit attribute nor a schema default
                // exists.
                target = (org.apache.xmlbeans.XmlBoolean) get_default_attribute_value(INCLUDESYSTEM$2);
            }
            return target;
        }
    }

    /**
     * True if has "includeSystem" attribute
     */
    public boolean isSetIncludeSystem() {
        synchronized (monitor()) {
            check_orphaned();
            // Only an explicit attribute counts; a value that getIncludeSystem takes from the
            // default still leaves this false.
            return get_store().find_attribute_user(INCLUDESYSTEM$2) != null;
        }
    }

    /**
     * Sets the "includeSystem" attribute
     */
    public void setIncludeSystem(boolean includeSystem) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create keeps a single includeSystem attribute no matter how often it is set.
            target = (SimpleValue) get_store().find_attribute_user(
                    INCLUDESYSTEM$2);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(
                        INCLUDESYSTEM$2);
            }
            target.setBooleanValue(includeSystem);
        }
    }

    /**
     * Sets (as xml) the "includeSystem" attribute
     */
    public void xsetIncludeSystem(org.apache.xmlbeans.XmlBoolean includeSystem) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean) get_store()
                    .find_attribute_user(INCLUDESYSTEM$2);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlBoolean) get_store()
                        .add_attribute_user(INCLUDESYSTEM$2);
            }
            // Copies the given XmlBoolean's value into this element's own attribute object.
            target.set(includeSystem);
        }
    }

    /**
     * Unsets the "includeSystem" attribute
     */
    public void unsetIncludeSystem() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getIncludeSystem reports the schema default, or false when there is
            // none.
            get_store().remove_attribute(INCLUDESYSTEM$2);
        }
    }
}
