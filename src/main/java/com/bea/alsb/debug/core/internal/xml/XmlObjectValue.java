package com.bea.alsb.debug.core.internal.xml;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.alsb.debug.core.internal.model.value.StructuredValueVariable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

/**
 * A XmlBeans XmlObject model value in XML terms.
 */
public class XmlObjectValue extends AbstractValue {

	protected XmlObject _xmlObject;
	/**
	 * setSaveOuter makes xmlText include the element's own start and end tags, not only its
	 * contents.
	 */
	protected static XmlOptions SAVE_OPTIONS = new XmlOptions().setSaveOuter();

	/**
	 *
	 * @param debugTarget
	 * @param xmlObject
	 */
	public XmlObjectValue(AlsbDebugTarget debugTarget, XmlObject xmlObject) {
		super(debugTarget);
		this._xmlObject = adjust(xmlObject);
	}

	/**
	 * A document node is replaced by its first child element, so the value stands for the root
	 * element. Any other node is kept as is. Each cursor here and below is disposed in finally so
	 * it is released even when a call throws.
	 */
	private XmlObject adjust(XmlObject xmlObject) {
		XmlCursor cursor = xmlObject.newCursor();
		try {
			if (cursor.isStartdoc()) {
				cursor.toFirstChild();
			}
			return cursor.getObject();
		} finally {
			cursor.dispose();
		}
	}

	public QName getName() {
		XmlCursor cursor = this._xmlObject.newCursor();
		try {
			return cursor.getName();
		} finally {
			cursor.dispose();
		}
	}

	public boolean isAttribute() {
		XmlCursor cursor = this._xmlObject.newCursor();
		try {
			return cursor.isAttr();
		} finally {
			cursor.dispose();
		}
	}
	
	/**
	 * The string value representation.
	 * 
	 * @return XML string for element or attributes value.
	 * @see org.eclipse.debug.core.model.IValue#getValueString()
	 */
	public String getValueString() {
		XmlCursor cursor = this._xmlObject.newCursor();
		try {
			// Elements with child elements show an empty string. Attributes and leaf elements show
			// their text value. toFirstChild moves only to elements, so text lying beside child
			// elements is not shown.
			if (!cursor.isAttr() && cursor.toFirstChild()) {
				return ""; //$NON-NLS-1$
			} else {
				return cursor.getTextValue();
			}
		} finally {
			cursor.dispose();
		}
	}

	/**
	 * The full string value representation.
	 *
	 * @return a full string representation of this XML value
	 */
	public String getFullValueString() {
		// Attributes have no outer markup, so only their text is returned.
		if (isAttribute()) {
			return getValueString();
		} else {
			return this._xmlObject.xmlText(SAVE_OPTIONS);
		}
	}

	/**
	 * @see org.eclipse.debug.core.model.IValue#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		XmlCursor cursor = this._xmlObject.newCursor();
		try {
			if (cursor.isAttr()) {
				// Attributes have no children.
				return false;
			}
			// An attribute or a child element is enough to make the node expandable.
			return cursor.toFirstAttribute() || cursor.toFirstChild();
		} finally {
			cursor.dispose();
		}
	}

	/**
	 * Returns an array of variables representing child elements and attributes.
	 * 
	 * @return XML child elements and attributes.
	 * @throws DebugException
	 * @see org.eclipse.debug.core.model.IValue#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {
		// In the returned array, attributes come first, followed by child elements in document
		// order.
		if (! hasVariables()) {
			return new IVariable[0];
		}
		XmlCursor cursor = this._xmlObject.newCursor();
		try {
			List backedList = new ArrayList(); 
		
			// Attributes as fields
			if (cursor.toFirstAttribute()) {
				do {
					XmlObjectValue xmlAttribute = new XmlObjectValue((AlsbDebugTarget) getDebugTarget(), cursor.getObject());
					// Treat attributes in the same manner as elements
					backedList.add(new StructuredValueVariable(xmlAttribute));
				} while(cursor.toNextAttribute());
				// This brings the cursor back from the last attribute to the owning element, so
				// the child scan starts from the element.
				cursor.toParent();
			}

			// Subelements
			if (cursor.toFirstChild()) {
				do {
					XmlObjectValue xmlElement = new XmlObjectValue((AlsbDebugTarget) getDebugTarget(), cursor.getObject());
					backedList.add(new StructuredValueVariable(xmlElement));
				} while (cursor.toNextSibling());
			}
			return (IVariable[]) backedList.toArray(new IVariable[backedList.size()]);
		} finally {
			cursor.dispose();
		}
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
