/*
 * Shows and edits the SOAP fault variable of a catch-all fault handler as a hyperlink in the
 * property sheet. setInput resolves the selected graph object or tree edit part to its
 * IBPELCatchAll model and moves this section's model listener to it. refresh sets the link text
 * and attaches one shared listener whose activation opens SoapFaultVariableNameDialog. SOAP fault
 * variable events update the link text directly, other events go to the superclass, and dispose
 * detaches the model listener.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatchAll;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.SoapFaultVariableNameDialog;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

import java.util.ResourceBundle;

import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class CatchAllSection extends ActivityPropertySection {
	
    /**
     * Resource bundle shared by all instances; it supplies the label text, the initial link text
     * and the default variable name.
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.properties.tabbedproperties"); //$NON-NLS-1$
    /**
     * Shown whenever the catch-all's SOAP fault variable is null or empty.
     */
    private static final String INIT_LINK_TEXT = PROPS.getString("INIT_LINK_TEXT");
    
    /**
     * The catch-all currently listened to; it is replaced in setInput and read by refresh, the
     * link listener and propertyChanged.
     */
    private IBPELCatchAll mCatchAll = null;
    private Hyperlink mSoapFaultLink;
    /**
     * Created once and reused, so refresh can remove it before adding it again.
     */
    private IHyperlinkListener mListener;
    
    @Override
    public void setInput(IWorkbenchPart anIpart, ISelection aSelection) {
	    super.setInput(anIpart, aSelection);
	    // The cast requires a structured selection.
	    Object nodeobj = ((IStructuredSelection)aSelection).getFirstElement();
	    
	    Object catchall = null;
	    // Graph objects carry the model directly, while tree edit parts wrap a default graph node
	    // whose own model is the catch-all.
	    if(nodeobj instanceof IGraphObject) {
	        IGraphObject glnode = (IGraphObject)nodeobj;
	        catchall = glnode.getModel();        
	    }
	    else if(nodeobj instanceof AbstractTreeEditPart 
		 		&& ((AbstractTreeEditPart)nodeobj).getModel() instanceof IDefaultGraphNode) {
		    catchall = ((IDefaultGraphNode)((AbstractTreeEditPart)nodeobj).getModel()).getModel();
	    }
     
	    // Selecting the same catch-all again keeps the existing registration; a new one first
	    // unregisters this section from the previous model so its events stop arriving.
	    if (catchall != null && catchall instanceof IBPELCatchAll && catchall != mCatchAll)
	    {
	        if (mCatchAll != null) {
	            mCatchAll.removeProcessModelObjectListener(this);
	        }
	        mCatchAll = (IBPELCatchAll)catchall;
	        mCatchAll.addProcessModelObjectListener(this);       
	    }        
    }

    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);

        // Controls go straight into the parent, so the parent's layout is replaced here.
        final Composite baseComp = parent;

        // Three columns are declared, while only the label and the link are created, one column
        // each.
        GridLayout gridLayout0 = new GridLayout(3, false);
        gridLayout0.verticalSpacing = 10;
        gridLayout0.marginLeft = 10;
        gridLayout0.marginTop = 5;
        baseComp.setLayout(gridLayout0);

        // create label
        Label varLabel = getWidgetFactory().createLabel(baseComp, PROPS.getString("VAR_LABEL"), SWT.LEFT);
        GridData gridData0 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        varLabel.setLayoutData(gridData0);

        // create HyperLinks
        mSoapFaultLink = getWidgetFactory().createHyperlink(baseComp, "", SWT.NONE);
        // The link grabs horizontal space so that long variable names fit.
        GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        mSoapFaultLink.setLayoutData(gridData1);
    }
    
    public void refresh(){
        // Removing the shared listener before adding it keeps repeated refresh calls from
        // registering it more than once.
        if (mListener != null) {
            mSoapFaultLink.removeHyperlinkListener(mListener);
        }
        // The initial text is set first and overwritten only by a non-empty name; for null or ""
        // the link keeps INIT_LINK_TEXT.
        mSoapFaultLink.setText(INIT_LINK_TEXT);
        
        String svar = mCatchAll.getSoapFaultVariable();
        if (svar != null && svar.length() > 0) {
            mSoapFaultLink.setText(svar);
        }
        mSoapFaultLink.addHyperlinkListener(getSoapFaultLinkListener());
    }

    private IHyperlinkListener getSoapFaultLinkListener() {

        if (mListener == null) {
            mListener = new IHyperlinkListener() {
                public void linkEntered(HyperlinkEvent e) {
                }
                
                public void linkExited(HyperlinkEvent e) {
                }
                
                public void linkActivated(HyperlinkEvent e) {
                    // The variable is read on each click, so the dialog opens with the latest name
                    // or, when it is null, the bundle's default name.
                    String svar = mCatchAll.getSoapFaultVariable();
                    SoapFaultVariableNameDialog dlg = new SoapFaultVariableNameDialog(
                    		Display.getCurrent().getActiveShell(), 
                    		svar == null ? PROPS.getString("DEFAULT_SOAPFAULT") : svar, true, mCatchAll);
                    dlg.open();
                }
            };
        }
        return mListener;
    }

    @Override
    public void propertyChanged(ProcessObjectPropertyChangeEvent anEvent) {
        if (anEvent.getPropType() == ProcessObjectPropertyChangeEvent.PropType.SOAPFAULT_VARIABLE) {
	        // The disposed check lets events that arrive while the model listener is still
	        // registered skip a link widget that is already gone.
	        if (mCatchAll != null && !mSoapFaultLink.isDisposed()) {
	            String svar = mCatchAll.getSoapFaultVariable();
	            if (svar != null && svar.length() > 0) {
	                mSoapFaultLink.setText(svar);
	            } else {
	                mSoapFaultLink.setText(INIT_LINK_TEXT);
	            }
	        }		    
	    } 
	    else {
		    super.propertyChanged(anEvent);
		}
	}

    @Override
    public void dispose() {
        super.dispose();
        // Unregistering stops the model from calling back into this disposed section.
        if (mCatchAll != null) {
            mCatchAll.removeProcessModelObjectListener(this);
        }
    }
}
