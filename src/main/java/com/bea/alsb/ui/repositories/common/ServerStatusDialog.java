/*
 * Status dialog for server results that, on top of the base status area, names the server stage
 * that went wrong when the overall code is OK. It also fills the details pane from the failure of
 * that stage. Customization problems take precedence over activation problems in both places.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ServerStatusDialog extends StatusDialog<IServerStatus> {

  public ServerStatusDialog(Shell parentShell, String title, IServerStatus status) {
    super(parentShell, title, status);
  }

  protected void createStatusArea(Composite composite, IServerStatus status) {
    super.createStatusArea(composite, status);

    IStatus.Code customizationCode = status.getCode();
    // An activation status that is neither partial nor failed adds no label.
    if (customizationCode == IStatus.Code.OK) {
      IStatus.Code customizationStatus = status.getCustomizationStatus();
      IStatus.Code activationStatus = status.getActivationStatus();

      if (customizationStatus != IStatus.Code.OK) {
        Label label = new Label(composite, SWT.LEFT | SWT.WRAP);
        GridData gridData = new GridData(1);
        label.setLayoutData(gridData);
        label.setText(RepositoriesMessages.Error_Dialog_customization_failed);
      } else if (activationStatus == IStatus.Code.PARTIAL) {
        Label label = new Label(composite, SWT.LEFT | SWT.WRAP);
        GridData gridData = new GridData(1);
        label.setLayoutData(gridData);
        label.setText(RepositoriesMessages.Error_Dialog_activation_conflicts);
      } else if (activationStatus == IStatus.Code.FAILED) {
        Label label = new Label(composite, SWT.LEFT | SWT.WRAP);
        GridData gridData = new GridData(1);
        label.setLayoutData(gridData);
        label.setText(RepositoriesMessages.Error_Dialog_activation_failed);
      }
    }
  }

  protected void initDetails(IServerStatus status) {
    IStatus.Code customizationStatus = status.getCustomizationStatus();
    if (customizationStatus != IStatus.Code.OK) {
      setDetailsText(this.getDetails(status.getCustomizationFailure()));
    }
    else {
      IStatus.Code activationStatus = status.getActivationStatus();
      if (activationStatus == IStatus.Code.FAILED) {
        setDetailsText(this.getDetails(status.getActivationFailure()));
      }
      else {
        // With customization OK and activation not failed, the base dialog chooses the details,
        // including for partial activation.
        super.initDetails(status);
      }
    }
  }
}
