/*
 * Models a receive-style communication activity on top of ActivityCommunication, keeping all of
 * its settings as properties of the underlying model node. The variable name and create-instance
 * flag are string properties, and the two-way flag is a Boolean custom property. A rename
 * notification changes the stored variable only when the stored name matches.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityCommunication;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Receive extends ActivityCommunication implements IReceive{

	public Receive(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReceive#getVariableName()
	 */
	public String getVariableName()
	{
		return getStringProperty(PropertyCode.PC_VARIABLE);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReceive#setVariableName(java.lang.String)
	 */
	public void setVariableName(String variableName)
	{

		setPropertyFromDesignModel(PropertyCode.PC_VARIABLE, variableName);
	}
	
	/**
	 * Only the exact, case-sensitive string "yes" counts as true, so an absent property, "no" or
	 * "YES" all give false.
	 */
	public boolean createInstance() {
		String instance = getStringProperty(PropertyCode.PC_CREATE_INSTANCE);
		if(instance != null && instance.equals("yes")){
			return true;
		}
		return false;
	}

	/**
	 * Writes "yes" or "no", so whatever is set here reads back through createInstance as the same
	 * boolean.
	 */
	public void setCreateInstance(boolean instance) {
		if(instance){
			setPropertyFromDesignModel(PropertyCode.PC_CREATE_INSTANCE, "yes");
		} else {
			setPropertyFromDesignModel(PropertyCode.PC_CREATE_INSTANCE, "no");
		}
	}
	
	/**
	 * Together with canDelete and canCut, this keeps the activity from being copied, removed or
	 * moved through these checks, while canPaste still allows pastes.
	 */
	@Override
	public boolean canCopy()
	{
		return false;
	}
	
	@Override
	public boolean canDelete()
	{
		return false;
	}
	
	@Override
	public boolean canCut()
	{
		return false;
	}
	
	@Override
	public boolean canPaste()
	{
		return true;
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.internal.design.common.ActivityCommunication#changeVariableName(
	 * 		com.bea.alsb.process.bpel.core.design.variables.IVariable, java.lang.String, java.lang.String)
	 */
	@Override
	public void changeVariableName(IVariable var, String oldName, String newName) {
		// With the variable "a", renaming "a" to "b" stores "b". Renaming "c", or having no
		// variable, leaves it unchanged.
		String currentVariable = getVariableName();
		if ((currentVariable != null) && (currentVariable.equals(oldName))) {
			setVariableName(newName);
		}
	}
	
	public boolean isTwoWay()
	{
		Boolean isTwoWay = (Boolean) getCustomProperty(PropertyCode.PC_IS_TWOWAY_CODE);
		// A missing property is treated as one-way, so null and false both give false; isTwoWaySet
		// tells those two cases apart.
		if (isTwoWay == null || !isTwoWay) 
		{
			return false;
		} else 
		{
			return true;
		}
	}

	public void setIsTwoWay(boolean isTwoWay) 
	{
		setPropertyFromDesignModel(PropertyCode.PC_IS_TWOWAY_CODE, isTwoWay);
	}
	
	public boolean isTwoWaySet()
	{
		// Reports only whether the two-way property has a value at all, whatever that value is.
		Boolean isTwoWay = (Boolean) getCustomProperty(PropertyCode.PC_IS_TWOWAY_CODE);
		if (isTwoWay == null) {
			return false;
		} else {
			return true;
		}
	}
}
