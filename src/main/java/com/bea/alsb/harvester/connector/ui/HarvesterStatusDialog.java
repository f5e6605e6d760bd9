/*
 * Status window for one submission that cannot be dismissed until the submitter reports it is
 * finished. It embeds HarvesterStatusComposite as its dialog area and relabels OK as Close. Close
 * stays disabled until SUBMIT_FINISHED arrives, and Cancel is disabled throughout. That event's
 * listener then enables Close and switches the header message from submitting to completed, on the
 * display thread. Closing detaches the listener.
 */
package com.bea.alsb.harvester.connector.ui;

import com.bea.alsb.harvester.connector.core.HarvesterSubmitter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class HarvesterStatusDialog extends TitleAreaDialog {

    private HarvesterSubmitter submitter;
    
    private PropertyChangeListener submitListener;

    private HarvesterStatusComposite statusComposite;
    
    public HarvesterStatusDialog(Shell shell, HarvesterSubmitter submitter) {
        super(shell);

        this.submitter = submitter;
    }
    
    public boolean close() {
        // A close request while the submission runs shows an information box and returns false, so
        // the dialog stays open.
        if (submitter.isFinished()) {
            removeListeners();
            return super.close();
        } else {
            MessageDialog.openInformation(getShell(),
                    Messages.HarvesterStatusDialog_CannotCloseTitleText,
                    Messages.HarvesterStatusDialog_CannotCloseMessageText);
            return false;
        }
    }

    public Control createDialogArea(Composite parent) {
        statusComposite = new HarvesterStatusComposite(parent, SWT.NONE, submitter);
        return statusComposite;
    }

    protected Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);

        // Attached here because the OK and Cancel buttons exist only after super.createButtonBar;
        // the immediate updateButtons call below covers a submitter that finished before this
        // point.
        submitListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                getShell().getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        updateButtons();
                        updateMessage();
                    }
                });
            }           
        };
        submitter.addPropertyChangeListener("SUBMIT_FINISHED",
                submitListener);

        getButton(IDialogConstants.OK_ID).setText(Messages.HarvesterStatusDialog_CloseButtonText);
        updateButtons();
        // Cancel stays disabled for the whole dialog; only Close ends it.
        getButton(IDialogConstants.CANCEL_ID).setEnabled(false);
        
        return control;
    }

    protected Control createContents(Composite parent) {
        Control control = super.createContents(parent);

        setTitle(Messages.HarvesterStatusDialog_TitleText);
        // Runs after super.createContents so the title area exists, and picks the message for the
        // current state.
        updateMessage();
        
        return control;
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);

        shell.setText(Messages.HarvesterStatusDialog_TitleText);        
    }

    private void removeListeners() {
        submitter.removePropertyChangeListener("SUBMIT_FINISHED",
                submitListener);        
    }

    private void updateButtons() {
        Button button = getButton(IDialogConstants.OK_ID);
        // getButton returns null before the button bar is made, and a queued runnable may run
        // after the dialog has closed, hence both checks.
        if (button != null && !button.isDisposed()) {
            button.setEnabled(submitter.isFinished());
        }
    }

    private void updateMessage() {
        String message;
        if (submitter.isFinished()) {
            // The project name fills placeholder {0} of the message pattern, in both the completed
            // and the submitting text.
            message = MessageFormat.format(Messages.HarvesterStatusDialog_CompletedMessageText,
                    submitter.getProject().getName());
        } else {
            message = MessageFormat.format(Messages.HarvesterStatusDialog_SubmittingMessageText,
                    submitter.getProject().getName());
        }
        setMessage(message);
    }
}
