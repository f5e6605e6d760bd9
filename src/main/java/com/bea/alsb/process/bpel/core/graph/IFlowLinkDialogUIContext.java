/*
 * Opens a dialog for one flow link on the given SWT shell.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.design.common.ILink;

import org.eclipse.swt.widgets.Shell;

public interface IFlowLinkDialogUIContext
{
    public void launch(Shell shell, ILink link);
}
