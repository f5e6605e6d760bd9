/*
 * Modal StatusDialog that asks for the name of a SOAP fault variable and checks each edit, showing
 * the result as the dialog status. On OK it writes the name to the IHasSoapFault owner and to the
 * reply inside the owner's first sequence, within a single change-manager transaction. An empty
 * name is accepted and clears the owner's variable instead. When the owner also holds variables, a
 * rename hands a matching variable to VariableNameChangeHandler.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui;

import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasSoapFault;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.VariableNameChangeHandler;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.ide.common.util.XMLChar;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Variable name prompt dialog for the SOAP fault variable.
 */
public class SoapFaultVariableNameDialog extends StatusDialog {
    
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.properties.tabbedproperties");
    private static final String INIT_LINK_TEXT = PROPS.getString("INIT_LINK_TEXT");
    private static final String VAR_ERROR = PROPS.getString("VAR_ERROR");
    
    private Text mVarNameText;
    private String mInitVar;
    /**
     * When true, OK only renames a reply that already has a SOAP fault variable; when false, OK
     * turns the reply into a SOAP fault reply.
     */
    private boolean mForCatchAll;
    private IHasSoapFault mSoapfaultOwner = null;
    
    public SoapFaultVariableNameDialog(final Shell parentShell, final String varName, final boolean forCatchAll, final
            IHasSoapFault soapfaultOwner) {
        super(parentShell);

        this.mInitVar = varName;
        this.mForCatchAll = forCatchAll;
        this.mSoapfaultOwner = soapfaultOwner;
    }
    
    protected Control createDialogArea(final Composite parent) {
        getShell().setText(PROPS.getString("VARDLG_TITLE"));
        
        final Composite dialogComposite = new Composite(parent, SWT.NONE);
        dialogComposite.setLayout(new GridLayout(2, false));
        dialogComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        final Label varName = new Label(dialogComposite, SWT.RIGHT);
        varName.setText(PROPS.getString("VARDLG_LABEL"));
        varName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        
        
        final TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();
        // The factory's initial text is replaced at once by mInitVar; selecting all of it lets
        // typing overwrite the suggested name.
        mVarNameText = widgetFactory.createText(dialogComposite, INIT_LINK_TEXT, SWT.SINGLE | SWT.BORDER);
        final GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        data.widthHint = 200;
        mVarNameText.setLayoutData(data);
        mVarNameText.setText(mInitVar);
        mVarNameText.selectAll();
        
        // The listener is added after setText, so loading the initial name does not trigger a
        // check; every later edit recomputes the status.
        mVarNameText.addModifyListener(getModifyListener());
        
        return dialogComposite;
    }
    
    private ModifyListener getModifyListener() {
        return new ModifyListener() {

            public void modifyText(final ModifyEvent e) {
                final IStatus varNameStatus = getVariableStatus();
                updateStatus(varNameStatus);
            }
        };
    }
    
    /**
     * Returns the status of the current name in the text box.
     */
    private IStatus getVariableStatus() {
        final String varName = mVarNameText.getText();
        IStatus varNameStatus = null;
        if (varName == null || varName.length() == 0) {
            // An empty name is accepted and clears the SOAP fault variable
            varNameStatus = Status.OK_STATUS;
        }
        else if (!XMLChar.isValidNCName(varName) || (varName.indexOf('.') > 0)) {
            // Example: "a.b" is a valid NCName but has a dot after its first character, so it gets
            // this error with code 120 and VAR_ERROR. A name such as "fault1" goes on to
            // Utils.getSoapVariableNameStatus, whose status is returned as is.
            varNameStatus = new Status(IStatus.ERROR, BPMUi.id(), 120, VAR_ERROR, null);
        }
        else {
            varNameStatus = Utils.getSoapVariableNameStatus(mSoapfaultOwner, varName);
        }

        return varNameStatus;
    }

    @Override
    protected void okPressed() {
        // Without an owner the dialog simply closes. A non-empty name that differs from the
        // owner's current one is written; an unchanged name writes nothing.
        if (mSoapfaultOwner != null) {
            final String enteredName = mVarNameText.getText();
            final String soapfaultName = mSoapfaultOwner.getSoapFaultVariable();
            if (enteredName != null && (enteredName.length() > 0) && !enteredName.equals(soapfaultName)) {
                mSoapfaultOwner.getChangeManager().beginChanges("setSoapFaultName");
                mSoapfaultOwner.setSoapFault(enteredName);
                if (mSoapfaultOwner instanceof IVariableOwner) {
                    // Only a real rename, with an old name present and different, looks for an
                    // owner variable whose name equals the new one. A variable found is passed to
                    // VariableNameChangeHandler with the old and new names; if none matches,
                    // nothing more happens.
                    if (soapfaultName != null && soapfaultName.length() > 0 && !soapfaultName.equals(enteredName)) {
                        final Collection vars = ((IVariableOwner) mSoapfaultOwner).getVariables();
                        IVariable foundVar = null;
                        if (vars != null) {
                            for (Iterator iter = vars.iterator(); iter.hasNext();) {
                                final IVariable var = (IVariable) iter.next();
                                if (var.getName().equals(enteredName)) {
                                    foundVar = var;
                                    break;
                                }
                            }
                        }
                        if (foundVar != null) {
                            VariableNameChangeHandler.handleVariableNameChange(foundVar, soapfaultName, enteredName);
                        }

                    }
                }
                // The reply is updated before commitChanges so the owner and the reply change in
                // the same transaction.
                setSoapFaultInReply(enteredName);
                
                mSoapfaultOwner.getChangeManager().commitChanges();
            } else if (enteredName == null || (enteredName.length() == 0)) {
                mSoapfaultOwner.getChangeManager().beginChanges("setSoapFaultName");
                mSoapfaultOwner.setSoapFault(null);
                setSoapFaultInReply(null);
                mSoapfaultOwner.getChangeManager().commitChanges();
            }
        }
        // Closes the dialog with return code OK, which ReplyVariableComposite checks before
        // leaving the propagate box checked.
        super.okPressed();
    }
    
    /**
     * Looks only at the owner's first ISequence child and the first IReply inside it; if either is
     * missing, or the name is null, the reply is left unchanged.
     */
    private void setSoapFaultInReply(final String enteredName) {
        final ISequence sequence = mSoapfaultOwner.getFirstChild(ISequence.class);
        if (sequence != null) {
            final IReply reply = sequence.getFirstChild(IReply.class);
            if (reply == null) return;
            if (enteredName != null)
            {
                if (mForCatchAll)
                {
                    if (reply.getSoapFaultVariable() != null)
                        reply.setSoapFault(enteredName);
                }
                else
                {
                    // Turns the reply into a SOAP fault reply: its variable is cleared and its
                    // fault QName becomes {process target namespace}userFault, the same marker
                    // ReplyVariableComposite tests for.
                    String namespace = ((IProcess)reply.getProcessModel().getProcessRoot()).getTargetNamespace();
                    reply.setVariableName(null);
                    QName qname = new QName(namespace, "userFault");
                    reply.setFaultQName(qname);
                    reply.setSoapFault(enteredName);
                }
            }
        }
    }
}
