/*
 * Models a named parameter: the name is a PC_NAME property on the parameter itself, while the path
 * is the text content of a nested Path child created by the first setPath call. JavaCalloutAction
 * rewrites these paths when a variable is renamed.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Param extends BPELDefaultProcessModelObject implements IParam
{

	public Param(IProcessModel model, ISourceNode node) {
		super(model, node);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam#getName()
	 */
	@Override
	public String getName()
	{
		return this.getStringProperty(PropertyCode.PC_NAME);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam#getPath()
	 */
	@Override
	public String getPath()
	{
		// With no Path child yet the path is null rather than empty, and changeVariableName skips
		// such parameters.
		Path p = getFirstChild(Path.class);
		return (p != null ? p.getPath() : null);
	};

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam#setName(java.lang.String)
	 */
	@Override
	public void setName(String paramName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_NAME, paramName);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam#setPath(java.lang.String)
	 */
	@Override
	public void setPath(String path)
	{
		Path p = getFirstChild(Path.class);
		// The Path child is appended on demand, so repeated calls reuse one child instead of
		// adding more.
		if( p == null)
		{
			p = new Path(processModel, null);
			addProcessModelObject(p);
		}
		p.setPath(path);
	}

	/**
	 * Holds the path as the text content of its own source node.
	 */
	public static class Path extends BPELDefaultProcessModelObject
	{
		public Path(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getPath()
		{
				return SourceNodeUtils.getTextContent(this.localSourceNode);

		}

		public void setPath(String resourceType)
		{
			SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), this.localSourceNode, resourceType);

		}

	}

}
