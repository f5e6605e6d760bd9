/*
 * Handlers node for a pick activity whose events are on-message entries: it names IOnMessage as
 * the event type and sends last-event lookup and event insertion to the IPick model.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.pick.IOnMessage;
import com.bea.alsb.process.bpel.core.design.activities.pick.IPick;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class PickGraphNode extends HandlersGraphNode
{

	public PickGraphNode(AbstractGraphObject graphObject,
			INodeManager nodeManager, IPick processModel)
	{
		super(graphObject, nodeManager, processModel);
	}

	@Override
	protected Class getEventInterface()
	{
		return IOnMessage.class;
	}

	@Override
	protected IProcessModelObject getLastEvent()
	{
		return ((IPick) mProcess).getLastOnMessage();
	}

	/**
	 * Both arguments are cast to IOnMessage, so any other event type fails with a
	 * ClassCastException before the model is touched.
	 */
	@Override
	protected void insertEvent(IProcessModelObject event,
			IProcessModelObject insertAfter)
	{
		((IPick) mProcess).insertOnMessage((IOnMessage) event,
				(IOnMessage) insertAfter);
	}

}
