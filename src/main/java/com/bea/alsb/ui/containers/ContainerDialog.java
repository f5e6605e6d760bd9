package com.bea.alsb.ui.containers;

import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for container create and edit dialog windows.
 */
public abstract class ContainerDialog extends TitleAreaDialog
{
  private ContainerSettingsComposite containerComposite; 

  /**
   * Creates an instance of this class wit the given parent shell.
   * 
   * @param parentShell A shell which will be the parent of the new instance.
   */
  public ContainerDialog(Shell parentShell) 
  {
    super(parentShell);
    
    // Adds resizing to the inherited style. This must happen before the shell is created, so it is
    // done in the constructor.
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }
  
  /**
   * Returns the dialog title.
   * <p>
   * This method must be implemented by derived classes.
   * 
   * @return The dialog title.
   */
  protected abstract String getTitle();
  
  /**
   * Creates the {@link ContainerSettingsComposite} object that is used for this dialog window.
   * <p>
   * This method must be implemented by derived classes.
   * 
   * @param parent The parent composite.
   * @return The {@link ContainerSettingsComposite} object that is used for this dialog window.
   */
  protected abstract ContainerSettingsComposite createContainerComposite(Composite parent);
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  @Override
  protected void configureShell(Shell shell) 
  {
    super.configureShell(shell);

    // set the dialogs title from the getTitle() method
    shell.setText(getTitle());
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected Control createDialogArea(Composite parent) 
  {
    // set the dialogs text and icon
    setTitle(ContainerMessages.ContainerDialogTitle);
    setMessage(ContainerMessages.ContainerDialogMessage);
    setTitleImage(ImagesRegistry.getImage(ImagesRegistry.WIZARD_NEW_PROJECT_BANNER));

    // Stored for okPressed and initialize, which both work on this composite.
    containerComposite = createContainerComposite(parent);
    return containerComposite;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.TitleAreaDialog#createContents(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected Control createContents(Composite parent) 
  {
    //
    // create controls
    //
    Control control = super.createContents(parent);
    
    // Runs after super.createContents so the OK button exists. updateStatus enables or disables
    // that button and would fail without it.
    initialize();
    
    //
    // done
    // 
    return control;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.dialogs.Dialog#okPressed()
   */
  @Override
  protected void okPressed() 
  {
    try 
    {
      // super.okPressed, which closes the dialog, is only reached if applyChanges succeeds. On any
      // caught exception the dialog stays open with the user's input intact.
      containerComposite.applyChanges();

      super.okPressed();
    } 
    catch (InvalidNameException e) 
    {
      // The message pattern receives the rejected name as {0} and the exception detail as {1}.
      showErrorMessage(MessageFormat
          .format(ContainerMessages.ContainerInvalidNameErrorMessage, e.getInvalidName(), e.getMessage()));
    } 
    catch (ContainerException e) 
    {
      showErrorMessage(e.getMessage());
    } 
    catch (CoreException e) 
    {
      showErrorMessage(e.getMessage());
    }
  }
  
  /**
   * Perform dialog initialization here after all widgets are created and we are ready to take all required
   * listeners.
   */
  private void initialize() 
  {
    // set dialog state from composite's status
    updateStatus(containerComposite.getStatus());

    // attach a listener to listen to the dialog status object
    containerComposite.addPropertyListener("STATUS_PROPERTY", new PropertyChangeListener() 
    {
      // The event's new value is cast to IStatus. Anything else fired under "STATUS_PROPERTY"
      // would throw ClassCastException.
      public void propertyChange(PropertyChangeEvent evt) 
      {
        // status property changed, update dialog state
        updateStatus((IStatus) evt.getNewValue());
      }
    });
  }
  
  /**
   * Updates the dialog state according to the passed status object.
   * 
   * @param status {@link IStatus} object to use for updating the state.
   */
  private void updateStatus(IStatus status) 
  {
    // Only an OK severity counts as enabled. Warning and info statuses also disable OK and show
    // their message as an error.
    boolean enabled = status.isOK();
    
    // update state of the button
    getButton(IDialogConstants.OK_ID).setEnabled(enabled);
    
    // update message area
    if (enabled) 
    {
      // ordinary info message
      setErrorMessage(null);
    } 
    else 
    {
      // error message
      setErrorMessage(status.getMessage());
    }
  }
  
  /**
   * Helper method for displaying error messages in a standard dialog.
   * 
   * @param message An error message to display in the dialog.
   */
  private void showErrorMessage(String message) 
  {
    // show a modal error message dialog
    MessageDialog.openError(getShell(), ContainerMessages.ContainerDialogErrorTitle, message);
  }
}
