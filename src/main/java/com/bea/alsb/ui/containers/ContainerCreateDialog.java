/*
 * Create variant of the container dialog: it builds a ContainerCreateComposite whose applied
 * values create a new container, and exposes that container afterwards.
 */
package com.bea.alsb.ui.containers;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;
import com.bea.alsb.ui.internal.ContainerMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog window for creating ALSB containers.
 */
public class ContainerCreateDialog extends ContainerDialog 
{
  private ContainerCreateComposite containerCreateComposite;

  public ContainerCreateDialog(Shell parentShell) 
  {
    super(parentShell);
  }
  
  public IContainer getContainer() 
  {
    // Valid only after the dialog area exists; returns null until the composite's appliesChanges
    // has created the container, e.g. after a successful OK.
    return containerCreateComposite.getContainer();
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.ContainerDialog#getTitle()
   */
  @Override
  protected String getTitle() 
  {
    return ContainerMessages.ContainerCreateDialogTitle;
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.ContainerDialog#createContainerComposite(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected ContainerSettingsComposite createContainerComposite(Composite parent) 
  {
    // Kept in a field because getContainer reads it after the dialog closes.
    containerCreateComposite = new ContainerCreateComposite(parent, SWT.NONE);
    return containerCreateComposite;
  }
}
