/*
 * Builds an SWT form of message-handling options for a service and writes each user choice
 * straight into the ServiceObject model. The options are transactions, content streaming,
 * XOP/MTOM, paging attachments to disk and, for non-proxy services, result caching. Controls are
 * created once. updateDynamicAreaControls then shows or hides each section by giving its widgets
 * real FormData or the shared zero-size hidden data, and chains each visible section under the one
 * before it through prevControl. For each visible section the listeners are removed, the widgets
 * are loaded from the model, and the listeners are added back, so loading values does not trigger
 * model writes. Service property changes rerun this layout, and getValidationError backs the
 * wizard-page completion checks.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.common.UIUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.expression.ExpressionFormatHelper;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.service.support.cache.ResultCacheExpressionContext;
import com.bea.alsb.ui.resources.service.support.cache.ResultCacheExpressionDialog;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.security.config.ServiceSecurity;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.XBeanUtils;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.XmlDuration;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Subclasses supply layoutDynamicControls, which runs last in every relayout after all sections
 * here have been positioned.
 */
public abstract class MsgContentHandlingComposite extends ConfigComposite {

	/**
	 * Used as the plugin identifier of every Status object this class builds, both OK and ERROR.
	 */
	public static final String ID = "com.bea.alsb.ui.svcconfig.TransportComposite";

    /**
     * Static, so all instances share one value. determineRHSLocation rewrites it before the
     * transaction rows are placed, and each section's right-hand composite uses it as its left
     * pixel offset.
     */
    private static int STANDARD_RHS_LOCATION = 220;  // left offset in pixels of the right-hand-side controls

    // Sections of dialog - each of which may enable/disable
    protected org.eclipse.swt.widgets.Label 	transactionRequiredLabel;  
    /**
     * Each section follows one pattern: a label in the left column, plus a FormLayout composite on
     * the right that holds the section's buttons. The update methods attach that composite at
     * STANDARD_RHS_LOCATION.
     */
    protected org.eclipse.swt.widgets.Button	transactionRequiredButton;  
    protected org.eclipse.swt.widgets.Composite	transactionRequiredComp;
    protected org.eclipse.swt.widgets.Label 	responseTransactionLabel;  
    protected org.eclipse.swt.widgets.Button	responseTransactionButton;  
    protected org.eclipse.swt.widgets.Composite	responseTransactionComp;
    /**
     * The *StartLabel fields hold divider rows from insertGridDividerRow. attachGridDividerRow
     * repositions them above their section once the previous visible control is known.
     */
    protected org.eclipse.swt.widgets.Label		largeMessageStartLabel;
    protected org.eclipse.swt.widgets.Label 	largeMessageLabel;  
    protected org.eclipse.swt.widgets.Composite	largeMessageComp;
    protected org.eclipse.swt.widgets.Button	largeMessageButton;
    protected org.eclipse.swt.widgets.Label		bufferLabel;
    protected org.eclipse.swt.widgets.Button	memoryBufferButton;
    protected org.eclipse.swt.widgets.Button	diskBufferButton;
    protected org.eclipse.swt.widgets.Label 	compressionLabel;
    protected org.eclipse.swt.widgets.Button	compressionButton;
    protected org.eclipse.swt.widgets.Label		xopMtomStartLabel;
    protected org.eclipse.swt.widgets.Label 	xopMtomLabel;  
    protected org.eclipse.swt.widgets.Composite	xopMtomComp;
    protected org.eclipse.swt.widgets.Button	xopMtomButton;
    protected org.eclipse.swt.widgets.Button	referenceButton;
    protected org.eclipse.swt.widgets.Button	valueButton;
    protected org.eclipse.swt.widgets.Label 	attachmentsStartLabel;
    protected org.eclipse.swt.widgets.Label 	attachmentsLabel;  
    protected org.eclipse.swt.widgets.Composite	attachmentsComp;
    protected org.eclipse.swt.widgets.Button 	attachmentsButton;


    /**
     * Replaced on every getValidationError call: ERROR carrying the message text when a check
     * fails, otherwise a fresh OK status.
     */
    protected Status				status;
	
    /** previous control that we attach ourselves under. */
    protected Control prevControl = null;


	/**
	 * All four edges attach at offset 0 of the parent, so a control given this data gets zero
	 * size. One static instance is shared, and determineRHSLocation tests identity with == hidden
	 * to tell whether the response-transaction label is currently hidden.
	 */
	static FormData hidden = new FormData(); // for hiding widgets
	
	static {
		hidden.left 	= new FormAttachment(0,0);
		hidden.right 	= new FormAttachment(0,0);
		hidden.top 		= new FormAttachment(0,0);
		hidden.bottom 	= new FormAttachment(0,0);
	}

  
	/**
	 * Builds all controls immediately, so the ServiceObject must already be usable when the
	 * constructor runs.
	 */
	public MsgContentHandlingComposite(Composite parent, ServiceObject service) {
        super(parent, service);
        // Starts as OK so the status is defined before the first validation.
        status = new Status(IStatus.OK, ID, IStatus.OK, "", null);
		// createClient ignores the parent passed here and builds into mainComposite.
		createClient(parent);
	}


    /**
	 * Handles events from contained widgets.
	 */
	public void handleEvent(Event event) {
		
		// Several listeners in this class call handleEvent(null). Such calls pass through this
		// method without effect; only events from the result-cache checkbox are acted on.
		if (event!=null) {

			// if user has selected result caching then flip to "true".
			if (event.widget == resultCacheSupported) {

				// Ticking the box enables caching in the model, gives the hidden caching rows real
				// layout data, and relayouts mainComposite so the new rows get space.
				if (resultCacheSupported.getSelection()) {
					_service.setResultCachingSupported(true);
					showResultCacheControls();
					mainComposite.layout();
				} else {
					// Because unticking result cache supported will result
					// in probable data loss somewhere... need to ensure that the user is "sure"
					if (MessageDialog.openConfirm(
							resultCacheSupported.getShell(), // shell
							ServiceMessages.MsgContentHandlingComposite_erase_result_cache_title , // title
							ServiceMessages.MsgContentHandlingComposite_erase_result_cache_msg  )) { 	// message
						// The model flag is cleared only after the user confirms the dialog.
						_service.setResultCachingSupported(false);
						hideResultCacheControls();
						mainComposite.layout();
					} else {
						// On cancel, vetoing the event and re-ticking the box leave the model flag
						// at true, so the stored cache settings are kept.
						event.doit = false;
						resultCacheSupported.setSelection(true); // do not remove data
					}
				}
				
			}			
		}

		

	}
	

    protected Composite createClient(Composite parent) {	
    	// All controls go into mainComposite, not into this composite directly.
    	createControls(this.mainComposite);
    	// Sizes the main composite to its preferred size before the sections are positioned.
    	mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        // Positions every section and loads its widgets from the model; this returns the composite
        // itself.
        updateDynamicAreaControls();
        return this;
    }


	/**
	 * Creates every widget up front, visible or not. Showing and hiding is done later purely
	 * through layout data.
	 */
	protected void createControls(Composite parent) {
		
		createTransactionArea(parent);
		createLargeMessageArea(parent);
		createXopMtomArea(parent);
		createAttachmentsArea(parent);
		// The caching widgets exist only for non-proxy services, so their fields stay null on
		// proxies. updateDynamicAreaControls and getValidationError apply matching guards.
		if (!_service.isProxy()) {
			createResultCacheArea(parent);
		}
		
		// Do this last so that we can determine from the widest column in the first column.
		determineRHSLocation();

	}

	 /**
	  * Left empty here; loading is done by the per-section init methods during
	  * updateDynamicAreaControls.
	  */
	 protected void initControls() {

	 }

	   protected void disableListeners() {

	   }


	   protected void enableListeners() {

	   }

	   /*
	    *  Create the transaction required area
	    */
	protected void createTransactionArea(Composite parent) {
		
    	// LABEL CELL
    	transactionRequiredLabel = createLabelArea(parent,
    											ServiceText.TX_REQURIED_LABEL.toString(),
    											ServiceText.TX_REQURIED_INFO.toString());

    	
    	// DATA CELL
    	
    	// Create outer composite to hold the button.
    	transactionRequiredComp = controlFactory.createComposite(parent, SWT.NONE);
    	// FormLayout lets updateTransactionControls place the checkbox with FormData inside this
    	// composite.
    	transactionRequiredComp.setLayout(new FormLayout());
        
        transactionRequiredButton = controlFactory.createButton(
        		transactionRequiredComp, SWT.CHECK);
    
        // The checkbox text and tooltip come from ServiceText; the row label comes from
        // createLabelArea above.
        transactionRequiredButton.setText(ServiceText.ENABLED1.toString());
        transactionRequiredButton.setToolTipText(ServiceText.TX_REQURIED_TITLE.toString());
        

    	// LABEL CELL
        responseTransactionLabel = controlFactory.createLabel(parent, SWT.LEFT);
    	// make it bold.
    	responseTransactionLabel.setFont(UIUtils.getBoldFont(parent));
    	// label
    	responseTransactionLabel.setText(ServiceText.SAME_TX_FOR_RESPONSE_LABEL.toString());

    	// Unlike the other rows, this label is built by hand with a bold font instead of through
    	// createLabelArea.
    	responseTransactionLabel.setToolTipText(ServiceText.SAME_TX_FOR_RESPONSE_INFO.toString());

    	
    	// DATA CELL
    	
    	// Create outer composite to hold the button.
    	responseTransactionComp = controlFactory.createComposite(parent, SWT.NONE);
    	// The composite's own position is set in updateTransactionControls, only when the service
    	// supports the same transaction for the response.
    	responseTransactionComp.setLayout(new FormLayout());
        
        responseTransactionButton = controlFactory.createButton(
        		responseTransactionComp, SWT.CHECK);
    
        responseTransactionButton.setText(ServiceText.ENABLED1.toString());
        responseTransactionButton.setToolTipText(ServiceText.SAME_TX_FOR_RESPONSE_TITLE.toString());
        
	}


	protected void createLargeMessageArea(Composite parent) {
		
        // add new line between prev section and this section
		largeMessageStartLabel = insertGridDividerRow(this.mainComposite,prevControl);

		// add large size layout options
    	
    	// LABEL CELL
    	largeMessageLabel = createLabelArea(
    			parent,
    			ServiceText.STREAM_MSG_PROCESSING.toString(),
    			ServiceText.STREAM_MSG_PROCESSING_INFO.toString());

    	
    	// DATA CELL
    	
    	// Create outer composite to hold the controls.
    	largeMessageComp = controlFactory.createComposite(parent, SWT.NONE);
    	// The checkbox, buffer label, both buffer radios and the compression controls all live in
    	// this composite and are stacked by updateLargeMessageControls.
    	largeMessageComp.setLayout(new FormLayout());
        
        largeMessageButton = controlFactory.createButton(
        		largeMessageComp, SWT.CHECK);
    
        largeMessageButton.setText(ServiceText.STREAM_CONTENT_ENABLED.toString());
        largeMessageButton.setToolTipText(ServiceText.STREAM_CONTENT_INFO.toString());
        // end large size layout options

        // begin buffer layout options
        
    	// LABEL CELL
        bufferLabel = controlFactory.createLabel(largeMessageComp, SWT.NONE);
        bufferLabel.setText(ServiceText.BUFFER_TYPE.toString());
        bufferLabel.setToolTipText(ServiceText.BUFFER_TYPE_INFO.toString());
        bufferLabel.setFont(_boldFont);
        
	   	// DATA CELL
        
        memoryBufferButton = controlFactory.createButton(
        		largeMessageComp, SWT.RADIO);

        memoryBufferButton.setText(ServiceText.MEMORY_BUFFER.toString());
        memoryBufferButton.setToolTipText(ServiceText.MEMORY_BUFFER_INFO.toString());
        

        
        diskBufferButton = controlFactory.createButton(
        		largeMessageComp, SWT.RADIO);

        diskBufferButton.setText(ServiceText.DISK_BUFFER.toString());
        diskBufferButton.setToolTipText(ServiceText.DISK_BUFFER_INFO.toString());
        
        // End buffer layout options
        
    	// LABEL CELL
        compressionLabel = controlFactory.createLabel(largeMessageComp, SWT.NONE);
        compressionLabel.setText(ServiceText.COMPRESSION.toString());
        compressionLabel.setToolTipText(ServiceText.COMPRESSION_INFO.toString());
        compressionLabel.setFont(_boldFont);
        
        // DATA CELL
        compressionButton = controlFactory.createButton(
        		largeMessageComp, SWT.CHECK);
        compressionButton.setText(ServiceText.COMPRESSION_ENABLED.toString());
	}


    protected void initLargeMessageAreaControls() {

        // When streaming is on, each sub-option mirrors the model. The memory radio is the inverse
        // of persist-to-file, so exactly one radio is selected.
        if (_service.isStreamMsgSupportEnabled()) {
        	largeMessageButton.setSelection(true);
        	memoryBufferButton.setSelection(!_service.isStreamMsgPersistToFile());
        	diskBufferButton.setSelection(_service.isStreamMsgPersistToFile());
        	compressionButton.setSelection(_service.isCompressionEnabled());
        } else {
        	largeMessageButton.setSelection(false);
        	// When streaming is off, the sub-options show memory buffering with compression ticked
        	// but greyed out. If the user then enables streaming, largeMessageButtonListener
        	// stores these shown values: persist-to-file false, compression true.
        	memoryBufferButton.setSelection(true);
        	memoryBufferButton.setEnabled(false);
        	diskBufferButton.setSelection(false);
        	diskBufferButton.setEnabled(false);
        	compressionButton.setSelection(true);
        	compressionButton.setEnabled(false);
        }

    }


    protected void disableLargeMessageAreaListeners() {

        // Both the typed selection listener and this composite's untyped SWT.Selection listener
        // are removed, mirroring enableLargeMessageAreaListeners.
        largeMessageButton.removeSelectionListener(largeMessageButtonListener);
        largeMessageButton.removeListener(SWT.Selection, this);

        diskBufferButton.removeSelectionListener(diskBufferButtonListener);
        diskBufferButton.removeListener(SWT.Selection, this);
        
        compressionButton.removeSelectionListener(compressionButtonListener);
        compressionButton.removeListener(SWT.Selection, this);

        // The memory radio has no typed listener; diskBufferButtonListener reads the disk radio,
        // which SWT also notifies when it is deselected.
        memoryBufferButton.removeListener(SWT.Selection, this);
    }

    protected void enableLargeMessageAreaListeners() {
        // Listeners are removed before being added again on each update, so repeated relayouts do
        // not register them twice.
        largeMessageButton.addSelectionListener(largeMessageButtonListener);
        largeMessageButton.addListener(SWT.Selection, this);
        
        diskBufferButton.addSelectionListener(diskBufferButtonListener);
        diskBufferButton.addListener(SWT.Selection, this);
        
        compressionButton.addSelectionListener(compressionButtonListener);
        compressionButton.addListener(SWT.Selection, this);
        
        memoryBufferButton.addListener(SWT.Selection, this);
    }

    protected void createXopMtomArea(Composite parent) {
		
    	// add new line between prev section and this section
		xopMtomStartLabel = insertGridDividerRow(this.mainComposite, prevControl);

		// add XOP/MTOM layout options
    	
    	// LABEL CELL
    	xopMtomLabel = createLabelArea(
    			parent,
    			ServiceText.XOP_MTOM_SUPPORT_LABEL.toString(),
    			ServiceText.XOP_MTOM_SUPPORT_INFO.toString());
    	
    	// DATA CELL
    	xopMtomComp = controlFactory.createComposite(parent, SWT.NONE);
    	xopMtomComp.setLayout(new FormLayout());
        
        xopMtomButton = controlFactory.createButton(
        		xopMtomComp, SWT.CHECK);
        xopMtomButton.setText(ServiceText.XOP_MTOM_ENABLED.toString());
        xopMtomButton.setToolTipText(ServiceText.XOP_MTOM_SUPPORT_TITLE.toString());
        
		// reference button
        referenceButton = controlFactory.createButton(
        		xopMtomComp, SWT.RADIO);
        referenceButton.setText(ServiceText.BINARY_DATA_BY_REFERENCE.toString());
        // Tooltip text passes through Utils.encodeHTML before it is set.
        referenceButton.setToolTipText(Utils.encodeHTML(ServiceText.BINARY_DATA_BY_REFERENCE_INBOUND_INFO.toString()));
        // value button
        valueButton = controlFactory.createButton(
        		xopMtomComp, SWT.RADIO);
        valueButton.setText(ServiceText.BINARY_DATA_BY_VALUE.toString());
        valueButton.setToolTipText(Utils.encodeHTML(ServiceText.BINARY_DATA_BY_VALUE_INBOUND_INFO.toString()));
	}

	
    protected void initXopMtomAreaControls() {

        // When XOP/MTOM is set, both radios are enabled and reflect the stored mechanism.
        if (_service.isSetXopMtom()) {
        	xopMtomButton.setSelection(true);
        	referenceButton.setEnabled(true);
        	valueButton.setEnabled(true);

        	// Only the exact string "by_reference" selects the reference radio; any other stored
        	// type selects the value radio.
        	referenceButton.setSelection(_service.getXopMtomType().equals("by_reference"));
        	valueButton.setSelection(!referenceButton.getSelection());
        } else {

        	// When XOP/MTOM is off, the radios default to by-reference and are greyed out until
        	// the checkbox is ticked.
        	xopMtomButton.setSelection(false);
        	referenceButton.setSelection(true);
        	referenceButton.setEnabled(false);
        	valueButton.setSelection(false);
        	valueButton.setEnabled(false);
        	
        }
    }
    

    protected void disableXopMtomAreaListeners() {

        xopMtomButton.removeSelectionListener(xopMtomButtonListener);
        xopMtomButton.removeListener(SWT.Selection, this);
        
        valueButton.removeSelectionListener(valueButtonListener);
        valueButton.removeListener(SWT.Selection, this);
        
        // The reference radio has no typed listener. valueButtonListener reads the reference
        // radio's state, and SWT notifies the value radio when it is deselected as well.
        referenceButton.removeListener(SWT.Selection, this);
    }

    
    protected void enableXopMtomAreaListeners() {

        xopMtomButton.addSelectionListener(xopMtomButtonListener);
        xopMtomButton.addListener(SWT.Selection, this);
        
        valueButton.addSelectionListener(valueButtonListener);
        valueButton.addListener(SWT.Selection, this);
        
        referenceButton.addListener(SWT.Selection, this);
    }

    protected void createAttachmentsArea(Composite parent) {
		
        // add new line between prev section and this section
		attachmentsStartLabel = insertGridDividerRow(this.mainComposite, prevControl);

		// add additional file attachment layout options
    	
    	// LABEL CELL
    	attachmentsLabel = createLabelArea(
    			parent,
    			ServiceText.ATTACHMENTS_LABEL.toString(),
    			ServiceText.ATTACHMENTS_INFO.toString());
    	
    	// DATA CELL
    	attachmentsComp = controlFactory.createComposite(parent, SWT.NONE);
    	attachmentsComp.setLayout(new FormLayout());
        
        // Its enabled state depends on XOP/MTOM, as set in initAttachmentsAreaControls and the
        // XOP/MTOM listeners.
        attachmentsButton = controlFactory.createButton(attachmentsComp, SWT.CHECK);
        
        attachmentsButton.setText(ServiceText.PAGE_ATTACHMENTS_TO_DISK_LABEL.toString());
        attachmentsButton.setToolTipText(ServiceText.PAGE_ATTACHMENTS_TO_DISK_INFO.toString());
	}
    

    protected void initAttachmentsAreaControls() {

    	// The checkbox shows the stored setting even when it is disabled.
    	attachmentsButton.setSelection(_service.isPageAttachmentsToDiskEnabled());

    	// Paging to disk is editable only when XOP/MTOM is off or set by reference. For example,
    	// XOP/MTOM on with "by_value" disables the box.
    	attachmentsButton.setEnabled(! _service.isSetXopMtom()
    			|| _service.getXopMtomType().equals("by_reference"));
    }
    

    protected void disableAttachmentsAreaListeners() {

        attachmentsButton.removeSelectionListener(attachmentsButtonListener);
        attachmentsButton.removeListener(SWT.Selection, this);
    }
    

    protected void enableAttachmentsAreaListeners() {
        attachmentsButton.addSelectionListener(attachmentsButtonListener);
        attachmentsButton.addListener(SWT.Selection, this);
    }


    // utility method to remove/disable support of mutually exclusive options.
    private void restrictLargeMsgConfig() {
        // Called when streaming is switched on. It edits the service's core entry in place,
        // removing settings that cannot be combined with streaming.
        ServiceEntry entry = _service.getCoreEntry();

        // Inbound WS-Security and custom token authentication are unset only when present, so
        // calling this repeatedly has no further effect.
        if (entry.isSetSecurity()) {
            ServiceSecurity security = entry.getSecurity();

            if (security.isSetInboundWss()) {
                security.unsetInboundWss();
            }

            if (security.isSetCustomTokenAuthentication()) {
                security.unsetCustomTokenAuthentication();
            }
        }

        BindingType binding = entry.getBinding();
        // The cast to SoapBindingType is made only after the binding type is checked as SOAP, so
        // other binding types are left alone.
        if (binding !=null && binding.getType().equals(ServiceTypeChoice.SOAP)) {
            SoapBindingType sb = (SoapBindingType)binding;
            if (sb.isSetWSICompliant()) {
                sb.unsetWSICompliant();
            }
        }
    }


	/**
	 * Returns the first failing rule's message, or null when all pass, and records the outcome in
	 * the status field. The checks run only against widgets that exist and are not disposed.
	 */
	public String getValidationError() {

		// Check supported dependent conditions if widgets exist.
		if (largeMessageButton != null && !largeMessageButton.isDisposed() &&
				xopMtomButton != null && !xopMtomButton.isDisposed()) {
			
			// Streaming and XOP/MTOM both ticked is rejected even though each checkbox alone is
			// allowed.
			if (largeMessageButton.getSelection() && xopMtomButton.getSelection()) {
				
		          String err =ServiceText.ERROR_CANNOT_SELECT_STREAMING_AND_XOP_MTOM.toString();
		          status = new Status(IStatus.ERROR, ID, IStatus.ERROR, err, null);
		          return err;
			}
		}
		
		
		// VALIDATE Caching Fields - if selected.
		if (resultCacheSupported != null &&
				!resultCacheSupported.isDisposed() &&
				resultCacheSupported.getSelection()) {
			
			// In duration mode, each of the four fields must parse as a non-negative int, with an
			// empty field counting as 0. For example, "-1" or "1.5" fails validation.
			if (durationButton.getSelection()) {
    			if (!validateDurationField(daysText.getText()) ||
    					!validateDurationField(hoursText.getText()) ||
    					!validateDurationField(minsText.getText()) ||
    					!validateDurationField(secText.getText())) {
    	          String err =ServiceText.CACHE_EXP_TIME_DURATION_INVALID.toString();
    	          status = new Status(IStatus.ERROR, ID, IStatus.ERROR, err, null);
    	          return err;
				
    			}
			} else if (expirationTimeExpressionButton.getSelection()) {
				// In expression mode, a link still showing the placeholder from
				// getExpressionText(null) means no expression was chosen.
				if (expirationTimeExprHyperlink.getText().equals(getExpressionText(null))) {
					
	    	          String err =ServiceText.CACHE_EXPIRATION_TIME_EXPRESSION_REQUIRED.toString();
	    	          status = new Status(IStatus.ERROR, ID, IStatus.ERROR, err, null);
	    	          return err;
					
				}
			}
		}
		
        // Reaching this point resets the status to OK, clearing any earlier error.
        status = new Status(IStatus.OK, ID, IStatus.OK, "", null);
		return null;

	}


	/**
	 * Revalidates and passes the message, or null when valid, to setErrorMessage. The listeners
	 * call it to refresh the page state after edits they do not save.
	 */
	public boolean canFlipToNextPage() {

		String errMessage = getValidationError();
        setErrorMessage(errMessage);
        if (errMessage!=null)
        	return false;
        
		return true;
		
	}


	/**
	 * Page completion uses the same rules as canFlipToNextPage, re-running validation on every
	 * call.
	 */
	public boolean isPageComplete() {
		return canFlipToNextPage();
	}


    /**
     * Finishing is allowed under the same rules as moving to the next page.
     */
    public boolean canFinish() {
        return canFlipToNextPage();
    }
    

    // have 4 methods implemented -- update, init, disable, enable.
    // hidden controls get zero-sized layout data.
    
    private void updateTransactionControls() {
    	
		// Transaction options apply only to proxies. For other services every transaction widget
		// gets hidden data and its listeners are removed.
		FormData data;

		// Recalculate location of Right Hand Side if necessary
		determineRHSLocation();
		
    	// All is disabled if service object is NOT a proxy
		if (_service.isProxy()) {
			// The data composite sits 10 pixels below the previous section and stretches from the
			// right-hand-side offset to the right edge of the page.
			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
			data.right 	= new FormAttachment(100,0);
			transactionRequiredComp.setLayoutData( data);

			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0,0);				
			transactionRequiredLabel.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(0,0);
			data.left 	= new FormAttachment(0,0);				
			// Inside its own composite the checkbox sits at the top-left corner.
			transactionRequiredButton.setLayoutData(data);
			
			// Later sections attach under this composite, so the update order in
			// updateDynamicAreaControls decides the vertical order on the page.
			prevControl = transactionRequiredComp;

			// handle listeners
	    	disableTransactionRequiredListeners();
	    	// Loaded between removing and re-adding listeners, so setting the selection does not
	    	// write back to the model.
	    	initTransactionRequiredControls();
			enableTransactionRequiredListeners();

			// Decide if response transaction option can be shown.
			if (_service.canSupportSameTxForResponse()) {
				// The response row is laid out only when the service supports it, and it stacks
				// under the transaction-required row because prevControl now points there.
				data = new FormData();
				data.top 	= new FormAttachment(prevControl,10);
				data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
				data.right 	= new FormAttachment(100,0);
				responseTransactionComp.setLayoutData( data);
	
				data = new FormData();
				data.top 	= new FormAttachment(prevControl,10);
				data.left 	= new FormAttachment(0,0);				
				responseTransactionLabel.setLayoutData(data);
				
				data = new FormData();
				data.top 	= new FormAttachment(0,0);
				data.left 	= new FormAttachment(0,0);				
				responseTransactionButton.setLayoutData(data);
				
				prevControl = responseTransactionComp;
	
				// handle listeners
		    	disableResponseTransactionListeners();
		    	initResponseTransactionControls();
				enableResponseTransactionListeners();

			} else {

				// Hiding the row also clears a stored same-transaction flag, so a value the user
				// cannot see is not kept.
				responseTransactionLabel.setLayoutData(hidden);
				responseTransactionButton.setLayoutData(hidden);
				responseTransactionComp.setLayoutData(hidden);
				disableResponseTransactionListeners();

				// Make sure that service object does not have a value
				// that will not show
				if (_service.isSameTransactionForResponseEnabled())
					_service.setSameTxForResponse(false);
			}

		} else {
			// If not a proxy then transaction stuff is not shown.
			transactionRequiredLabel.setLayoutData(hidden);
			// For non-proxies both transaction rows collapse to zero size and prevControl is left
			// unchanged, so the next section moves up.
			transactionRequiredButton.setLayoutData(hidden);
			transactionRequiredComp.setLayoutData(hidden);

			responseTransactionLabel.setLayoutData(hidden);
			responseTransactionButton.setLayoutData(hidden);
			responseTransactionComp.setLayoutData(hidden);

	    	disableTransactionRequiredListeners();
	    	disableResponseTransactionListeners();

		}
    }
    
    
    protected void initTransactionRequiredControls() {

    	// The transaction-required checkbox reflects the model flag directly.
    	transactionRequiredButton.setSelection(_service.isTransactionRequiredEnabled());
    }


   protected void initResponseTransactionControls() {
    	
    	responseTransactionButton.setSelection(_service.isSameTransactionForResponseEnabled());
    }


    protected void disableTransactionRequiredListeners() {
    	// Removing listeners that were never added is harmless here, which lets the hide paths
    	// call this unconditionally.
    	transactionRequiredButton.removeSelectionListener(transactionRequiredButtonListener);
    	transactionRequiredButton.removeListener(SWT.Selection, this);
    }
   

    protected void disableResponseTransactionListeners() {
    	responseTransactionButton.removeSelectionListener(responseTransactionButtonListener);
    	responseTransactionButton.removeListener(SWT.Selection, this);
    }
    

    protected void enableTransactionRequiredListeners() {
    	transactionRequiredButton.addSelectionListener(transactionRequiredButtonListener);
    	transactionRequiredButton.addListener(SWT.Selection, this);
    }
   

    protected void enableResponseTransactionListeners() {
    	responseTransactionButton.addSelectionListener(responseTransactionButtonListener);
    	responseTransactionButton.addListener(SWT.Selection, this);
    }


    /**
     * Streaming options appear only for proxies that can show content streaming; otherwise every
     * streaming widget is hidden.
     */
    private void updateLargeMessageControls() {
    	
		FormData data;

    	// All is disabled if service object is NOT a proxy
		if (_service.isProxy() && _service.canShowContentStreaming()) {

			if (prevControl != null) {
				// Places the divider row under the previous visible section; it is skipped when no
				// section is above this one.
				attachGridDividerRow(largeMessageStartLabel, prevControl);
			}
			
			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0,0);				
			// The label gets the standard label width, so left-column labels line up across
			// sections.
			data.width 	= getStandardLabelWidth(largeMessageLabel);
			largeMessageLabel.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
			data.right 	= new FormAttachment(100,0);
			largeMessageComp.setLayoutData(data);

			
			data = new FormData();
			data.top 	= new FormAttachment(0,0);
			data.left 	= new FormAttachment(0,0);
			largeMessageButton.setLayoutData(data);

			// Add and allign buffer controls
			data = new FormData();
			// Sub-options are indented 20 pixels and stacked 5 pixels apart under the checkbox:
			// buffer label, memory radio, disk radio, compression label, compression checkbox.
			data.top 	= new FormAttachment(largeMessageButton,5);
			data.left	= new FormAttachment(0,20);				
			bufferLabel.setLayoutData(data);

			data = new FormData();
			data.top 	= new FormAttachment(bufferLabel, 5);
			data.left 	= new FormAttachment(0,20);
			memoryBufferButton.setLayoutData(data);

			
			data = new FormData();
			data.top 	= new FormAttachment(memoryBufferButton, 5);
			data.left 	= new FormAttachment(0,20);
			diskBufferButton.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(diskBufferButton,5);
			data.left	= new FormAttachment(0,20);				
			compressionLabel.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(compressionLabel, 5);
			data.left 	= new FormAttachment(0,20);
			compressionButton.setLayoutData(data);
			

			// The next section attaches below the whole streaming composite, including its nested
			// options.
			prevControl = largeMessageComp;
			
			// handle listeners
	    	disableLargeMessageAreaListeners();
	    	// Loaded between removing and re-adding listeners, so widget updates do not write back
	    	// to the model.
	    	initLargeMessageAreaControls();
			enableLargeMessageAreaListeners();
		} else {
			// The divider row is hidden too, so no empty separator is left behind.
			largeMessageStartLabel.setLayoutData(hidden);
			largeMessageLabel.setLayoutData(hidden);
			largeMessageComp.setLayoutData(hidden);
			bufferLabel.setLayoutData(hidden);
			memoryBufferButton.setLayoutData(hidden);
			diskBufferButton.setLayoutData(hidden);
			compressionLabel.setLayoutData(hidden);
			compressionButton.setLayoutData(hidden);
			disableLargeMessageAreaListeners();
		}
    }


    private void updateXopMtomControls() {
		FormData data;
    	
    	// All is hidden if the service cannot support XOP/MTOM
		if (_service.canSupportXopMtom()) {
			
			// Places the XOP/MTOM divider row under whatever section is currently last.
			if (prevControl != null) {
				attachGridDividerRow(xopMtomStartLabel, prevControl);
			}

			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0,0);	
			// Uses the same standard label width as the other sections.
			data.width 	= getStandardLabelWidth(xopMtomLabel);
			xopMtomLabel.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(prevControl,10);
			data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
			data.right 	= new FormAttachment(100,0);
			xopMtomComp.setLayoutData(data);

			data = new FormData();
			data.top	= new FormAttachment(0,0);
			data.left	= new FormAttachment(0,0);
			xopMtomButton.setLayoutData(data);
			
			// align under
			data = new FormData();
			data.top 	= new FormAttachment(xopMtomButton,5);
			data.left 	= new FormAttachment(0,20);
			// Both radios are indented 20 pixels, one under the other, beneath the XOP/MTOM
			// checkbox.
			referenceButton.setLayoutData(data);
			
			data = new FormData();
			data.top 	= new FormAttachment(referenceButton,5);
			data.left 	= new FormAttachment(0,20);
			valueButton.setLayoutData(data);

			// The attachments section chains under this composite when both are visible.
			prevControl = xopMtomComp;
			
			// handle listeners
	    	disableXopMtomAreaListeners();
	    	// Loaded between removing and re-adding listeners, so widget updates do not write back
	    	// to the model.
	    	initXopMtomAreaControls();
			enableXopMtomAreaListeners();
		} else {
			// The XOP/MTOM checkbox keeps its previous layout data here; its parent composite is
			// collapsed to zero size.
			xopMtomStartLabel.setLayoutData(hidden);
			xopMtomLabel.setLayoutData(hidden);
			xopMtomComp.setLayoutData(hidden);
			referenceButton.setLayoutData(hidden);
			valueButton.setLayoutData(hidden);
			disableXopMtomAreaListeners();
		}
    }
    

    private void updateAttachmentControls() {
		FormData data;
    	
    	// All is hidden if the service cannot support page attachments
    	if (_service.canSupportPageAttachments()) {

    		// Places the attachments divider row under the previous visible section.
    		if (prevControl != null) {
    			attachGridDividerRow(attachmentsStartLabel, prevControl);
    		}

    		data = new FormData();
    		data.top 	= new FormAttachment(prevControl,10);
    		data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
    		data.right 	= new FormAttachment(100,0);
    		attachmentsComp.setLayoutData(data);
	
    		data = new FormData();
    		data.top 	= new FormAttachment(prevControl,10);
    		data.left 	= new FormAttachment(0,0);	
    		data.width 	= getStandardLabelWidth(attachmentsLabel);
    		attachmentsLabel.setLayoutData(data);
    		
    		data = new FormData();
    		data.top 	= new FormAttachment(0,0);
    		data.left 	= new FormAttachment(0,0);
    		attachmentsButton.setLayoutData(data);
    		
    		// Result caching, when present, attaches under this composite.
    		prevControl = attachmentsComp;
    		
    		// handle listeners
    		disableAttachmentsAreaListeners();
    		// Loaded between removing and re-adding listeners, so widget updates do not write back
    		// to the model.
    		initAttachmentsAreaControls();
    		enableAttachmentsAreaListeners();
    		
    	} else {
	    		
    		// HIDE attachment options
			attachmentsStartLabel.setLayoutData(hidden);
			// The whole attachments section, divider included, collapses when the service cannot
			// page attachments.
			attachmentsLabel.setLayoutData(hidden);
			attachmentsComp.setLayoutData(hidden);
			attachmentsButton.setLayoutData(hidden);
			disableAttachmentsAreaListeners();
    	}
    	
    }


    /**
     * Full relayout, run at creation and after relevant service property changes.
     */
    private void updateDynamicAreaControls() {
    	
    	// Reset so the first visible section is attached with no control above it, and each later
    	// one chains under the last section shown.
    	prevControl = null;
    	
    	// Update in order!
    	updateTransactionControls();
    	// The calls must stay in this order; each reads and advances prevControl, which sets the
    	// top-to-bottom order of sections.
    	updateLargeMessageControls();
    	updateXopMtomControls();
    	updateAttachmentControls();
    	// Same proxy guard as createControls, because the caching widgets were never created for
    	// proxies.
    	if (!_service.isProxy()) {
    		updateResultCacheControls();
    	}
    	// Lays out this composite and handles the resize; the subclass then gets the final say
    	// through layoutDynamicControls.
    	layout();
    	handleResize();
    	
    	layoutDynamicControls();
    	
    }

    
    /** PropertyChangeListener */
    public void propertyChange(PropertyChangeEvent e) {

    	// Only changes to the service's binding, definition, transport or notify-all properties
    	// trigger a rebuild; other property names are ignored.
    	if (e.getPropertyName().equals("ServiceObject.serviceBinding") ||
    			e.getPropertyName().equals("ServiceObject.serviceDefinition") ||
    			e.getPropertyName().equals("ServiceObject.serviceTransport") ||
    			e.getPropertyName().equals("ServiceObject.serviceNotifyAll") ) { 
    		
    		// Ensure that data associated with hidden transport controls is not saved.
    		if (!_service.canSupportXopMtom()) {
    			// Before the relayout hides a section, its model values are cleared, so settings
    			// the user can no longer see are not saved.
    			_service.setEnableXopMtom(false, null);
    		}
    		if (!_service.canSupportPageAttachments()) {
    			_service.unSetPageAttachments();
    		}
    		if (!_service.canShowContentStreaming()) {
    			_service.unsetLargeMessageSupport();
    		}

    		// Make sure that composite is not disposed
    		if (!isDisposed()) {
    			// Skipped once the composite is disposed, because the relayout touches every
    			// widget.
    			updateDynamicAreaControls();
    		}
		}
    }

    /**
     * Called at the end of each updateDynamicAreaControls run, after layout and handleResize.
     */
    protected abstract void layoutDynamicControls();
    
    

    // ---- The following controls will deal with Service Object's Result
    //      Caching attributes. They are nested under an expandable "advanced"
    //      section, which is only created for services that are not proxies.
    
    /** Separator between the previous section and the advanced settings */
    private org.eclipse.swt.widgets.Label resultCacheSeparator;

    /** Expandable section holding the result caching settings */
    private ExpandableComposite	advancedSettingsComposite;

    /** Composite
     * contains all the advanced settings **/
    private Composite advancedComposite;
    
    // -- Form line with a label and check box to say whether the service will use Result Caching
    
    
    /** Label for result cache field */
    private org.eclipse.swt.widgets.Label resultCacheFieldLabel;
    
    /** Checkbox to say whether service supports result caching */
    private org.eclipse.swt.widgets.Button resultCacheSupported;
    
    // -- Form row with hyperlink for XQUERY expression to evaluate to get the Cache Token
    private org.eclipse.swt.widgets.Label cacheTokenExpressionSeparator;
    private org.eclipse.swt.widgets.Label cacheTokenExpressionLabel;
    private Hyperlink cacheTokenExpressionLink;

    /**
     * Tells the shared hyperlink listener which model field it edits: the cache token expression
     * or the expiration time.
     */
    private static enum ExpressionType {
    	cacheToken,
    	expirationTime
    }
    
    /** Listener for result cache expression */
    private class ResultCacheExpressionHyperlinkListener implements IHyperlinkListener {

    	/**
    	 * Fixed per listener instance; one instance exists for each of the two hyperlinks.
    	 */
    	private ExpressionType expressionType;
    	
    	ResultCacheExpressionHyperlinkListener(ExpressionType expressionType) {
    		this.expressionType = expressionType;
    	}
    	
		public void linkEntered(HyperlinkEvent e) {
		}

		public void linkExited(HyperlinkEvent e) {
		}

		/**
		 * Opens the expression dialog seeded with the current model value. On OK it updates both
		 * the link and the model, and separately saves any change to the stage context.
		 */
		public void linkActivated(HyperlinkEvent e) {
			DataExprType expr = null;
			boolean requestStage = true;
			// The cache token is stored as an expression object, but the expiration time is stored
			// as text, so a fresh expression is built around that text.
			if (expressionType == ExpressionType.cacheToken) {
				expr = _service.getCacheTokenExpression();
			} else {
				// Expiration time expression
				String exirationTime = _service.getExpirationTime();
				expr = DataExprType.Factory.newInstance();
				if (exirationTime != null) {
					expr.setXqueryText(exirationTime);
				}
				// Combo index 0 means the expiration expression is evaluated against the request,
				// and only then is requestStage true.
				requestStage = expressionTypeCombo.getSelectionIndex() == 0;
			}
			// A new empty expression stands in when nothing is stored, so the dialog always
			// receives one.
			if (expr == null) {
				expr = DataExprType.Factory.newInstance();
			}
			// A new empty stage context is used when the service has none stored.
			StageContextType stageContext = _service.getExpressionContext();
			if (stageContext == null) {
				stageContext = StageContextType.Factory.newInstance();
			}

			// Make a copy of the stageContext so that it has an "original" context
			// to compare differences against after the dialog closes.
			StageContextType originalStageContext = 
				(StageContextType)XBeanUtils.getCopyOf(stageContext);
			
			// The dialog and its context both work against the service's resource cast to IFile.
			ServiceDefinition serviceDefinition = _service.getServiceDefinition();
			ResultCacheExpressionContext context = new ResultCacheExpressionContext(
					(IFile)_service.getResource(), serviceDefinition, stageContext, requestStage);

			ResultCacheExpressionDialog dialog =
				new ResultCacheExpressionDialog(getShell(), (IFile)_service.getResource(), context, expr);

			// Cancelling the dialog leaves both the model and the link untouched.
			if (dialog.open() == IDialogConstants.OK_ID) {
				DataExprType expression = dialog.getXQueryExpression();
				StageContextType newStageContext = context.getStageContext();
				String text = getExpressionText(expression);
				String textToolTip = getRawExpressionText(expression);

				// Nothing is updated when the dialog returned null while the old expression
				// already showed the placeholder, or when the new expression leniently equals the
				// old one.
				if (!(expression == null &&
						getExpressionText(expr).equals(getExpressionText(null))) &&
					!XBeanUtils.lenientlyCompare(expression, expr, null, new StringBuilder())) {
					if (expressionType == ExpressionType.cacheToken) {
						cacheTokenExpressionLink.setText(text);
						cacheTokenExpressionLink.setToolTipText(textToolTip);
						cacheTokenExpressionLink.getParent().layout();
					} else {
						expirationTimeExprHyperlink.setText(text);
						expirationTimeExprHyperlink.setToolTipText(textToolTip);
						expirationTimeExprHyperlink.getParent().layout();						
					}
					// expression is non-null inside this branch. A null expression formats to the
					// same text as getExpressionText(null), so it goes to the else branch.
					if (!text.equals(getExpressionText(null))) {
						if (expressionType == ExpressionType.cacheToken) {
							_service.setCacheTokenExpression(expression);
						} else {
							String expressionText = expression.getXqueryText();
							_service.setExpirationTime(expressionText);
							// After storing expiration-time text, the combo choice is saved as the
							// evaluation source.
							saveExpressionType();
						}
					} else {
						// An expression that formats to the placeholder clears the model value
						// instead of storing it.
						if (expressionType == ExpressionType.cacheToken) {
							_service.setCacheTokenExpression(null);
						} else {
							_service.setExpirationTime(null);							
						}
						// toggle the page completion
						canFlipToNextPage();
					}

					// notify the wizard to collect model pieces
					MsgContentHandlingComposite.this.handleEvent(null);
				}

				// The stage context is compared against the copy taken before the dialog opened
				// and is saved only if the dialog changed it, independently of the expression
				// outcome above.
				if (!XBeanUtils.lenientlyCompare(originalStageContext, newStageContext,
						null, new StringBuilder()) ) {
					_service.setExpressionContext(newStageContext);
					MsgContentHandlingComposite.this.handleEvent(null);
				}
			}
		}
    }
    

	/**
	 * Opens the expression editor for the cache token expression.
	 */
    private IHyperlinkListener cacheTokenExpressionHyperlinkListener =
    	new ResultCacheExpressionHyperlinkListener(ExpressionType.cacheToken);
    
    
    // -- Cache Expiration field - contains three choices set of radio buttons -- use default,
    //    duration and expression.
    private org.eclipse.swt.widgets.Label	expirationTimeSeparator;
    private org.eclipse.swt.widgets.Label	expirationTimeLabel;
    private org.eclipse.swt.widgets.Composite		expirationTimeComposite;
    private org.eclipse.swt.widgets.Button 			useDefaultButton;
    private org.eclipse.swt.widgets.Button 			durationButton;
    private org.eclipse.swt.widgets.Text				daysText;
    private org.eclipse.swt.widgets.Label			daysLabel;
    private org.eclipse.swt.widgets.Text 			hoursText;
    private org.eclipse.swt.widgets.Label 			hoursLabel;
    private org.eclipse.swt.widgets.Text 			minsText;
    private org.eclipse.swt.widgets.Label 			minsSeparatorLabel;
    private org.eclipse.swt.widgets.Text 			secText;
    private org.eclipse.swt.widgets.Label 			minsSecsLabel;
    private org.eclipse.swt.widgets.Button 			expirationTimeExpressionButton;
    private org.eclipse.swt.widgets.Combo 			expressionTypeCombo;
    private Hyperlink expirationTimeExprHyperlink;
    
	/**
	 * Opens the expression editor for the expiration time expression.
	 */
    private IHyperlinkListener expirationTimeExprHyperlinkListener = 
    	new ResultCacheExpressionHyperlinkListener(ExpressionType.expirationTime);
    
    
	/**
	 * Re-lays out the page when the advanced settings section is expanded or collapsed.
	 */
    private IExpansionListener advancedSettingsExpansionListener  = new IExpansionListener( ) {

		// Expanding or collapsing changes the section's height, so the whole main composite is
		// laid out again.
		public void expansionStateChanged(ExpansionEvent ex) {
			mainComposite.layout();
		}
		public void expansionStateChanging(ExpansionEvent ex) {
		}
    };

    
    /**
     * Creates the advanced section: an expandable header whose client composite holds the caching
     * checkbox, the cache-token row and the expiration-time row. All of them are positioned later
     * by updateResultCacheControls and showResultCacheControls.
     */
    private void createResultCacheArea(Composite parent) {
        // add new line between prev section and this section
    	resultCacheSeparator = insertGridDividerRow(parent, prevControl);

    	// expandable section holding the advanced settings.
    	advancedSettingsComposite = 
    		new ExpandableComposite(parent, SWT.NONE);
    	advancedSettingsComposite.setText(
    			ServiceMessages.MsgContentHandlingComposite_advanced_settings_title);
    	advancedComposite =
    		controlFactory.createComposite(advancedSettingsComposite, SWT.NONE);
    	advancedComposite.setLayout(new FormLayout());
		// The client composite must be registered with setClient so expanding and collapsing show
		// and hide it.
		advancedSettingsComposite.setClient(advancedComposite);
    	
        resultCacheFieldLabel = createLabelArea(
				advancedComposite,
				ServiceText.CACHING_RESULT_SUPPORTED_LABEL.toString(),
				ServiceText.CACHING_RESULT_SUPPORTED_INFO.toString());
    	
    	// The checkbox's selection events go to handleEvent, which confirms before caching is
    	// turned off.
    	resultCacheSupported = controlFactory.createButton(advancedComposite, SWT.CHECK);
    	resultCacheSupported.setText(ServiceText.CACHING_SUPPORTED.toString());

    	// Separator line between caching support and cache token stuff.
    	cacheTokenExpressionSeparator = insertGridDividerRow(advancedComposite, resultCacheFieldLabel);

    	// Setup Cache Token Expression controls.
    	// LABEL CELL
    	cacheTokenExpressionLabel = createLabelArea(
    			advancedComposite,
    			ServiceText.CACHE_TOKEN_EXPRESSION_LABEL.toString(),
    			ServiceText.CACHE_TOKEN_EXPRESSION_INFO.toString());

    	// DATA CELL
    	
    	cacheTokenExpressionLink =
    		controlFactory.createHyperlink(
    			advancedComposite,
                SWT.WRAP);
        
    	// Separator line between cache token and expiration time stuff.
    	expirationTimeSeparator = insertGridDividerRow(advancedComposite, cacheTokenExpressionLink);

    	// Setup expiration Time controls.
    	// LABEL CELL
    	expirationTimeLabel = createLabelArea(
    			advancedComposite,
    			ServiceText.CACHE_TTL_EXPIRATION_TIME_LABEL.toString(),
    			ServiceText.CACHE_TTL_EXPIRATION_TIME_INFO.toString());
    	
    	// DATA CELL
    	
    	/* =========================================== *
    	 * create all the components for Expiration Time
    	 * =========================================== */
    	expirationTimeComposite = controlFactory.createComposite(advancedComposite, SWT.NONE);
    	expirationTimeComposite.setLayout(new FormLayout());
        
        // Use default, duration and expression are the only radio buttons in
        // expirationTimeComposite, so they form one group.
        useDefaultButton = controlFactory.createButton(
        		expirationTimeComposite, SWT.RADIO);
        useDefaultButton.setText(ServiceText.CACHE_TTL_EXP_TIME_DEFAULT_LABEL.toString());    
        useDefaultButton.setToolTipText(ServiceText.CACHE_TTL_EXP_TIME_DEFAULT_INFO.toString());        

        durationButton = controlFactory.createButton(
        		expirationTimeComposite, SWT.RADIO);
        durationButton.setText(ServiceText.CACHE_TTL_EXP_TIME_DURATION_LABEL.toString());    
        durationButton.setToolTipText(ServiceText.CACHE_TTL_EXP_TIME_DURATION_INFO.toString());        
        
        // The initial duration of 0 days, 0 hours, 30 minutes and 0 seconds matches what
        // resetDurationView restores.
        daysText = controlFactory.createText(
        		expirationTimeComposite, SWT.NONE);
    	// default value;
        daysText.setText("0");

        daysLabel = controlFactory.createLabel(expirationTimeComposite, SWT.NONE);
        daysLabel.setText(ServiceMessages.MsgContentHandlingComposite_duration_days);
        
        hoursText = controlFactory.createText(
        		expirationTimeComposite, SWT.NONE);
        // default value;
        hoursText.setText("0");

        hoursLabel = controlFactory.createLabel(expirationTimeComposite, SWT.NONE);
        hoursLabel.setText(ServiceMessages.MsgContentHandlingComposite_duration_hours);

        
        minsText = controlFactory.createText(
        		expirationTimeComposite, SWT.NONE);
        // default value;
        minsText.setText("30");
        

        minsSeparatorLabel = controlFactory.createLabel(expirationTimeComposite, SWT.NONE);
        minsSeparatorLabel.setText(":");

        secText = controlFactory.createText(
        		expirationTimeComposite, SWT.NONE);
        // default value;
        secText.setText("0");

        minsSecsLabel = controlFactory.createLabel(expirationTimeComposite, SWT.NONE);
        minsSecsLabel.setText(ServiceMessages.MsgContentHandlingComposite_duration_min +
        		" : " + ServiceMessages.MsgContentHandlingComposite_duration_sec);

        expirationTimeExpressionButton = controlFactory.createButton(
        		expirationTimeComposite, SWT.RADIO);
        expirationTimeExpressionButton.setText(ServiceText.CACHE_TTL_EXP_TIME_XQ_EXPR_LABEL.toString());    
        expirationTimeExpressionButton.setToolTipText(ServiceText.CACHE_TTL_EXP_TIME_XQ_EXPR_INFO.toString());        

        // Item order matters: saveExpressionType, linkActivated and initResultCacheAreaControls
        // treat index 0 as request and index 1 as response.
        expressionTypeCombo = new Combo(expirationTimeComposite, SWT.READ_ONLY);
        expressionTypeCombo.add(ServiceText.CACHE_EVALUATE_REQUEST.toString());
        expressionTypeCombo.add(ServiceText.CACHE_EVALUATE_RESPONSE.toString());
        expressionTypeCombo.select(0);
        
        expirationTimeExprHyperlink =
    	controlFactory.createHyperlink(
			expirationTimeComposite,
            SWT.NONE);
        // Starts with the placeholder text that getValidationError treats as no expression set.
        expirationTimeExprHyperlink.setText(getExpressionText(null));
    }


	/**
	 * The advanced section is attached under the previous visible section, and the caching rows
	 * are then shown or hidden according to the model flag.
	 */
	private void updateResultCacheControls() {
    	
		FormData data;

		if (prevControl != null) {
			attachGridDividerRow(resultCacheSeparator, prevControl);
		}
		
		data = new FormData();
		data.top 	= new FormAttachment(prevControl,10);
		data.left 	= new FormAttachment(0,0);
		data.right 	= new FormAttachment(100,0);
		// The expandable section spans the full width of the page.
		advancedSettingsComposite.setLayoutData(data);
		
		// layout data for the client of the expandable section.
		advancedComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		data = new FormData();
		data.top 	= new FormAttachment(prevControl,10);
		data.left 	= new FormAttachment(0,0);	
		data.width 	= getStandardLabelWidth(resultCacheFieldLabel);
		// The label and checkbox are anchored 10 pixels below prevControl, using the left and
		// right-hand columns.
		resultCacheFieldLabel.setLayoutData(data);
		
		data = new FormData();
		data.top 	= new FormAttachment(prevControl,10);
		data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
		data.right 	= new FormAttachment(100,0);
		resultCacheSupported.setLayoutData(data);
		
		// set data for controls that are visible, hide the others.
		if (_service.isResultCachingSupported()) {
			// Rows after the checkbox get real layout data only when caching is supported in the
			// model; otherwise they collapse.
			showResultCacheControls();
		} else {
			hideResultCacheControls();
		}
		// Points at the expression radio regardless of whether it is currently shown.
		prevControl = expirationTimeExpressionButton;
		
		// handle listeners
		disableResultCacheListeners();
		// Loaded between removing and re-adding listeners. This matters for the text fields,
		// because setText fires modify events that would otherwise call saveDuration.
		initResultCacheAreaControls();
		enableResultCacheListeners();
	}

	/**
	 * Gives the cache-token and expiration-time rows real positions inside the advanced composite.
	 * handleEvent also calls it when caching is ticked on.
	 */
	private void showResultCacheControls() {

		FormData data;
		// Each divider sits under the row before it: caching label, then token link.
		attachGridDividerRow(cacheTokenExpressionSeparator, resultCacheFieldLabel);
		attachGridDividerRow(expirationTimeSeparator, cacheTokenExpressionLink);
		// Cache Token Expression.
		data = new FormData();
		data.top 	= new FormAttachment(resultCacheFieldLabel,10);
		data.left 	= new FormAttachment(0,0);
		cacheTokenExpressionLabel.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(resultCacheFieldLabel,10);
		data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
		data.right 	= new FormAttachment(100,0);
		cacheTokenExpressionLink.setLayoutData(data);

		/* =========================================== *
		 * set layout data for various components for expiration time.
		 * =========================================== */
		// Expiration Time Expression.
		data = new FormData();
		data.top 	= new FormAttachment(cacheTokenExpressionLabel,10);
		data.left 	= new FormAttachment(0,0);
		expirationTimeLabel.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(cacheTokenExpressionLabel,10);
		data.left 	= new FormAttachment(0, STANDARD_RHS_LOCATION);
		data.right 	= new FormAttachment(100,0);
		expirationTimeComposite.setLayoutData(data);
		
		data = new FormData();
		data.top 	= new FormAttachment(0,5);
		data.left   = new FormAttachment(0,0);
		useDefaultButton.setLayoutData(data);
		
		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,10);
		data.left   = new FormAttachment(0,0);
		durationButton.setLayoutData(data);
		
		// Each duration field is as wide as the text "000" measured in the composite's font,
		// enough for three digits.
		int width = getWidth(expirationTimeComposite, "000" );
		
		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,10);
		data.left   = new FormAttachment(durationButton,5);
		data.width  = width; 
		daysText.setLayoutData(data);
		
		data = new FormData();
		// Unit labels sit 2 pixels lower than the text fields beside them (12 versus 10 below the
		// default radio).
		data.top 	= new FormAttachment(useDefaultButton,12);
		data.left   = new FormAttachment(daysText,2);
		daysLabel.setLayoutData(data);
		
		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,10);
		data.left   = new FormAttachment(daysLabel,10);
		data.width  = width; 
		hoursText.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,12);
		data.left   = new FormAttachment(hoursText,2);
		hoursLabel.setLayoutData(data);
	
		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,10);
		data.left   = new FormAttachment(hoursLabel,10);
		data.width  = width; 
		minsText.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,12);
		data.left   = new FormAttachment(minsText,5);
		minsSeparatorLabel.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,10);
		data.left   = new FormAttachment(minsSeparatorLabel,5);
		data.width  = width; 
		secText.setLayoutData(data);

		data = new FormData();
		data.top 	= new FormAttachment(useDefaultButton,12);
		data.left   = new FormAttachment(secText,2);
		minsSecsLabel.setLayoutData(data);
	
		data = new FormData();
		data.top 	= new FormAttachment(durationButton,10);
		data.left   = new FormAttachment(0,0);				
		expirationTimeExpressionButton.setLayoutData(data);
				
		// The combo is given its own preferred width so both evaluation choices fit.
		Point p = expressionTypeCombo.computeSize(-1, -1);
		data = new FormData();
		data.top 	= new FormAttachment(durationButton,10);
		data.left   = new FormAttachment(expirationTimeExpressionButton, 5);				
		data.width = p.x;
		expressionTypeCombo.setLayoutData(data);
		
		data = new FormData();
		// The expression link sits on its own line under the expression radio, indented 10 pixels.
		data.top 	= new FormAttachment(expirationTimeExpressionButton,5);
		data.left   = new FormAttachment(0,10);				
		expirationTimeExprHyperlink.setLayoutData(data);
	}

	/**
	 * Collapses every caching row except the checkbox itself, leaving the user able to tick
	 * caching back on.
	 */
	private void hideResultCacheControls() {
		// HIDE Caching Options that are not necessary
		cacheTokenExpressionSeparator.setLayoutData(hidden);
		cacheTokenExpressionLabel.setLayoutData(hidden);
		cacheTokenExpressionLink.setLayoutData(hidden);

		expirationTimeSeparator.setLayoutData(hidden);
		expirationTimeLabel.setLayoutData(hidden);
		expirationTimeComposite.setLayoutData(hidden);
		useDefaultButton.setLayoutData(hidden);
		durationButton.setLayoutData(hidden);
		daysText.setLayoutData(hidden);
		daysLabel.setLayoutData(hidden);
		hoursText.setLayoutData(hidden);
		hoursLabel.setLayoutData(hidden);
		minsText.setLayoutData(hidden);
		minsSeparatorLabel.setLayoutData(hidden);
		secText.setLayoutData(hidden);
		minsSecsLabel.setLayoutData(hidden);
		expirationTimeExpressionButton.setLayoutData(hidden);
		expressionTypeCombo.setLayoutData(hidden);
		expirationTimeExprHyperlink.setLayoutData(hidden);
	}
	/**
	 * Loads the caching widgets from the model and chooses which expiration radio is selected:
	 * default, duration or expression.
	 */
	private void initResultCacheAreaControls() {

		// Initialize initial state
		advancedSettingsComposite.setExpanded(_service.isResultCachingSupported());

		// The section starts expanded exactly when caching is supported.
		resultCacheSupported.setSelection(_service.isResultCachingSupported());

		DataExprType expr = _service.getCacheTokenExpression();
		String text = getExpressionText(expr);
		cacheTokenExpressionLink.setText(text);
		cacheTokenExpressionLink.setToolTipText(getRawExpressionText(expr));
		
		// With the default expiration time, the other radios' controls are greyed and reset to
		// their initial values.
		if (_service.isDefaultExpirationTime()) {
			useDefaultButton.setSelection(true);
			durationButton.setSelection(false);
			expirationTimeExpressionButton.setSelection(false);
			// radio button: duration and expression to be inactive
			enableDurationControls(false);
			enableExpirationTimeExprControls(false);
			resetDurationView();
			resetExpirationExpressionView();
			return;
		}

		// now lets parse the duration
		String expirationTime = _service.getExpirationTime();
		
		// The duration view is tried first; failing that, the code falls through to the expression
		// view below.
		GDuration duration = null;
		// Show as a duration only if it has no years, months or fraction
		// and is evaluated against the request.
		boolean durationParseable = true;
		try {
			// Throws for text that is not an xsd duration, such as an XQuery expression, which
			// lands in the catch below.
			duration = parseXsdDuration(expirationTime);
			
			// A duration with years, months or fractional seconds, or one evaluated against the
			// response, cannot be shown in the day/hour/minute/second fields. For example, 'P1M'
			// has month 1 and is shown as an expression.
			if ((duration.getYear() >  0) ||
					(duration.getMonth() > 0) ||
					(duration.getFraction().signum() > 0) ||
					(TTLEvaluationSourceEnum.RESPONSE).equals(_service.getExpirationExprType())) {
				durationParseable = false;
			}
			
			if (durationParseable) {
				daysText.setText(String.valueOf(duration.getDay()));
				hoursText.setText(String.valueOf(duration.getHour()));
				// Minutes and seconds below 10 get a leading zero. For example, 'PT2H5M' shows as
				// days 0, hours 2, minutes "05", seconds "00".
				minsText.setText(duration.getMinute() < 10 ? "0" + duration.getMinute() : String.valueOf(duration.getMinute()));
				secText.setText(duration.getSecond() < 10 ? "0" + duration.getSecond() : String.valueOf(duration.getSecond()));
				durationButton.setSelection(true);
				useDefaultButton.setSelection(false);
				expirationTimeExpressionButton.setSelection(false);
				// The duration fields are left enabled while the expression controls are greyed.
				enableExpirationTimeExprControls(false);
			}
		} catch (Exception ex) {
			// Any parse failure means the stored value is shown as an expression.
			durationParseable = false;
		}
		
		if (durationParseable)
			return;
		
		// The expression view shows the stored text formatted, with the raw text as tooltip, or
		// the placeholder when nothing is stored.
		expirationTimeExpressionButton.setSelection(true);
		useDefaultButton.setSelection(false);
		durationButton.setSelection(false);
		enableDurationControls(false);
		if (expirationTime != null && !expirationTime.equals("")) {
			expirationTimeExprHyperlink.setText(
					ExpressionFormatHelper.getFormattedText(expirationTime));
			expirationTimeExprHyperlink.setToolTipText(expirationTime);
		} else {
			expirationTimeExprHyperlink.setText(getExpressionText(null));
			expirationTimeExprHyperlink.setToolTipText(getExpressionText(null));			
		}
		TTLEvaluationSourceEnum.Enum expressionExprType = _service.getExpirationExprType();
		// Any other source value leaves the combo at its current index.
		if (expressionExprType == TTLEvaluationSourceEnum.REQUEST) {
			expressionTypeCombo.select(0);
		} else if (expressionExprType == TTLEvaluationSourceEnum.RESPONSE) {
			expressionTypeCombo.select(1);			
		}
	}
	
	/**
	 * Removes all single quotes and trims before parsing, because saveDuration stores the duration
	 * wrapped in quotes. For example, "'PT30M'" parses to a duration with minute 30.
	 */
	private static GDuration parseXsdDuration(String value) throws Exception {
		return XmlDuration.Factory.newValue(value.replaceAll("'", "").trim()).gDurationValue();
	}
	
	/**
	 * Registers each caching listener; the combo also reports to handleEvent.
	 */
	private void enableResultCacheListeners() {
		advancedSettingsComposite.addExpansionListener( advancedSettingsExpansionListener );
		resultCacheSupported.addListener(SWT.Selection, this);
        cacheTokenExpressionLink.addHyperlinkListener(cacheTokenExpressionHyperlinkListener);

        useDefaultButton.addSelectionListener(defaulExpirationBtnListener);
        durationButton.addSelectionListener(durationBtnListener);
        daysText.addModifyListener(daysTextListener);
        hoursText.addModifyListener(hoursTextListener);
        minsText.addModifyListener(minsTextListener);
        secText.addModifyListener(secTextListener);
        expirationTimeExpressionButton.addSelectionListener(expirationTimeBtnListener);
        expirationTimeExprHyperlink.addHyperlinkListener(expirationTimeExprHyperlinkListener);
        expressionTypeCombo.addSelectionListener(expressionTypeListener);
        expressionTypeCombo.addListener(SWT.Selection, this);
	}



	/**
	 * Removes everything enableResultCacheListeners adds, so the enable/init/disable cycle can
	 * repeat without stacking listeners.
	 */
	private void disableResultCacheListeners() {

		advancedSettingsComposite.removeExpansionListener( advancedSettingsExpansionListener );
		resultCacheSupported.removeListener(SWT.Selection, this);
		cacheTokenExpressionLink.removeHyperlinkListener(cacheTokenExpressionHyperlinkListener);
        
		useDefaultButton.removeSelectionListener(defaulExpirationBtnListener);
		useDefaultButton.removeListener(SWT.Selection, this);
        
        durationButton.removeSelectionListener(durationBtnListener);
        daysText.removeModifyListener(daysTextListener);
        hoursText.removeModifyListener(hoursTextListener);
        minsText.removeModifyListener(minsTextListener);
        secText.removeModifyListener(secTextListener);
        
        expirationTimeExpressionButton.removeSelectionListener(expirationTimeBtnListener);
        expirationTimeExprHyperlink.removeHyperlinkListener(expirationTimeExprHyperlinkListener);
        expressionTypeCombo.removeSelectionListener(expressionTypeListener);
        expressionTypeCombo.removeListener(SWT.Selection, this);
	}
	
/**
 * Accepts an empty string or any non-negative int. For example, "" and "0" pass, while "-5", "abc"
 * and out-of-range numbers fail.
 */
private boolean validateDurationField(String value) {
		
		boolean valid = true;
		// Empty input is treated as 0 so a cleared field still counts as valid.
		if ( value.equals(""))
			value = "0";
		
		try {
			int val = 0;
			if (value != null) {
				// Integer.parseInt rejects signs other than minus, decimals and values beyond int
				// range, and the catch below turns that into invalid.
				val = Integer.parseInt(value);
				if (val < 0) {
					valid = false;
				}
			}
		} catch(Exception ex) {
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * Decides whether the fields differ from the stored expiration time and must be saved. It
	 * returns false when a field is invalid and true whenever the stored value cannot be read as a
	 * request-time duration.
	 */
	private boolean isDurationSaveNecessary() {

		if (!isValidDuration())
			return false;
			
		String expirationTime = _service.getExpirationTime();
		
		// Nothing stored yet means any valid field contents should be saved.
		if (expirationTime == null || expirationTime.equals(""))
			return true;

		GDuration duration = null;
		try {
			duration = parseXsdDuration(expirationTime);
		} catch (Exception ex) {
			// A stored value that is not an xsd duration, such as an expression, is replaced by
			// the duration.
			return true;
		}
		
		if (duration == null)
			return true;
		
		// A duration evaluated against the response is saved again so the source becomes request.
		if (TTLEvaluationSourceEnum.RESPONSE == _service.getExpirationExprType())
			return true;
		
		// Builds a positive duration from the fields, with empty fields as 0. For example, stored
		// 'PT30M' with fields 0, 0, 30, 0 compares equal, so no save is needed.
		GDuration nguration = new GDuration(1, 0, 0,
                Integer.parseInt(daysText.getText().equals("") ? "0" : daysText.getText()),
                Integer.parseInt(hoursText.getText().equals("") ? "0" : hoursText.getText()),
                Integer.parseInt(minsText.getText().equals("") ? "0" : minsText.getText()),
                Integer.parseInt(secText.getText().equals("") ? "0" : secText.getText()), new BigDecimal(0));
		
		return !nguration.equals(duration);
	}
	
	private boolean isValidDuration() {
		if ((validateDurationField(daysText.getText())) &&
			(validateDurationField(hoursText.getText())) &&
			(validateDurationField(minsText.getText())) &&
			(validateDurationField(secText.getText())) ) {
			return true;
		}
		
		return false;
	}
	/**
	 * True only when every field is empty or exactly "0"; a field holding "00" does not count as
	 * empty.
	 */
	private boolean isEmptyDuration() {
		String day = daysText.getText();
		String hour = hoursText.getText();
		String min = minsText.getText();
		String sec = secText.getText();
		
		if ((day.equals("") || day.equals("0")) &&
				(hour.equals("") || hour.equals("0")) &&
				(min.equals("") || min.equals("0")) &&
				(sec.equals("") || sec.equals("0")))
			return true;
		return false;
	}
	/**
	 * Writes the four fields as a positive GDuration, wrapped in single quotes, and marks it as
	 * evaluated against the request. Invalid fields cause an early return of false with the model
	 * unchanged.
	 */
	private boolean saveDuration() {
		if (!isValidDuration())
			return false;
		
		String day = daysText.getText();
		String hour = hoursText.getText();
		String min = minsText.getText();
		String sec = secText.getText();
		
		if (day.equals(""))
			day = "0";
		int daysValue = Integer.parseInt(day);
		
		if (hour.equals(""))
			hour = "0";
		int hoursValue = Integer.parseInt(hour);

		if (min.equals(""))
			min = "0";
		int minsValue = Integer.parseInt(min);
		
		if (sec.equals(""))
			sec = "0";
		int secsValue = Integer.parseInt(sec);
		
		BigDecimal fractional = new BigDecimal(0);
		// Years, months and fractional seconds are always zero for durations entered here.
		GDuration duration = new GDuration(1, 0, 0, daysValue, hoursValue, minsValue, secsValue, fractional);

		// The quotes are stripped again by parseXsdDuration when the value is read back.
		_service.setExpirationTime("'" + duration.toString() + "'");
		_service.setExpirationExprType(TTLEvaluationSourceEnum.REQUEST);
		this.handleEvent(null);

		return true;
	}
	/**
	 * Maps combo index 0 to REQUEST and 1 to RESPONSE; with no selection (index -1) the model is
	 * left as it is.
	 */
	private void saveExpressionType() {
		int index = expressionTypeCombo.getSelectionIndex();
		if (index == 0) {
			_service.setExpirationExprType(TTLEvaluationSourceEnum.REQUEST);
		} else if (index == 1) {
			_service.setExpirationExprType(TTLEvaluationSourceEnum.RESPONSE);
		}		
	}
	/**
	 * Restores the initial 0 days, 0 hours, 30 minutes, 0 seconds shown at creation.
	 */
	private void resetDurationView() {
		daysText.setText(String.valueOf(0));
		hoursText.setText(String.valueOf(0));
		minsText.setText(String.valueOf(30));
		secText.setText(String.valueOf(0));
	}
	/**
	 * Puts the expression link back to the placeholder and selects request evaluation.
	 */
	private void resetExpirationExpressionView() {
		expirationTimeExprHyperlink.setText(getExpressionText(null));
		expirationTimeExprHyperlink.setToolTipText(getExpressionText(null));
		expressionTypeCombo.select(0);
	}

	/**
	 * Falls back to "<Expression>" when the formatter returns null. Code throughout this class
	 * compares link text against getExpressionText(null) to detect that no expression is set.
	 */
	private static String getExpressionText(DataExprType expType) {
		String text = ExpressionFormatHelper.getFormattedXQueryExpr(expType, -1);
		if (text == null) {
			text = "<Expression>";
		}
		return text;
	}

	/**
	 * Unformatted form of the expression, used for tooltips, with the same "<Expression>"
	 * fallback.
	 */
	public static String getRawExpressionText(DataExprType expType) {
		String text = ExpressionFormatHelper.getXQueryExpr(expType);
		if (text == null) {
			text = "<Expression>";
		}
		return text;
	}
	/**
	 * Measures the pixel width of msg in the parent's font.
	 */
	private static int getWidth(Composite parent, String msg) {
		GC gc = new GC(parent);
		int width = gc.textExtent(msg).x;
		// The GC is disposed right after measuring because it holds a native graphics resource.
		gc.dispose();
		return width;
	}

	/**
	 * Greys or enables the four duration fields and their unit labels together.
	 */
	private void enableDurationControls(boolean enable) {
		daysText.setEnabled(enable);
	    daysLabel.setEnabled(enable);
	    hoursText.setEnabled(enable);
	    hoursLabel.setEnabled(enable);
	    minsText.setEnabled(enable);
	    minsSeparatorLabel.setEnabled(enable);
	    secText.setEnabled(enable);
	    minsSecsLabel.setEnabled(enable);		
	}

	private void enableExpirationTimeExprControls(boolean enable) {
		expressionTypeCombo.setEnabled(enable);
		expirationTimeExprHyperlink.setEnabled(enable);
	}

	// Place the right-hand-side controls past the widest transaction label of a proxy.
	private void determineRHSLocation() {
		// Only proxies show the transaction labels, so only they move the right-hand column.
		if (_service.isProxy()) {
			Point size;
			// The response label is measured while it is not hidden, and the transaction-required
			// label otherwise. At creation time no layout data is set yet, so the response label
			// is the one measured.
			if (responseTransactionLabel.getLayoutData() == hidden) {
				size = transactionRequiredLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			} else {
				size = responseTransactionLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			}
			// Widths above 170 pixels get a 50-pixel gap, and smaller ones use 250. For example, a
			// 240-pixel label gives 290, and a 150-pixel label gives 250.
			STANDARD_RHS_LOCATION = size.x > 170 ? size.x + 50 : 250;
		} else {
			// Non-proxies reset the shared value to 220.
			STANDARD_RHS_LOCATION = 220;
		}
	}

	/**
	 * Syncs the streaming checkbox to the model and greys or enables the buffer and compression
	 * options to match.
	 */
	DefaultSelectionListener largeMessageButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {

			boolean show = largeMessageButton.getSelection();
			memoryBufferButton.setEnabled(show);
			diskBufferButton.setEnabled(show);
			compressionButton.setEnabled(show);
			// Turning streaming off only clears the streaming flag; the stored buffer and
			// compression values are left as they were.
			_service.setStreamMsgSupportEnabled(show);
			if (show) {
				_service.setStreamMsgPersistToFile(diskBufferButton.getSelection());
				_service.setEnableCompression(compressionButton.getSelection());
				// Turning streaming on copies the shown buffer and compression choices into the
				// model, then removes inbound WS-Security, custom token authentication and the
				// WS-I compliance setting.
				restrictLargeMsgConfig();
			}
		}

    };

	DefaultSelectionListener diskBufferButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Registered only on the disk radio, which SWT also notifies when it is deselected, so
			// choosing memory clears persist-to-file as well.
			_service.setStreamMsgPersistToFile(diskBufferButton.getSelection());
		}
    };

	DefaultSelectionListener compressionButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			// Compression is written straight to the model on each toggle.
			_service.setEnableCompression(compressionButton.getSelection());
		}
    };

	/**
	 * Keeps XOP/MTOM and page-to-disk consistent. Page-to-disk is allowed with XOP/MTOM off or by
	 * reference, and is cleared when the mechanism is by value.
	 */
	DefaultSelectionListener xopMtomButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			boolean showXopMtom = xopMtomButton.getSelection();
			
			if (!showXopMtom) {	// XOPMTOM support not enabled - disable buttons
				
				referenceButton.setEnabled(false);
				valueButton.setEnabled(false);

				// With XOP/MTOM off, page-to-disk is editable again, and its current tick is
				// written to the model.
				attachmentsButton.setEnabled(true);
				_service.setEnablePagetAttachmentsToDisk(attachmentsButton.getSelection());
				
				// Now disable XOP/MTOM.
				_service.setEnableXopMtom(false, null);
				
			} else { // XOPMTOM support enabled -- enable buttons
				
				referenceButton.setEnabled(true);
				valueButton.setEnabled(true);
				// The mechanism follows the reference radio, which initXopMtomAreaControls
				// defaults to selected when XOP/MTOM was off.
				String mechanism = (referenceButton.getSelection()) ?
						"by_reference" : "by_value";
				_service.setEnableXopMtom(true, mechanism);
				attachmentsButton.setEnabled(mechanism.equals("by_reference"));
				
				// Choosing by value unticks page-to-disk and unsets it in the model, so paging to
				// disk never coexists with by-value XOP/MTOM.
				if (mechanism.equals("by_value")) {
					attachmentsButton.setSelection(false);
					_service.unSetPageAttachments();
				} else {
					_service.setEnablePagetAttachmentsToDisk(attachmentsButton.getSelection());
				}
				
			}
		
		}

    };

	/**
	 * Fires for both radios, because SWT notifies the value radio when it is deselected too. The
	 * mechanism is read from the reference radio rather than from this button.
	 */
	DefaultSelectionListener valueButtonListener = new DefaultSelectionListener() {
		
		public void widgetSelected(SelectionEvent e) {
			
			// The reference radio selected means "by_reference"; otherwise the mechanism is
			// "by_value".
			String mechanism = (referenceButton.getSelection()) ?
					"by_reference" : "by_value";

			_service.setEnableXopMtom (true, mechanism);
			attachmentsButton.setEnabled(mechanism.equals("by_reference"));

			if (mechanism.equals("by_value")) {
				attachmentsButton.setSelection(false);
				_service.unSetPageAttachments();
			} else { // by-reference -- check whether we want page attachments on disk
				_service.setEnablePagetAttachmentsToDisk(attachmentsButton.getSelection());
			}

		}
	
	
	};

	/**
	 * Writes the page-to-disk checkbox straight to the model.
	 */
	DefaultSelectionListener attachmentsButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {

			boolean showAttachmentsOnDisk = attachmentsButton.getSelection();
			
			_service.setEnablePagetAttachmentsToDisk(showAttachmentsOnDisk);
		}
    };

	/**
	 * Writes transaction-required and then re-syncs the same-transaction flag, which is forced to
	 * false when the service cannot support it.
	 */
	DefaultSelectionListener transactionRequiredButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {

			_service.setTransactionRequired(transactionRequiredButton.getSelection());
			
			// Flip value of same transaction for response automatically - even if invisible.
			if (_service.canSupportSameTxForResponse()) {
				// The response checkbox value is written even when that row is not visible.
				_service.setSameTxForResponse(responseTransactionButton.getSelection());
			} else {
				_service.setSameTxForResponse(false);
			}
		}
    };

	/**
	 * Writes both transaction flags on each toggle, so the model pair always matches the two
	 * checkboxes.
	 */
	DefaultSelectionListener responseTransactionButtonListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			_service.setSameTxForResponse(responseTransactionButton.getSelection());
			// The ability to set same transaction is dependent on transaction required.
			_service.setTransactionRequired(transactionRequiredButton.getSelection());
		}
    };

    /**
     * Selecting default expiration clears the model to the default and resets both other views,
     * greyed out.
     */
    private DefaultSelectionListener defaulExpirationBtnListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			
			// SWT also notifies a radio when it is deselected, so only the newly selected state
			// acts.
			if (useDefaultButton.getSelection()) {
				enableDurationControls(false);
				enableExpirationTimeExprControls(false);
				// The reset text changes made after this call do not save a duration, because the
				// duration modify listeners return early unless the duration radio is selected.
				_service.setDefaultExpirationTime();
				resetDurationView();
				resetExpirationExpressionView();
				handleEvent(null);
			}
		}
    };
    
    /**
     * Enables the duration fields and saves them only if they differ from the stored expiration
     * time; otherwise the code just refreshes page completion.
     */
    private DefaultSelectionListener durationBtnListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			
			if (durationButton.getSelection()) {
				enableDurationControls(true);
				enableExpirationTimeExprControls(false);
				// duration is selected.
				if (_service.getExpirationTime() != null) {
					// A stored value means the expression view may show an old expression, so it
					// is reset to the placeholder.
					resetExpirationExpressionView();
				}
				// For example, switching from an expression back to duration saves the shown
				// fields, because the stored expression text does not parse as a duration.
				if (isDurationSaveNecessary()) {
					saveDuration();
					handleEvent(null);
				} else {
					// this is just to indicate the page is complete.
					canFlipToNextPage();
				}
			}
		}
    };

    /**
     * Enables the expression controls and shows the stored expiration text, formatted, or
     * "<Expression>" when nothing is stored. It stores nothing until an expression is chosen
     * through the link.
     */
    private DefaultSelectionListener expirationTimeBtnListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			
			if (expirationTimeExpressionButton.getSelection()) {
				enableExpirationTimeExprControls(true);
				// Update the hyper-link according to the expiration time expression
				String expirationTime = _service.getExpirationTime();
				// The stored value may be a quoted duration saved from the duration view; it is
				// shown as formatted text either way.
				expirationTimeExprHyperlink.setText(
						(expirationTime != null && !expirationTime.equals(""))
						? ExpressionFormatHelper.getFormattedText(expirationTime) : "<Expression>");
				expirationTimeExprHyperlink.setToolTipText(
						(expirationTime != null && !expirationTime.equals("")) ? expirationTime
								: "<Expression>");
				enableDurationControls(false);
				// Ensure that page completion can be flipped.
				canFlipToNextPage();
			}
		}
    };

	/**
	 * Each keystroke in the days field saves the whole duration when the text is valid. This
	 * happens only in duration mode, so the programmatic resets elsewhere do not save.
	 */
	private ModifyListener daysTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			
			// Text changes while another expiration mode is selected, such as from
			// resetDurationView, are ignored.
			if (!durationButton.getSelection())
				return;
			
			String str = daysText.getText();
			boolean validInput = validateDurationField(str);
			
			// Valid input is saved at once, reading all four fields, not just this one.
			if (validInput) {
				saveDuration();
			} else {
				// Ensure that page completion can be flipped.
				canFlipToNextPage();
			}
		}
	};

	/**
	 * Same save-on-valid rule as the days field, applied to hours.
	 */
	private ModifyListener hoursTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			
			if (!durationButton.getSelection())
				return;
			
			String str = hoursText.getText();
			boolean validInput = validateDurationField(str);
			
			if (validInput) {
				saveDuration();
			} else {
				// Ensure that page completion can be flipped.
				canFlipToNextPage();
			}
		}
	};

	/**
	 * Same save-on-valid rule as the days field, applied to minutes; for example, "75" is accepted
	 * as 75 minutes.
	 */
	private ModifyListener minsTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			
			if (!durationButton.getSelection())
				return;
			
			String str = minsText.getText();
			boolean validInput = validateDurationField(str);
			
			if (validInput) {
				saveDuration();
			} else {
				// Ensure that page completion can be flipped.
				canFlipToNextPage();
			}
		}
	};

	/**
	 * Same save-on-valid rule as the days field, applied to seconds.
	 */
	private ModifyListener secTextListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			
			if (!durationButton.getSelection())
				return;
			
			String str = secText.getText();
			boolean validInput = validateDurationField(str);

			if (validInput) {
				saveDuration();
			} else {
				// Ensure that page completion can be flipped.
				canFlipToNextPage();
			}
		}
	};

    /**
     * Saves the request/response choice only while the expression radio is selected; otherwise the
     * combo change does not reach the model.
     */
    private DefaultSelectionListener expressionTypeListener = 
    	new DefaultSelectionListener() {

		public void widgetSelected(SelectionEvent e) {
			
			if (!expirationTimeExpressionButton.getSelection())
				return;
			else
			saveExpressionType();			
		}
    };
}
