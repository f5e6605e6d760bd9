/*
 * Outline tree edit part for message flow graph nodes, which takes each row's icon from the stage
 * factory that matches the node's process model object.
 */
package com.bea.alsb.process.messageflow.ui.gef;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.ui.gef.OutlineTreeEditPart;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;

import org.eclipse.swt.graphics.Image;

public class MessageFlowTreeEditPart extends OutlineTreeEditPart implements IGraphObjectChangedListener {

	public MessageFlowTreeEditPart(IDefaultGraphNode model) {
		super(model);
	}

	/**
	 * Returns false for every node passed in.
	 */
	protected boolean replaceNodeWithIndicator(IDefaultGraphNode toReplace) {
		return false;
	}
	
	@Override
	protected Image getImage() {
		IDefaultGraphNode node = (IDefaultGraphNode) getModel();
		
		// The graph node wraps a process model object, and the stage service picks the factory by
		// that object, so each stage kind gets its own small outline image.
		IStageFactory factory = CorePlugin.getStageService().getStageFactory((IProcessModelObject)node.getModel());
		return factory.getSmallOutlineImage();
	}
}
