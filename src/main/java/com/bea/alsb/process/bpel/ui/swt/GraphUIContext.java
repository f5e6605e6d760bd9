/*
 * Acts as the UI bridge that the graph and dialog code calls into. Each launch overload builds one
 * create or edit dialog, for a partner link, a variable, a correlation set or a flow link, and
 * opens it. promptForText shows a one-line text entry box, and openService opens a workspace file
 * in an editor. No state is kept between calls except inside the nested text dialog, whose typed
 * value is read after it closes.
 */
package com.bea.alsb.process.bpel.ui.swt;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.graph.ICorrelationSetDlgUIContext;
import com.bea.alsb.process.bpel.core.graph.IFlowLinkDialogUIContext;
import com.bea.alsb.process.bpel.core.graph.IOpenServiceUIContext;
import com.bea.alsb.process.bpel.core.graph.IPlnkDialogUIContext;
import com.bea.alsb.process.bpel.core.graph.IVariableDlgUIContext;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateCorrelationSetDialog;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreatePartnerLinkDialog;
import com.bea.alsb.process.bpel.ui.swt.dialogs.CreateVariableDialog;
import com.bea.alsb.process.bpel.ui.swt.dialogs.EditFlowLinkDialog;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class GraphUIContext implements IGraphUIContext, IPlnkDialogUIContext, 
                IVariableDlgUIContext, ICorrelationSetDlgUIContext, 
                IFlowLinkDialogUIContext, IOpenServiceUIContext {

    /**
     * Returns null for every adapter request, so callers never get an adapter from this context.
     */
    public Object getAdapter(Object arg0, Class arg1) {
        return null;
    }
   
    /**
     * Reports false for any object passed in.
     */
    public boolean hasEditor(Object arg0) {
        return false;
    }
    
    @Override
    public String promptForText(String context ) {        
        MyMessageDialog dialog = new MyMessageDialog(context );
        
        // open blocks until the dialog closes and returns the index of the pressed button. OK is
        // index 0, matching MessageDialog.OK, while Cancel or closing the window gives another
        // code, so both of those lead to null.
        int returnValue = dialog.open();
        if( returnValue == MessageDialog.OK ) {
            // If OK is pressed without typing anything, this returns null rather than an empty
            // string, because the cached text is only set by a modify event.
            return dialog.getText();
        }
        
        return null;
    }

    public void launch(Shell shell, IBPELProcessModelObject bp, 
                                            IPartnerLink pLink, IProject project) {      
        CreatePartnerLinkDialog cpld;
        
        cpld = new CreatePartnerLinkDialog(shell, bp, pLink, project);
        // The dialog's return code is ignored here, and whatever the user enters is handled by the
        // dialog itself.
        cpld.open();
    }
        
    public void launch(IBPELProcessModelObject bpel, Shell shell, 
            final IVariable inVar, IVariable.MetaType type, 
            IVariableDlgUIContext.IVariableCreationSource from, IProject project ) {
        CreateVariableDialog cpld;

        cpld = new CreateVariableDialog(bpel, shell, inVar, type, from,project);
        cpld.open();
    }

    public void launch(Shell shell, IBPELProcessModelObject bp, ICorrelationSet cS, IProject project) {
        CreateCorrelationSetDialog cpld;

        cpld = new CreateCorrelationSetDialog(shell, bp, cS, project);
        cpld.open();
    }

    public void launch( Shell shell, ILink source ) {
        EditFlowLinkDialog d;
        
        d = new EditFlowLinkDialog( shell, source );
        d.open();
    }
    
    public void openService( String serviceUri ) {
        try {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            // The URI is treated as a path relative to the workspace root, and getFile only builds
            // a handle without checking that the file exists.
            IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( new Path(serviceUri) );
            IDE.openEditor(page, file, true);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.openError( Display.getDefault().getActiveShell(), 
                                     "Error", "Failed to open service: " + serviceUri);
        }
    }
    
    /**
     * A message dialog with OK and Cancel buttons, no icon, an empty title and the active shell as
     * parent. Its createCustomArea adds a bordered text field below the message.
     */
    class MyMessageDialog extends MessageDialog implements ModifyListener {
        private Text text;
        private String enteredText;
        
        public MyMessageDialog(String message) {
            super(Display.getDefault().getActiveShell(), "", null, message,
                                        MessageDialog.NONE, new String[] { "OK", "Cancel" }, 0);
        }
        
        protected Control createCustomArea(Composite parent) {
            text = new Text(parent, SWT.BORDER);
            text.addModifyListener(this);
            return text;
        }
        
        public void modifyText(ModifyEvent e) {
            // The value is copied on every change because the Text widget is disposed once the
            // dialog closes, so getText after open can only read this cached copy.
            enteredText = text.getText();
        }
        
        public String getText() {
            return enteredText;
        }
        
    }
}
