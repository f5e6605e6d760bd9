/*
 * Builds the editing form for one UDDI registry entry (description, four service URLs, user name,
 * password and its confirmation) and writes each edit straight back into the shared registry
 * object. Each URL text carries two assist fields on one decoration: a local one that checks the
 * text is present and parses as a URL, and a remote one set by the Validate button. That button
 * runs the inquiry, security, publish and subscription checks in a background operation and posts
 * the results back to the display thread. All results land in Status fields, which
 * getValidationError and getOtherValidationError scan in a fixed order to drive the page's error
 * message and its completion state.
 */
package com.bea.alsb.ui.resources.uddi;

import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.registry.UDDIRegistryException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidInquiryURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidPublishURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSecurityURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSubscriptionURLException;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;
import com.bea.wli.sb.uddi.util.UDDIRuntimeText;

import java.beans.PropertyChangeEvent;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.progress.IProgressService;

/**
 * Subclasses supply what AlsbComposite leaves open; construction builds, fills and wires every
 * control at once, so the registry and all Status fields must be ready before createClient runs.
 */
public abstract class UddiRegistryComposite extends AlsbComposite {
	
	/**
	 * Used as the plug-in id of every Status this class creates.
	 */
	public static final String ID = "com.bea.alsb.ui.resources.resources.registry.uddi.UddiRegistryComposite";
	
    /**
     * Edited in place: each text listener pushes its value into this entry as the user types, so
     * there is no separate apply step.
     */
    protected UDDIRegistryEntry registry;
	
    protected Label descriptionLabel;
    protected Text descriptionText;
    
    protected Label inquiryUrlLabel;
	protected Label inquiryUrlFormatLabel;
    protected Text inquiryUrlText;
    /**
     * Result of the local check of the inquiry URL text (empty or unparsable), written by
     * InquiryUrlField.setStatus and read by getValidationError; the other *UrlStatus fields follow
     * the same pattern.
     */
    protected Status inquiryUrlStatus;
    protected AssistedField inquiryUrlAssist;
    /**
     * Shares the inquiry text's decoration with inquiryUrlAssist but reports only the remote check
     * result that checkInquiry stores with setValid.
     */
    protected AssistedField inquiryValidateAssist;
    
    protected Label publishUrlLabel;
	protected Label publishUrlFormatLabel;
    protected Text publishUrlText;
    protected Status publishUrlStatus;  
    protected AssistedField publishUrlAssist;
    protected AssistedField publishValidateAssist;
    
    protected Label securityUrlLabel;
	protected Label securityUrlFormatLabel;
    protected Text securityUrlText;
    protected Status securityUrlStatus;  
    protected AssistedField securityUrlAssist;
    protected AssistedField securityValidateAssist;
    
    protected Label subscriptionUrlLabel;
	protected Label subscriptionUrlFormatLabel;
    protected Text subscriptionUrlText;
    protected Status subscriptionUrlStatus;  
    protected AssistedField subscriptionUrlAssist;
    protected AssistedField subscriptionValidateAssist;
    
    protected Label userLabel;
    protected Text userText;
    protected Status userStatus;
    protected AssistedField userAssist;
    
    protected Label passwordLabel;
    protected Text passwordText;
    protected Status passwordStatus;
    protected AssistedField passwordAssist;
    
    protected Label confirmLabel;
    protected Text confirmText;
    protected Status confirmStatus;
    protected AssistedField confirmAssist;
    
    protected Button validateButton;
	
    /**
     * Remote check results, kept apart from the local field statuses so getOtherValidationError
     * can report them only when no local error exists.
     */
    protected Status inquiryValidateStatus;
    protected Status securityValidateStatus;
    protected Status publishValidateStatus;
    protected Status subscriptionValidateStatus;	
    /**
     * Holds failures of the remote checks that are not tied to one URL; it is cleared again
     * whenever the user, password or confirm field is re-evaluated or a check succeeds.
     */
    protected Status userpassValidateStatus;
    
    /**
     * The description has no assist field, so its listener only copies the text into the registry.
     */
    ModifyListener descriptionTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
        	registry.setDescription(descriptionText.getText());
        }
    };
    
    /**
     * Stores the raw text even when it is not a valid URL; validity is tracked separately in
     * inquiryUrlStatus by the assist field.
     */
    ModifyListener inquiryUrlTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
        	registry.setUrl(inquiryUrlText.getText());
        	// Re-runs the assist field for this text, which ends in InquiryUrlField.setStatus and
        	// also resets the inquiry remote status to OK, so an earlier remote failure is dropped
        	// once the URL is edited.
        	AssistedComposite.handleModify(inquiryUrlAssist);
        }
    };
    
    ModifyListener publishUrlTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
        	registry.setPublishUrl(publishUrlText.getText());
        	AssistedComposite.handleModify(publishUrlAssist);
        }
    };
    
    ModifyListener securityUrlTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
        	registry.setSecurityUrl(securityUrlText.getText());
        	AssistedComposite.handleModify(securityUrlAssist);
        }
    };
    
    ModifyListener subscriptionUrlTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
        	registry.setSubscriptionUrl(subscriptionUrlText.getText());
        	AssistedComposite.handleModify(subscriptionUrlAssist);
        }
    };
    
    /**
     * User, password and confirm are checked together, so an edit to any one of them re-evaluates
     * all three, with the edited field last.
     */
    ModifyListener userTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
			// An empty user name removes the stored name, and the password is left as it was.
			if (userText.getText().length() == 0) registry.unsetUsername();
			else {
				registry.setUsername(userText.getText());
				// Copies the password as well, so typing a user name after a password still stores
				// both; an empty password is not written here.
				if (passwordText.getText().length() > 0)
					registry.setPassword(passwordText.getText());
        	}
			AssistedComposite.handleModify(passwordAssist);
			AssistedComposite.handleModify(confirmAssist);
			AssistedComposite.handleModify(userAssist);
        }
    };

    /**
     * The password is only stored while a user name is present; with an empty user name the stored
     * password is removed, whatever was typed.
     */
    ModifyListener passwordTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
			if (userText.getText().length() == 0) registry.unsetPassword();
			else registry.setPassword(passwordText.getText());
			AssistedComposite.handleModify(userAssist);
			AssistedComposite.handleModify(confirmAssist);
			AssistedComposite.handleModify(passwordAssist);
			
        }
    };
    
    /**
     * The confirmation is never stored in the registry; it only affects whether ConfirmField
     * reports a match.
     */
    ModifyListener confirmTextListener = new ModifyListener() {
    	
        public void modifyText(ModifyEvent e) {
        	AssistedComposite.handleModify(userAssist);
        	AssistedComposite.handleModify(passwordAssist);
        	AssistedComposite.handleModify(confirmAssist);
        }
    };
    
    /**
     * Runs the four remote URL checks in a forked, cancelable progress operation so the UI stays
     * responsive while the registry is contacted.
     */
    DefaultSelectionListener validateButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            
            // Passing null schedules no rule for the operation.
            WorkspaceModifyOperation validator = new WorkspaceModifyOperation(null) {
                protected void execute(IProgressMonitor monitor) throws CoreException  {  
                    
                	try {
                    	// 100 units split into four SubProgressMonitors of 25, one per check, so
                    	// each finished check moves the bar by a quarter.
                    	monitor.beginTask(
                    		UddiRegistryMessages.UddiRegistryComposite_validating_task,
                    		100
                    	);
                    	// One wrapper over the current registry values is shared by all four
                    	// checks.
                    	UDDICheckURLsWrapper checker = new UDDICheckURLsWrapper(registry);
                        // Checks run in the order inquiry, security, publish, subscription; each
                        // is skipped once the user cancels, and a failing check throws, which ends
                        // the sequence.
                        if (!monitor.isCanceled()) checkInquiry(new SubProgressMonitor(monitor, 25), checker);
                        if (!monitor.isCanceled()) checkSecurity(new SubProgressMonitor(monitor, 25), checker);
                        if (!monitor.isCanceled()) checkPublish(new SubProgressMonitor(monitor, 25), checker);
                        if (!monitor.isCanceled()) checkSubscription(new SubProgressMonitor(monitor, 25), checker);
                        // Reached only when no check threw and the run was not cancelled; the
                        // dialog is posted to the display thread because execute runs on a worker
                        // thread.
                        if (!monitor.isCanceled()) Display.getDefault().asyncExec(new Runnable() {
                			public void run() {
                    			MessageDialog.openInformation(
                       				null, 
                       				UddiRegistryMessages.ValidationDialog_title, 
                       				UDDIText.URLS_TEST_SUCCESSFUL.toString()
                       			);
                			}
                        });
            		} catch (Exception e) {
            			// a failed check has already updated its status; the remaining checks are skipped
            		} finally {
                        // Ends the task whether the run succeeded, failed or was cancelled.
                        monitor.done();
            		}
                }
            };
            // fork=true runs execute off the UI thread, which is why every UI update from the
            // checks goes through updateUI; cancelable=true lets the user stop between checks.
            IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
            try {
				progressService.run(true, true, validator);
			} catch (Exception ex) {
				// Errors from the run are not shown here; failures already reach the page through
				// the validate statuses set by the check methods.
				;
			}
       }
    };
    
	/**
	 * The registry is edited in place rather than copied, so the caller sees every change made
	 * through this form.
	 */
	public UddiRegistryComposite(Composite parentComposite, int style, UDDIRegistryEntry registry) {
        super(parentComposite, style);
        
        // Assigned before createClient, because initControls reads every initial value from it.
        this.registry = registry;

        // Every status starts as severity 0 (IStatus.OK) with an empty message, so the error
        // getters and canFlipToNextPage can read them during the first handleModify calls without
        // a null check.
        inquiryUrlStatus = new Status(0, ID, 0, "", null);
        inquiryValidateStatus = new Status(0, ID, 0, "", null);
        publishUrlStatus = new Status(0, ID, 0, "", null);
        publishValidateStatus = new Status(0, ID, 0, "", null);
        securityUrlStatus = new Status(0, ID, 0, "", null);
        securityValidateStatus = new Status(0, ID, 0, "", null);
        subscriptionUrlStatus = new Status(0, ID, 0, "", null);
        subscriptionValidateStatus = new Status(0, ID, 0, "", null);
        userStatus = new Status(0, ID, 0, "", null);
        passwordStatus = new Status(0, ID, 0, "", null);
        confirmStatus = new Status(0, ID, 0, "", null);
        userpassValidateStatus = new Status(0, ID, 0, "", null);
        
        // Building happens in the constructor, so subclass fields set in a subclass constructor
        // are not yet assigned while createControls and initControls run.
        createClient(parentComposite);
    }
	
	/**
	 * Ignores the passed parent and builds into the inherited mainComposite, returning this
	 * composite.
	 */
	protected Composite createClient(Composite parentComposite) {
        createControls(mainComposite);
        // Sizes the composite to its preferred size once all rows exist.
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        // Values are loaded before listeners are attached, so the setText calls during loading
        // fire no listener and do not write the same values back into the registry.
        initControls();
        enableListeners();

        return this;
    }

	/**
	 * Order matters: each area's FormData attaches its top to the text control of the area above,
	 * so that control must already exist when the next area is created.
	 */
	protected void createControls(Composite parentComposite) {
		createDescriptionArea(parentComposite);
        // A divider follows each area except the Validate button.
        insertGridDividerRow(parentComposite, descriptionText);
        createInquiryUrlArea(parentComposite);
        insertGridDividerRow(parentComposite, inquiryUrlText);
        createPublishUrlArea(parentComposite);
        insertGridDividerRow(parentComposite, publishUrlText);
        createSecurityUrlArea(parentComposite);
        insertGridDividerRow(parentComposite, securityUrlText);
        createSubscriptionUrlArea(parentComposite);
        insertGridDividerRow(parentComposite, subscriptionUrlText);
        createUserArea(parentComposite);
        insertGridDividerRow(parentComposite, userText);
        createPasswordArea(parentComposite);
        insertGridDividerRow(parentComposite, passwordText);
        createConfirmArea(parentComposite);
        insertGridDividerRow(parentComposite, confirmText);
        createValidateArea(parentComposite);
    }
	
	/**
	 * Each URL and credential init runs its assist field once, so errors in the stored values show
	 * before the user edits anything; the Validate button has no init step.
	 */
	protected void initControls() {
        initDescriptionAreaControls();
        initInquiryUrlAreaControls();
        initPublishUrlAreaControls();
        initSecurityUrlAreaControls();
        initSubscriptionUrlAreaControls();
        initUserAreaControls();
        initPasswordAreaControls();
        initConfirmAreaControls();
	}
	
	protected void enableListeners() {
		enableDescriptionAreaListeners();
		enableInquiryUrlAreaListeners();
		enablePublishUrlAreaListeners();
        enableSecurityUrlAreaListeners();
        enableSubscriptionUrlAreaListeners();
        enableUserAreaListeners();
        enablePasswordAreaListeners();
        enableConfirmAreaListeners();
        enableValidateAreaListeners();
	}
	
    /**
     * Mirrors enableListeners; each disable method removes exactly what its enable method added.
     */
    protected void disableListeners() {
        disableDescriptionAreaListeners();
        disableInquiryUrlAreaListeners();
		disablePublishUrlAreaListeners();
        disableSecurityUrlAreaListeners();
        disableSubscriptionUrlAreaListeners();
        disableUserAreaListeners();
        disablePasswordAreaListeners();
        disableConfirmAreaListeners();
        disableValidateAreaListeners();
}
    
    protected void createDescriptionArea(Composite parent) {
    	descriptionLabel = createLabelArea(parent, com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(), UDDIText.DESCRIPTION_HELP.toString());
    	// Multi-line, wrapping text; its height is fixed at 50 pixels below rather than taken from
    	// the content.
    	descriptionText = controlFactory.createText(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
    	
        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(0,0);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(descriptionLabel);
        descriptionLabel.setLayoutData(labelFormData);    
        
        FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(0,0);
        // The label column takes the first 170 pixels; every value control in the form starts at
        // this offset so all inputs line up.
        textFormData.left = new FormAttachment(0,170);
        textFormData.right = new FormAttachment(100,0);
        textFormData.height = 50;
        descriptionText.setLayoutData(textFormData);
    }
    
    protected void initDescriptionAreaControls() {
    	// Utils.convertToString is applied to every registry getter before setText; the same
    	// pattern feeds the other fields.
    	descriptionText.setText(Utils.convertToString(registry.getDescription()));
    }

    protected void enableDescriptionAreaListeners() {
    	descriptionText.addModifyListener(descriptionTextListener);
    	// Besides the data listener, this composite itself is registered for Modify events on
    	// every text.
    	descriptionText.addListener(SWT.Modify, this);
    }

    protected void disableDescriptionAreaListeners() {
    	descriptionText.removeModifyListener(descriptionTextListener);
    	descriptionText.removeListener(SWT.Modify, this);
    }
    
    /**
     * Lays out three rows: the label on the left, a format hint at the 170 pixel column, and the
     * text 5 pixels below that hint.
     */
    protected void createInquiryUrlArea(Composite parent) {
		this.inquiryUrlLabel = createLabelArea(parent, UDDIText.REGISTRY_URL.toString(), UDDIText.REGISTRY_URL_HELP.toString());
		createRequiredLabel(parent, inquiryUrlLabel);

		this.inquiryUrlFormatLabel = controlFactory.createLabel(parent, SWT.NONE);
        this.inquiryUrlFormatLabel.setText(UDDIText.FORMAT_INQUIRY_URL.toString());

		this.inquiryUrlText = controlFactory.createText(parent, SWT.SINGLE);
		// One decoration carries both the local format check and the remote check result for this
		// text.
		ControlDecoration controlDecoration = new ControlDecoration(this.inquiryUrlText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		inquiryUrlAssist = new InquiryUrlField(controlDecoration, this.inquiryUrlText, new TextContentAdapter());
		inquiryValidateAssist = new ValidateField(controlDecoration, this.inquiryUrlText, new TextContentAdapter());
		
        FormData labelFormData = new FormData();
        // Placed 10 pixels below the description text, which is why the description area must be
        // created first.
        labelFormData.top = new FormAttachment(descriptionText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(inquiryUrlLabel);
        inquiryUrlLabel.setLayoutData(labelFormData);    
		
        FormData formatLabelFormData = new FormData();
        formatLabelFormData.top = new FormAttachment(descriptionText, 10);
        formatLabelFormData.left = new FormAttachment(0,170);
        formatLabelFormData.right = new FormAttachment(100,0);
        inquiryUrlFormatLabel.setLayoutData(formatLabelFormData);    
		
	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(inquiryUrlFormatLabel,5);
        textFormData.left = new FormAttachment(0,170);
        textFormData.right = new FormAttachment(100,0);
        inquiryUrlText.setLayoutData(textFormData);
	}

    /**
     * Evaluating the stored URL here sets inquiryUrlStatus from the start, so a blank or malformed
     * saved URL is reported before any edit.
     */
    protected void initInquiryUrlAreaControls() {
    	inquiryUrlText.setText(Utils.convertToString(registry.getUrl()));
        AssistedComposite.handleModify(inquiryUrlAssist);
    }

    protected void enableInquiryUrlAreaListeners() {
    	inquiryUrlText.addModifyListener(inquiryUrlTextListener);
    	inquiryUrlText.addListener(SWT.Modify, this);
    }

    protected void disableInquiryUrlAreaListeners() {
    	inquiryUrlText.removeModifyListener(inquiryUrlTextListener);
    	inquiryUrlText.removeListener(SWT.Modify, this);
    }
    
    /**
     * Same layout as the inquiry area, stacked 10 pixels under the inquiry text.
     */
    protected void createPublishUrlArea(Composite parent) {
		this.publishUrlLabel = createLabelArea(parent, UDDIText.PUBLISH_URL.toString(), UDDIText.PUBLISH_URL_HELP.toString());
		createRequiredLabel(parent, publishUrlLabel);

		this.publishUrlFormatLabel = controlFactory.createLabel(parent, SWT.NONE);
        this.publishUrlFormatLabel.setText(UDDIText.FORMAT_PUBLISH_URL.toString());
        
		this.publishUrlText = controlFactory.createText(parent, SWT.SINGLE);
		ControlDecoration controlDecoration = new ControlDecoration(this.publishUrlText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		publishUrlAssist = new PublishUrlField(controlDecoration, this.publishUrlText, new TextContentAdapter());
		publishValidateAssist = new ValidateField(controlDecoration, this.publishUrlText, new TextContentAdapter());

        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(inquiryUrlText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(publishUrlLabel);
        publishUrlLabel.setLayoutData(labelFormData);     

        FormData formatLabelFormData = new FormData();
        formatLabelFormData.top = new FormAttachment(inquiryUrlText, 10);
        formatLabelFormData.left = new FormAttachment(0,170);
        formatLabelFormData.right = new FormAttachment(100,0);
        publishUrlFormatLabel.setLayoutData(formatLabelFormData);    

        FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(publishUrlFormatLabel,5);
        textFormData.left = new FormAttachment(0,170);
        textFormData.right = new FormAttachment(100,0);
        publishUrlText.setLayoutData(textFormData);
	}

    protected void initPublishUrlAreaControls() {
    	publishUrlText.setText(Utils.convertToString(registry.getPublishUrl()));
        AssistedComposite.handleModify(publishUrlAssist);
    }

    protected void enablePublishUrlAreaListeners() {
    	publishUrlText.addModifyListener(publishUrlTextListener);
    	publishUrlText.addListener(SWT.Modify, this);
    }

    protected void disablePublishUrlAreaListeners() {
    	publishUrlText.removeModifyListener(publishUrlTextListener);
    	publishUrlText.removeListener(SWT.Modify, this);
    }
	
    /**
     * Same layout again, stacked under the publish text; the security row sits between publish and
     * subscription.
     */
    protected void createSecurityUrlArea(Composite parent) {
		this.securityUrlLabel = createLabelArea(parent, UDDIText.SECURITY_URL.toString(), UDDIText.SECURITY_URL_HELP.toString());
		createRequiredLabel(parent, securityUrlLabel);

		this.securityUrlFormatLabel = controlFactory.createLabel(parent, SWT.NONE);
        this.securityUrlFormatLabel.setText(UDDIText.FORMAT_SECURITY_URL.toString());
        
		this.securityUrlText = controlFactory.createText(parent, SWT.SINGLE);
		ControlDecoration controlDecoration = new ControlDecoration(this.securityUrlText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		securityUrlAssist = new SecurityUrlField(controlDecoration, this.securityUrlText, new TextContentAdapter());
		securityValidateAssist = new ValidateField(controlDecoration, this.securityUrlText, new TextContentAdapter());

        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(publishUrlText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(securityUrlLabel);
        securityUrlLabel.setLayoutData(labelFormData);

        FormData formatLabelFormData = new FormData();
        formatLabelFormData.top = new FormAttachment(publishUrlText, 10);
        formatLabelFormData.left = new FormAttachment(0,170);
        formatLabelFormData.right = new FormAttachment(100,0);
        securityUrlFormatLabel.setLayoutData(formatLabelFormData);    

	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(securityUrlFormatLabel,5);
        textFormData.left = new FormAttachment(0,170);
        textFormData.right = new FormAttachment(100,0);
        securityUrlText.setLayoutData(textFormData);
	}

    protected void initSecurityUrlAreaControls() {
    	securityUrlText.setText(Utils.convertToString(registry.getSecurityUrl()));
        AssistedComposite.handleModify(securityUrlAssist);
    }

    protected void enableSecurityUrlAreaListeners() {
    	securityUrlText.addModifyListener(securityUrlTextListener);
    	securityUrlText.addListener(SWT.Modify, this);
    }

    protected void disableSecurityUrlAreaListeners() {
    	securityUrlText.removeModifyListener(securityUrlTextListener);
    	securityUrlText.removeListener(SWT.Modify, this);
    }
	
    /**
     * Same layout again, stacked under the security text.
     */
    protected void createSubscriptionUrlArea(Composite parent) {
		this.subscriptionUrlLabel = createLabelArea(parent, UDDIText.SUBSCRIPTION_URL.toString(), UDDIText.SUBSCRIPTION_URL_HELP.toString());
		createRequiredLabel(parent, subscriptionUrlLabel);

		this.subscriptionUrlFormatLabel = controlFactory.createLabel(parent, SWT.NONE);
        this.subscriptionUrlFormatLabel.setText(UDDIText.FORMAT_SUBSCRIPTION_URL.toString());
        
		this.subscriptionUrlText = controlFactory.createText(parent, SWT.SINGLE);
		ControlDecoration controlDecoration = new ControlDecoration(this.subscriptionUrlText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		subscriptionUrlAssist = new SubscriptionUrlField(controlDecoration, this.subscriptionUrlText, new TextContentAdapter());
		subscriptionValidateAssist = new ValidateField(controlDecoration, this.subscriptionUrlText, new TextContentAdapter());

        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(securityUrlText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(subscriptionUrlLabel);
        subscriptionUrlLabel.setLayoutData(labelFormData);    

        FormData formatLabelFormData = new FormData();
        formatLabelFormData.top = new FormAttachment(securityUrlText, 10);
        formatLabelFormData.left = new FormAttachment(0,170);
        formatLabelFormData.right = new FormAttachment(100,0);
        subscriptionUrlFormatLabel.setLayoutData(formatLabelFormData);    

	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(subscriptionUrlFormatLabel,5);
        textFormData.left = new FormAttachment(0,170);
        textFormData.right = new FormAttachment(100,0);
        subscriptionUrlText.setLayoutData(textFormData);
	}

    protected void initSubscriptionUrlAreaControls() {
    	subscriptionUrlText.setText(Utils.convertToString(registry.getSubscriptionUrl()));
        AssistedComposite.handleModify(subscriptionUrlAssist);
    }

    protected void enableSubscriptionUrlAreaListeners() {
    	subscriptionUrlText.addModifyListener(subscriptionUrlTextListener);
    	subscriptionUrlText.addListener(SWT.Modify, this);
    }

    protected void disableSubscriptionUrlAreaListeners() {
    	subscriptionUrlText.removeModifyListener(subscriptionUrlTextListener);
    	subscriptionUrlText.removeListener(SWT.Modify, this);
    }
	
    /**
     * Credential rows have no format hint, so label and text both attach 10 pixels under the
     * previous text.
     */
    protected void createUserArea(Composite parent) {
		this.userLabel = createLabelArea(parent, UDDIText.USER_NAME.toString(), UDDIText.USER_NAME_HELP.toString());
		createRequiredLabel(parent, userLabel);

		this.userText = controlFactory.createText(parent, SWT.SINGLE);
		ControlDecoration controlDecoration = new ControlDecoration(this.userText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		userAssist = new UserField(controlDecoration, this.userText, new TextContentAdapter());
		
        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(subscriptionUrlText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(userLabel);
        userLabel.setLayoutData(labelFormData);    
		
	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(subscriptionUrlText, 10);
        textFormData.left = new FormAttachment(0,170);
        // Credential inputs have a fixed width of 100 pixels instead of stretching to the right
        // edge.
        textFormData.width = 100;
        userText.setLayoutData(textFormData);
	}

    protected void initUserAreaControls() {
    	userText.setText(Utils.convertToString(registry.getUsername()));
        AssistedComposite.handleModify(userAssist);
    }

    protected void enableUserAreaListeners() {
    	userText.addModifyListener(userTextListener);
    	userText.addListener(SWT.Modify, this);
    }

    protected void disableUserAreaListeners() {
    	userText.removeModifyListener(userTextListener);
    	userText.removeListener(SWT.Modify, this);
    }
	
    protected void createPasswordArea(Composite parent) {
		this.passwordLabel = createLabelArea(parent, UDDIText.PASSWORD.toString(), UDDIText.PASSWORD_HELP.toString());
		createRequiredLabel(parent, passwordLabel);

		// SWT.PASSWORD masks the typed characters; the confirm field uses the same style.
		this.passwordText = controlFactory.createText(parent, SWT.PASSWORD);
		ControlDecoration controlDecoration = new ControlDecoration(this.passwordText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		passwordAssist = new PasswordField(controlDecoration, this.passwordText, new TextContentAdapter());
		
        FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(userText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(passwordLabel);
        passwordLabel.setLayoutData(labelFormData);    
		
	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(userText, 10);
        textFormData.left = new FormAttachment(0,170);
        textFormData.width = 100;
        passwordText.setLayoutData(textFormData);
	}

    protected void initPasswordAreaControls() {
    	passwordText.setText(Utils.convertToString(registry.getPassword()));
        AssistedComposite.handleModify(passwordAssist);
    }

    protected void enablePasswordAreaListeners() {
    	passwordText.addModifyListener(passwordTextListener);
    	passwordText.addListener(SWT.Modify, this);
    }

    protected void disablePasswordAreaListeners() {
    	passwordText.removeModifyListener(passwordTextListener);
    	passwordText.removeListener(SWT.Modify, this);
    }
	
    protected void createConfirmArea(Composite parent) {
		this.confirmLabel = createLabelArea(parent, UDDIText.CONFIRM_PASSWORD.toString(), UDDIText.CONFIRM_PASSWORD_HELP.toString());
		createRequiredLabel(parent, confirmLabel);

		this.confirmText = controlFactory.createText(parent, SWT.PASSWORD);
		ControlDecoration controlDecoration = new ControlDecoration(this.confirmText, AssistedComposite.getDecorationLocationBits());
		controlDecoration.setMarginWidth(AssistedComposite.marginWidth);
		confirmAssist = new ConfirmField(controlDecoration, this.confirmText, new TextContentAdapter());

		FormData labelFormData = new FormData();
        labelFormData.top = new FormAttachment(passwordText, 10);
        labelFormData.left = new FormAttachment(0,0);
        labelFormData.width = getStandardLabelWidth(confirmLabel);
        confirmLabel.setLayoutData(labelFormData);    

	    FormData textFormData = new FormData();
        textFormData.top = new FormAttachment(passwordText, 10);
        textFormData.left = new FormAttachment(0,170);
        textFormData.width = 100;
        confirmText.setLayoutData(textFormData);
	}

    protected void initConfirmAreaControls() {
    	// The confirmation is filled from the stored password, so a saved entry starts with
    	// matching fields and no mismatch error.
    	confirmText.setText(Utils.convertToString(registry.getPassword()));
        AssistedComposite.handleModify(confirmAssist);
    }

    protected void enableConfirmAreaListeners() {
    	confirmText.addModifyListener(confirmTextListener);
    	confirmText.addListener(SWT.Modify, this);
    }

    protected void disableConfirmAreaListeners() {
    	confirmText.removeModifyListener(confirmTextListener);
    	confirmText.removeListener(SWT.Modify, this);
    }
	
	/**
	 * The button has no init step; canFlipToNextPage enables it only when every required text is
	 * filled.
	 */
	protected void createValidateArea(Composite parent) {
		validateButton = controlFactory.createButton(parent, SWT.PUSH);
        validateButton.setFont(parent.getFont());
        validateButton.setText(UDDIText.VALIDATE.toString());

		FormData validateFormData = new FormData();
        // Placed 15 pixels under the confirm text and aligned with the labels at the left edge
        // rather than with the inputs.
        validateFormData.top = new FormAttachment(confirmText,15);
        validateFormData.left = new FormAttachment(0,0);
        validateFormData.width = 100;
        validateButton.setLayoutData(validateFormData);
    }
	
    /**
     * Runs on the worker thread of the validate operation; every UI effect goes through updateUI,
     * and any failure is rethrown so the caller stops the remaining checks.
     */
    private void checkInquiry(IProgressMonitor monitor, UDDICheckURLs checker) throws UDDIRegistryException, UDDIInvalidInquiryURLException {
    	try {
        	monitor.beginTask(
        		UddiRegistryMessages.UddiRegistryComposite_validating_inquiry_url_task, 
        		1
        	);
           	// The outcome depends only on whether this call throws.
           	checker.checkInquiryURL();
           	// Marks the remote assist field valid; ValidateField.isValid returns this flag the
           	// next time handleModify runs.
           	inquiryValidateAssist.setValid(true);
           	// A passing check also clears any earlier general failure, so a later success removes
           	// an error left by an earlier check.
           	userpassValidateStatus = new Status(0, ID, 0, "", null);
        	inquiryValidateStatus = new Status(0, ID, 0, "", null);
        	updateUI(inquiryValidateAssist);
    	} catch (UDDIInvalidInquiryURLException e) {
        	inquiryValidateAssist.setValid(false);
        	inquiryValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(inquiryValidateAssist);            		
        	// Rethrown so execute skips the remaining checks.
        	throw e;
		} catch (UDDIRegistryException e) {
        	userpassValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	// No field to re-evaluate; only the page state is refreshed.
        	updateUI(null);            		
    		throw e;
    	} finally {
			// Marks the 25 units of this sub-monitor done on success or failure.
			monitor.done();
		}
    }

    /**
     * Same pattern as checkInquiry for the security URL; it runs second.
     */
    private void checkSecurity(IProgressMonitor monitor, UDDICheckURLs checker) throws UDDIRegistryException, UDDIInvalidSecurityURLException {
    	try {
        	monitor.beginTask(
        		UddiRegistryMessages.UddiRegistryComposite_validating_security_url_task, 
        		1
        	);
           	checker.checkSecurityURL();
           	securityValidateAssist.setValid(true);
           	userpassValidateStatus = new Status(0, ID, 0, "", null);
        	securityValidateStatus = new Status(0, ID, 0, "", null);
        	updateUI(securityValidateAssist);
    	} catch (UDDIInvalidSecurityURLException e) {
        	securityValidateAssist.setValid(false);
        	securityValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(securityValidateAssist);            		
        	throw e;
		} catch (UDDIRegistryException e) {
        	userpassValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(null);            		
    		throw e;
    	} finally {
			monitor.done();
		}
	}
    
    /**
     * Same pattern as checkInquiry for the publish URL; it runs third.
     */
    private void checkPublish(IProgressMonitor monitor, UDDICheckURLs checker) throws UDDIRegistryException, UDDIInvalidPublishURLException {
    	try {
        	monitor.beginTask(
        		UddiRegistryMessages.UddiRegistryComposite_validating_publish_url_task, 
        		1
        	);
           	checker.checkPublishURL();
           	publishValidateAssist.setValid(true);
           	userpassValidateStatus = new Status(0, ID, 0, "", null);
        	publishValidateStatus = new Status(0, ID, 0, "", null);
        	updateUI(publishValidateAssist);
    	} catch (UDDIInvalidPublishURLException e) {
        	publishValidateAssist.setValid(false);
        	publishValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(publishValidateAssist);            		
        	throw e;
		} catch (UDDIRegistryException e) {
        	userpassValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(null);            		
    		throw e;
    	} finally {
			monitor.done();
		}
	}
    
    /**
     * Same pattern as checkInquiry for the subscription URL; it runs last.
     */
    private void checkSubscription(IProgressMonitor monitor, UDDICheckURLs checker) throws UDDIRegistryException, UDDIInvalidSubscriptionURLException {
    	try {
        	monitor.beginTask(
        		UddiRegistryMessages.UddiRegistryComposite_validating_sub_url_task, 
        		1
        	);
           	checker.checkSuscriptionURL();
           	subscriptionValidateAssist.setValid(true);
           	userpassValidateStatus = new Status(0, ID, 0, "", null);
        	subscriptionValidateStatus = new Status(0, ID, 0, "", null);
        	updateUI(subscriptionValidateAssist);
    	} catch (UDDIInvalidSubscriptionURLException e) {
        	subscriptionValidateAssist.setValid(false);    
        	subscriptionValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(subscriptionValidateAssist);            		
        	throw e;
		} catch (UDDIRegistryException e) {
        	userpassValidateStatus = new Status(IStatus.ERROR, ID, IStatus.ERROR, e.getMessage(), null);
        	updateUI(null);            		
    		throw e;
    	} finally {
			monitor.done();
		}
	}
	
    protected void enableValidateAreaListeners() {
        validateButton.addSelectionListener(validateButtonListener);
    }

    protected void disableValidateAreaListeners() {
        validateButton.removeSelectionListener(validateButtonListener);
    }

    /**
     * Lets the check methods update widgets from the worker thread; a null field refreshes only
     * the page state.
     */
    private void updateUI(final AssistedField field) {
    	// asyncExec queues the work on the display thread and returns at once, so the checks are
    	// not held up by UI updates.
    	Display.getDefault().asyncExec(new Runnable() {
    		public void run() {
    			// Re-evaluating the field updates its decoration before canFinish recomputes the
    			// error message and button state.
    			if (field != null) AssistedComposite.handleModify(field);
    			canFinish();
    		}
    	});
    }
    
	/**
	 * Has no effect; property changes do not touch this form.
	 */
	public void propertyChange(PropertyChangeEvent event) {
	}

	/**
	 * Returns the first local error in the order inquiry, publish, security, subscription, user,
	 * password, confirm; an error status whose message is "" yields null, as if no error existed.
	 */
	public String getValidationError() {
		if (inquiryUrlStatus.getSeverity() == IStatus.ERROR)
			return inquiryUrlStatus.getMessage().equals("") ? null : inquiryUrlStatus.getMessage();
		else if (publishUrlStatus.getSeverity() == IStatus.ERROR)
			return publishUrlStatus.getMessage().equals("") ? null : publishUrlStatus.getMessage();
		else if (securityUrlStatus.getSeverity() == IStatus.ERROR)
			return securityUrlStatus.getMessage().equals("") ? null : securityUrlStatus.getMessage();
		else if (subscriptionUrlStatus.getSeverity() == IStatus.ERROR)
			return subscriptionUrlStatus.getMessage().equals("") ? null : subscriptionUrlStatus.getMessage();
		else if (userStatus.getSeverity() == IStatus.ERROR)
			return userStatus.getMessage().equals("") ? null : userStatus.getMessage();
		else if (passwordStatus.getSeverity() == IStatus.ERROR)
			return passwordStatus.getMessage().equals("") ? null : passwordStatus.getMessage();
		else if (confirmStatus.getSeverity() == IStatus.ERROR)
			return confirmStatus.getMessage().equals("") ? null : confirmStatus.getMessage();
		else
			return null;
	}
	
	/**
	 * Checks the remote results in the order the checks run (inquiry, security, publish,
	 * subscription) and then the general failure; like getValidationError, an empty message gives
	 * null.
	 */
	public String getOtherValidationError() {
		if (inquiryValidateStatus.getSeverity() == IStatus.ERROR)
			return inquiryValidateStatus.getMessage().equals("") ? null : inquiryValidateStatus.getMessage();
		else if (securityValidateStatus.getSeverity() == IStatus.ERROR)
			return securityValidateStatus.getMessage().equals("") ? null : securityValidateStatus.getMessage();
		else if (publishValidateStatus.getSeverity() == IStatus.ERROR)
			return publishValidateStatus.getMessage().equals("") ? null : publishValidateStatus.getMessage();
		else if (subscriptionValidateStatus.getSeverity() == IStatus.ERROR)
			return subscriptionValidateStatus.getMessage().equals("") ? null : subscriptionValidateStatus.getMessage();
		else if (userpassValidateStatus.getSeverity() == IStatus.ERROR)
			return userpassValidateStatus.getMessage().equals("") ? null : userpassValidateStatus.getMessage();
		else
			return null;
	}
	
	/**
	 * Disables Validate first and re-enables it only at the end, so any early return leaves the
	 * button off.
	 */
	public boolean canFlipToNextPage() {
    	// Example: with every text filled but a malformed publish URL, getValidationError returns
    	// the publish error, it is shown and false is returned.
    	validateButton.setEnabled(false);
    	String error = getValidationError();
    	if (error != null) {
            setErrorMessage(error);
            return false;
    	} else {
            // With no local error, any remote check error is shown, or null clears the message; a
            // remote error alone does not block the page.
            setErrorMessage(getOtherValidationError());
    	}
		// A blank required text blocks the page even when its status is OK, which covers the time
		// before the assist fields have run.
		if (Utils.convertToString(inquiryUrlText.getText()).length() == 0) return false;
		if (Utils.convertToString(publishUrlText.getText()).length() == 0) return false;
		if (Utils.convertToString(securityUrlText.getText()).length() == 0) return false;
		if (Utils.convertToString(subscriptionUrlText.getText()).length() == 0) return false;
		if (Utils.convertToString(userText.getText()).length() == 0) return false;
		if (Utils.convertToString(passwordText.getText()).length() == 0) return false;
		if (Utils.convertToString(confirmText.getText()).length() == 0) return false;
		// Reached only when no local error exists and all seven required texts are non-empty.
		validateButton.setEnabled(true);
		return true;
	}

	/**
	 * Finishing has exactly the same conditions as moving to the next page.
	 */
	public boolean canFinish() {
		return canFlipToNextPage();
	}
	
	/**
	 * Supplies the inquiry-specific status target and messages to UrlField's shared check.
	 */
	protected class InquiryUrlField extends UrlField {

		public InquiryUrlField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}
		
		/**
		 * Every new local result also resets the remote status, so an edited URL is not shown with
		 * the failure of its last server check.
		 */
		protected void setStatus(int severity, String message) {
			inquiryUrlStatus = new Status(severity, ID, severity, message, null);
			inquiryValidateStatus = new Status(0, ID, 0, "", null);
		}
		
		protected String getEmptyMessage() {
			return UDDIText.ERROR_REGISTRY_URL_REQUIRED.toString();
		}
		
		protected String getRuntimeMessage() {
			return UDDIRuntimeText.INVALID_INQUIRY_URL.toString();
		}
	}
	
	/**
	 * Publish-URL version of the same UrlField pattern.
	 */
	protected class PublishUrlField extends UrlField {

		public PublishUrlField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}
		
		protected void setStatus(int severity, String message) {
			publishUrlStatus = new Status(severity, ID, severity, message, null);
			publishValidateStatus = new Status(0, ID, 0, "", null);
		}

		
		protected String getEmptyMessage() {
			return UDDIText.ERROR_PUBLISH_URL_REQUIRED.toString();
		}
		
		protected String getRuntimeMessage() {
			return UDDIRuntimeText.INVALID_PUBLISH_URL.toString();
		}
	}
	
	/**
	 * Subscription-URL version of the same UrlField pattern.
	 */
	protected class SubscriptionUrlField extends UrlField {

		public SubscriptionUrlField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}
		
		protected void setStatus(int severity, String message) {
			subscriptionUrlStatus = new Status(severity, ID, severity, message, null);
			subscriptionValidateStatus = new Status(0, ID, 0, "", null);
		}

		
		protected String getEmptyMessage() {
			return UDDIText.ERROR_SUBSCRIPTION_URL_REQUIRED.toString();
		}
		
		protected String getRuntimeMessage() {
			return UDDIRuntimeText.INVALID_SUBSCRIPTION_URL.toString();
		}
	}
	
	/**
	 * Security-URL version of the same UrlField pattern.
	 */
	protected class SecurityUrlField extends UrlField {

		public SecurityUrlField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}
		
		protected void setStatus(int severity, String message) {
			securityUrlStatus = new Status(severity, ID, severity, message, null);
			securityValidateStatus = new Status(0, ID, 0, "", null);
		}
		
		protected String getEmptyMessage() {
			return UDDIText.ERROR_SECURITY_URL_REQUIRED.toString();
		}
		
		protected String getRuntimeMessage() {
			return UDDIRuntimeText.INVALID_SECURITY_URL.toString();
		}
	}
    
	/**
	 * Holds the check shared by all four URL texts; subclasses pick where the result is stored and
	 * which messages are used.
	 */
	protected abstract class UrlField extends AssistedField {
		
		String error;
		
		public UrlField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}
		
		/**
		 * Decides from the current contents: empty, unparsable, or valid, and records the result
		 * through setStatus before returning it.
		 */
		public boolean isValid(boolean fieldIsEmpty) {
			String content = getContents();
			// An empty text gives the required-field message, which is different from the
			// invalid-format message.
			if (content.length() == 0) {
				error = getEmptyMessage();
				setStatus(IStatus.ERROR, error);
				return false;
			}
			try {
				new URL(content);
			} catch (MalformedURLException e) {
				error = getRuntimeMessage();
				setStatus(IStatus.ERROR, error);
	        	return false;
			}
			// The valid case stores "" with OK severity, so the getters report no error.
			error = "";
			setStatus(IStatus.OK, error);
		    return true;
		}
	
		public String getErrorMessage() {
			return error;
		}
	
		public boolean isWarning(boolean fieldIsEmpty) {
			return false;
		}
		
		protected abstract void setStatus(int severity, String message);
		
		protected abstract String getEmptyMessage();
		
		protected abstract String getRuntimeMessage();
	}
	
	/**
	 * Requires a non-empty user name; any non-empty text passes.
	 */
	protected class UserField extends AssistedField {

		String error;
		
		public UserField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}

		public boolean isValid(boolean fieldIsEmpty) {
			String content = getContents();
			// Any re-evaluation clears the general remote failure, so an edited credential does
			// not keep showing a failure from the last server check.
			userpassValidateStatus = new Status(0, ID, 0, "", null);
			if (content.length() == 0) {
				error = UDDIText.ERROR_USER_NAME_REQUIRED.toString();
				userStatus = new Status(IStatus.ERROR, ID, 0, error, null);
	        	return false;
			}
			error = "";
			userStatus = new Status(IStatus.OK, ID, 0, error, null);
		    return true;
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isWarning(boolean fieldIsEmpty) {
			return false;
		}
	}
	
	/**
	 * Requires a non-empty password; its text is not compared with anything here.
	 */
	protected class PasswordField extends AssistedField {

		String error;
		
		public PasswordField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}

		public boolean isValid(boolean fieldIsEmpty) {
			String content = getContents();
			userpassValidateStatus = new Status(0, ID, 0, "", null);
			if (content.length() == 0) {
				error = UDDIText.ERROR_PASSWORD_REQUIRED.toString();
				passwordStatus = new Status(IStatus.ERROR, ID, 0, error, null);
	        	return false;
			}
			error = "";
			passwordStatus = new Status(IStatus.OK, ID, 0, error, null);
		    return true;
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isWarning(boolean fieldIsEmpty) {
			return false;
		}
		
	}
	
	/**
	 * Passes only when the confirmation equals the password text exactly; two empty fields count
	 * as a match, and the empty password is reported by PasswordField instead.
	 */
	protected class ConfirmField extends AssistedField {

		String error;
		
		public ConfirmField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}

		public boolean isValid(boolean fieldIsEmpty) {
			String content = getContents();
			userpassValidateStatus = new Status(0, ID, 0, "", null);
			// Reads the password widget directly, so confirm must be re-evaluated after each
			// password edit, which the password and user listeners do.
			if (!content.equals(passwordText.getText())) {
				error = UDDIText.ERROR_PASSWORDS_DO_NOT_MATCH.toString();
				confirmStatus = new Status(IStatus.ERROR, ID, 0, error, null);
				return false;
			}
			error = "";
			confirmStatus = new Status(IStatus.OK, ID, 0, error, null);
		    return true;
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isWarning(boolean fieldIsEmpty) {
			return false;
		}
	}
	
	/**
	 * Shows the remote check result on a URL decoration; its validity comes only from setValid
	 * calls in the check methods, not from the text.
	 */
	protected class ValidateField extends AssistedField {

		public String error;
		
		public ValidateField(ControlDecoration decoration, Control control, IControlContentAdapter controlContentAdapter) {
			super(decoration, control, controlContentAdapter);
		}

		public boolean isValid(boolean fieldIsEmpty) {
		    // Returns the flag last stored through setValid.
		    return valid;
		}

		public String getErrorMessage() {
			return error;
		}

		public boolean isWarning(boolean fieldIsEmpty) {
			return false;
		}
	}

}
