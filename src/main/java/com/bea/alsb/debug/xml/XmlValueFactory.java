/*
 * Each method hands its arguments straight to an internal constructor and returns the result under
 * its interface type. The element factory and the complex-type factory both build an XMLValue from
 * an XmlObject, and they differ only in the boolean passed. Simple values use the constructor that
 * takes text instead.
 */
package com.bea.alsb.debug.xml;

import com.bea.alsb.debug.xml.internal.MessagePart;
import com.bea.alsb.debug.xml.internal.MessageValue;
import com.bea.alsb.debug.xml.internal.XMLValue;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Builds XML and message values without referring to the internal classes. Each call returns a new
 * instance.
 */
public class XmlValueFactory {

	public static IXMLValue createSimpleXMLValue(QName type, String value) {
		return new XMLValue(type, value);
	}

	public static IXMLValue createComplexTypeXMLValue(QName type, XmlObject value) {
		// This is the only difference from createElementXMLValue: false is passed here and true
		// there.
		return new XMLValue(type, value, false);
	}

	public static IXMLValue createElementXMLValue(QName type, XmlObject value) {
		return new XMLValue(type, value, true);
	}

	public static IMessageValue.IPart createWsdlPart(String name, IXMLValue value) {
		return new MessagePart(name, value);
	}

	public static IMessageValue createWsdlMessageValue(QName name, List<IMessageValue.IPart> parts) {
		return new MessageValue(name, parts);
	}
}
