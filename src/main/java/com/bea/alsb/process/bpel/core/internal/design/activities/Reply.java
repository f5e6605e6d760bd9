/*
 * Models a reply-style communication activity that keeps its variable, fault name and SOAP fault
 * variable as node properties. On construction it copies the operation and partner link from the
 * first receive, so a new reply starts with the same endpoint. Rename notifications update the
 * variable only when it matches, and the copy, cut and paste checks all allow the action.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityCommunication;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import javax.xml.namespace.QName;

/**
 * Reply activity.
 * 
 */
public class Reply extends ActivityCommunication implements IReply {

	public Reply(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
		// The defaults are copied only when the root exists, has a Sequence child, and that
		// Sequence has a Receive child. Only the first of each is used, and otherwise both fields
		// keep whatever the base constructor left.
		if(getProcessModel().getProcessRoot() != null)
		{
			ISequence sequence = getProcessModel().getProcessRoot().getFirstChild(ISequence.class);
			if( sequence != null)
			{
				IReceive receive = sequence.getFirstChild(IReceive.class);
				if( receive != null)
				{
					this.setOperationName(receive.getOperationName());
					this.setPartnerLinkName(receive.getPartnerLinkName());
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReply#getVariableName()
	 */
	public String getVariableName()
	{
		return getStringProperty(PropertyCode.PC_VARIABLE);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReply#setVariableName(java.lang.String)
	 */
	public void setVariableName(String variableName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_VARIABLE, variableName);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReply#getFaultQName()
	 */
	public QName getFaultQName()
	{
		// Reads the same property as getFaultStringName, parsed as a QName rather than returned as
		// raw text.
		return getQNameProperty(PropertyCode.PC_FAULT_NAME);
	}
	
	public String getFaultStringName() {
		return getStringProperty(PropertyCode.PC_FAULT_NAME);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.IReply#setFaultQName(javax.xml.namespace.QName)
	 */
	public void setFaultQName(QName faultName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_FAULT_NAME, faultName);
	}

	@Override
	public boolean canCopy()
	{
		// Copy, cut and paste are allowed; canDelete is not overridden, so deletion follows the
		// inherited rule.
		return true;
	}
	
	@Override
	public boolean canCut()
	{
		return true;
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
		String currentVariable = getVariableName();
		// Renames only when the stored variable equals oldName; a null variable never matches.
		if ((currentVariable != null) && (currentVariable.equals(oldName))) {
			setVariableName(newName);
		}
	}
	
	public void setSoapFault(String soapFaultVariable)
	{
		// Stored under its own property, separate from the fault name, and read back by
		// getSoapFaultVariable.
		setPropertyFromDesignModel(PropertyCode.PC_SOAPFAULT_VARIABLE, soapFaultVariable);
	}
	
	public String getSoapFaultVariable()
	{
		return getStringProperty(PropertyCode.PC_SOAPFAULT_VARIABLE);
	}
}
