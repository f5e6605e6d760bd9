package com.bea.alsb.debug.core.internal.xml;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractLocalVariable;
import com.bea.alsb.debug.xml.IMessageValue;

/**
 * A Message Part model for variable in XML terms.
 */
public class MessagePartVariable extends AbstractLocalVariable {

	protected IMessageValue.IPart _part;
	protected XmlValue _xmlValue;
	
	/**
	 * Constructor. 
	 * 
	 * @param debugTarget debug target
	 */
	public MessagePartVariable(AlsbDebugTarget debugTarget, IMessageValue.IPart part) {
		super(debugTarget);
		this._part = part;
		// The part's content is wrapped once here, so every getValue call returns the same
		// XmlValue instance rather than a new model.
		this._xmlValue = new XmlValue(debugTarget, part.getContent());
	}

	/**
	 * @see com.bea.alsb.debug.core.internal.model.IAlsbModelMember#getModelID()
	 */
	public String getModelID() {
		// This is the same model ID as the other XML value types, so all of them report one debug
		// model.
		return "com.bea.alsb.debug.xml"; //$NON-NLS-1$
	}
	
	/**
	 * @see IVariable#getName()
	 */
	public String getName() {
		return this._part.getName();
	}

	/**
	 * @see IVariable#getValue()
	 */
	public XmlValue getValue() {
		return this._xmlValue;
	}
}
