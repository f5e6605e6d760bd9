/*
 * Draws a BPEL invoke activity and keeps its main icon in step with its WSDL operation. The icon
 * resource is recomputed at construction and whenever the partner link name or the operation name
 * changes. On those same changes, every partner link in scope whose name equals the invoke's
 * partner link name gets its service local name set to that name. All other property events go to
 * the parent handler.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class InvokeGraphNode extends BPELDefaultGraphNode
{

	// ///////////////////////////////////////////////////////////////////////
	// //////////////////////////// CLASS METHODS
	// ////////////////////////////
	// ///////////////////////////////////////////////////////////////////////

	public InvokeGraphNode(AbstractGraphObject graphContainer, INodeManager nodeManager,
			IInvoke processModelObject)
	{
		super(graphContainer, nodeManager, processModelObject);

		// Called after super, so mainImage already exists when the icon is chosen.
		validateImage();
	}

	private void validateImage()
	{
		// When no operation is resolved, or the operation has no output, the node manager's large
		// canvas image is used. Otherwise imageResource stays null and null is passed to
		// setImageResource.
		if (mainImage.getDecoration() != null)
		{
			String imageResource = null;
			IWSDLParam output = null;

			IWSDLOperation wsdlOperation = ((IInvoke) mProcess).getWSDLOperation();
			if (wsdlOperation != null)
			{
				output = wsdlOperation.getOutput();
			}

			if (output == null)
			{
				imageResource = getNodeManager().getLargeCanvasImageId(getModel());
			}

			mainImage.getDecoration().setImageResource(imageResource);
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	// ////////////////////////// ProcessChangeObserver METHODS ////////////////////////////
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent propEvent)
	{

		// Events raised by other model objects are ignored.
		if (propEvent.getSource() != mProcess)
		{
			return;
		}
		ProcessObjectPropertyChangeEvent.PropType propType = propEvent.getPropType();

		if (propType == ProcessObjectPropertyChangeEvent.PropType.PARTNERLINK_NAME
				|| propType == ProcessObjectPropertyChangeEvent.PropType.OPERATION_NAME)
		{
			validateImage();
			
			IInvoke invoke = (IInvoke)mProcess;
			// Every partner link in scope that matches by name is updated, not just the first one.
			for(IPartnerLink pl:invoke.getPartnerLinksInScope(true))
			{
				if ( pl.getName().equals(invoke.getPartnerLinkName()))
				{
					pl.setServiceLocalName(pl.getName());
				}
			}
		}
		else
		{
			// Only the remaining property types are delegated, so partner link and operation name
			// changes never reach the parent handler.
			super.propertyChanged(propEvent);
		}
	}

}
