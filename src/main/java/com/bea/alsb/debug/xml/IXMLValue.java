package com.bea.alsb.debug.xml;

import com.bea.alsb.debug.value.IValue;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * An XML value (type com.bea.alsb.debug.xml.XML): a simple-typed text, a complex-typed content
 * or an element.
 */
public interface IXMLValue extends IValue {

	/**
	 * The schema type (or element name) of the value; may be null.
	 */
	QName xmlType();

	/**
	 * True for a typed content (simple or complex), false for an element.
	 */
	boolean isType();

	boolean isSimpleType();

	/**
	 * The text of a simple-typed value.
	 */
	String stringValue();

	/**
	 * The content of a complex-typed value or element.
	 */
	XmlObject xmlValue();
}
