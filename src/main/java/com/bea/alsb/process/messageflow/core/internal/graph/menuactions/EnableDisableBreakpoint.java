/*
 * Enables or disables breakpoints on selected graph nodes or breakpoint images and labels itself
 * by the change it would make. refresh finds the first such object whose debug data has a
 * breakpoint and enables the action. It sets the label to disable when that breakpoint is enabled
 * and to enable otherwise, or disables the action when none is found. perform calls
 * enabledisableBreakpoint on the source node of every selected node or breakpoint image, without
 * checking for a breakpoint.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.image.BreakpointImage;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.source.ISourceInfo;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;

import java.util.Iterator;
import java.util.List;

public class EnableDisableBreakpoint extends BaseAction {

	public EnableDisableBreakpoint(IGraphModel model) {
		// Starts with the disable label; refresh replaces it once it finds a breakpoint.
		super(model, "disable", null);
	}

	@Override
	public void refresh() { 
    	List<? extends IGraphObject> objects = getGraphModel().getSelectedObjects();
    	for (Iterator<? extends IGraphObject> iter = objects.iterator(); iter.hasNext(); ) {
    		IGraphObject go = iter.next();
    		if ((go instanceof BreakpointImage) ||
    				(go instanceof IDefaultGraphNode)) {
    			
    			IProcessModelObject pmo = (IProcessModelObject)(go.getModel());
    			IDebugData dd = pmo.getSourceInfo().getDebugData();
    			
    			if (dd != null && dd.hasBreakpoint()) {
    				setEnabled(true);
    				// Only the first object with a breakpoint decides the label, even when several
    				// with differing states are selected.
    				setLabel(isBreakpointEnabled(go)
    						? MenuActionMessages.getString("disable") 
    						: MenuActionMessages.getString("enable"));
    				return;
    			}
    		}
    	}
    	setEnabled(false);
	}
	
	/**
	 * Returns false when the source info or the debug data is missing.
	 */
	private boolean isBreakpointEnabled(IGraphObject go) {
		IProcessModelObject pmo = (IProcessModelObject)(go.getModel());		
		ISourceInfo si = pmo.getSourceInfo();
		if (si != null) {
			IDebugData dd = si.getDebugData();
			if (dd != null) {
				return dd.isBreakpointEnabled();
			}
		}					
		return false;
	}

	@Override
	public void perform() {
		List<? extends IGraphObject> objects = getGraphModel().getSelectedObjects();
		// A null selection list leaves perform with nothing to do.
		if (objects != null) {
			for (Iterator<? extends IGraphObject> iter = objects.iterator(); iter.hasNext(); ) {
				IGraphObject go = iter.next();
				if (
						(go instanceof IDefaultGraphNode) 
						|| (go instanceof BreakpointImage)) {
							IProcessModelObject model = (IProcessModelObject)(go.getModel());
							ISourceInfo si = model.getSourceInfo();
							if (si != null) {
								ISourceNode sn = si.getSourceNode(); 
								if (sn!= null) {
									// The cast requires the source node to be this package's
									// SourceNode, which provides the toggle.
									SourceNode node = (SourceNode)sn;
									node.enabledisableBreakpoint();
								}
							}
				}
			}			
		}
	}
}
