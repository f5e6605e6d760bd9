package com.bea.alsb.debug.xml;

import com.bea.alsb.debug.value.IValue;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * A WSDL message (type com.bea.alsb.debug.xml.Message): its name and its parts.
 */
public interface IMessageValue extends IValue {

	/**
	 * A named part of the message.
	 */
	public interface IPart {

		String getName();

		IXMLValue getContent();
	}

	QName getName();

	List<IPart> getParts();
}
