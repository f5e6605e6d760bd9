package com.bea.alsb.debug.core.internal.xml;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.alsb.debug.xml.IXMLValue;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

/**
 * A XML value model for ALSB XMLBeans+XQRL.
 */
public class XmlValue extends AbstractValue {

	public enum XmlType {element, complex, simple};
	
	protected IXMLValue _value;
	protected XmlObjectValue _xmlObjectValue;
	
	/**
	 * Constructor. 
	 * 
	 * @param debugTarget debug target
	 * @param value
	 */
	public XmlValue(AlsbDebugTarget debugTarget, IXMLValue value) {
		super(debugTarget);
		this._value = value;
		// Simple types are shown through their string value only, so no XmlObject wrapper is
		// built. A null xmlValue also leaves the wrapper null. The methods below then return null
		// or no children.
		if (!this._value.isSimpleType()) {
			XmlObject xmlObject = this._value.xmlValue();
			if (xmlObject != null) {
				this._xmlObjectValue = new XmlObjectValue(debugTarget, xmlObject);
			}
		}
	}

	public XmlType getXmlType() {
		// Values that are not types count as elements. Types split into simple and complex.
		return this._value.isType() ? (this._value.isSimpleType() ? XmlType.simple : XmlType.complex) : XmlType.element;
	}
	
	/**
	 * Returns the element value string or XML simple type.
	 * 
	 * @return string
	 * @throws DebugException 
	 * @see org.eclipse.debug.core.model.IValue#getValueString()
	 */
	public String getValueString() throws DebugException {
		if (this._value.isSimpleType()) {
			return this._value.stringValue();
		} else if (this._xmlObjectValue != null) {
			StringBuilder builder = new StringBuilder();
			// This builds a short label. It is "<name>..." when there are attributes or children,
			// and "<name/>" when the text is empty or blank. It is "<name>text</name>" when the
			// text is under 20 characters, and "<name>..." otherwise. For example, text "42" in
			// element qty gives "<qty>42</qty>".
			String localPart = this._xmlObjectValue.getName().getLocalPart();
			if (this._xmlObjectValue.hasVariables()) {
				builder.append('<').append(localPart).append('>').append("...");
			} else {
				String valueString = this._xmlObjectValue.getValueString();
				if ((valueString == null) || (valueString.trim().length() == 0)) {
					builder.append('<').append(localPart).append("/>");
				} else {
					if (valueString.length() < 20) {
						builder.append('<').append(localPart).append('>').append(valueString).append("</").append(localPart).append('>');
					} else {
						builder.append('<').append(localPart).append('>').append("...");
					}
				}
			}
			return builder.toString();
		} else {
			return null;
		}
	}

	/**
	 * The string value representation.
	 *
	 * @return a full string representation of this XML value
	 */
	public String getFullValueString() {
		if (this._value.isSimpleType()) {
			return this._value.stringValue();
		} else if (this._xmlObjectValue != null) {
			return this._xmlObjectValue.getFullValueString();
		} else {
			return null;
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.IValue#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		if ((this._xmlObjectValue != null) && this._xmlObjectValue.hasVariables()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an array of variables representing child elements.
	 *
	 * @return XML child elements and attributes.
	 * @throws DebugException
	 * @see org.eclipse.debug.core.model.IValue#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {
		return (this._xmlObjectValue != null) ? this._xmlObjectValue.getVariables() : new IVariable[0];
	}

	/**
	 * @see com.bea.alsb.debug.core.internal.model.IAlsbModelMember#getModelID()
	 */
	public String getModelID() {
		return "com.bea.alsb.debug.xml"; //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.debug.core.model.IValue#getReferenceTypeName()
	 */
	public String getReferenceTypeName() throws DebugException {
		return "com.bea.alsb.debug.xml.XML"; //$NON-NLS-1$
	}
	
}
