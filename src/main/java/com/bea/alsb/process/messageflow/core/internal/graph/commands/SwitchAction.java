/*
 * Serves as the base for switch-editing commands. refresh walks from the graph object under the
 * mouse cursor up through its parents to the first default graph node whose model is a switch. It
 * stores that switch for subclasses to read through getSwitch, and enables the action only when
 * one was found.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.commands;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Undoable;

public abstract class SwitchAction extends Undoable {

	/**
	 * Only assigned by refresh; cleared there when no switch is found.
	 */
	protected ISwitch switchObject; // For Performing action

	protected SwitchAction(IGraphModel model, String labelKey,String imageResource) {
		super(model, labelKey, imageResource);
	}

	protected ISwitch getSwitch() {
		return switchObject;
	}

	@Override
	public void refresh() {
		// If nothing is under the cursor, mgo is null, the loop is skipped and the action ends up
		// disabled.
		IMutableGraphObject mgo=(IMutableGraphObject)model.getUnderMouseCursor();
		// Cleared before the walk so a switch from an earlier refresh cannot survive when nothing
		// matches now.
		switchObject = null;
        // walk up from the object under the cursor to the enclosing switch
        while (mgo!=null) {
        	if (mgo instanceof IDefaultGraphNode) {
        		IProcessModelObject model = (IProcessModelObject)mgo.getModel();
        		if (model instanceof ISwitch) {
        			switchObject = (ISwitch)model;
        			break;
        		}
        	}
            mgo=(IMutableGraphObject)mgo.getParent();            
        }		
		setEnabled(switchObject != null);
	}
}
