/*
 * Adapts one flow variable to the debugger value model and picks the value form from the
 * variable's definition. WSDL messages become message values with one entry per declared part, and
 * schema elements become element values. Other types are resolved through the process schema type
 * loader into simple text values or complex-type values. Failures while building a value reach
 * callers as InvalidValueException.
 */
package com.bea.alsb.flow.debug;

import com.bea.alsb.debug.server.IVariable;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.InvalidValueException;
import com.bea.alsb.debug.xml.IMessageValue;
import com.bea.alsb.debug.xml.IXMLValue;
import com.bea.alsb.debug.xml.XmlValueFactory;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.context.Variable;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.state.messaging.Message;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPart;

class FlowVariable implements IVariable {
	private final Variable variable;
	private final ProcessMetaData metadata;

	FlowVariable(Variable variable, ProcessMetaData metadata) {
		this.variable = variable;
		this.metadata = metadata;
	}

	public String modelID() {
		return "com.bea.alsb.flow.debug";
	}

	public String name() {
		return variable.getName();
	}

	/**
	 * Message-typed variables report the message type; all others, element or schema-type, report
	 * the XML type.
	 */
	public String type() {
		return variable.getDefinition().getType() == VariableDefinition.Type.MESSAGE ? "com.bea.alsb.debug.xml.Message"
				: "com.bea.alsb.debug.xml.XML";
	}

	/**
	 * Any other exception, including the IllegalStateException for unresolved types or a cast
	 * failure on the stored value, is wrapped with its message kept.
	 */
	public IValue getValue() throws InvalidValueException {
		try {
			return createValue();
		} catch (InvalidValueException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidValueException(e.getMessage(), e);
		}
	}

	private IValue createValue() throws InvalidValueException {
		Object value = variable.getValue();
		if (variable.getDefinition().getType() == VariableDefinition.Type.MESSAGE) {
			return createMessageValue((Message) value, variable.getDefinition()
					.getTypeName());
		}

		if (variable.getDefinition().getType() == VariableDefinition.Type.SCHEMA_ELEMENT) {
			return createXmlValue((XmlObject) value, true, variable
					.getDefinition().getTypeName());
		}

		// Reached only for schema-type variables; the simple-or-complex check decides whether the
		// content is shown as plain text.
		SchemaType schemaType = metadata.getSchemaTypeLoader().findType(
				variable.getDefinition().getTypeName());
		if (schemaType == null) {
			throw new IllegalStateException("Unknow schema type: "
					+ variable.getDefinition().getTypeName());
		}

		return schemaType.isSimpleType() ? createSimpleXmlValue(
				(XmlObject) value, variable.getDefinition().getTypeName())
				: createXmlValue((XmlObject) value, false, variable
						.getDefinition().getTypeName());
	}

	/**
	 * Parts follow the order of the WSDL message definition, and a message name the metadata does
	 * not know is rejected.
	 */
	private IValue createMessageValue(Message message, QName name)
			throws InvalidValueException {
		TMessage tMessage = metadata.getMessage(name);
		if (tMessage == null) {
			throw new IllegalStateException("Unknown message: " + name);
		}

		List<IMessageValue.IPart> parts = new ArrayList<IMessageValue.IPart>();
		for (TPart tPart : tMessage.getPartArray()) {
			IXMLValue value = createPartValue(tPart, message);
			IMessageValue.IPart part = XmlValueFactory.createWsdlPart(tPart.getName(), value);
			parts.add(part);
		}

		return XmlValueFactory.createWsdlMessageValue(name, parts);
	}

	private IXMLValue createPartValue(TPart tPart, Message message)
			throws InvalidValueException {

		// A null message gives every part null content.
		XmlObject value = message == null ? null
				: message.getPart(tPart.getName()).getContent();

		// Element parts are typed by the element name; type parts are resolved the same way as
		// schema-type variables.
		if (tPart.isSetElement()) {
			return createXmlValue(value, true, tPart.getElement());
		}

		SchemaType schemaType = metadata.getSchemaTypeLoader().findType(
				tPart.getType());
		if (schemaType == null) {
			throw new IllegalStateException("Unknow schema type: "
					+ tPart.getType());
		}

		return schemaType.isSimpleType() ? createSimpleXmlValue(value, tPart
				.getType()) : createXmlValue(value, false, tPart.getType());
	}

	private IXMLValue createXmlValue(XmlObject value, boolean element,
			QName schemaType) throws InvalidValueException {
		return element ? XmlValueFactory.createElementXMLValue(schemaType,
				value) : XmlValueFactory.createComplexTypeXMLValue(schemaType,
				value);
	}

	/**
	 * Reads the text content through a cursor that is disposed in finally, so it is released even
	 * if reading fails; null content yields a null string.
	 */
	private IXMLValue createSimpleXmlValue(XmlObject value, QName schemaType)
			throws InvalidValueException {
		String str = null;
		if (value != null) {
			XmlCursor cursor = value.newCursor();
			try {
				str = cursor.getTextValue();
			} finally {
				cursor.dispose();
			}
		}

		return XmlValueFactory.createSimpleXMLValue(schemaType, str);
	}
}
