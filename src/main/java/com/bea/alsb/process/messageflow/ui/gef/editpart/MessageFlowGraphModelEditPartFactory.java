/*
 * Builds edit parts through the inherited factory, then gives each graph-model edit part the
 * bundle of the stage factory that matches its graph object. For objects that are not nodes, it
 * walks up the parent chain to the nearest DefaultGraphNode and uses that node's model.
 */
package com.bea.alsb.process.messageflow.ui.gef.editpart;

import com.bea.alsb.process.common.core.editpart.AbstractGraphModelEditPart;
import com.bea.alsb.process.common.core.editpart.GraphModelEditPartFactory;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;

import org.eclipse.gef.EditPart;

public class MessageFlowGraphModelEditPartFactory extends GraphModelEditPartFactory {
	
	public EditPart createEditPart(EditPart parent, Object model) {
		EditPart editPart = super.createEditPart(parent, model);
		
		// Only edit parts that can take a bundle and models that are graph objects get one;
		// everything else is returned unchanged.
		if (editPart instanceof AbstractGraphModelEditPart && 
			model instanceof AbstractGraphObject) {
			
			DefaultGraphNode defaultGraphNode = getGraphNode((AbstractGraphObject)model);
			
			
			IStageFactory factory = CorePlugin.getStageService().getStageFactory(defaultGraphNode.getModel());
			
			AbstractGraphModelEditPart appEditPart = (AbstractGraphModelEditPart) editPart;
			appEditPart.setBundle(factory.getBundle());
		}
		
		return editPart;
	}
	
	/**
	 * Returns the object itself when it is already a DefaultGraphNode; otherwise it climbs parents
	 * until it finds one. The chain must reach a DefaultGraphNode, because a null parent ends in a
	 * NullPointerException on the next getParent call.
	 */
	private DefaultGraphNode getGraphNode(AbstractGraphObject model) {
		Object currentModel = model;
		while (!(currentModel instanceof DefaultGraphNode)) {
			currentModel = ((IGraphObject) currentModel).getParent();
		}
		
		return (DefaultGraphNode) currentModel;
	}
}
