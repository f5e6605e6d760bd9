package com.bea.alsb.debug.core.internal.xml;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.alsb.debug.xml.IMessageValue;

import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

/**
 * A Message Part model value for variable in XML terms.
 */
public class MessageValue extends AbstractValue {

	protected IMessageValue _value;
	
	/**
	 * Constructor. 
	 * 
	 * @param debugTarget debug target
	 * @param value
	 */
	public MessageValue(AlsbDebugTarget debugTarget, IMessageValue value) {
		super(debugTarget);
		this._value = value;
	}

	/**
	 * The string value representation.
	 * 
	 * @return string
	 * @throws DebugException 
	 * @see IValue#getValueString()
	 */
	public String getValueString() throws DebugException {
		// A message shows no inline text. Its content is seen only by expanding its parts.
		return ""; //$NON-NLS-1$
	}

	public String getFullValueString() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * @see IValue#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		// The node can be expanded only when at least one part exists. An empty part list leaves
		// it a leaf.
		return ! this._value.getParts().isEmpty();
	}

	/**
	 * Returns an array of variables representing parts.
	 * 
	 * @return XML variables.
	 * @see IValue#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {
		// A new MessagePartVariable is built for each part on every call, in part-list order.
		// Every list entry must be an IMessageValue.IPart or the cast fails.
		List parts = this._value.getParts();
		IVariable[] variables = new IVariable[parts.size()];
		for (int i=0; i<variables.length; i++) {
			IMessageValue.IPart part = (IMessageValue.IPart) parts.get(i);
			variables[i] = new MessagePartVariable((AlsbDebugTarget) getDebugTarget(), part);
		}
		return variables;
	}

	/**
	 * @see com.bea.alsb.debug.core.internal.model.IAlsbModelMember#getModelID()
	 */
	public String getModelID() {
		return "com.bea.alsb.debug.xml"; //$NON-NLS-1$
	}

	/**
	 * @see IValue#getReferenceTypeName()
	 */
	public String getReferenceTypeName() throws DebugException {
		return "com.bea.alsb.debug.xml.Message"; //$NON-NLS-1$
	}
}
