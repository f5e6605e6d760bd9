/*
 * Builds the tabbed property section for a service callout stage: a read-only service field with a
 * browse button, an operation combo, and a stacked area whose visible page depends on the selected
 * service's binding. setSource loads the referenced service and sets the visibility flags,
 * initControls fills the service field and then the combo and the stacked page, and listeners
 * write each edit straight back into the stage element held by source. The outer stack keeps up to
 * four page composites, each built on first use and reused afterwards. Every page switch detaches
 * the outgoing page's listeners, fills the incoming page, and only then attaches its listeners, so
 * filling fields does not write values back. SOAP pages nest a second two-page stack switched by
 * body/payload radio buttons, and that choice is stored as a wrapped flag on the request and
 * response elements.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.properties.servicecallout.ServiceCalloutParameterTableItem;
import com.bea.alsb.stages.transform.ui.properties.servicecallout.ServiceCalloutParameterTableList;
import com.bea.alsb.stages.transform.ui.source.ServiceCalloutSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.ITableListChangedListener;
import com.bea.alsb.ui.viewer.table.TableContentProvider;
import com.bea.alsb.ui.viewer.table.TableLabelProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.BusinessServiceRef;
import com.bea.wli.sb.reference.ProxyRef;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.stages.transform.config.MessageType;
import com.bea.wli.sb.stages.transform.config.ParamType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import stages.transform.TransformText;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * The fields are package-private so the inner page classes below can read the shared source node,
 * the loaded service and the stack state directly.
 */
public class ServiceCalloutSection extends MessageFlowStagePropertySection {

	// input
	ServiceCalloutSourceNode source;

	// cached input
	private Composite pageComposite;

	// static controls for service area
	Text serviceText;
	/**
	 * Browse button whose listener replaces the service reference and rebuilds the operation and
	 * stacked areas.
	 */
	Button browseButton;
	Label operationComboLabel;
	CCombo operationCombo;
	/**
	 * Layout data for the operation label and combo are kept in fields so
	 * layoutOperationAreaControls can swap between them and the shared hidden data whenever
	 * comboVisible changes.
	 */
	FormData operationComboLabelData;
	FormData operationComboData;

	/**
	 * Loaded service model for the current reference; null when the reference is missing or
	 * loading failed, in which case initControls skips the dynamic area and the operation and
	 * table helpers return early.
	 */
	ServiceObject service;
	
	/**
	 * True when the loaded service reports operations; decides whether the operation row is laid
	 * out and whether the main stack's top is attached below the combo or below the service text.
	 */
	boolean comboVisible = false;
	
	/**
	 * Set true once a service has loaded and false by handleNullRef.
	 */
	boolean visible = false;
	
	/**
	 * Zero-size form data attached to all four edges at offset 0, used to collapse the operation
	 * label and combo when there are no operations; it is static, so every construction of the
	 * section rebuilds the one shared instance.
	 */
	static FormData hidden;
	
	/**
	 * Outer stack holding the callout pages; created by the first createMainStackArea call and
	 * reused by every later page switch.
	 */
	Composite mainStackComposite;
	
	StackLayout mainStackLayout;
	
    // Stack of MainCallout composites
	ServiceCalloutComposite[] calloutStack = new ServiceCalloutComposite[4]; 

    /**
     * Registered with the synchronizer service by enableListeners and removed by disableListeners
     * or on parent disposal; it reports no reference name.
     */
    private MessageFlowPropertySection.SynchronizerListener synchronizerListener = new MessageFlowPropertySection.SynchronizerListener() {
        @Override
        protected String getRefName() {
            return null;
        }
    };
    
    /**
     * Detaches the synchronizer listener when the parent widget is disposed, so the service holds
     * no listener for a section whose widgets are gone.
     */
    private DisposeListener disposeListener = new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
		    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
		}
	};

	/**
	 * Lets the user pick a business or proxy service, writes the new reference into the stage
	 * element, and rebuilds the rest of the page for it.
	 */
	private DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {

		@Override
		public void widgetSelected(SelectionEvent e) {
			Ref service = null;
			try {
				/* Display dialog and get target resource. */
				AlsbTreeSelectionDialog dialog = createResourceSelectionDialog (
						new String[] { "BusinessService", "ProxyService" },
						TransformUiMessages.resource_dialog_title,
						source.getElement().getService(),
						false);
				dialog.open();
				// Only the first selected resource is used; a null result leaves the stage element
				// and the page untouched.
				service = (Ref) dialog.getFirstResult();
				if (service != null) {
					// Current service reference
					Ref oldService = ResourceUtils.makeRef(source.getElement().getService());
					String oldServiceName = source.getElement().getService().getRef();
					String newServiceName = service.getFullName();
					
					// Must check for new Service if it has been set already.
					// If they match then return.
					if (null != oldServiceName && oldService.getTypeId() == service.getTypeId() && newServiceName.equals(oldServiceName)) {
						return;
					}					

					// A new service invalidates everything tied to the old one, so request and
					// response are replaced by empty messages and the operation is unset before
					// the new reference is written.
					source.getElement().setRequest(MessageType.Factory.newInstance ());
					source.getElement().setResponse(MessageType.Factory.newInstance ());
					if (source.getElement().isSetOperation()) {
						source.getElement().unsetOperation();
					}
					// Only the "ProxyService" type id maps to the proxy reference type; any other
					// selection, which the dialog limits to business services, maps to the
					// business service type.
					if (service.getTypeId().equals("ProxyService")) {
						source.getElement().getService().changeType(ProxyRef.type);
					}
					else {
						source.getElement().getService().changeType(BusinessServiceRef.type);
					}
					source.getElement().getService().setRef(service.getFullName() );
					serviceText.setText(service.getFullName());
					// Reloads the service model for the new reference; comboVisible then decides
					// whether an operation must be chosen before a page appears.
					ServiceCalloutSection.this.service = ServiceObjectFactory.loadService(
							service, container);					
					visible = true;
					comboVisible = ServiceCalloutSection.this.service.hasOperations();

			        // Refills the combo; since the operation was just unset, a service with
			        // operations lands on the placeholder and the empty page, and the branch below
			        // makes the same choice again. A service without operations goes straight to
			        // its binding page.
			        initDynamicAreaControls();
			        if (comboVisible) {
			        	createMainStackArea(pageComposite);
			        } else {
			        	createDynamicArea();
			        }
			        // Relayout comes last because both the operation row and the main stack's top
			        // attachment depend on the comboVisible value set above.
			        layoutDynamicAreaControls();
				}
			} catch (Exception ee) {
				CommonPlugin.logError ("com.bea.alsb.stages.transform.ui", "Unable to load Service : " + service.getFullName(), ee);
				ee.printStackTrace();
			}
		}
	};

	/**
	 * Handles operation changes; index 0 is always the placeholder item that
	 * initOperationAreaControls puts in front of the real operations.
	 */
	private DefaultSelectionListener operationComboListener = new DefaultSelectionListener() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			int index = operationCombo.getSelectionIndex();
			String oldOperation = source.getElement().getOperation();
			if (index != 0) {
				// an actual operation selected
				String operation = operationCombo.getItem(index);				
				// Reselecting the current operation is a no-op, keeping configured parameters. A
				// different operation clears both parameter lists because they belong to the old
				// operation; the RPC page later refills them from the WSDL when it finds both
				// lists empty.
				if (!operation.equals(oldOperation)) {
					source.getElement().setOperation(operation);
					source.getElement().getRequest().setParamArray(new ParamType[0]);
					source.getElement().getResponse().setParamArray(new ParamType[0]);
					createDynamicArea();
				}
			} else {
				// the placeholder entry is selected
				source.getElement().unsetOperation();
				source.getElement().getRequest().setParamArray(new ParamType[0]);
				source.getElement().getResponse().setParamArray(new ParamType[0]);				
				createMainStackArea(pageComposite);
			}		
		}
	};

	/**
	 * Rebuilds the shared static hidden layout data, attached at 0 on every edge so a control
	 * using it takes no space.
	 */
	public ServiceCalloutSection() {
		hidden = new FormData();
		hidden.left = new FormAttachment(0,0);
		hidden.right = new FormAttachment(0,0);
		hidden.top = new FormAttachment(0,0);
		hidden.bottom = new FormAttachment(0,0);
	}
	
	/**
	 * Strips one leading "$" for display, e.g. "$msg" becomes "msg" and "msg" stays "msg"; it is
	 * the inverse of addDollarSign used when request values are written back.
	 */
	private String removeDollarSign(String text) {
		if (text.startsWith("$"))
			return text.substring(1);
		else
			return text;
	}
	
	/**
	 * Prefixes the variable name with "$", e.g. "req" becomes "$req"; callers call it only for
	 * non-empty text so an empty field stays empty.
	 */
	private String addDollarSign(String text) {
		return "$"+text;
	}
	
	/**
	 * Rebuilds the request and response parameter lists from the WSDL body parts of the stored
	 * operation, storing part names only. The binding is found through the named port when one is
	 * set, otherwise through the binding QName.
	 */
	private void initTableAreasFromCombo() {
		
		Ref service = null;
		try {
			service = ResourceUtils.makeRef (source.getElement ().getService ());
			ServiceObject serviceObject = ServiceObjectFactory.loadService(service, container);
			// Without a cached service for the section the method returns before touching any
			// parameters.
			if (this.service == null) {
				// something went wrong
				return;
			}
			// The binding is cast to the SOAP binding type; a service whose binding has another
			// type raises a ClassCastException that lands in the generic catch and is only logged.
			SoapBindingType soapBinding = (SoapBindingType) this.service.getBinding(); 
			WsdlDefinitions wsdl = serviceObject.getWsdlDefinitions();
			WsdlBinding binding = null;
			// A configured port takes precedence and its binding is used; an unknown port name
			// throws here and is logged by the catch below rather than shown to the user.
			if (soapBinding.isSetPort() ) {
				String name = soapBinding.getPort().getName();
				String namespace = soapBinding.getPort().getNamespace();
				QName portQName = new QName (namespace, name);
			    WsdlPort port = wsdl.getPorts().get(portQName);
				if (port == null) {
					throw new RuntimeException("The port is invalid, "+portQName );
				}
				binding = port.getBinding();
			} else {
				String name = soapBinding.getBinding().getName();
				String namespace = soapBinding.getBinding().getNamespace();
				QName bindingQName = new QName(namespace, name); 
				binding = wsdl.getBindings().get(bindingQName);
			}
			
	        WsdlBindingOperation[] operations = null;
	        operations = WsdlDefinitionHelper.getWsdlOperations(binding);
	        WsdlPart[] inputParts = (WsdlPart[])null;
	        WsdlPart[] outputParts = (WsdlPart[])null;
	        // Operations are matched by local name against the stored operation and the first
	        // match wins; if none matches, both part arrays stay null and the lists below end up
	        // empty.
	        for (WsdlBindingOperation operation : operations) {
	            String opName = operation.getName().getLocalPart();
	            if (opName.equals(source.getElement ().getOperation()) ) {
	                inputParts = WsdlDefinitionHelper.getWsdlBodyMessageParts(operation.getInput());
	                outputParts = WsdlDefinitionHelper.getWsdlBodyMessageParts(operation.getOutput());
	                break;
	            }
	        }
	        // Both lists are cleared before adding so repeated calls never duplicate entries; e.g.
	        // an operation with input parts a and b and output part r yields request params a, b
	        // and response param r.
	        source.getElement().getRequest().setParamArray(new ParamType[0]);
	        source.getElement().getResponse().setParamArray(new ParamType[0]);
	        if (inputParts != null) {
	        	for (WsdlPart part : inputParts) {
	        		source.getElement().getRequest().addNewParam().setName(part.getName());
	        	}
	        }
	        if (outputParts != null) {
	        	for (WsdlPart part : outputParts) {
	        		source.getElement().getResponse().addNewParam().setName(part.getName());
	        	}	        	
	        }
		} catch (WsdlException ee) {
			CommonPlugin.logError ("com.bea.alsb.stages.transform.ui", "Unable to load WSDL Definitions from Service : " +
					service.getFullName(), ee);
			ee.printStackTrace();
		} catch (Exception ee) {
			CommonPlugin.logError ("com.bea.alsb.stages.transform.ui", "Unable to load Service : " +
					service.getFullName(), ee);
			ee.printStackTrace();
		}
	}
	////////////////////////////////////////////////////////////////////////////
	// Code for INIT
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Create controls.
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls (Composite parent,
						TabbedPropertySheetPage tabbedPropertySheetPage) {
		// Order matters: the service area comes first because the operation row attaches below
		// serviceText, and the main stack starts on the empty page until a service is known.
		super.createControls (parent, tabbedPropertySheetPage);
		pageComposite = getWidgetFactory ().createFlatFormComposite (parent);
		createServiceArea (pageComposite);
		createOperationArea (pageComposite);
		createMainStackArea (pageComposite);
		TransformPlugin.setContextHelpID (pageComposite, "uiMsgFlowPropertiesViewServiceCalloutPage");
	}

	/**
	 * Builds the required service label, the service text field and the browse button on one row.
	 */
	void createServiceArea (Composite parentComposite) {
		Label serviceLabel = controlFactory.createLabel (parentComposite, SWT.LEFT | SWT.WRAP);
		serviceLabel.setText (TransformUiMessages.ServiceCalloutSection_service_label);
		FormUtils.createRequiredLabel (controlFactory, parentComposite, serviceLabel);
		serviceText = controlFactory.createText (parentComposite, SWT.SINGLE);
		browseButton = controlFactory.createButton (parentComposite, SWT.PUSH);
		browseButton.setText (TransformUiMessages.browse_button_text);
		
		FormData serviceLabelData = new FormData();
		serviceLabelData.left = new FormAttachment(0, 0);
		serviceLabelData.top = new FormAttachment(0, 0);
		serviceLabelData.width = FormUtils.getStandardLabelWidth(serviceLabel);
		serviceLabel.setLayoutData(serviceLabelData);

		FormData serviceData = new FormData();
		// The 170 pixel left offset is the label column shared by every value field in this
		// section, so fields on different rows line up.
		serviceData.left = new FormAttachment(0, 170);
		serviceData.right = new FormAttachment (browseButton, -5);			
		serviceData.top = new FormAttachment(0, 0);			
		serviceText.setLayoutData(serviceData);
		
		FormData buttonData = new FormData();
		// The button's right edge sits at half the width, and the text field stretches from column
		// 170 to 5 pixels left of the button.
		buttonData.right = new FormAttachment(50, 0);
		buttonData.top = new FormAttachment(0, -2);
		buttonData.height = getButtonHeight ();
		browseButton.setLayoutData(buttonData);
	}
	
	/**
	 * Creates the operation row and its layout data but does not attach the data;
	 * layoutOperationAreaControls applies either it or the hidden data depending on comboVisible.
	 */
	private void createOperationArea (Composite parentComposite) {
		
        operationComboLabel = controlFactory.createLabel(parentComposite, SWT.LEFT | SWT.WRAP);
        operationComboLabel.setText(TransformUiMessages.ServiceCalloutSection_invoking_label);
        FormUtils.createRequiredLabel(controlFactory, parentComposite, operationComboLabel);

        operationCombo = controlFactory.createCCombo(parentComposite, SWT.SINGLE);            

        operationComboLabelData = new FormData();
        operationComboLabelData.left = new FormAttachment(0, 0);
        operationComboLabelData.top = new FormAttachment(serviceText, 5);
        operationComboLabelData.width = FormUtils.getStandardLabelWidth(operationComboLabel);
        
        operationComboData = new FormData();
        operationComboData.left = new FormAttachment(0, 170);
        operationComboData.right = new FormAttachment (50, 0);            
        operationComboData.top = new FormAttachment(serviceText, 5);
	}

	/**
	 * Fills the combo with the placeholder followed by the service operations and selects the
	 * stored one. E.g. operations get and put with stored "put" give items [placeholder, get, put]
	 * and select index 2; an empty stored operation selects the placeholder.
	 */
	private void initOperationAreaControls() {
		
		if (this.service == null) return;
		
        String[] inputStrings = this.service.getOperations();
        String[] strings = new String[inputStrings.length + 1];
        strings[0] = TransformUiMessages.ServiceCalloutSection_operation_label;
        System.arraycopy (inputStrings, 0, strings, 1, inputStrings.length);

        operationCombo.setItems(strings);
		String operation = source.getElement ().getOperation ();
		if (Utils.convertToString (operation).length () != 0)
			operationCombo.select (operationCombo.indexOf (operation));
		else
			operationCombo.select (0);    
	}	

    /**
     * Shows the empty page. The outer stack and the empty page are created only on the first call;
     * later calls only switch back to the empty page.
     */
    private void createMainStackArea(Composite parentComposite) {
    	if (mainStackComposite == null) {
	    	mainStackComposite = controlFactory.createComposite(parentComposite, SWT.NONE);
	        mainStackLayout = new StackLayout();
	        mainStackLayout.marginWidth = 0;
	        mainStackLayout.marginHeight = 0;
	        mainStackComposite.setLayout(mainStackLayout);
	        calloutStack[0] = new EmptyComposite(mainStackComposite);
	        mainStackLayout.topControl = calloutStack[0]; // default to empty page
    	}
        ((ServiceCalloutComposite)mainStackLayout.topControl).disableListeners();
        calloutStack[0].initControls();
        calloutStack[0].enableListeners();
        mainStackLayout.topControl = calloutStack[0];
        mainStackComposite.layout();
    }

    /**
     * Shows the body/payload page used for document-style and type 4 bindings, creating it on
     * first use.
     */
    private void createNewSoapDocBodyArea(Composite parentComposite) {
        if (calloutStack[1] == null)
            calloutStack[1] = new SoapDocBodyComposite(mainStackComposite);
        ((ServiceCalloutComposite)mainStackLayout.topControl).disableListeners();
        // Fields are filled before listeners are attached, because setText fires Modify events and
        // attached listeners would write the displayed values straight back into the element.
        calloutStack[1].initControls();
        calloutStack[1].enableListeners();
        mainStackLayout.topControl = calloutStack[1];
        mainStackComposite.layout();
    }

    /**
     * Shows the payload-element page used for HTTP or SB bindings and for types 3 and 5, creating
     * it on first use.
     */
    private void createNewSoapXmlPayloadArea(Composite parentComposite) {
        if (calloutStack[2] == null)
            calloutStack[2] = new SoapXmlPayloadComposite(mainStackComposite);
        ((ServiceCalloutComposite)mainStackLayout.topControl).disableListeners();
        calloutStack[2].initControls();
        calloutStack[2].enableListeners();
        mainStackLayout.topControl = calloutStack[2];
        mainStackComposite.layout();
    }

    /**
     * Shows the RPC page with parameter tables, creating it on first use.
     */
    private void createNewSoapRpcParamsArea(Composite parentComposite) {
        if (calloutStack[3] == null)
            calloutStack[3] = new SoapRpcParamsComposite(mainStackComposite);
        ((ServiceCalloutComposite)mainStackLayout.topControl).disableListeners();
        calloutStack[3].initControls();
        calloutStack[3].enableListeners();
        mainStackLayout.topControl = calloutStack[3];
        mainStackComposite.layout();
    }
    
	/**
	 * Picks the page for the current service from its binding type: types 1 and 2 resolve the WSDL
	 * binding and test its style, types 3 and 5 get the payload page, type 4 the body page. Other
	 * types, or a WSDL binding matching no test, leave the current page shown.
	 */
	private void createDynamicArea() {

		try {			
			if (service != null && this.service.getBinding() != null) {
				boolean soap12 = false;
				int type = this.service.getBinding ().getType ().intValue ();
				// types 1 and 2 are WSDL based bindings, type 1 may be SOAP 1.2
				switch (type) {
				case 1:
				case 2:
					WebServiceBindingType webServiceBindingType = 
						(WebServiceBindingType)this.service.getBinding ();
					// Only type 1 reads the SOAP 1.2 flag; for type 2 the style tests run with
					// soap12 false.
					if (type == 1)
						soap12 = ((SoapBindingType) this.service.getBinding ()).getIsSoap12 ();
			        WsdlDefinitions wsdl = service.getWsdlDefinitions();
			        WsdlBinding binding = null;
					// As in initTableAreasFromCombo, a configured port wins over the binding
					// QName, and an unknown port throws into the catch below.
					if (webServiceBindingType.isSetPort()) {
						String name = webServiceBindingType.getPort().getName();
						String namespace = webServiceBindingType.getPort().getNamespace();
						QName portQName = new QName (namespace, name);
					    WsdlPort port = wsdl.getPorts().get(portQName);
						if (port == null) {
							throw new RuntimeException("The port is invalid, "+portQName );
						}
						binding = port.getBinding();
					} else {
						String name = webServiceBindingType.getBinding().getName();
						String namespace = webServiceBindingType.getBinding().getNamespace();
						QName bindingQName = new QName(namespace, name); 
						binding = wsdl.getBindings().get(bindingQName);
					}
			       
					// Tests run in order, document style first, then HTTP or SB, then RPC; the
					// first match decides the page.
					if (WsdlDefinitionHelper.isSoapDocument(binding, soap12)) {
						createNewSoapDocBodyArea(mainStackComposite); // body/payload
					} else if (WsdlDefinitionHelper.isHttp(binding) || WsdlDefinitionHelper.isSB (binding)) {
						createNewSoapXmlPayloadArea(mainStackComposite); // payload
					} else if (WsdlDefinitionHelper.isSoapRPC(binding, soap12)) {
						createNewSoapRpcParamsArea(mainStackComposite); // payload
					}
					break;
				case 3:
				case 5:
					createNewSoapXmlPayloadArea(mainStackComposite); // payload								
					break;
				case 4:
					createNewSoapDocBodyArea(mainStackComposite); // body/payload
					break;
				}
			}
		} catch (Exception ee) {
			createMainStackArea(pageComposite);
		}
		
		// The layout two levels up lets the enclosing property page recompute sizes after a page
		// swap; handleResize follows it.
		pageComposite.getParent ().getParent ().layout ();
		handleResize ();
	}
	
	/**
	 * Mirror of enableListeners; both lists must stay in step, since the section is registered
	 * both through dedicated listeners and as a plain SWT listener whose handleEvent runs on every
	 * edit.
	 */
	protected void disableListeners() {
		browseButton.removeSelectionListener (browseButtonListener);
		serviceText.removeListener (SWT.Modify, this);

		operationCombo.removeSelectionListener (operationComboListener);
		operationCombo.removeListener (SWT.Selection, this);

		parent.removeDisposeListener (disposeListener);
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
	}

	/**
	 * Attaches the browse and combo handlers, the section's own Modify and Selection handling, the
	 * dispose hook and the synchronizer listener.
	 */
	protected void enableListeners() {
		browseButton.addSelectionListener (browseButtonListener);
		serviceText.addListener (SWT.Modify, this);

		operationCombo.addSelectionListener (operationComboListener);
		operationCombo.addListener (SWT.Selection, this);
		
		parent.addDisposeListener (disposeListener);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
	}
	
	/**
	 * Initialize controls.
	 */	
	protected void initControls () {
		initServiceAreaControls ();
		if (service != null)
			initDynamicAreaControls ();
	}	
	/**
	 * Shows the stored reference; the field stays disabled so the reference changes only through
	 * the browse dialog.
	 */
	private void initServiceAreaControls () {
		if (source.getElement().getService().getRef() != null) {
			serviceText.setText(source.getElement().getService().getRef());
		}
		serviceText.setEnabled(false);			
	}

	/**
	 * The combo is filled first because its selection decides the page: the placeholder on a
	 * service with operations gives the empty page, anything else the binding page.
	 */
	private void initDynamicAreaControls () {
        initOperationAreaControls();
        if (comboVisible && operationCombo.getSelectionIndex() == 0)
        	createMainStackArea(pageComposite);
        else 
        	createDynamicArea();
	}

	/**
	 * Empties the service field and shows the empty page; combo items are left as they were.
	 */
	protected void clearControls () {
		serviceText.setText ("");
		createMainStackArea (pageComposite);
	}

	/**
	 * Takes a new stage node, loads its service and sets the visibility flags before relayout; a
	 * missing reference or any failure while loading goes through handleNullRef, which hides the
	 * operation row and clears the service.
	 */
	protected void setSource (SourceNode node) {
		this.source = (ServiceCalloutSourceNode)node;
		Ref service = null;
		try {
			/* Validate. */
			if (source.getElement().getService().getRef() != null) {
				service = ResourceUtils.makeRef (source.getElement().getService());	
				this.service = ServiceObjectFactory.loadService(
	        			service, container);
				// A null model counts as no operations and not visible, so the layout below
				// collapses the operation row.
				comboVisible = this.service == null ? false : this.service.hasOperations();
				visible = this.service == null ? false : true;
				layoutDynamicAreaControls();								
			} else {
				handleNullRef();
			}
		} catch (Exception ee) {
			handleNullRef();
			CommonPlugin.logError ("com.bea.alsb.stages.transform.ui", "Unable to load Service : " +
					service.getFullName(), ee);
			ee.printStackTrace();
		}
	}

	/**
	 * Resets to the no-service state: the operation row is hidden and the main stack attaches
	 * directly under the service field.
	 */
	private void handleNullRef() {
		comboVisible = false;
		visible = false;
		layoutDynamicAreaControls();								
		this.service = null;
	}

	/**
	 * Switches the operation row between its real layout data and the zero-size hidden data
	 * according to comboVisible.
	 */
	private void layoutOperationAreaControls() {
		if (comboVisible) {
			operationComboLabel.setLayoutData (operationComboLabelData);
			operationCombo.setLayoutData (operationComboData);
		} else {
			operationComboLabel.setLayoutData (hidden);
			operationCombo.setLayoutData (hidden);
		}
	}

	/**
	 * The main stack fills the rest of the page; its top is chosen by getTopAttachment from
	 * comboVisible, between the combo and the service text.
	 */
	private void layoutMainStackAreaControls() {
		FormData data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		data.top = getTopAttachment (comboVisible, operationCombo, serviceText);
		data.bottom = new FormAttachment(100, 0);
		mainStackComposite.setLayoutData(data);
	}
	
	/**
	 * The operation row is laid out before the main stack because the stack's top attachment
	 * depends on the same flag, then the page is laid out once.
	 */
	private void layoutDynamicAreaControls() {		
		layoutOperationAreaControls();
		layoutMainStackAreaControls();
		pageComposite.layout();
	}

    /**
     * Base for every page in the outer stack: a form layout with 4 pixel vertical margin and 7
     * pixel spacing, and empty init and listener hooks that subclasses override.
     */
    private abstract class ServiceCalloutComposite extends Composite {

        public ServiceCalloutComposite(Composite parent) {
            super(parent, SWT.LEFT | SWT.WRAP);
            // createClient configures this composite itself, copying background and font from the
            // parent it is given.
            createClient(parent);
        }

        protected Composite createClient(Composite parent) {
            setBackground(parent.getBackground());
            setFont(parent.getFont());

            FormLayout layout = new FormLayout();
            layout.marginLeft = 0;
            layout.marginWidth = 0;
            layout.marginHeight = 4;
            layout.spacing = 7;
            setLayout(layout);
            return this;
        }

        /**
         * Default hooks do nothing, which is what the empty page relies on: it shows no fields and
         * writes nothing.
         */
        protected void initControls() {
        }

        protected void enableListeners() {
        }

        protected void disableListeners() {
        }
    }
	
    /**
     * Placeholder page shown while no service or operation is chosen or when page selection fails.
     */
    private class EmptyComposite extends ServiceCalloutComposite {
        public EmptyComposite(Composite parent) {
            super(parent);
        }
    }

    /**
     * Two labeled text rows for request and response variables; it carries two listener pairs, one
     * writing the Body element and one writing the Payload element, and the owning page decides
     * which pair to attach.
     */
    private class RequestResponseComposite extends ServiceCalloutComposite {
    	
        protected Label requestTextLabel;
        protected FormData requestTextLabelData;
        protected Text requestText;
        protected FormData requestTextData;     
        protected Label responseTextLabel;
        protected FormData responseTextLabelData;
        protected Text responseText;
        protected FormData responseTextData;
        
        public RequestResponseComposite(Composite parent) {
            super(parent);
            createControls(this);
            getWidgetFactory().paintBordersFor(this);
        }

        private void createControls(Composite parent) {
            // Label texts are left blank here; the page creating this composite sets them right
            // after construction.
            requestTextLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
            requestText = controlFactory.createText (parent, SWT.SINGLE);
            FormUtils.createRequiredLabel(controlFactory, parent, requestTextLabel);
            responseTextLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
            responseText = controlFactory.createText (parent, SWT.SINGLE);
            FormUtils.createRequiredLabel(controlFactory, parent, responseTextLabel);
            
            requestTextLabelData = new FormData();
            requestTextLabelData.left = new FormAttachment(0, 0);
            requestTextLabelData.top = new FormAttachment(0, 0);
            requestTextLabel.setLayoutData(requestTextLabelData);

            requestTextData = new FormData();
            requestTextData.left = new FormAttachment(0, 170);
            // Both text fields run from column 170 to 1 pixel short of the right edge.
            requestTextData.right = new FormAttachment(100, -1);
            requestTextData.top = new FormAttachment(0, 0);
            requestText.setLayoutData(requestTextData);

            responseTextLabelData = new FormData();
            responseTextLabelData.left = new FormAttachment(0, 0);
            // The response row sits 4 pixels below the request label.
            responseTextLabelData.top = new FormAttachment(requestTextLabel, 4);
            responseTextLabel.setLayoutData(responseTextLabelData);
            
            responseTextData = new FormData();
            responseTextData.left = new FormAttachment(0, 170);
            responseTextData.right = new FormAttachment(100, -1);
            responseTextData.top = new FormAttachment(requestTextLabel, 4);
            responseText.setLayoutData(responseTextData);           
        }
        
    	/**
    	 * Creates the request Body element on demand; an empty field stores an empty string, any
    	 * other text is stored with a "$" prefix, e.g. typing "msg" stores "$msg".
    	 */
    	private ModifyListener bodyRequestTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
    			if (!source.getElement().getRequest().isSetBody())
    				source.getElement().getRequest().addNewBody();
	            String text = Utils.convertToString(requestText.getText());
	            if (text.length() == 0) {
	            	source.getElement().getRequest().getBody().setStringValue(text);
	            } else {
	            	source.getElement().getRequest().
	            		getBody().setStringValue(addDollarSign(text));
	            }
    		}
    	};

    	/**
    	 * The response body is stored exactly as typed, with no "$" prefix; the init methods match
    	 * this by showing response values without stripping.
    	 */
    	private ModifyListener bodyResponseTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
    			if (!source.getElement().getResponse().isSetBody())
    				source.getElement().getResponse().addNewBody();
	            source.getElement().getResponse().
	            	getBody().setStringValue(Utils.convertToString(responseText.getText()));
    		}
    	};

    	/**
    	 * Same as the body request listener but writes the Payload element, e.g. "out" stores
    	 * "$out".
    	 */
    	private ModifyListener payloadRequestTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
    			if (!source.getElement().getRequest().isSetPayload())
    				source.getElement().getRequest().addNewPayload();
	            String text = Utils.convertToString(requestText.getText());
	            if (text.length() == 0) {
	            	source.getElement().getRequest().getPayload().setStringValue(text);
	            } else {
	            	source.getElement().getRequest().
	            		getPayload().setStringValue(addDollarSign(text));
	            }
    		}
    	};

    	/**
    	 * Stores the response payload exactly as typed, creating the Payload element if needed.
    	 */
    	private ModifyListener payloadResponseTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
    			if (!source.getElement().getResponse().isSetPayload())
    				source.getElement().getResponse().addNewPayload();
	            source.getElement().getResponse().
	            	getPayload().setStringValue(Utils.convertToString(responseText.getText()));
    		}
    	};
    }

    /**
     * Two labeled text rows for transport header variables; an emptied field unsets the header
     * instead of storing an empty string.
     */
    private class TransportHeadersComposite extends ServiceCalloutComposite {
    	
        protected Label transportRequestTextLabel;
        protected FormData transportRequestTextLabelData;
        protected Text transportRequestText;
        protected FormData transportRequestTextData;     
        protected Label transportResponseTextLabel;
        protected FormData transportResponseTextLabelData;
        protected Text transportResponseText;
        protected FormData transportResponseTextData;
        
        public TransportHeadersComposite(Composite parent) {
            super(parent);
            createControls(this);
            getWidgetFactory().paintBordersFor(this);
        }

        private void createControls(Composite parent) {
            transportRequestTextLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
            transportRequestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_header_label);
            transportRequestText = controlFactory.createText (parent, SWT.SINGLE);
            transportRequestText.setToolTipText(TransformText.VAR_NAME_TOOLTIPS.toString());
            
            transportResponseTextLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.WRAP);
            transportResponseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_response_header_label);
            transportResponseText = controlFactory.createText (parent, SWT.SINGLE);
            transportResponseText.setToolTipText(TransformText.VAR_NAME_TOOLTIPS.toString());            
            
            transportRequestTextLabelData = new FormData();
            transportRequestTextLabelData.left = new FormAttachment(0, 0);
            transportRequestTextLabelData.top = new FormAttachment(0, 0);
            transportRequestTextLabelData.width = FormUtils.getStandardLabelWidth(transportRequestTextLabel);
            transportRequestTextLabel.setLayoutData(transportRequestTextLabelData);

            transportRequestTextData = new FormData();
            transportRequestTextData.left = new FormAttachment(0, 170);
            transportRequestTextData.right = new FormAttachment(100, -1);
            transportRequestTextData.top = new FormAttachment(0, 0);
            transportRequestText.setLayoutData(transportRequestTextData);

            transportResponseTextLabelData = new FormData();
            transportResponseTextLabelData.left = new FormAttachment(0, 0);
            transportResponseTextLabelData.top = new FormAttachment(transportRequestTextLabel, 4);
            transportResponseTextLabelData.width = FormUtils.getStandardLabelWidth(transportResponseTextLabel);
            transportResponseTextLabel.setLayoutData(transportResponseTextLabelData);
            
            transportResponseTextData = new FormData();
            transportResponseTextData.left = new FormAttachment(0, 170);
            transportResponseTextData.right = new FormAttachment(100, -1);
            transportResponseTextData.top = new FormAttachment(transportRequestTextLabel, 4);
            transportResponseText.setLayoutData(transportResponseTextData);           
        }
        
    	/**
    	 * Empty text removes the request header if present; otherwise the header is stored with a
    	 * "$" prefix, e.g. "hdr" becomes "$hdr".
    	 */
    	protected ModifyListener transportRequestTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
	            String text = Utils.convertToString(transportRequestText.getText());
	            if (text.length() == 0) {
	            	if (source.getElement().getRequest().isSetHeader())
	            		source.getElement().getRequest().unsetHeader();
	            } else {
	            	source.getElement().getRequest().setHeader(addDollarSign(text));
	            }
    		}
    	};

    	/**
    	 * The response header follows the same empty rule but stores the text as typed; the init
    	 * methods strip "$" only from the request header accordingly.
    	 */
    	protected ModifyListener transportResponseTextListener = new ModifyListener() {
    		public void modifyText (ModifyEvent e) {
	            String text = Utils.convertToString(transportResponseText.getText());
	            if (text.length() == 0) {
	            	if (source.getElement().getResponse().isSetHeader())
	            		source.getElement().getResponse().unsetHeader();
	            } else {
	            	source.getElement().getResponse().setHeader(text);
	            }
    		}
    	};
    }    

    /**
     * Base for SOAP pages: body and payload radio buttons over an inner stack where index 0 is the
     * body page and index 1 the payload page; subclasses supply the content, the wrapped-flag
     * mapping and the listener sets.
     */
    private abstract class SoapServiceCalloutComposite extends ServiceCalloutComposite {
 
    	protected Button bodyButton;
    	protected FormData bodyButtonData;
    	protected Button payloadButton;
    	protected FormData payloadButtonData;
    	
        protected Composite stackComposite;
        protected StackLayout stackLayout;        
        protected Composite[] stack = new Composite[2];
        
        /**
         * createBody and createPayload run inside this constructor, before subclass field
         * initializers; subclass fields they assign must therefore have no initializer, or the
         * value set here would be overwritten.
         */
        public SoapServiceCalloutComposite(Composite parent) {
            super(parent);
            createControls(this);
        }

        private void createControls(Composite parent) {    	        	
            createConfigArea(parent);
            createStackArea(parent);
        }
        
        @Override
        protected void initControls() {
        	// Order matters: the radios are set from the wrapped flag first, then initStackArea
        	// reads the radio to choose the visible page, and both pages are filled.
        	initConfigArea();
        	initConfigAreaLabels();
            initStackArea();
            initBodyArea();
            initPayloadArea();
        }

        /**
         * Only the listeners for the mode stored in the element are attached, so text in the
         * hidden page cannot write into the element.
         */
        @Override
        protected void enableListeners() {
        	bodyButton.addSelectionListener(bodyButtonListener);
        	payloadButton.addSelectionListener(payloadButtonListener);
        	if (isWrapped()) {
        		enableBodyListeners();
        	} else {
        		enablePayloadListeners();
        	}
        }

        /**
         * Both sets are removed whatever the mode, so the caller needn't know which set was
         * attached.
         */
        @Override
        protected void disableListeners() {
        	bodyButton.removeSelectionListener(bodyButtonListener);
        	payloadButton.removeSelectionListener(payloadButtonListener);        	
        	disableBodyListeners();
        	disablePayloadListeners();
        }
        
        /**
         * When body is chosen the body page is shown, the mode is stored, the fields are refilled
         * and their listeners attached; SWT also sends a selection event to the radio being
         * deselected, which is how the other mode's listeners get detached.
         */
        private DefaultSelectionListener bodyButtonListener = new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (bodyButton.getSelection()) {
					stackLayout.topControl = stack[0];
					stackComposite.layout();			
					updateWrapping();
					initBodyArea();
					enableBodyListeners();
					// The section's handleEvent receives a null event here, the same handler that
					// receives Modify events from the text fields.
					handleEvent(null);
				} else {
					disableBodyListeners();					
				}
			}
        };

        /**
         * Payload counterpart of the body radio handler, showing stack index 1.
         */
        private DefaultSelectionListener payloadButtonListener = new DefaultSelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (payloadButton.getSelection()) {
					stackLayout.topControl = stack[1];
					stackComposite.layout();
					updateWrapping();
					initPayloadArea();
					enablePayloadListeners();
					handleEvent(null);
				} else {
					disablePayloadListeners();					
				}
			}
        };

        /**
         * True makes sure request and response both have a Body with wrapped set; false only
         * clears the flag on bodies that exist and creates none. Either way both parameter lists
         * are emptied.
         */
        protected void setBody (boolean body) {
        	if (body) {
				MessageType request = source.getElement ().getRequest ();
				if (request.isSetBody ())
					request.getBody ().setWrapped (body);
				else
					request.addNewBody ().setWrapped (body);
				MessageType response = source.getElement ().getResponse ();
				if (response.isSetBody ())
					response.getBody ().setWrapped (body);
				else
					response.addNewBody ().setWrapped (body);
        	} else {
				if (source.getElement ().getRequest ().isSetBody ())
					source.getElement ().getRequest ().getBody ().setWrapped (false);
				if (source.getElement ().getResponse ().isSetBody ())
					source.getElement ().getResponse ().getBody ().setWrapped (false);
        	}
			// Clearing parameters on every mode change means an RPC page rebuilds them from the
			// WSDL the next time its payload area finds both lists empty.
			source.getElement ().getRequest ().setParamArray (new ParamType [0]);
			source.getElement ().getResponse ().setParamArray (new ParamType [0]);
		}

        /**
         * Always makes sure request and response both carry a Payload element and sets its wrapped
         * flag to the argument; parameter lists are left alone.
         */
        protected void setPayload (boolean payload) {
        	MessageType request = source.getElement ().getRequest ();
        	if (request.isSetPayload ())
        		request.getPayload ().setWrapped (payload);
        	else
        		request.addNewPayload ().setWrapped (payload);
        	MessageType response = source.getElement ().getResponse ();
        	if (response.isSetPayload ())
        		response.getPayload ().setWrapped (payload);
        	else
        		response.addNewPayload ().setWrapped (payload);
		}

        /**
         * The radios are created without text; each subclass sets it in initConfigAreaLabels.
         */
        protected void createConfigArea(Composite parentComposite) {
            bodyButton = controlFactory.createButton(parentComposite, SWT.RADIO);
            payloadButton = controlFactory.createButton(parentComposite, SWT.RADIO);
            
            bodyButtonData = new FormData();
            bodyButtonData.left = new FormAttachment(0, 0);
            bodyButtonData.top = new FormAttachment(0, 0);
            bodyButton.setLayoutData(bodyButtonData);

            payloadButtonData = new FormData();
            payloadButtonData.left = new FormAttachment(bodyButton, 5);
            payloadButtonData.top = new FormAttachment(0, 0);
            payloadButton.setLayoutData(payloadButtonData);
        }

        protected void initConfigArea() {
        	if (isWrapped()) {
        		bodyButton.setSelection(true);
        		payloadButton.setSelection(false);
        	} else {
        		bodyButton.setSelection(false);
        		payloadButton.setSelection(true);
        	}
        }
        
        /**
         * Builds the inner stack once: two flat form composites with zero margins filling the area
         * below the radios, whose contents come from createBody and createPayload.
         */
        protected void createStackArea(Composite parentComposite) {
        	if (stackComposite == null) {
	            stackComposite = controlFactory.createComposite(parentComposite, SWT.NONE);
	            stackLayout = new StackLayout();
	            stackLayout.marginWidth = 0;
	            stackLayout.marginHeight = 0;
	            stackComposite.setLayout(stackLayout);
	
	            FormData stackData = new FormData();
	            stackData.left = new FormAttachment(0, 0);
	            stackData.right = new FormAttachment(100, 0);
	            stackData.top = new FormAttachment(bodyButton, 4);
	            stackData.bottom = new FormAttachment(100, 0);
	            stackComposite.setLayoutData (stackData);
	           
	    	    stack [0] = getWidgetFactory().createFlatFormComposite(stackComposite);
	    	    stack [1] = getWidgetFactory().createFlatFormComposite(stackComposite);
	    	    // Margins are zeroed so the nested rows line up with the outer 170 pixel label
	    	    // column.
	    	    FormLayout layout = (FormLayout) stack [0].getLayout(); 
	    	    layout.marginLeft = 0;
	    	    layout.marginWidth = 0;
	    	    layout.marginHeight = 0;
	    	    layout.marginTop = 0;
	    	    layout = (FormLayout) stack [1].getLayout(); 
	    	    layout.marginLeft = 0;
	    	    layout.marginWidth = 0;
	    	    layout.marginHeight = 0;
	    	    layout.marginTop = 0;
	            FormData data = new FormData();
	            data.left = new FormAttachment(0, 0);
	            data.right = new FormAttachment(100, 0);
	            data.top = new FormAttachment(0, 0);
	            data.bottom = new FormAttachment(100, 0);
	            stack[0].setLayoutData(data);
	            
	            data = new FormData();
	            data.left = new FormAttachment(0, 0);
	            data.right = new FormAttachment(100, 0);
	            data.top = new FormAttachment(0, 0);
	            data.bottom = new FormAttachment(100, 0);
	            stack[1].setLayoutData(data);
	            
	            createBody(stack[0]);
	            createPayload(stack[1]);
	            
	            getWidgetFactory().paintBordersFor(stack[0]);
	            getWidgetFactory().paintBordersFor(stack[1]);
        	}
        }
        
        protected void initStackArea() {
        	// The visible inner page follows the body radio, so initConfigArea must have run
        	// first.
        	stackLayout.topControl = bodyButton.getSelection() ? stack [0] : stack [1];
        	stackComposite.layout();
        }
        
        /**
         * Whether the stored element says body mode; each subclass reads a different element and
         * treats a missing flag its own way.
         */
        protected abstract boolean isWrapped ();
        
        /**
         * Writes the current radio choice back into the element's wrapped flag.
         */
        protected abstract void updateWrapping ();
        
        protected abstract void createBody(Composite parentComposite);

        protected abstract void createPayload(Composite parentComposite);
        
        protected abstract void clearControls();
        
        protected abstract void initConfigAreaLabels();
        
        protected abstract void  initBodyArea();
        
        protected abstract void  initPayloadArea();

        protected abstract void enableBodyListeners();
        
        protected abstract void disableBodyListeners();

        protected abstract void enablePayloadListeners();
        
        protected abstract void disablePayloadListeners();
    }

    /**
     * Page for document-style and type 4 bindings. Both inner pages read and write the request and
     * response Body elements through the body listener pair, plus transport headers; the radio
     * choice only changes the Body wrapped flag and the labels.
     */
    private class SoapDocBodyComposite extends SoapServiceCalloutComposite {

        RequestResponseComposite bodyReqResp;
        RequestResponseComposite payloadReqResp;

        TransportHeadersComposite bodyTrans;
        TransportHeadersComposite payloadTrans;

        public SoapDocBodyComposite(Composite parent) {
            super(parent);
           }

        @Override
        protected void initConfigAreaLabels () {
	    	// This also resets the radio selection from the wrapped flag before the labels are
	    	// set.
	    	super.initConfigArea();
        	bodyButton.setText(TransformText.CALLOUT_CONFIG_BODY_LABEL.toString());
	        payloadButton.setText(TransformText.CALLOUT_CONFIG_PAYLOAD_DOC_LABEL.toString());
        }
        
        @Override
        protected void createBody(Composite parentComposite) {
            bodyReqResp = new RequestResponseComposite(parentComposite);
            bodyReqResp.requestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_body_label);
            bodyReqResp.responseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_response_body_label);
            bodyTrans = new TransportHeadersComposite(parentComposite);
            FormData bodyReqRespData = new FormData();
            bodyReqRespData = new FormData();
            bodyReqRespData.left = new FormAttachment(0, 0);
            // Both the variable rows and the header rows take the left half of the page, the
            // headers 4 pixels below.
            bodyReqRespData.right = new FormAttachment(50, 0);
            bodyReqRespData.top = new FormAttachment(0, 0);
            bodyReqResp.setLayoutData(bodyReqRespData);
             
             FormData transData = new FormData();
             transData.left = new FormAttachment(0, 0);
             transData.right = new FormAttachment(50, 0);
             transData.top = new FormAttachment(bodyReqResp, 4);
             bodyTrans.setLayoutData(transData);
        }

        @Override
        protected void initBodyArea() {
        	// The request body and request header are shown without their "$" prefix, response
        	// values as stored, and a missing element shows as an empty field.
        	if (source.getElement().getRequest() != null && 
        		source.getElement().getRequest().getBody() != null)
        		
            bodyReqResp.requestText.setText(removeDollarSign(source.getElement().getRequest().getBody().getStringValue()));
        	else
                bodyReqResp.requestText.setText("");
        	if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getBody() != null)
            	bodyReqResp.responseText.setText(source.getElement().getResponse().getBody().getStringValue());
            else
            	bodyReqResp.responseText.setText("");
        	if (source.getElement().getRequest() != null && 
            	source.getElement().getRequest().getHeader() != null)
            	bodyTrans.transportRequestText.setText(removeDollarSign(source.getElement().getRequest().getHeader()));
            else
            	bodyTrans.transportRequestText.setText("");
        	if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getHeader() != null)
            	bodyTrans.transportResponseText.setText(source.getElement().getResponse().getHeader());
            else
            	bodyTrans.transportResponseText.setText("");
        }

        @Override
        protected void createPayload(Composite parentComposite) {
            payloadReqResp = new RequestResponseComposite(parentComposite);
            payloadReqResp.requestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_variable_label);
            payloadReqResp.responseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_response_variable_label);
            payloadTrans = new TransportHeadersComposite(parentComposite);
            FormData payloadReqRespData = new FormData();
            payloadReqRespData = new FormData();
            payloadReqRespData.left = new FormAttachment(0, 0);
            payloadReqRespData.right = new FormAttachment(50, 0);
            payloadReqRespData.top = new FormAttachment(0, 0);
            payloadReqResp.setLayoutData(payloadReqRespData);
            
            FormData transData = new FormData();
            transData.left = new FormAttachment(0, 0);
            transData.right = new FormAttachment(50, 0);
            transData.top = new FormAttachment(payloadReqResp, 4);
            payloadTrans.setLayoutData(transData);
        }

        @Override
        protected void clearControls() {
        }

        @Override
        protected void initPayloadArea() {
        	// The payload page reads the Body element too, so both inner pages show the same
        	// stored values.
        	if (source.getElement().getRequest() != null && 
            	source.getElement().getRequest().getBody() != null)
	            payloadReqResp.requestText.setText(
	            		removeDollarSign(source.getElement().getRequest().getBody().getStringValue()));
            else
	            payloadReqResp.requestText.setText("");
            
            if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getBody() != null)
            	payloadReqResp.responseText.setText(source.getElement().getResponse().getBody().getStringValue());
            else
            	payloadReqResp.responseText.setText("");
        	if (source.getElement().getRequest() != null && 
                	source.getElement().getRequest().getHeader() != null)
            	payloadTrans.transportRequestText.setText(removeDollarSign(source.getElement().getRequest().getHeader()));
                else
                	payloadTrans.transportRequestText.setText("");
            if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getHeader() != null)
            	payloadTrans.transportResponseText.setText(source.getElement().getResponse().getHeader());
            else
            	payloadTrans.transportResponseText.setText("");
        }

        /**
         * Removes the four model-writing listeners and the section's own Modify handling from the
         * body page fields.
         */
        @Override
        protected void disableBodyListeners() {
            bodyReqResp.requestText.
	        	removeModifyListener(bodyReqResp.bodyRequestTextListener);
            bodyReqResp.responseText.
            	removeModifyListener(bodyReqResp.bodyResponseTextListener);
            bodyTrans.transportRequestText.
	        	removeModifyListener(bodyTrans.transportRequestTextListener);
            bodyTrans.transportResponseText.
            	removeModifyListener(bodyTrans.transportResponseTextListener);
            bodyReqResp.requestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportRequestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportResponseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
        }

        @Override
        protected void disablePayloadListeners() {
            payloadReqResp.requestText.
	        	removeModifyListener(payloadReqResp.bodyRequestTextListener);
            payloadReqResp.responseText.
            	removeModifyListener(payloadReqResp.bodyResponseTextListener);
            payloadTrans.transportRequestText.
	        	removeModifyListener(payloadTrans.transportRequestTextListener);
            payloadTrans.transportResponseText.
            	removeModifyListener(payloadTrans.transportResponseTextListener);
            bodyButton.removeListener(SWT.Selection, ServiceCalloutSection.this);
            payloadReqResp.requestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.responseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportRequestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportResponseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
        }

        /**
         * Each body page field gets its model-writing listener plus the section itself as a plain
         * Modify listener.
         */
        @Override
        protected void enableBodyListeners() {
            bodyReqResp.requestText.
        		addModifyListener(bodyReqResp.bodyRequestTextListener);
            bodyReqResp.responseText.
    			addModifyListener(bodyReqResp.bodyResponseTextListener);
            bodyTrans.transportRequestText.
	    		addModifyListener(bodyTrans.transportRequestTextListener);
            bodyTrans.transportResponseText.
				addModifyListener(bodyTrans.transportResponseTextListener);

            bodyReqResp.requestText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportRequestText.
            	addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportResponseText.
            	addListener(SWT.Modify, ServiceCalloutSection.this);
        }

        /**
         * Payload page fields get the Body-writing listener pair as well, since this page stores
         * its values in the Body element.
         */
        @Override
        protected void enablePayloadListeners() {
            payloadReqResp.requestText.
	        	addModifyListener(payloadReqResp.bodyRequestTextListener);
            payloadReqResp.responseText.
				addModifyListener(payloadReqResp.bodyResponseTextListener);
            payloadTrans.transportRequestText.
	    		addModifyListener(payloadTrans.transportRequestTextListener);
            payloadTrans.transportResponseText.
				addModifyListener(payloadTrans.transportResponseTextListener);

            payloadReqResp.requestText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.responseText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportRequestText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportResponseText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
        }

		@Override
		protected boolean isWrapped () {
			boolean result = false;
			// Body mode only when the request Body exists and its wrapped flag is explicitly true;
			// a missing Body or an unset flag means payload mode.
			if (source != null && source.getElement ().getRequest () != null &&
				source.getElement ().getRequest ().getBody () != null) {
				MessageType.Body body = source.getElement ().getRequest ().getBody ();
				if (body.isSetWrapped ()) {
					result = body.getWrapped ();
				}
			}
			return result;
		}

		@Override
		protected void updateWrapping () {
			// Body radio selected stores wrapped true on both bodies; deselected clears the flag
			// and leaves no body behind if none existed.
			setBody (bodyButton.getSelection ());
		}
    }

    /**
     * Page for RPC-style bindings: the body page has variable and header rows, the payload page
     * has request and response parameter tables plus headers.
     */
    private class SoapRpcParamsComposite extends SoapServiceCalloutComposite {

        RequestResponseComposite bodyReqResp;
        TransportHeadersComposite bodyTrans;
        TransportHeadersComposite payloadTrans;

        public SoapRpcParamsComposite(Composite parent) {
            super(parent);
        }

        @Override
        protected void createBody(Composite parent) {
            bodyReqResp = new RequestResponseComposite(parent);
            bodyReqResp.requestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_body_label);
            bodyReqResp.responseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_response_body_label);
            bodyTrans = new TransportHeadersComposite(parent);
            FormData bodyReqRespData = new FormData();
            bodyReqRespData = new FormData();
            bodyReqRespData.left = new FormAttachment(0, 0);
            bodyReqRespData.right = new FormAttachment(50, 0);
            bodyReqRespData.top = new FormAttachment(0, 0);
            bodyReqResp.setLayoutData(bodyReqRespData);
             
            FormData transData = new FormData();
            transData.left = new FormAttachment(0, 0);
            transData.right = new FormAttachment(50, 0);
            transData.top = new FormAttachment(bodyReqResp, 4);
            bodyTrans.setLayoutData(transData);
        }
        
        @Override
        protected void createPayload(Composite parent) {
            // The request table is built first because the response table attaches below it, and
            // the headers attach below the response table.
            createRequestTableArea(parent);
            createResponseTableArea(parent);
            payloadTrans = new TransportHeadersComposite(parent);
            FormData transData = new FormData(); 			
            transData = new FormData();
            transData.left = new FormAttachment(0, 0);
            transData.right = new FormAttachment(50, 0);
            transData.top = new FormAttachment(responseTable, 4);
            payloadTrans.setLayoutData(transData);
        }

		Table requestTable;
		FormData requestTableData;

		TableViewer requestTableViewer;

		ServiceCalloutParameterTableList requestTableList;

		/**
		 * Builds a request parameter table whose viewer input is the parameter list; the list
		 * notifies requestTableListener of edits once enablePayloadListeners has run.
		 */
		void createRequestTableArea (Composite parentComposite) {
			requestTable = controlFactory.createTable (parentComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
			requestTable.setLinesVisible (true);
			requestTable.setHeaderVisible (true);
			getWidgetFactory().paintBordersFor(requestTable);

			requestTableViewer = new TableViewer (requestTable);
			requestTableViewer.setContentProvider(new TableContentProvider(requestTableViewer));
			requestTableViewer.setLabelProvider(new TableLabelProvider());

			requestTableData = new FormData ();
	        requestTableData.left = new FormAttachment(0, 1);
			requestTableData.right = new FormAttachment (50, 0);
			requestTableData.top = new FormAttachment (0, 1);
			// The table is fixed at three rows high, e.g. an item height of 20 pixels gives 60
			// pixels.
			requestTableData.height = requestTable.getItemHeight () * 3;
			requestTable.setLayoutData(requestTableData);

			requestTableList = new ServiceCalloutParameterTableList (requestTableViewer);
			requestTableViewer.setInput(requestTableList);
		}

		/**
		 * Appends one table item per stored request parameter in array order, flagged true for
		 * request; callers clear the list first or items repeat.
		 */
		private void initRequestTableAreaControls() {
			int count = source.getElement ().getRequest ().getParamArray ().length;
			for (int i = 0; i < count; i++) {
				requestTableList.add (new ServiceCalloutParameterTableItem (true,
						source.getElement ().getRequest ().getParamArray (i)));
			}		
		}

		Table responseTable;
		FormData responseTableData;

		TableViewer responseTableViewer;

		ServiceCalloutParameterTableList responseTableList;

		void createResponseTableArea (Composite parentComposite) {
			responseTable = controlFactory.createTable (parentComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
			responseTable.setLinesVisible (true);
			responseTable.setHeaderVisible (true);
			getWidgetFactory().paintBordersFor(responseTable);
			
			responseTableViewer = new TableViewer (responseTable);
			responseTableViewer.setContentProvider(new TableContentProvider(responseTableViewer));
			responseTableViewer.setLabelProvider(new TableLabelProvider());

			responseTableData = new FormData ();
	        responseTableData.left = new FormAttachment(0, 1);
			responseTableData.right = new FormAttachment(50, 0);
			responseTableData.top = new FormAttachment (requestTable, 4);
			responseTableData.height = responseTable.getItemHeight () * 3;
			responseTable.setLayoutData(responseTableData);

			responseTableList = new ServiceCalloutParameterTableList (responseTableViewer);
			responseTableViewer.setInput(responseTableList);
		}

		/**
		 * Same as the request version, with items flagged false for response.
		 */
		private void initResponseTableAreaControls() {
			int count = source.getElement ().getResponse ().getParamArray ().length;
			for (int i = 0; i < count; i++) {
				responseTableList.add (new ServiceCalloutParameterTableItem (false,
						source.getElement ().getResponse ().getParamArray (i)));
			}		
		}

		@Override
		protected void clearControls() {
			requestTableList.removeAll (true);
			responseTableList.removeAll (true);
		}

		@Override
		protected void initBodyArea() {
			// The request body is shown without its "$" prefix and the response body as stored;
			// absent bodies show as empty fields.
			MessageType request = source.getElement ().getRequest ();
			MessageType response = source.getElement ().getResponse ();
			String bodyText = "";
			if (request.getBody () != null)
			{
				bodyText = request.getBody ().getStringValue ();
				bodyText = removeDollarSign(bodyText);
			}
			bodyReqResp.requestText.setText(bodyText);
			bodyText = "";
			if (response != null && response.getBody () != null)
				bodyText = response.getBody ().getStringValue ();
			bodyReqResp.responseText.setText(bodyText);
 		
        	if (source.getElement().getRequest() != null && 
            	source.getElement().getRequest().getHeader() != null)
            	bodyTrans.transportRequestText.setText(removeDollarSign(source.getElement().getRequest().getHeader()));
                else
                	bodyTrans.transportRequestText.setText("");
            if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getHeader() != null)
            	bodyTrans.transportResponseText.setText(source.getElement().getResponse().getHeader());
            else
            	bodyTrans.transportResponseText.setText("");
		}

        @Override
        protected void initConfigAreaLabels() {
        	// The payload radio carries the parameters label on this page.
        	bodyButton.setText(TransformText.CALLOUT_CONFIG_BODY_LABEL.toString());
	        payloadButton.setText(TransformText.CALLOUT_CONFIG_PAYLOAD_PARAMS_LABEL.toString());
        }
        
		@Override
		protected void initPayloadArea() {
			// Clear Request
			requestTableList.removeAll (true);

			// Clear Response
			responseTableList.removeAll (true);

			// Try to get from Operation
			if (source.getElement ().getRequest ().sizeOfParamArray () == 0 &&
					source.getElement ().getResponse ().sizeOfParamArray () == 0) {
				// Both lists empty, as after an operation change or a mode switch, means the
				// parameter names are loaded from the WSDL operation; configured lists are left as
				// stored.
				initTableAreasFromCombo ();
			}
			
			// Re-init
			initRequestTableAreaControls();
			// The tables are filled from the element after any WSDL load, so they reflect either
			// the stored or the newly derived parameters.
			initResponseTableAreaControls();
        	if (source.getElement().getRequest() != null && 
                	source.getElement().getRequest().getHeader() != null)
            	payloadTrans.transportRequestText.setText(removeDollarSign(source.getElement().getRequest().getHeader()));
                else
                	payloadTrans.transportRequestText.setText("");
            if (source.getElement().getResponse() != null && 
            	source.getElement().getResponse().getHeader() != null)
            	payloadTrans.transportResponseText.setText(source.getElement().getResponse().getHeader());
            else
            	payloadTrans.transportResponseText.setText("");
		}

        @Override
        protected void disableBodyListeners() {
            bodyReqResp.requestText.
	        	removeModifyListener(bodyReqResp.bodyRequestTextListener);
            bodyReqResp.responseText.
            	removeModifyListener(bodyReqResp.bodyResponseTextListener);
            bodyTrans.transportRequestText.
	        	removeModifyListener(bodyTrans.transportRequestTextListener);
            bodyTrans.transportResponseText.
            	removeModifyListener(bodyTrans.transportResponseTextListener);
            bodyReqResp.requestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportRequestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportResponseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
        }

        @Override
        protected void disablePayloadListeners() {
        	// Detaching the change listeners stops table edits from writing into the parameter
        	// arrays while the page is hidden.
        	requestTableList.removeChangeListener(requestTableListener);
        	responseTableList.removeChangeListener(responseTableListener);
            payloadTrans.transportRequestText.
	        	removeModifyListener(payloadTrans.transportRequestTextListener);
            payloadTrans.transportResponseText.
            	removeModifyListener(payloadTrans.transportResponseTextListener);

            payloadTrans.transportRequestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportResponseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
        }

        @Override
        protected void enableBodyListeners() {
            bodyReqResp.requestText.
        		addModifyListener(bodyReqResp.bodyRequestTextListener);
            bodyReqResp.responseText.
    			addModifyListener(bodyReqResp.bodyResponseTextListener);
            bodyTrans.transportRequestText.
	    		addModifyListener(bodyTrans.transportRequestTextListener);
            bodyTrans.transportResponseText.
				addModifyListener(bodyTrans.transportResponseTextListener);

            bodyReqResp.requestText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportRequestText.
            	addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyTrans.transportResponseText.
            	addListener(SWT.Modify, ServiceCalloutSection.this);
        }

        @Override
        protected void enablePayloadListeners() {
        	// Table edits reach the element only through these change listeners.
        	requestTableList.addChangeListener(requestTableListener);
        	responseTableList.addChangeListener(responseTableListener);
            payloadTrans.transportRequestText.
	    		addModifyListener(payloadTrans.transportRequestTextListener);
            payloadTrans.transportResponseText.
				addModifyListener(payloadTrans.transportResponseTextListener);

            payloadTrans.transportRequestText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadTrans.transportResponseText.
                addListener(SWT.Modify, ServiceCalloutSection.this);
        }

		/**
		 * Body mode whenever the request has a body element, unless its wrapped flag is set to false.
		 */
		@Override
		protected boolean isWrapped () {
			// E.g. a request Body without a wrapped flag gives true, a flag set false gives false,
			// and no Body at all gives false.
			boolean result = false;
			MessageType request = source.getElement ().getRequest ();
			if (request != null) {
				if (request.isSetBody ()) {
					MessageType.Body body = request.getBody ();
					result = !body.isSetWrapped () || body.getWrapped ();
				}
			}
			return result;
		}

		@Override
		protected void updateWrapping () {
			// Body radio selected stores wrapped true on both bodies; deselecting clears the flags
			// and the parameter lists.
			setBody (bodyButton.getSelection ());
		}
		
		// Listeners for Parameters
			
		ITableListChangedListener requestTableListener = new ITableListChangedListener () {
			public void onAdd (ITableItem item) {
			}
			public void onRemove (int index, ITableItem item) {
			}
			// Writes the edited parameter back at the same index; this relies on the table list
			// having been filled in parameter array order.
			public void onUpdate (int index, ITableItem item) {
				ServiceCalloutParameterTableItem parameterItem = (ServiceCalloutParameterTableItem)item;
				source.getElement ().getRequest ().setParamArray (index, parameterItem.getParameter ());
				ServiceCalloutSection.this.handleEvent (null);
			}
		};

		ITableListChangedListener responseTableListener = new ITableListChangedListener () {
			public void onAdd (ITableItem item) {
			}
			public void onRemove (int index, ITableItem item) {
			}
			// Response counterpart: the edited item replaces the response parameter at its index
			// before the section is notified.
			public void onUpdate (int index, ITableItem item) {
				ServiceCalloutParameterTableItem parameterItem = (ServiceCalloutParameterTableItem)item;
				source.getElement ().getResponse ().setParamArray (index, parameterItem.getParameter ());
				ServiceCalloutSection.this.handleEvent (null);
			}
		};
    }

    /**
     * Page for HTTP, SB and type 3 or 5 bindings: both inner pages read and write the request and
     * response Payload elements through the payload listener pair, and there are no header rows.
     */
    private class SoapXmlPayloadComposite extends SoapServiceCalloutComposite {
    	
        RequestResponseComposite bodyReqResp;
        RequestResponseComposite payloadReqResp;

        
        public SoapXmlPayloadComposite(Composite parent) {
            super(parent);
           }

		@Override
		protected void createBody(Composite parent) {
            bodyReqResp = new RequestResponseComposite(parent);
            bodyReqResp.requestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_body_label);
            bodyReqResp.responseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_reponse_body_label);
            FormData bodyReqRespData = new FormData();
            bodyReqRespData = new FormData();
            bodyReqRespData.left = new FormAttachment(0, 0);
            bodyReqRespData.right = new FormAttachment(50, 0);
            bodyReqRespData.top = new FormAttachment(0, 0);
            bodyReqResp.setLayoutData(bodyReqRespData);
		}

		@Override
		protected void createPayload(Composite parent) {
            payloadReqResp = new RequestResponseComposite(parent);
            payloadReqResp.requestTextLabel.setText(TransformUiMessages.ServiceCalloutSection_request_variable_label);
            payloadReqResp.responseTextLabel.setText(TransformUiMessages.ServiceCalloutSection_response_variable_label);
            FormData bodyReqRespData = new FormData();
            bodyReqRespData = new FormData();
            bodyReqRespData.left = new FormAttachment(0, 0);
            bodyReqRespData.right = new FormAttachment(50, 0);
            bodyReqRespData.top = new FormAttachment(0, 0);
            payloadReqResp.setLayoutData(bodyReqRespData);
		}

		@Override
		protected void clearControls() {
		}

		/**
		 * The body page reads the Payload element too; the request value is shown without its "$"
		 * prefix.
		 */
		@Override
		protected void initBodyArea() {
			if (source.getElement().getRequest() != null &&
					source.getElement().getRequest().getPayload() != null)
				bodyReqResp.requestText.setText(
						removeDollarSign(source.getElement().getRequest().getPayload().getStringValue()));
			else
				bodyReqResp.requestText.setText("");
			if (source.getElement().getResponse() != null &&
					source.getElement().getResponse().getPayload() != null)
				bodyReqResp.responseText.setText(source.getElement().getResponse().getPayload().getStringValue());
			else
				bodyReqResp.responseText.setText("");
		}

        @Override
        protected void initConfigAreaLabels() {
        	bodyButton.setText(TransformText.CALLOUT_CONFIG_BODY_LABEL.toString());
	        payloadButton.setText(TransformText.CALLOUT_CONFIG_PAYLOAD_DOC_LABEL.toString());
        }
        
		@Override
		protected void initPayloadArea() {
			if (source.getElement().getRequest() != null &&
				source.getElement().getRequest().getPayload() != null)
				payloadReqResp.requestText.setText(
						removeDollarSign(source.getElement().getRequest().getPayload().getStringValue()));
			else
				payloadReqResp.requestText.setText("");
				
			if (source.getElement().getResponse() != null &&
				source.getElement().getResponse().getPayload() != null)
				payloadReqResp.responseText.setText(source.getElement().getResponse().getPayload().getStringValue());
			else
				payloadReqResp.responseText.setText("");
		}

		/**
		 * Removes the Payload-writing listeners and the section's Modify handling from the body
		 * page fields.
		 */
		@Override
		protected void disableBodyListeners() {
            bodyReqResp.requestText.
        	removeModifyListener(bodyReqResp.payloadRequestTextListener);
            bodyReqResp.responseText.
        	removeModifyListener(bodyReqResp.payloadResponseTextListener);
            payloadButton.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.requestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
		}

		@Override
		protected void disablePayloadListeners() {
            payloadReqResp.requestText.
        	removeModifyListener(payloadReqResp.payloadRequestTextListener);
            payloadReqResp.responseText.
        	removeModifyListener(payloadReqResp.payloadResponseTextListener);
            payloadButton.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.requestText.removeListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.responseText.removeListener(SWT.Modify, ServiceCalloutSection.this);
		}

		/**
		 * Body page fields write into the Payload element, the same one the payload page uses.
		 */
		@Override
		protected void enableBodyListeners() {
            bodyReqResp.requestText.
        	addModifyListener(bodyReqResp.payloadRequestTextListener);
            bodyReqResp.responseText.
        	addModifyListener(bodyReqResp.payloadResponseTextListener);
            payloadButton.addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.requestText.addListener(SWT.Modify, ServiceCalloutSection.this);
            bodyReqResp.responseText.addListener(SWT.Modify, ServiceCalloutSection.this);
		}

		@Override
		protected void enablePayloadListeners() {
            payloadReqResp.requestText.
        	addModifyListener(payloadReqResp.payloadRequestTextListener);
            payloadReqResp.responseText.
        	addModifyListener(payloadReqResp.payloadResponseTextListener);
            payloadButton.addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.requestText.addListener(SWT.Modify, ServiceCalloutSection.this);
            payloadReqResp.responseText.addListener(SWT.Modify, ServiceCalloutSection.this);
		}

		@Override
		protected boolean isWrapped () {
			boolean result = false;
			// Body mode only when the request Payload exists and its wrapped flag is explicitly
			// true.
			if (source.getElement().getRequest() != null &&
				source.getElement().getRequest().getPayload() != null) {
				MessageType.Payload payload = source.getElement().getRequest().getPayload();
				if (payload.isSetWrapped()) {
					result = payload.getWrapped ();
				}
			}
			return result;
		}

		@Override
		protected void updateWrapping () {
			// The flag is the inverse of the payload radio: payload chosen stores wrapped false,
			// body chosen stores wrapped true, which isWrapped then reads back as body mode.
			setPayload (! payloadButton.getSelection ());
		}
    }

}
