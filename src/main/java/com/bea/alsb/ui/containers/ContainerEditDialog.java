/*
 * Edit variant of the container dialog: it wraps an existing container in a ContainerEditComposite
 * with advanced settings shown, and applied values are written back to that container.
 */
package com.bea.alsb.ui.containers;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog window for with which existing containers can be edited.
 */
public class ContainerEditDialog extends ContainerDialog 
{
  private IContainer container;

  public ContainerEditDialog(Shell parentShell, IContainer container) 
  {
    super(parentShell);

    // Stored for createContainerComposite, which runs later when the dialog contents are built.
    this.container = container;
  }
  
  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.ContainerDialog#getTitle()
   */
  @Override 
  protected String getTitle() 
  {
    return ContainerMessages.ContainerEditDialogTitle;
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.ContainerDialog#createContainerComposite(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected ContainerSettingsComposite createContainerComposite(Composite parent) 
  {
    // The final argument true makes the composite show its advanced settings controls.
    return new ContainerEditComposite(container, parent, SWT.NONE, true);
  }
}
