package com.bea.alsb.stages.routing.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.routing.ui.RoutingPlugin;
import com.bea.alsb.stages.routing.ui.RoutingUiMessages;
import com.bea.alsb.stages.routing.ui.source.RoutingSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.BusinessServiceRef;
import com.bea.wli.sb.reference.ProxyRef;
import com.bea.wli.sb.reference.ServiceRef;
import com.bea.wli.sb.stages.routing.config.RouteDocument;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Class to handle the Properties view for 
 * a Routing stage.
 *
 */
public class RoutingSection extends MessageFlowStagePropertySection {
	/** Service resource types offered by the browse dialog */
	private static final String [] SERVICE_STRINGS = new String []{
			"BusinessService", //$NON-NLS-1$
			"ProxyService"}; //$NON-NLS-1$

	/** Source object */
	RoutingSourceNode source;
	
	/** Page composite */
	private Composite pageComposite;
	
	/** Dynamic composite */
	private Composite dynamicComposite;
	
	/** Service text */
	Text serviceText;
	
	/** Browse button */
	Button browseButton;
	
	/** operation combo label */
	Label operationComboLabel;
	/** Operation combo */
	CCombo operationCombo;
	
	/** Used to hide or show the dynamic controls */
	FormData dynamicCompositeData;
	/**
	 * This is built in createDirectionArea but applied only when the direction check box should be
	 * visible; otherwise hidden is used.
	 */
	FormData directionData;
	
	
	/** Direction check button */
	Button directionCheckButton;
	
	/** Service object */
	ServiceObject service;
	
	/** Flag whether the service has operations */
	boolean visible = false;
	
	/** Form data to hide controls */
	static FormData hidden;
	
	/**
	 * Constructs a RoutingSection object
	 */
	public RoutingSection() {
		// The field is static, so each new section replaces the shared instance. All four edges
		// are attached at 0, which collapses any control that uses it to zero size.
		hidden = new FormData();
    	hidden.left = new FormAttachment(0, 0);
    	hidden.right = new FormAttachment(0, 0);
    	hidden.top = new FormAttachment(0, 0);
    	hidden.bottom = new FormAttachment(0, 0);
	}

	// method to create the UI
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		
		// Create wrapper composite
		pageComposite = getWidgetFactory().createFlatFormComposite(parent);
		
		// Create service controls
		createServiceArea(pageComposite);

		// Create composite for WSDL controls
	    dynamicComposite = controlFactory.createComposite(pageComposite, SWT.NONE);
	    
	    FormLayout layout = new FormLayout();
	    // There are no margins, so the dynamic controls line up with the service row above.
	    layout.marginHeight = layout.marginWidth = 0;
	    layout.marginLeft = layout.marginTop = layout.marginBottom = 0;
	    dynamicComposite.setLayout(layout);
	    
	    // This is kept, not applied here. layoutDynamicAreaControls chooses between it and hidden.
	    dynamicCompositeData = new FormData();
	    dynamicCompositeData.left = new FormAttachment(0, 0);
	    dynamicCompositeData.top = new FormAttachment(serviceText, 5);
	    dynamicCompositeData.right = new FormAttachment(100, 0);
	    dynamicCompositeData.bottom = new FormAttachment(100, 0);
		
	    // Create operation controls
	    createOperationArea(dynamicComposite);
	    
	    // Create direction controls
	    createDirectionArea(dynamicComposite);
	    
	    // set context help id
	    RoutingPlugin.setContextHelpID(pageComposite, "uiMsgFlowPropertiesViewRoutePage");
	}
	
	/**
	 * Creates the service controls
	 */
	void createServiceArea(Composite parent) {
	    // Create Service Label
	    Label lb = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
	    lb.setText(RoutingUiMessages.RoutingSection_service_label);
	    //required label
	    FormUtils.createRequiredLabel(controlFactory, parent, lb);
	    	    
	    // Create service text
	    serviceText = controlFactory.createText(parent, SWT.SINGLE);

	    // Create browse button
	    browseButton = controlFactory.createButton(parent, SWT.PUSH);
	    browseButton.setText(RoutingUiMessages.BROWSE);
	    
	    // Layout controls
	    FormData fd = new FormData();
	    fd.left = new FormAttachment(0, 0);
	    fd.top = new FormAttachment(0, 0);
	    fd.width =  FormUtils.getStandardLabelWidth(lb);
	    lb.setLayoutData(fd);

	    fd = new FormData();
	    fd.left = new FormAttachment(0, 170);
	    // The text stretches up to 5 pixels left of the browse button, whose right edge sits at
	    // half the width.
	    fd.right = new FormAttachment(browseButton, -5);
	    fd.top = new FormAttachment(0, 0);
	    serviceText.setLayoutData(fd);
	    
	    fd = new FormData();
	    fd.right = new FormAttachment(50, 0);
	    // The button is raised 2 pixels to line up with the text field.
	    fd.top = new FormAttachment(0, -2);
	    fd.height = getButtonHeight();
	    browseButton.setLayoutData(fd);	    

	}
	
	/**
	 * Creates the operation controls
	 */
	private void createOperationArea(Composite parent) {
	    // Create label
	    operationComboLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
	    operationComboLabel.setText(RoutingUiMessages.RoutingSection_operation_label);

	    // Create operation combo
	    operationCombo = controlFactory.createCCombo(parent, SWT.SINGLE);
	    
	    // Layout controls
	    FormData fd = new FormData();
	    fd.left = new FormAttachment(0, 0);
	    fd.top = new FormAttachment(serviceText, 5);
	    fd.width =  FormUtils.getStandardLabelWidth(operationComboLabel);
	    operationComboLabel.setLayoutData(fd);

	    fd = new FormData();
	    fd.left = new FormAttachment(0, 170);
	    fd.right = new FormAttachment(50, 0);
	    fd.top = new FormAttachment(serviceText, 5);
	    operationCombo.setLayoutData(fd);
	}
	
	/**
	 * Initiates the operation controls
	 */
	private void initOperationAreaControls() {
		// Return if there is no service
		if (service == null) {
			return;
		}
		
		// Initiate items within the operation combo
		String [] val = service.getOperations();
		// A placeholder is put at index 0 ahead of the service's operations. For example, [a, b]
		// becomes [placeholder, a, b], and index 0 means no operation.
		String [] vals = new String[val.length + 1];
		vals[0] = RoutingUiMessages.RoutingSection_operations_label; 
		System.arraycopy(val, 0, vals, 1, val.length);
		operationCombo.setItems(vals);
		
		RouteDocument.Route.Operation operation = source.getElement().getOperation();
		// An empty operation name counts as no operation. Pass-through mode stores exactly that.
		if (operation == null || Utils.convertToString(operation.getStringValue()).length() == 0) {
			operationCombo.select(0);
		}
		else {
			// indexOf returns -1 when the stored operation is not among the ones this service
			// offers.
			operationCombo.select(operationCombo.indexOf(operation.getStringValue()));
		}
	}

	/**
	 * Creates the direction controls
	 */
	private void createDirectionArea(Composite parent) {
	    // Create button
		directionCheckButton = controlFactory.createButton(parent, SWT.CHECK);
		directionCheckButton.setText(RoutingUiMessages.RoutingSection_direction_button_text);

	    // Layout controls
		directionData = new FormData();
		directionData.left = new FormAttachment(0, 0);
		directionData.top = new FormAttachment(operationCombo, 4);
	}
	
	/**
	 * Initiates the direction controls
	 */
	private void initDirectionAreaControls() {
		// Sets the check box
		RouteDocument.Route.Operation operation = source.getElement().getOperation();
		if (operation != null) {
			directionCheckButton.setSelection(operation.isSetPassThrough());
			// When pass-through is checked, the operation name is empty, so the combo is locked.
			operationCombo.setEnabled(!directionCheckButton.getSelection());
		}
	}
	
	/**
	 * Shows or hides the dynamic controls
	 */
	private void layoutDynamicAreaControls() {
		// Show WSDL controls only when the service has operations
		FormData data1 = visible ? dynamicCompositeData : hidden;
		dynamicComposite.setLayoutData(data1);
			
		// Show direction controls only for WSDL type services
		FormData data2 = (visible && ((ServiceObject)manager.getModel()).isWsdlTypeService()) ? directionData : hidden;
		directionCheckButton.setLayoutData(data2);
			
		// The inner composite is laid out for the check box change, and the page for the dynamic
		// area's size change.
		dynamicComposite.layout();
		pageComposite.layout();
	}
	
	/**
	 * Initiates the fields within the dynamic controls
	 */
	private void initDynamicAreaControls() {
		initOperationAreaControls();
		initDirectionAreaControls();
	}
	
	@Override
	protected void disableListeners() {
		// Disables listeners on the controls
		browseButton.removeSelectionListener(browseButtonListener);
		serviceText.removeListener(SWT.Modify, this);
		
		// Removes synchronizer and dispose listeners
		AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		// The dispose listener is removed along with the synchronizer listener, so both stay
		// paired with enableListeners.
		parent.removeDisposeListener(disposeListener);
		
		// Disables listeners on the dynamic controls
		disableDynamicListeners();
	}

	/**
	 * Enables listeners on the objects
	 */
	@Override
	protected void enableListeners() {
		// Enables listeners on the controls
		browseButton.addSelectionListener(browseButtonListener);
		serviceText.addListener(SWT.Modify, this);
		
		// Set up dispose listeners for synchronization
		AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		// If the page is disposed without disableListeners being called, this still detaches the
		// synchronizer listener.
		parent.addDisposeListener(disposeListener);
		
		// Enables listeners on the dynamic controls
		enableDynamicListeners();	
	}

	@Override
	protected void initControls() {	
		// Sets up the service controls
		initServiceAreaControls();

		// Operation and direction controls are filled only when setSource loaded a service.
		if (service != null) {
			// Sets up the operation and direction controls
			initDynamicAreaControls();
		}
	}

	/**
	 * Initiates the service controls
	 */
	private void initServiceAreaControls() {
		// Sets up the service text based on the service name
		if (source.getElement().getService().getRef() != null) {
			serviceText.setText(source.getElement().getService().getRef());
		}
		// Disable the service text field
		serviceText.setEnabled(false);
	}
	
	/**
	 * Clears the controls
	 */
	@Override
	protected void clearControls() {
		// Clears the service controls
		serviceText.setText("");
		
		// Clears the dynamic controls
		clearDynamicControls();
	}
	
	/**
	 * Clears the content of the dynamic controls
	 */
	private void clearDynamicControls() {
		// Clears the fields within the dynamic controls
		clearOperationAreaControls();
		clearDirectionAreaControls();
	}

	/**
	 * Clears the content of the operation controls
	 */
	private void clearOperationAreaControls() {
		// Clears the operation combo
		operationCombo.select(0);
		// The combo is re-enabled because clearing also unchecks pass-through.
		operationCombo.setEnabled(true);
	}
	
	/**
	 * Clears the content of the direction controls
	 */
	private void clearDirectionAreaControls() {
		// Clears the direction controls
		directionCheckButton.setSelection(false);
	}
	
	/**
	 * Disables listeners for WSDL controls on the panel
	 */
	protected void disableDynamicListeners() {
		// Disables listeners on the operation controls
		operationCombo.removeSelectionListener(operationComboListener);
		operationCombo.removeListener(SWT.Selection, this);
		
		// Disables listeners on the direction controls
		directionCheckButton.removeSelectionListener(directionCheckButtonListener);
		directionCheckButton.removeListener(SWT.Selection, this);
	}

	/**
	 * Enables listeners for WSDL controls on the panel
	 */
	protected void enableDynamicListeners() {
		// Enables listeners on the operation controls
		operationCombo.addSelectionListener(operationComboListener);
		operationCombo.addListener(SWT.Selection, this);
		
		// Enables listeners on the direction controls
		directionCheckButton.addSelectionListener(directionCheckButtonListener);
		directionCheckButton.addListener(SWT.Selection, this);
	}
	
	/**
	 * Sets the source node and loads its service
	 */
	@Override
	protected void setSource(SourceNode source) {
		// setSource reloads the service and updates the dynamic area before initControls runs.
		// Dynamic listeners stay detached while their controls are refilled.
		this.source = (RoutingSourceNode) source;
		
		Ref ref = null;
		try {
			// Load service object
			if (this.source.getElement().getService().getRef() != null) {
				ref = ResourceUtils.makeRef(this.source.getElement().getService());
				service = ServiceObjectFactory.loadService(ref, container);
				// A null load result is treated as a service without operations, which hides the
				// dynamic area.
				this.visible = service == null ? false : service.hasOperations();
				
				// Disables listeners
				disableDynamicListeners();
				
				// Lay out controls
				layoutDynamicAreaControls();
					
				// Initiate controls
				initDynamicAreaControls();
		
				// Enables listeners
				enableDynamicListeners();
			}
			else {
				// Disables listeners
				disableDynamicListeners();
				
				// Lay out controls
				this.visible = false;
				// visible is reset before the layout so the dynamic area collapses when the stage
				// has no service.
				layoutDynamicAreaControls();
			   
				// Service is null
				service = null;
			}
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.stages.routing.ui", "Unable to load Service : " + (ref != null ? ref.getFullName() : null), e); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
		}
	}
	
	/**
	 * Listener to handle disposal of the page
	 */
	private DisposeListener disposeListener = new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
			// This removes the synchronizer listener even when the page is disposed without
			// disableListeners being called.
			AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		}
	};	

	/**
	 * Synchronizer listener to listen for resource changes
	 */
	private MessageFlowPropertySection.SynchronizerListener synchronizerListener = 
		new MessageFlowPropertySection.SynchronizerListener() {

		@Override
		protected String getRefName() {
			return null;
		}
		
	};
	
	/**
	 * Listener to handle selection of the Browse button
	 */
	private DefaultSelectionListener browseButtonListener =
		new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Instantiate and show the dialog
				final AlsbTreeSelectionDialog dlg = createResourceSelectionDialog(
	    				SERVICE_STRINGS, 
	    				RoutingUiMessages.ResourceDialog_Service_title, source.getElement().getService(), false);
			    
			    // open blocks until the dialog closes. A cancelled dialog gives a null first
			    // result, and nothing changes.
			    dlg.open();
				// A busy cursor is shown while the chosen service is loaded.
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
					    Ref ref = (Ref) dlg.getFirstResult();
			
					    if (ref != null) {
					    	Ref refOld = ResourceUtils.makeRef(source.getElement().getService());
					    	
					    	String refValOld = source.getElement().getService().getRef();
					    	String refVal = ref.getFullName();

					    	boolean continueProcessing = false;
					    	
					    	// With no service set before, the selection is always applied.
					    	if (refValOld == null) {
					    		continueProcessing = true;
					    	}
					    	else {
						    	// Picking the same type and name again changes nothing, so the
						    	// existing operation and pass-through settings are kept.
						    	if (refOld.getTypeId().equals(ref.getTypeId()) && refVal.equals(refValOld)) {
						    		continueProcessing = false;
						    	}
						    	else {
						    		continueProcessing = true;
						    	}
					    	}
					    
					    	if (continueProcessing) {
					    		// Sets the operation
					    		if (source.getElement().isSetOperation()) {
					    			// The operation belonged to the previous service, so it is
					    			// dropped before the service is replaced.
					    			source.getElement().unsetOperation();
					    		}
						    	
						    	// Sets the service name and the type
						    	source.getElement().unsetService();
					    	    // The service reference is recreated, not edited, so no fields
					    	    // from the old reference remain.
					    	    ServiceRef sref = source.getElement().addNewService();
						        sref.setRef(ref.getFullName());
	
						        // Only the ProxyService type id gives a proxy reference; every
						        // other type becomes a business service. This matches
						        // SERVICE_STRINGS.
						        if (ref.getTypeId().equals("ProxyService")) { //$NON-NLS-1$
							    	sref.changeType(ProxyRef.type);
						        }
						        else {
							    	sref.changeType(BusinessServiceRef.type);
						        }

					    	    serviceText.setText(ref.getFullName());
					    	    
							    // A load failure is logged. The model and text already hold the
							    // new service, but the dynamic area keeps its previous state.
							    try {
							    	// Loads the service
							    	service = ServiceObjectFactory.loadService(ref, container);
							    	
							    	// Only make direction and operation selections visible if the service has operations
							    	visible = service == null ? false : service.hasOperations();
							    	
							    	//Disables listeners
									disableDynamicListeners();
									
									// Modifies the layout
								    layoutDynamicAreaControls();
								    
									// Initiate controls
									initDynamicAreaControls();
									
									// Enables listeners
									enableDynamicListeners();
							    	
								} catch (Exception e) {
									CommonPlugin.logError("com.bea.alsb.stages.routing.ui", "Unable to load Service : " + ref.getFullName(), e); //$NON-NLS-1$ //$NON-NLS-2$
									e.printStackTrace();
								}
					    	}
						}
					}
				});
			}
		};

	/**
	 * Listener to handle changes to the operation combo
	 */
	private DefaultSelectionListener operationComboListener = 
		new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				int index =  operationCombo.getSelectionIndex();
				RouteDocument.Route.Operation operation = source.getElement().getOperation();
				// Index 0 is the placeholder, so selecting it removes the operation from the
				// model.
				if (index != 0) {
					if (operation == null) {
						// The operation element is created lazily, the first time a real operation
						// is picked.
						operation = source.getElement().addNewOperation();
					}
					operation.setStringValue(operationCombo.getItem(index));
				}
				else {
					if (operation != null) {
						source.getElement().unsetOperation();
					}
				}
			}
		};

	/**
	 * Listener to handle changes to the direction check button
	 */
	private DefaultSelectionListener directionCheckButtonListener = 
		new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				boolean flag = directionCheckButton.getSelection();
				RouteDocument.Route.Operation operation = source.getElement().getOperation();
				if (flag) {
					if (operation == null) {
						operation = source.getElement().addNewOperation();
					}
					// Pass-through stores an empty operation name, and the combo is then disabled.
					operation.setPassThrough(true);
					operation.setStringValue("");
				}
				else {
					if (operation != null) {
						operation.unsetPassThrough();

						// On unchecking, the combo's current choice is written back. If the
						// placeholder is selected, the operation element is removed entirely.
						int index =  operationCombo.getSelectionIndex();
						if (index > 0) {
							operation.setStringValue(operationCombo.getItem(index));
						}
						else {
							source.getElement().unsetOperation();
						}
					}
				}
				operationCombo.setEnabled(!flag);
			}
	};
	
}
