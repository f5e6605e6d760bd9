/*
 * Opens a correlation set dialog on a shell for a given set, the model object that gives its
 * context, and the workspace project.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public interface ICorrelationSetDlgUIContext
{
    public void launch(Shell shell, IBPELProcessModelObject context, ICorrelationSet cs, IProject project);
}
