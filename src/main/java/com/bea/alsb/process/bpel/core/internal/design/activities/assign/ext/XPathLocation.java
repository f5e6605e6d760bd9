/*
 * Models an XPath location whose expression lives in a nested XPathText child rather than on the
 * location node itself; ReplaceAction creates and updates these through setXPathLocation.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXPathLocation;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class XPathLocation extends BPELDefaultProcessModelObject implements IXPathLocation
{

	public XPathLocation(IProcessModel model, ISourceNode node) {
		super(model, node);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXPathLocation#getXPathText()
	 */
	@Override
	public String getXPathText()
	{
		// Returns null until a first setXPathText call has created the XPathText child.
		XPathText p = getFirstChild(XPathText.class);
		return (p != null ? p.getXPathText() : null);
	};

	public void setXPathText(String expression)
	{
		XPathText xp = getFirstChild(XPathText.class);
		// The child is appended on first use and reused afterwards, so the location keeps a single
		// text child.
		if( xp == null)
		{
			xp = new XPathText(processModel, null);
			addProcessModelObject(xp);
		}
		xp.setXPathText(expression);
	}

	/**
	 * Stores the expression as the text content of its own source node.
	 */
	public static class XPathText extends BPELDefaultProcessModelObject
	{
		public XPathText(IProcessModel model, ISourceNode node) {
			super(model, node);
		}


		public String getXPathText()
		{
				return SourceNodeUtils.getTextContent(this.localSourceNode);

		}

		public void setXPathText(String resourceType)
		{
			SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), this.localSourceNode, resourceType);

		}

	}

}
