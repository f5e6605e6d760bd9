/*
 * Collects the harvester settings for a submission through HarvesterPluginSettingsComposite. The
 * caller seeds it with applySettings before open; the dialog area copies those values into the
 * composite, and okPressed reads the edited values back so getSettings returns them after Submit.
 * Whenever the composite fires STATUS_PROPERTY, updateStatus shows any non-OK status message and
 * disables Submit until the status is OK again.
 */
package com.bea.alsb.harvester.connector.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class HarvesterSubmitDialog extends TitleAreaDialog {
    
    private HarvesterPluginSettingsComposite settingsComposite;
    
    /**
     * Holds the input settings until OK is pressed and the composite's edited values afterwards; a
     * cancelled dialog leaves the input in place.
     */
    private HarvesterPluginSettings settings;

    public HarvesterSubmitDialog(Shell shell) {
        super(shell);
    }

    public Control createDialogArea(Composite parent) {
        settingsComposite = new HarvesterPluginSettingsComposite(parent, SWT.NONE);
        // Null when applySettings was not called, in which case the composite keeps its own
        // initial values.
        if (settings != null) {
            settingsComposite.applySettings(settings);
        }
        return settingsComposite;
    }

    private void updateStatus() {
        IStatus status = settingsComposite.getStatus();
        String errorMessage = null;
        // Any severity other than OK, including INFO and WARNING, shows its message and blocks
        // submission.
        if (status.getSeverity() != IStatus.OK) {
            errorMessage = status.getMessage();
        }
        setErrorMessage(errorMessage);
        // can't reliably get to the OK button in createDialogArea
        // so, get it now.
        getButton(IDialogConstants.OK_ID).setEnabled(errorMessage == null);
    }
    
    public void applySettings(HarvesterPluginSettings settings) {
        this.settings = settings;
    }

    public HarvesterPluginSettings getSettings() {
        return settings;
    }

    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);

        setTitle(Messages.HarvesterSubmitDialog_TitleText);
        setMessage(Messages.HarvesterSubmitDialog_MessageText);

        return control;
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);

        shell.setText(Messages.HarvesterSubmitDialog_TitleText);        
    }

    protected void okPressed() {
        // Read before super.okPressed closes the dialog and disposes the composite.
        settings = settingsComposite.getSettings();
        
        super.okPressed();
    }

    protected Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);
        
        getButton(IDialogConstants.OK_ID).setText(Messages.HarvesterSubmitDialog_SubmitButtonText);
        // Attached only after the button bar exists, because updateStatus enables or disables the
        // OK button.
        settingsComposite.addPropertyListener("STATUS_PROPERTY",
                new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                updateStatus();
            }
        });

        // Sets the initial error message and Submit state from the seeded values.
        updateStatus();
        
        return control;
    }
}
