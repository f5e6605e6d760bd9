/*
 * Graph node that groups the process's entity children in a winged flyout and keeps partner-link
 * graph links in step with graph selection. The constructor registers a selection listener on the
 * graph model and cleanup removes it, so cleanup must run before the node is dropped or the model
 * keeps the listener. On every selection change the listener finds the graph node of the model's
 * first partner-links child and asks it to show or remove its partner links. The parent-size,
 * location and image-layout hooks do nothing here.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.WingedGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

public class DataFlyoutGroupGraphNode extends WingedGraphNode {
	/**
	 * Kept so cleanup can unregister the same instance the constructor registered.
	 */
	SelectionListener listener;

	public DataFlyoutGroupGraphNode(AbstractGraphObject model,
			INodeManager nodeManager, IProcessModelObject process) {
		super(model, nodeManager, process);
		this.listener = new SelectionListener();
		getGraphModel().addGraphObjectSelectionListener(this.listener);
	}

	public void cleanup() {
		super.cleanup();
		getGraphModel().removeGraphObjectSelectionListener(this.listener);
	}

	protected List<? extends IProcessModelObject> getProcessModelChildren() {
		// Only entity children of the process become nodes of this group, whatever other child
		// kinds the process holds.
		return this.mProcess.getChildren(IEntity.class);
	}

	protected void updateParentSize(Dimension diffSize) {
	}

	protected List<Point> getBorderPoints() {
		return null;
	}

	protected void updateLocation() {
	}

	protected void layoutImage(ILayoutContext context) {
	}

	protected StatusImageDecoration createStatusImage(
			DefaultGraphNode.ImageGroup imageGroup) {
		// The main image decoration is passed as both anchor arguments of the BPEL status
		// decoration.
		return new BPELStatusImageDecoration(imageGroup,
				this.mainImage.getDecoration(),
				this.mainImage.getDecoration(), this.mProcess);
	}

	private class SelectionListener implements IGraphModel.IGraphObjectSelectionListener {
		public void selectionChanged() {
			// The result is cast to PartnerLinkGroupNode, so the node drawn for the partner-links
			// child must be of that type. A null node skips the refresh.
			PartnerLinkGroupNode node = (PartnerLinkGroupNode) DataFlyoutGroupGraphNode.this
					.getGraphNode((IProcessModelObject) DataFlyoutGroupGraphNode.this
							.getModel().getFirstChild(IPartnerLinks.class));
			if (node != null)
				node.showOrRemovePartnerGraphLinks();
		}
	}
}
