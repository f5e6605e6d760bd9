/*
 * Singleton node factory that adapts the BPEL node manager for flows. Model objects whose PO type
 * is a PartnerLinkType get a FlowPartnerLinkGraphNode built with this manager. All other objects
 * use the inherited creation. The instance is created when the class loads, and get and get_2
 * return that same instance, with get_2 typed as the base NodeManager.
 */
package com.bea.alsb.process.flow.core.graph;

import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.types.PartnerLinkType;
import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.flow.core.internal.graph.nodes.FlowPartnerLinkGraphNode;

public class FlowNodeManager extends NodeManager {

	private static FlowNodeManager INSTANCE = new FlowNodeManager();
	
	public static FlowNodeManager get() {
		return INSTANCE;
	}
	
	@Override
	public DefaultGraphNode createGraphNode(AbstractGraphObject abstractGraphObject, IProcessModelObject processModelObject,
			IGraphModel tree) {
		if (processModelObject.getPOType() instanceof PartnerLinkType) {
			
			// The cast requires that any object with a partner-link PO type implements
			// IPartnerLink. Otherwise a ClassCastException is thrown.
			return new FlowPartnerLinkGraphNode(abstractGraphObject, this, (IPartnerLink) processModelObject);
		}
		
		return super.createGraphNode(abstractGraphObject, processModelObject, tree);
	}

	public static NodeManager get_2() {
		return get();
	}
}
