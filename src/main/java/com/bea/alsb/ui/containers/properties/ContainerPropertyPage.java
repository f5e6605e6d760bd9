/*
 * Edits the settings of the container that belongs to the project this property page is shown for.
 * The settings composite reports its validation status on creation and through "STATUS_PROPERTY"
 * events; updateStatus turns each status into the page's valid flag and error line. On OK, the
 * composite's changes are applied, and any failure is shown in an error dialog instead of closing
 * the page.
 */
package com.bea.alsb.ui.containers.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.ui.containers.ContainerEditComposite;
import com.bea.alsb.ui.containers.settings.ContainerSettingsComposite;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

public class ContainerPropertyPage extends PropertyPage {

	/**
	 * Declared as the settings type but filled with an edit composite in createContents, which is
	 * only legal because that class is a subtype.
	 */
	private ContainerSettingsComposite containerComposite;
	
	protected Control createContents(Composite parent) {

		// The page element is cast to IProject, so the page may only be registered for project
		// elements.
		IContainer container = AlsbCore.getContainerService().getContainer((IProject)getElement());
		
		containerComposite = new ContainerEditComposite(container, parent, SWT.NONE, false);
		// Applies the status once before any listener exists, so a container that starts invalid
		// disables OK at once.
		updateStatus(containerComposite.getStatus());
		
		containerComposite.addPropertyListener("STATUS_PROPERTY", 
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent event) {
						updateStatus((IStatus)event.getNewValue());
					}
				});
		
		return containerComposite;
	}
	
	protected void performDefaults() {
		containerComposite.restoreDefaults();
		super.performDefaults();
	}

	public boolean performOk() {
		try{
			// Returning false from any catch below keeps the dialog open so the user can correct
			// the input.
			containerComposite.applyChanges();
		}catch (InvalidNameException ine) { 
			// Caught first so a bad name gets its own message carrying the rejected name and the
			// reason.
			showErrorMessage( MessageFormat.format( ContainerMessages.ContainerInvalidNameErrorMessage,
					ine.getInvalidName(),
					ine.getMessage()));
			return false;
		}catch (ContainerException e) {
			showErrorMessage(e.getMessage());
			return false;
		}catch (CoreException e) {
			showErrorMessage(e.getMessage());
			return false;
		}
		return true;
	}

	private void updateStatus(IStatus status) {
		boolean isValid = status.isOK();
		// setValid(false) disables the OK button; a null error message clears any earlier one.
		setValid(isValid);
		if (isValid) {
			setErrorMessage(null);
		} else {
			setErrorMessage(status.getMessage());
		}
	}
	
	private void showErrorMessage(String message) {
		MessageDialog.openError(
				getControl().getShell(),
				ContainerMessages.ContainerErrorTitle,message);
	}
	
	
	
}
