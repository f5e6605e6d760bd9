/*
 * Defines a menu action that edits the variable behind the single selected node. isVisible shows
 * it only when that node's model is an IVariable, refresh always enables it, and perform opens the
 * variable dialog on that variable.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.graph.IVariableDlgUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import org.eclipse.ui.PlatformUI;

public class EditVariable extends BaseAction
{
	public EditVariable(BPELGraphModel model)
	{
		super(model, "editvariable", null);
	}

	public boolean isVisible()
	{
		DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

		if (node != null)
		{
			// No selection, or a selected node that is not a variable, hides the action.
			if (!(node.getModel() instanceof IVariable))
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		return false;
	}

	public void refresh()
	{
		setEnabled(true);
	}

	public void perform()
	{
		// There is no null check here: perform depends on isVisible having confirmed a single
		// selected node whose model is a variable.
		IBPELProcessModelObject model = (IBPELProcessModelObject) getSingleSelectedDefaultGraphNode()
			.getModel();
		IGraphUIContext ctx = getGraphModel().getUIContext();

		// If the UI context cannot launch the variable dialog, perform does nothing.
		if (ctx instanceof IVariableDlgUIContext)
		{
			IVariableDlgUIContext varDlgCtx = (IVariableDlgUIContext) ctx;
			// The same object is passed both as the context model and as the IVariable to edit.
			// The project comes from the graph model's process model.
			varDlgCtx.launch(model, PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getShell(), (IVariable) model,
				IVariable.MetaType.TYPE, null,
				((GraphModel) this.model).getProcessModel().getProject());
		}
	}
}
