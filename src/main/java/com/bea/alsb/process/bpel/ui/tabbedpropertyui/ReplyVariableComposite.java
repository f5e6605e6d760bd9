/*
 * Property-sheet panel that lets a reply activity send either its normal response or a fault, and
 * for a fault either a named WSDL fault or a propagated SOAP fault variable. initGUI builds all
 * widgets once in the constructor, and init then binds an IReply, fills both
 * WholeMessageAssignmentComposite children, sets the radio buttons from the reply's state and
 * registers the panel as a model listener. The radio and checkbox listeners write changes back to
 * the reply inside change-manager transactions. propertyChanged refreshes the widgets when the
 * reply's fault name, variable name or SOAP fault variable changes, and cleanup detaches the
 * listeners that init added.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasSoapFault;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.common.WholeMessageAssignmentComposite;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.sections.IPropertySection;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ReplyVariableComposite extends Composite implements IPropertySection, IProcessModelObjectListener {
    
    /**
     * PROPS supplies the widget labels; TAB_PROPS supplies the default SOAP fault name offered by
     * the variable-name dialog.
     */
    private static ResourceBundle PROPS = BPMUi.getResourceBundle(
            "strings.graphcomponent.common.wholemessageassignmentcomposite");
    private static ResourceBundle TAB_PROPS = BPMUi.getResourceBundle("strings.properties.tabbedproperties");

    private IReply mActivity = null;
    private TabbedPropertySheetWidgetFactory widgetFactory = null;

    /**
     * Top-level radio pair that picks which page of the stack is shown: the response panel or the
     * fault panel.
     */
    private Button mResponseBtn, mFaultBtn;
    private WholeMessageAssignmentComposite mResponseMsgComp;
    private WholeMessageAssignmentComposite mFaultMsgComp;
    /**
     * Holds mResponseMsgComp and mFaultComp as its two pages; the StackLayout shows only its
     * topControl, which toggleReponseAndFault switches.
     */
    private Composite mStackComposite;
    private Group mFaultComp;
    private StackLayout mStackLayout;
    /**
     * Radio pair inside the fault panel, choosing between a named WSDL fault and a SOAP fault
     * variable.
     */
    private Button mFaultNameBtn;
    private Button mSoapFaultBtn;
    /**
     * Checkbox and label for propagating the SOAP fault variable of the nearest IHasSoapFault
     * ancestor; they are enabled only when such an ancestor exists.
     */
    private Button mPropCheck = null;
    private Label mPropLabel = null;
    /**
     * Both listeners are created lazily and cached, so the same instance can be removed by
     * reference in cleanup.
     */
    private SelectionListener mPropCheckListener = null;
    private SelectionListener mOptionListener = null;
    
    /**
     * Widgets are built here, but no reply is bound until init is called.
     */
    public ReplyVariableComposite(Composite parent, ICommunication variableNode) {
        super(parent, SWT.NONE);

        widgetFactory = new TabbedPropertySheetWidgetFactory();
        initGUI();
    }

    /**
     * Binds the reply and brings every widget into line with its state. On the first call the
     * object must be an IReply, because every later step reads mActivity directly. The stack page
     * is chosen first and both composites and the SOAP controls are filled before the radio
     * selections are set, since initFaultName and initSoapFault change selections and enablement
     * themselves and init then has the last word.
     */
    public void init(final Object object, final String graphicalString, IWSDLMessage msg, IWSDLOperation operation) {
        if (object instanceof IReply) {
            this.mActivity = (IReply) object;
        }
        
        final boolean isResponse = isResponse();
        
        toggleReponseAndFault(isResponse);
        
        initResponse(graphicalString, msg, operation);
        initFaultName(graphicalString, msg, operation);
        initSoapFault();
        
        if (isResponse)
        {
            mResponseBtn.setSelection(true);
            mFaultBtn.setSelection(false);
        }
        else
        {
            mResponseBtn.setSelection(false);
            mFaultBtn.setSelection(true);
            
            // In fault mode a non-null SOAP fault variable means the reply propagates a SOAP
            // fault, so the SOAP radio wins over the fault-name radio.
            if (mActivity.getSoapFaultVariable() != null)
            {
                mFaultNameBtn.setSelection(false);
                mSoapFaultBtn.setSelection(true);
            }
            else
            {
                mFaultNameBtn.setSelection(true);
                mSoapFaultBtn.setSelection(false);
            }
            // Passing true (no SOAP fault variable) enables the fault-name composite and disables
            // the propagate checkbox.
            toggleFaultNameAndSoap(mActivity.getSoapFaultVariable() == null);
        }
        
        // getReplyOptionListener returns one cached listener, so all four radios share it and
        // cleanup can remove it with a single reference.
        mResponseBtn.addSelectionListener(getReplyOptionListener());
        mFaultBtn.addSelectionListener(getReplyOptionListener());
        mFaultNameBtn.addSelectionListener(getReplyOptionListener());
        mSoapFaultBtn.addSelectionListener(getReplyOptionListener());
        
        // From here on propertyChanged receives this reply's model events.
        this.mActivity.addProcessModelObjectListener(this);

        // Checks if fault option is available
        final boolean isFaultAvailable = isFaultOptionAvailable();
        // A reply with no catch ancestor and no declared faults cannot send a fault, so the Fault
        // radio is disabled.
        mFaultBtn.setEnabled(isFaultAvailable);
        
    }
    
    /**
     * True when an IHasSoapFault ancestor exists or the fault composite finds fault names for the
     * reply's fault QName. Example: no ancestor and no fault names gives !(true && true), which is
     * false.
     */
    private boolean isFaultOptionAvailable() {
        final IHasSoapFault parentHandler = getCatchOrCatchAllParent();
        final QName faultQName = mActivity.getFaultQName();

        final boolean hasFaults = mFaultMsgComp.hasFaultNames(faultQName);

        return !(parentHandler == null && hasFaults == false);
    }
    
    private void initResponse(String graphicalString, IWSDLMessage msg, IWSDLOperation operation) {

        mResponseMsgComp.initValues(this.mActivity);

        // The current variable is preselected only when the reply is already a response; otherwise
        // the list is filled with nothing selected.
        if (isResponse()) {
            mResponseMsgComp.initVarForResponse(graphicalString, msg, operation);
        }
        else {
            mResponseMsgComp.initVarForResponse(null, msg, operation);            
        }       

        mResponseMsgComp.initListeners();
    }

    private void initFaultName(String graphicalString, IWSDLMessage msg, IWSDLOperation operation) {

        mFaultMsgComp.initValues(this.mActivity);

        final QName faultQName = mActivity.getFaultQName();
        final boolean isResponse = isResponse();
        
        // && binds tighter than ||, so this reads isResponse || (faultQName non-null and local
        // part "userFault"). In those cases the reply carries no named WSDL fault, so only the
        // message and operation are loaded; otherwise the variable list is restricted to the
        // current fault.
        if (isResponse || (faultQName != null) && (faultQName.getLocalPart().equals("userFault"))) {
            mFaultMsgComp.initMsgAndOper(msg, operation);
        }
        else {
            mFaultMsgComp.initVarRestricted(graphicalString, msg, operation);
        }

        mFaultMsgComp.initFaults();

        mFaultMsgComp.initListeners();

        // Re-layout because the fault composite's contents may have changed size.
        mFaultComp.layout();
        
        final boolean hasFaults = mFaultMsgComp.hasFaultNames(faultQName);

        // Without fault names both the fault-name radio and its composite are disabled. With them
        // the radio is preselected here, though init may later switch the selection to the SOAP
        // radio.
        if (hasFaults == false) {
            mFaultMsgComp.setEnabled(false);
            mFaultNameBtn.setEnabled(false);
        }
        else {
            mFaultMsgComp.setEnabled(true);
            mFaultNameBtn.setEnabled(true);
            mFaultNameBtn.setSelection(true);
        }
    }

    private void initSoapFault() {
        // SOAP fault propagation needs an IHasSoapFault ancestor; without one the SOAP radio and
        // the propagate controls stay disabled.
        if (getCatchOrCatchAllParent() != null)
        {
            mSoapFaultBtn.setEnabled(true);
            mPropCheck.setEnabled(false);
            mPropLabel.setEnabled(false);
            
            this.mPropCheck.setSelection(false);
            this.mSoapFaultBtn.setSelection(false);
            
            // The cached listener is removed before it is re-added, so it stays registered only
            // once when init runs more than once.
            if (this.mPropCheckListener != null)
                this.mPropCheck.removeSelectionListener(mPropCheckListener);
            
            // An existing SOAP fault variable means propagation is on, so the checkbox is enabled
            // and checked along with the SOAP radio.
            if (mActivity.getSoapFaultVariable() != null)
            {
                this.mPropCheck.setEnabled(true);
                this.mPropLabel.setEnabled(true);
                this.mPropCheck.setSelection(true);
                this.mSoapFaultBtn.setSelection(true);
            }
            this.mPropCheck.addSelectionListener(getPropCheckListener());
        }
        else
        {
            mSoapFaultBtn.setEnabled(false);
            mPropCheck.setEnabled(false);
            mPropLabel.setEnabled(false);
        }
    }
    
    @Override
    public void clearValues() {
        this.cleanup();

        mResponseMsgComp.clearValues();
        mFaultMsgComp.clearValues();

        this.mPropCheck.setSelection(false);
        this.mSoapFaultBtn.setSelection(false);
        this.mFaultNameBtn.setSelection(false);
    }
    
    @Override
    public void cleanup() {
        
        mResponseMsgComp.cleanup();
        mFaultMsgComp.cleanup();
        
        // Each removal is skipped for disposed widgets, since SWT throws when a disposed widget is
        // called. The cached listener fields are set to null so the next init builds fresh
        // listeners.
        if (mPropCheckListener != null && !mPropCheck.isDisposed()) 
        {
            mPropCheck.removeSelectionListener(mPropCheckListener);
            mPropCheckListener = null;
        }

        if (mOptionListener != null && !mResponseBtn.isDisposed() && !mFaultBtn.isDisposed())
        {
            mResponseBtn.removeSelectionListener(mOptionListener);
            mFaultBtn.removeSelectionListener(mOptionListener);
        }
        if (mOptionListener != null && !mFaultNameBtn.isDisposed() && !mSoapFaultBtn.isDisposed())
        {
            mFaultNameBtn.removeSelectionListener(mOptionListener);
            mSoapFaultBtn.removeSelectionListener(mOptionListener);
        }
        if (mOptionListener != null)
        {
            mOptionListener = null;
        }
        if (mActivity != null)
            mActivity.removeProcessModelObjectListener(this);
    }
    
    /**
     * A reply counts as a response only when it has neither a fault QName nor a SOAP fault
     * variable; either one makes it a fault.
     */
    private boolean isResponse() {
        if (this.mActivity.getFaultQName() == null && this.mActivity.getSoapFaultVariable() == null) 
            return true;
        else 
            return false;
    }
    
    private SelectionListener getReplyOptionListener() {
        if (mOptionListener == null) {
            mOptionListener = new SelectionListener() {

                // Clicks on the top pair switch the stack page. Clicks on the inner pair switch
                // between fault-name and SOAP mode, where true means the fault-name radio was the
                // source.
                public void widgetSelected(final SelectionEvent e) {
                    if (e.getSource() == mResponseBtn || e.getSource() == mFaultBtn)
                        toggleReponseAndFault(e.getSource() == mResponseBtn);
                    else
                        toggleFaultNameAndSoap(e.getSource() == mFaultNameBtn);
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            };
        }
        return mOptionListener;
    }

    private SelectionListener getPropCheckListener() {
        if (mPropCheckListener == null) {
            mPropCheckListener = new SelectionListener() {

                public void widgetSelected(final SelectionEvent e) {
                    final IHasSoapFault catchOrCaychAll = getCatchOrCatchAllParent();
                    if (catchOrCaychAll == null) 
                        return;
                    
                    // Checked: if the ancestor already names a SOAP fault variable, that name is
                    // copied into the reply in one transaction. If the reply had none yet, it is
                    // first turned into a fault by clearing its variable and setting the fault
                    // QName to {process target namespace}userFault.
                    if (mPropCheck.getSelection()) {
                        final String propogatedName = catchOrCaychAll.getSoapFaultVariable();
                        if (propogatedName != null) {
                            mActivity.getChangeManager().beginChanges("propogate soapfault");
                            if (mActivity.getSoapFaultVariable() == null)
                            {
                                mActivity.setVariableName(null);
                                String namespace = ((IProcess)mActivity.getProcessModel().getProcessRoot()).getTargetNamespace();
                                QName qname = new QName(namespace, "userFault");
                                mActivity.setFaultQName(qname);
                            }
                            mActivity.setSoapFault(propogatedName);
                            mActivity.getChangeManager().commitChanges();
                        } else {

                            // The ancestor has no name here, so the dialog opens with the
                            // DEFAULT_SOAPFAULT string as its suggestion; if the dialog is
                            // cancelled the box is unchecked so it matches the model.
                            SoapFaultVariableNameDialog vnsDialog = new SoapFaultVariableNameDialog(
                                    Display.getCurrent().getActiveShell(),
                                    (propogatedName == null ? TAB_PROPS.getString("DEFAULT_SOAPFAULT")
                                            : propogatedName), false, catchOrCaychAll);
                            vnsDialog.open();
                            int ret = vnsDialog.getReturnCode();
                            if (ret != Window.OK) {
                                mPropCheck.setSelection(false);
                            }
                        }
                    } else {
                        // Unchecked: clearing both the SOAP fault and the fault QName makes
                        // isResponse true for the reply again.
                        mActivity.getChangeManager().beginChanges("remove soapfault");
                        mActivity.setSoapFault(null);
                        mActivity.setFaultQName(null);
                        mActivity.getChangeManager().commitChanges();
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }
            };
        }
        return mPropCheckListener;
    }
    
	/**
	 * Walks up the parent chain and returns the nearest ancestor that implements IHasSoapFault, or
	 * null once the root is passed without one; several controls are enabled only when this is
	 * non-null.
	 */
	private IHasSoapFault getCatchOrCatchAllParent() {
        
		IProcessModelObject parent = this.mActivity.getParent();
		
		while (parent != null) {
			 if (parent instanceof IHasSoapFault)
				 return (IHasSoapFault)parent;
			 parent = parent.getParent();
		}
		
		return null;
	}
	
	/**
	 * Swaps the visible stack page; layout() is needed for StackLayout to show the new topControl.
	 */
	private void toggleReponseAndFault(final boolean isResponse) {
        
        if (isResponse) 
            mStackLayout.topControl = mResponseMsgComp;
        else
            mStackLayout.topControl = mFaultComp;
        
        mStackComposite.layout();
	}
	
	/**
	 * enable true selects fault-name mode, in which the fault composite is enabled and the
	 * propagate controls are disabled. false selects SOAP mode, in which the composite is disabled
	 * and the propagate controls are enabled only if an IHasSoapFault ancestor exists.
	 */
	private void toggleFaultNameAndSoap(boolean enable) {
        
        this.mFaultMsgComp.setEnabled(enable);
        this.mPropCheck.setEnabled(!enable && getCatchOrCatchAllParent() != null);
        this.mPropLabel.setEnabled(!enable && getCatchOrCatchAllParent() != null);

	}
	
    /**
     * Builds a group holding the response/fault radio pair above the stack. The fault page is a
     * two-column grid: the fault-name radio and its composite on the first row, the SOAP radio
     * alone on the next, then the propagate checkbox and label.
     */
    private void initGUI() {
        
        this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        
        GridLayout compositeLayout = new GridLayout(1, false);
        
        this.setLayout(compositeLayout);
        
        Group replyTypeGroup = new Group(this, SWT.NONE);
        replyTypeGroup.setText(PROPS.getString("pick_res_fault"));
        replyTypeGroup.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        replyTypeGroup.setLayout(new GridLayout(1, false));

        addTopChoiceRadioButtons(replyTypeGroup);
        
        
        mStackComposite = widgetFactory.createFlatFormComposite(replyTypeGroup);
        GridData stackData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        mStackComposite.setLayoutData(stackData);
        mStackLayout = new StackLayout();
        mStackComposite.setLayout(mStackLayout);
        
        mResponseMsgComp = new WholeMessageAssignmentComposite(mStackComposite, false);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        
        mResponseMsgComp.setLayoutData(data);
        
        mFaultComp = new Group(mStackComposite, SWT.NONE);
        mFaultComp.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        mFaultComp.setText(PROPS.getString("pick_fault_soap"));
        mFaultComp.setLayout(new GridLayout(2, false));
        
        mFaultNameBtn = widgetFactory.createButton(mFaultComp, "", SWT.RADIO);
        GridData faultNameData = new GridData(SWT.LEFT, SWT.TOP, false, true, 1, 1);
        faultNameData.verticalIndent = 8;
        mFaultNameBtn.setLayoutData(faultNameData);
        
        mFaultMsgComp = new WholeMessageAssignmentComposite(mFaultComp, true);
        GridData faultData = new GridData(SWT.LEFT, SWT.TOP, false, true, 1, 1);
        // The negative indent pulls the fault composite left, toward its radio in the first
        // column.
        faultData.horizontalIndent = -26;
        
        mFaultMsgComp.setLayoutData(faultData);
        
        mSoapFaultBtn = widgetFactory.createButton(mFaultComp, PROPS.getString("soap_fault_btn"), SWT.RADIO);
        // Spans both columns so the SOAP radio gets a row of its own, and the checkbox and label
        // from addSoapFaultControl share the next row.
        GridData soapFaultData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
        soapFaultData.verticalIndent = 15;
        mSoapFaultBtn.setLayoutData(soapFaultData);
        
        addSoapFaultControl(mFaultComp);

        // The response page is shown until init chooses otherwise.
        mStackLayout.topControl = mResponseMsgComp;
        mStackComposite.layout();
    }
    
    private void addTopChoiceRadioButtons(final Group grpBinding) {
        
        final Composite responseFaultComp = widgetFactory.createFlatFormComposite(grpBinding);
        responseFaultComp.setLayout(new GridLayout(2, false));
        
        mResponseBtn = widgetFactory.createButton(responseFaultComp, PROPS.getString("reponse_btn"), SWT.RADIO);
        GridData responseData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        mResponseBtn.setLayoutData(responseData);
        
        mFaultBtn = widgetFactory.createButton(responseFaultComp, PROPS.getString("fault_btn"), SWT.RADIO);
        GridData faultData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        faultData.horizontalIndent = 100;
        
        mFaultBtn.setLayoutData(faultData);
        
    }
    
    private void addSoapFaultControl(Composite parent) {

        mPropCheck = widgetFactory.createButton(parent, "", SWT.CHECK);
        GridData data = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        data.horizontalIndent = 18;
        mPropCheck.setLayoutData(data);
        mPropLabel = widgetFactory.createLabel(parent, PROPS.getString("propogate_soapfault"), SWT.RIGHT);
        GridData labelData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
        mPropLabel.setLayoutData(labelData);

    }

    /**
     * Values arrive through init, which also receives the message and operation, so this hook does
     * nothing.
     */
    @Override
    public void initValues(Object activity) {
    }


    /**
     * Keeps the widgets in step with edits made to the reply, whether from this panel's listeners
     * or from elsewhere.
     */
    public void propertyChanged(final ProcessObjectPropertyChangeEvent e) {
        // If the variable has changed, we need to reinit
        if (e.getPropType() == ProcessObjectPropertyChangeEvent.PropType.FAULT_NAME) {
            final QName val = mActivity.getFaultQName();
            // A fault QName other than userFault names a WSDL fault, so the fault composite loads
            // variables for it and the response composite is cleared. A null or userFault QName
            // leaves no WSDL fault to show, so the fault UI is cleared.
            if (val != null && !val.getLocalPart().equals("userFault"))
            {
            	mFaultMsgComp.initVariables(null, val);
                mResponseMsgComp.initVariables(null, null);
            }
            else
            {
                mFaultMsgComp.clearFaultUI();
            }
            // userFault marks SOAP fault propagation, so a named WSDL fault unchecks the propagate
            // box.
            if (val != null && !val.getLocalPart().equals("userFault"))
            {
            	this.mPropCheck.setSelection(false);
            }
        }
        else if (e.getPropType() == ProcessObjectPropertyChangeEvent.PropType.VARIABLE_NAME) {
            // The new variable name goes to whichever composite the selected top radio shows; the
            // fault composite also receives the current fault QName.
            final String newVarName = mActivity.getVariableName();
            if (this.mResponseBtn.getSelection()) 
            {
                mResponseMsgComp.initVariables(newVarName, null);
            }
            else if (this.mFaultBtn.getSelection())
            {
                
                mFaultMsgComp.initVariables(newVarName, mActivity.getFaultQName());
            }
        }
        else if (e.getPropType() == ProcessObjectPropertyChangeEvent.PropType.SOAPFAULT_VARIABLE) {
            // A set SOAP fault variable means the reply is no longer a plain response, so the
            // response selection is cleared; a cleared variable unchecks the propagate box.
            if (mActivity.getSoapFaultVariable() != null)
            {
                mResponseMsgComp.initVariables(null, null);                
                
            }
            else
            {
                this.mPropCheck.setSelection(false);
            }
        }
    }
    
    public void childInserted(IProcessModelObject parent, IProcessModelObject insertedChild, IProcessModelObject refChild) {
    }

    public void childRemoved(IProcessModelObject parent, IProcessModelObject removedChild) {
    }

    public void childReplaced(IProcessModelObject parent, IProcessModelObject replacedChild, IProcessModelObject newChild) {
    }
}
