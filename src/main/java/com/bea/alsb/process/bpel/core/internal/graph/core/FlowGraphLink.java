package com.bea.alsb.process.bpel.core.internal.graph.core;

import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.graph.IFlowLinkDialogUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphPort;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;

import java.awt.Color;
import java.awt.Point;

import org.eclipse.ui.PlatformUI;

/**
 * Link inside a flow. getModel() returns the object given to setModelObject, not the graph object
 * passed to the constructor, and it is null until setModelObject is called.
 */
public class FlowGraphLink extends GraphLink {
	
	public static final Color DEFAULT_COLOR = new Color(204, 153, 102);
	private IProcessModelObject mProcessModel;
	
	/**
	 * Creates an GraphLink. <code>sourcePort</code> and <code>targetPort</code>
	 * can be <code>null</code>.
	 * 
	 * @param model model of the link
	 * @param sourcePort driving port of the link
	 * @param targetPort reacting port of the link
	 * @param routeThroughSourcePort true iff the route is to be routed through the source port
	 * @param color specific color to be used for this link
	 * @param createTargetPort wheter the target port should be created
	 */
	public FlowGraphLink(AbstractGraphObject model, IGraphPort sourcePort, IGraphPort targetPort, boolean routeThroughSourcePort, Color color, boolean createTargetPort) {
		super(model, sourcePort, targetPort, routeThroughSourcePort, color, createTargetPort);
		// Flow links must be selectable so they can be picked and edited.
		setSelectable(true);
	}
	
	/**
	 * Creates an GraphLink. <code>sourcePort</code> and <code>targetPort</code>
	 * can be <code>null</code>
	 * 
	 * @param model model of the link
	 * @param sourcePort driving port of the link
	 * @param targetPort reacting port of the link
	 * @param routeThroughSourcePort
	 * @param createTargetPort wheter the target port should be created
	 */
	public FlowGraphLink(AbstractGraphObject model, IGraphPort sourcePort, IGraphPort targetPort, boolean routeThroughSourcePort, boolean createTargetPort) {
		// Passes a null color, so GraphLink picks the color.
		this(model, sourcePort, targetPort, routeThroughSourcePort, null, createTargetPort);
	}
	
	private void setSelectable(boolean selectable) {
		GraphConstants.setSelectable(attributes, selectable);
	}

	public void setModelObject(IProcessModelObject modelObject) {
		mProcessModel = modelObject;
	}
	
	@Override
	public IProcessModelObject getModel() {
		return mProcessModel;
	}

	public String getToolTipText() {
		// Only ILink models have a name to show. Any other model, or none, gives no tooltip.
		if (mProcessModel != null && mProcessModel instanceof ILink) {
			return ((ILink)mProcessModel).getName();
		} else {
			return null;
		}
	}

	public void handleMouseDoubleClick(int modifiers, Point location) {
		showLinkEditDialog();
	}

	public void showLinkEditDialog() {
		// Does nothing unless the graph's UI context can open the flow link dialog. The cast
		// assumes the model is an ILink.
		IGraphUIContext uiContext = getGraphModel().getUIContext();
		if (uiContext instanceof IFlowLinkDialogUIContext) {
			((IFlowLinkDialogUIContext)uiContext).launch(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
				(ILink)mProcessModel);
		}
	}

	/**
	 * Selecting draws the link in the hover color with line style (3, 4) and adds it to the
	 * BPELGraphModel's flow link selection. Deselecting restores the default color and style (3,
	 * 2). The graph model must be a BPELGraphModel.
	 */
	public void setSelection(boolean selected) {
        if (selected) {
			setColor(FlowGraphLink.HOVER_COLOR);
			configureLineStyle(3, 4);
			((BPELGraphModel)getGraphModel()).addToFlowLinkSelection(this);
		}
		else {
			setColor(DEFAULT_COLOR);
			configureLineStyle(3, 2);
			((BPELGraphModel)getGraphModel()).removeFromFlowLinkSelection(this);
		}
		// Listeners are notified only after both the look and the selection set have changed.
		fireLinkChangeEvent();
	}
}
