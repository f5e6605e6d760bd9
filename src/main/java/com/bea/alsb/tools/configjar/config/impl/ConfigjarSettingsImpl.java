package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.Configjar;
import com.bea.alsb.tools.configjar.config.ConfigjarSettings;
import com.bea.alsb.tools.configjar.config.Source;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML configjarSettings(@http://www.bea.com/alsb/tools/configjar/config).
 *
 * This is a complex type.
 */
public class ConfigjarSettingsImpl extends XmlComplexContentImpl implements
		ConfigjarSettings {
	private static final long serialVersionUID = 1L;

	public ConfigjarSettingsImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * source is handled as a single element with singleton helpers. configjar can repeat and uses
	 * the array helpers.
	 */
	private static final QName SOURCE$0 = new QName(
			"http://www.bea.com/alsb/tools/configjar/config", "source");

	private static final QName CONFIGJAR$2 = new QName(
			"http://www.bea.com/alsb/tools/configjar/config", "configjar");

	/**
	 * Gets the "source" element
	 */
	public Source getSource() {
		synchronized (monitor()) {
			check_orphaned();
			Source target = null;
			target = (Source) get_store().find_element_user(SOURCE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "source" element
	 */
	public void setSource(Source source) {
		generatedSetterHelperImpl(source, SOURCE$0, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "source" element
	 */
	public Source addNewSource() {
		synchronized (monitor()) {
			check_orphaned();
			Source target = null;
			target = (Source) get_store().add_element_user(SOURCE$0);
			return target;
		}
	}

	/**
	 * Gets array of all "configjar" elements
	 */
	public Configjar[] getConfigjarArray() {
		synchronized (monitor()) {
			check_orphaned();
			// A new array is built on each call. Adding or removing entries in it does not change
			// the document.
			List targetList = new ArrayList();
			get_store().find_all_element_users(CONFIGJAR$2, targetList);
			Configjar[] result = new Configjar[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "configjar" element
	 */
	public Configjar getConfigjarArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Configjar target = null;
			// Valid indexes run from 0 to sizeOfConfigjarArray() - 1. With 3 elements, i = 3 finds
			// nothing and throws.
			target = (Configjar) get_store().find_element_user(CONFIGJAR$2, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "configjar" element
	 */
	public int sizeOfConfigjarArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(CONFIGJAR$2);
		}
	}

	/**
	 * Sets array of all "configjar" element
	 */
	public void setConfigjarArray(Configjar[] configjarArray) {
		check_orphaned();
		// Replaces the whole configjar list with the given array, keeping its order.
		arraySetterHelper(configjarArray, CONFIGJAR$2);
	}

	/**
	 * Sets ith "configjar" element
	 */
	public void setConfigjarArray(int i, Configjar configjar) {
		// Array-item mode overwrites the existing ith element. It does not append.
		generatedSetterHelperImpl(configjar, CONFIGJAR$2, i,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "configjar"
	 * element
	 */
	public Configjar insertNewConfigjar(int i) {
		synchronized (monitor()) {
			check_orphaned();
			Configjar target = null;
			// Existing elements from i on shift up by one. For example, inserting at 0 into [a, b]
			// gives [new, a, b].
			target = (Configjar) get_store().insert_element_user(CONFIGJAR$2,
					i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "configjar"
	 * element
	 */
	public Configjar addNewConfigjar() {
		synchronized (monitor()) {
			check_orphaned();
			Configjar target = null;
			target = (Configjar) get_store().add_element_user(CONFIGJAR$2);
			return target;
		}
	}

	/**
	 * Removes the ith "configjar" element
	 */
	public void removeConfigjar(int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later elements shift down by one, so indexes held from before the removal no longer
			// match.
			get_store().remove_element(CONFIGJAR$2, i);
		}
	}
}
