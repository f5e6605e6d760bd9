package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.ui.common.CommonPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * This class has a few base implementations of the WizardPage not already provided by Eclipse.
 *
 * @see RepositoryContextWizardPage
 * @see RepositoryWizardPage
 */
public abstract class BaseWizardPage
  extends WizardPage {

  /**
   * This class creates a WizardPage with the provided name and disables it for "Finish".
   *
   * @param pageName
   */
  protected BaseWizardPage(String pageName) {
    super(pageName);
    // The page starts incomplete, so Next and Finish stay disabled until updatePageStatus marks it
    // complete.
    setPageComplete(false);
  }
  
  // ////////////////// //
  // WizardPage Methods //
  // ////////////////// //
  
  /**
   * (@inheritDoc)
   */
  public void createControl(Composite parent) {
    // This must run before subclasses build controls, because dialog unit conversions such as
    // setButtonLayoutData depend on it.
    initializeDialogUnits(parent);
    Composite topLevel = new Composite(parent, SWT.NONE);
    topLevel.setFont(parent.getFont());
    topLevel.setLayout(new GridLayout(1, false));
    topLevel.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL));

    // Subclass controls are built before setControl, so getControl() returns null inside
    // createControls.
    createControls(topLevel);

    setControl(topLevel);
    // Applied last so the dialog font reaches every child created above.
    Dialog.applyDialogFont(topLevel);
  }
  
  /**
   * Used by the template page method "createControl(parent)" to create the page UI.
   *
   * @param parent
   */
  protected abstract void createControls(Composite parent);
  
  // //////////////////// //
  // Status Handling APIs //
  // //////////////////// //
  
  /**
   * Validates page contents and sets the status, error message and completed status as appropriate.
   *
   */
  protected void updatePageStatus() {
    IStatus status = getPageStatus();
    // Null and OK both mean complete.
    if (status == null || status.isOK()) {
      setErrorMessage(null);  // no error message
      setPageComplete(true);
    } else {
      // An empty message becomes null so no blank error line shows, but the page still stays
      // incomplete.
      setErrorMessage(status.getMessage().length() > 0 ? status.getMessage() : null);
      setPageComplete(false);
    }
  }

  /**
   * Produces the IStatus when validating the page state.<br/>
   *
   * A NULL or OK status marks the page as complete.
   *
   * @return
   */
  protected abstract IStatus getPageStatus();
  
  /**
   * Returns an ERROR IStatus using the plugin's unique id and with the provided message.
   *
   * @param msg
   * @return
   */
  protected IStatus getErrorStatus(String msg) {
    // Status.OK is passed as the code; the severity is still ERROR.
    return new Status(Status.ERROR, CommonPlugin.getPluginId(), Status.OK, msg, null);
  }
}
