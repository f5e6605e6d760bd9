/*
 * Keeps a TreeViewer in step with a variable context. While it is activated, each add or remove
 * notification from the context refreshes the whole viewer, and deactivate stops the updates.
 */
package com.bea.alsb.ui.common.variable;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.IVariableListener;

import org.eclipse.jface.viewers.TreeViewer;

public class VariableSyncher 
{
	public VariableSyncher(TreeViewer viewer, IVariableContext context) 
	{
		this.viewer = viewer;
		this.context = context;
		// The listener is created once, so deactivate removes the same instance that activate
		// added.
		createListeners();
	}
	
	private TreeViewer viewer;
	private IVariableContext context;
	
	public void activate()
	{
		context.addVariableListener(variableListener);
	}
	
	public void deactivate()
	{
		context.removeVariableListener(variableListener);
	}

	private IVariableListener variableListener;
	
	private void createListeners() 
	{
		variableListener = new IVariableListener() {
			public void variableAdded(IVariable variable) {
				// A full refresh rebuilds the tree from the content provider instead of inserting
				// just the changed node.
				viewer.refresh();
			}

			public void variableRemoved(IVariable variable) {
				viewer.refresh();
			}
		};
	}
}
