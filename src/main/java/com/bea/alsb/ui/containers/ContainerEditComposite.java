package com.bea.alsb.ui.containers;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;

import org.eclipse.swt.widgets.Composite;

/**
 * Customizes the {@link ContainerSettingsComposite} for container editing.
 */
public class ContainerEditComposite extends ContainerSettingsComposite 
{
  private IContainer container;

  /**
   * Creates an instance of this class.
   * 
   * @param container The container whose values should be edited.
   * @param parent Used to construct the {@link ContainerSettingsComposite} (must not be <b>null</b>).
   * @param style Used to construct the {@link ContainerSettingsComposite}.
   * @param showAdvanced <tt>true</tt> if controls for advanced settings are shown, <tt>false</tt> if
   *        advanced controls aren't shown.
   */
  public ContainerEditComposite(IContainer container, Composite parent, int style, boolean showAdvanced) 
  {
    // Defaults come from the existing container, which is kept so appliesChanges writes back to
    // the same object.
    super(parent, style, showAdvanced);
    
    this.container = container;
    
    setDefaultValues(ContainerValues.createContainerValues(container));
    
    IDEPlugin.setContextHelpID( this, "uiEditALSBDomainDialog" );
  }

  /* (non-Javadoc)
   * @see com.bea.alsb.ui.containers.settings.ContainerSettingsComposite#appliesChanges(ContainerValues)
   */
  @Override
  protected void appliesChanges(ContainerValues values) throws ContainerException 
  {
    // Edits the container in place, one setter at a time. If a later setter throws, the earlier
    // ones have already been applied.
    values.applyValues(container);
  }
}
