/*
 * Defines a menu action that adds a variable to the selected node's model. isVisible offers it
 * only for a single selected node that has a parent and whose model has declarations or is a
 * variables container, and refresh always enables it. perform opens the variable dialog in the
 * active workbench window's shell, with the selected model as context and the model's project. It
 * then expands any collapsed declarations or variables section, so the new variable can be seen.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithDeclarations;
import com.bea.alsb.process.bpel.core.design.activities.IActivityWithVariables;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariables;
import com.bea.alsb.process.bpel.core.graph.IVariableDlgUIContext;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;

import org.eclipse.ui.PlatformUI;

public class CreateVariable extends BaseAction
{
	public CreateVariable(BPELGraphModel model)
	{
		super(model, "Create Variable..", null);
	}

	public void perform()
	{
		DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

		if (node != null)
		{
			IProcessModelObject nmo = node.getModel();

			// Other model types make perform do nothing at all: no dialog opens and no section
			// expands.
			if (nmo instanceof IVariables || nmo instanceof IActivityWithVariables)
			{
				IGraphUIContext ctx = getGraphModel().getUIContext();

				// If the UI context cannot launch the variable dialog, no dialog opens, but the
				// collapse handling below still runs.
				if (ctx instanceof IVariableDlgUIContext)
				{
					IBPELProcessModelObject model = (IBPELProcessModelObject) nmo;
					IVariableDlgUIContext varDlgCtx = (IVariableDlgUIContext) ctx;
					// The third argument is null here, while EditVariable passes the variable
					// being edited in that position. The project comes from the selected object's
					// own process model.
					varDlgCtx.launch(model, PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), null,
						IVariable.MetaType.TYPE, null,
						model.getProcessModel().getProject());
				}

				if (node.getModel() instanceof IActivityWithDeclarations)
				{
					IActivityWithDeclarations ndecl = (IActivityWithDeclarations) node
						.getModel();

					if (ndecl.isDeclarationsCollapsed())
					{
						ndecl.setDeclarationsCollapsed(false);
					}
				}

				// The else branch's cast cannot fail, because the check at the top of perform
				// admits only IVariables or IActivityWithVariables.
				if (nmo instanceof IVariables)
				{
					IVariables ndecl = (IVariables) nmo;

					if (ndecl.isCollapsed())
					{
						ndecl.setCollapsed(false);
					}
				}
				else
				{
					IActivityWithVariables ndecl = (IActivityWithVariables) nmo;

					// An activity may have no variables object yet, so null is checked before the
					// collapsed flag is read.
					if (ndecl.getVariablesObj() != null
						&& ndecl.getVariablesObj().isCollapsed())
					{
						ndecl.getVariablesObj().setCollapsed(false);
					}
				}
			}
		}
	}

	public void refresh()
	{
		// Always enabled; whether the item is offered at all is decided by isVisible.
		setEnabled(true);
	}

	public boolean isVisible()
	{
		DefaultGraphNode node = getSingleSelectedDefaultGraphNode();

		if (node != null)
		{
			// A node without a parent, such as the root, is never offered this action.
			if (node.getParent() == null)
			{
				return false;
			}

			IProcessModelObject nmo = node.getModel();

			if (nmo instanceof IActivityWithDeclarations)
			{
				return true;
			}

			if (nmo instanceof IVariables)
			{
				return true;
			}
		}

		return false;
	}
}
