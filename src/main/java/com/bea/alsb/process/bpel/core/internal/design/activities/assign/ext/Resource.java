/*
 * Models a resource that holds a single reference string in its PC_REF property; the getter and
 * setter read and write that one property directly, with no child objects involved.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IResource;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Resource extends BPELDefaultProcessModelObject implements IResource
{

	public Resource(IProcessModel model, ISourceNode node) {
		super(model, node);
	}


	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IResource#getReference()
	 */
	@Override
	public String getReference()
	{
		// Returns whatever string is stored under PC_REF.
		return this.getStringProperty(PropertyCode.PC_REF);
	}


	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IResource#setReference(java.lang.String)
	 */
	@Override
	public void setReference(String reference)
	{
		setPropertyFromDesignModel(PropertyCode.PC_REF, reference);

	}

}
