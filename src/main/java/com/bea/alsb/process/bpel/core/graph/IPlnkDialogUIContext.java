/*
 * Opens a partner link dialog on a shell for a given partner link, its context model object and
 * the workspace project.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public interface IPlnkDialogUIContext
{
	public void launch(Shell shell, IBPELProcessModelObject context, IPartnerLink plink, IProject project);
}
