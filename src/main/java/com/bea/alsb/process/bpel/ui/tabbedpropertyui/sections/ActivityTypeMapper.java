package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

/**
 * Maps a selection to the class that picks the property tabs: the model's class for an edit part,
 * and the parent's class for an indicator node.
 */
public class ActivityTypeMapper implements ITypeMapper {

	@Override
	public Class mapType(Object object) {
		
		Class type = object.getClass();
		
		// if object is an EditPart, map to the model
		Object model = null;
		if (object instanceof EditPart) {
			model = ((EditPart)object).getModel();			
			type = model.getClass();			
		}
		
		// for indicator nodes, return associated parent node
		if (model instanceof GroupGraphNode.IndicatorNode) {
			type = ((Object)((GroupGraphNode.IndicatorNode)model).getParent()).getClass();
		}
			
		return type;
	} 
}
