package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.ContentSet;
import com.bea.alsb.tools.configjar.config.ContentSetPattern;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML contentSet(@http://www.bea.com/alsb/tools/configjar/config).
 *
 * This is a complex type.
 */
public class ContentSetImpl extends XmlComplexContentImpl implements
        ContentSet {
	private static final long serialVersionUID = 1L;

	public ContentSetImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * include and exclude are separate lists with independent indexes. Index 0 of include is
     * unrelated to index 0 of exclude.
     */
    private static final QName INCLUDE$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config", "include");

    private static final QName EXCLUDE$2 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config", "exclude");

    /**
     * Gets array of all "include" elements
     */
    public ContentSetPattern[] getIncludeArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // A new array is built on each call. Adding or removing entries in it does not change
            // the include list.
            get_store().find_all_element_users(INCLUDE$0, targetList);
            ContentSetPattern[] result = new ContentSetPattern[targetList
                    .size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "include" element
     */
    public ContentSetPattern getIncludeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            // Valid indexes run from 0 to sizeOfIncludeArray() - 1. With 2 includes, i = 2 finds
            // nothing and throws.
            target = (ContentSetPattern) get_store().find_element_user(
                    INCLUDE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "include" element
     */
    public int sizeOfIncludeArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(INCLUDE$0);
        }
    }

    /**
     * Sets array of all "include" element
     */
    public void setIncludeArray(ContentSetPattern[] includeArray) {
        check_orphaned();
        // Replaces every include element with the given array, keeping its order. Excludes are
        // untouched.
        arraySetterHelper(includeArray, INCLUDE$0);
    }

    /**
     * Sets ith "include" element
     */
    public void setIncludeArray(int i, ContentSetPattern include) {
        // Overwrites the existing ith include. It does not append.
        generatedSetterHelperImpl(include, INCLUDE$0, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "include"
     * element
     */
    public ContentSetPattern insertNewInclude(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            // Includes from i on shift up by one. For example, inserting at 1 into [a, b] gives
            // [a, new, b].
            target = (ContentSetPattern) get_store().insert_element_user(
                    INCLUDE$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "include"
     * element
     */
    public ContentSetPattern addNewInclude() {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            target = (ContentSetPattern) get_store().add_element_user(
                    INCLUDE$0);
            return target;
        }
    }

    /**
     * Removes the ith "include" element
     */
    public void removeInclude(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later includes shift down by one, so previously held indexes no longer match.
            get_store().remove_element(INCLUDE$0, i);
        }
    }

    /**
     * Gets array of all "exclude" elements
     */
    public ContentSetPattern[] getExcludeArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // A new array is built on each call, independent of the exclude list it was read from.
            get_store().find_all_element_users(EXCLUDE$2, targetList);
            ContentSetPattern[] result = new ContentSetPattern[targetList
                    .size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "exclude" element
     */
    public ContentSetPattern getExcludeArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            // Same range rule as getIncludeArray(int), counted against the exclude list only.
            target = (ContentSetPattern) get_store().find_element_user(
                    EXCLUDE$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "exclude" element
     */
    public int sizeOfExcludeArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EXCLUDE$2);
        }
    }

    /**
     * Sets array of all "exclude" element
     */
    public void setExcludeArray(ContentSetPattern[] excludeArray) {
        check_orphaned();
        // Replaces every exclude element. Includes are untouched.
        arraySetterHelper(excludeArray, EXCLUDE$2);
    }

    /**
     * Sets ith "exclude" element
     */
    public void setExcludeArray(int i, ContentSetPattern exclude) {
        generatedSetterHelperImpl(exclude, EXCLUDE$2, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "exclude"
     * element
     */
    public ContentSetPattern insertNewExclude(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            // Excludes from i on shift up by one, as in insertNewInclude.
            target = (ContentSetPattern) get_store().insert_element_user(
                    EXCLUDE$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "exclude"
     * element
     */
    public ContentSetPattern addNewExclude() {
        synchronized (monitor()) {
            check_orphaned();
            ContentSetPattern target = null;
            target = (ContentSetPattern) get_store().add_element_user(
                    EXCLUDE$2);
            return target;
        }
    }

    /**
     * Removes the ith "exclude" element
     */
    public void removeExclude(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later excludes shift down by one.
            get_store().remove_element(EXCLUDE$2, i);
        }
    }
}
