/*
 * Static helpers over the process model tree: finding enclosing nodes by walking parents,
 * gathering diagnostics from a subtree, trimming trailing whitespace and creating a namespace
 * context for a node.
 */
package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.internal.design.activities.DataFlyout;
import com.bea.alsb.process.bpel.core.internal.design.namespace.FlowNamespaceContext;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.props.IDiagnostics;

import java.util.List;

public class DesignModelUtilities
{
	public static IProcess getProcessObject(IProcessModelObject pmo)
	{
		// The object itself counts, so a process returns itself; null comes back when no ancestor
		// is a process.
		while(pmo != null)
		{
			if(pmo instanceof  IProcess)
				return ((IProcess)pmo);
			pmo = pmo.getParent();
		}
		return null;
	}

	/**
	 * Walks up the tree to the first activity or display-named object that is not a sequence.
	 * @param pmo
	 * @return
	 */
	public static IProcessModelObject getDisplayableProcessModelObject(IProcessModelObject pmo)
	{
		// There is no null check, so the caller must know that pmo or some ancestor qualifies;
		// otherwise the walk reaches null and getParent throws a NullPointerException.
		while(true)
		{
			// Sequences never qualify, even when display-named: an activity inside a sequence
			// returns itself, while the sequence returns its nearest qualifying ancestor.
			if ((pmo instanceof IActivity) && ((pmo instanceof ISequence) == false))
			{
				return pmo;
			}
			if ((pmo instanceof IHasDisplayName) && ((pmo instanceof ISequence) == false))
			{
				return pmo;
			}
			pmo = pmo.getParent();
		}
	}

	public static void fillDiagnosticsList(IProcessModelObject pmo, List<IDiagnostics> diagnosticsList)
	{
        fillDiagnosticsList(pmo, diagnosticsList, false);
    }

	public static void fillDiagnosticsList(IProcessModelObject pmo, List<IDiagnostics> diagnosticsList, boolean hasLevels)
	{
		// Each visited node must have source info; null diagnostics are skipped, not added.
		IDiagnostics diagnostics = pmo.getSourceInfo().getDiagnostics();

		if (diagnostics != null)
		{
			diagnosticsList.add(diagnostics);
		}

		List<? extends IProcessModelObject> children = pmo.getChildren();

        if (children != null)
		{
            for (IProcessModelObject child : children)
            {
                // With hasLevels set, every descendant is gathered with no stopping rule.
                if(hasLevels)
                    fillDiagnosticsList(child, diagnosticsList, hasLevels);
                else
                {
                    // Tested before the activity rule, so a data flyout's whole subtree is
                    // gathered even when the flyout is itself an activity.
                    if(child instanceof DataFlyout)
                    {
                        fillDiagnosticsList(child, diagnosticsList, true);
                    }
                    else if ((child instanceof IActivity) && ((child instanceof ISequence) == false))
                    {
                        // not descended into
                    }
                    else if (!(child instanceof IActivity) && (child instanceof IHasDisplayName))
                    {
                        // not descended into
                    }
                    else
                    {
                        // Sequences and plain containers are passed through, so their contents
                        // count toward this node. Non-sequence activities and display-named
                        // non-activities are left for their own calls.
                        fillDiagnosticsList(child, diagnosticsList, hasLevels);
                    }
                }
            }
		}
	}


    public static String rtrim(String str) 
    {
        // Only trailing whitespace goes: "a b \t\n" becomes "a b", and leading spaces stay.
        return str.replaceAll("\\s+$", "");
    }


	public static INamespaceContext getFlowNamespaceContext(IProcessModelObject pmo)
	{
		return new FlowNamespaceContext(pmo);
	}
}
