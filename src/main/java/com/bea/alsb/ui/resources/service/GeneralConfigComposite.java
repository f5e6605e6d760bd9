/*
 * Builds the general-configuration form of a service editor. It has a description field and radio
 * buttons that choose how the service is typed: WSDL port or binding, transport-typed, mixed
 * messaging, any SOAP or any XML. A detach-from-registry checkbox and an auto-publish checkbox
 * appear when the service calls for them. Construction runs createControls, then initControls to
 * copy the ServiceObject into the widgets, then enableListeners, and every area has matching
 * create, init, clear, disable and enable methods. The listeners write the user's choices back
 * into the shared _service model (binding, SOAP version, UDDI configuration, description). The two
 * inner assisted-field classes validate the WSDL name and port/binding into Status fields that
 * getValidationError and canFlipToNextPage read, and subclasses supply the container and project
 * used for every lookup.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.al.scf.navigation.NavigateToServiceProviderAction;
import com.bea.al.scf.uddi.resources.UddiDownloadInfo;
import com.bea.al.scf.uddi.resources.UddiRegistryFilter;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbAbstractSchemaSelectionDialog;
import com.bea.alsb.ui.common.dialog.AlsbSchemaSelectionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.alsb.ui.common.model.UIHelper;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.WsdlRef;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.util.XBeanUtils;

import java.beans.PropertyChangeEvent;
import java.net.URI;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * GUI of the General Configuration page: Service Type
 */
public abstract class GeneralConfigComposite extends ConfigComposite {

    public final static String PAGE_NAME = "GeneralConfigComposite"; //$NON-NLS-1$
        
    /**
     * Used as the plugin identifier of every Status object this class creates.
     */
    public final static String ID = "com.bea.alsb.ui.svcconfig.GeneralConfigComposite"; //$NON-NLS-1$
    
    /**
     * Not final despite its upper-case name: createWsdlArea overwrites it with the bold-font width
     * of the navigate link text plus 5 pixels, then uses it as the right offset of the browse
     * button. That keeps a column free at the right edge where layoutDynamicAreaControls places
     * the link.
     */
    protected int RIGHT_MARGIN = 0;
    
    /**
     * Radio that selects a WSDL-based service; canFlipToNextPage and both assisted fields test its
     * selection before validating the WSDL inputs.
     */
    public Button _wsdlSvcButton;
    
    protected Text _wsdlNameField;
    
    protected Button  _wsdlBrowseButton;
    
    protected Text _portOrBindingText;
    
    /**
     * Validation and decoration wrapper around _portOrBindingText; its isValid can push the chosen
     * WSDL into the model via addWsdlToModel.
     */
    protected WsdlPortField wsdlPortAssistedField;
    
    /**
     * Validation and decoration wrapper around _wsdlNameField; canFlipToNextPage asks it whether
     * the name is an exact match.
     */
    protected WsdlNameField wsdlAssistedField;
    
    protected Text _serviceDescriptionField;
    
    public Button _transportTypedSvcButton;  
    
    public Button _messagingSvcButton;
    
    public Button _anySOAPSvcButton;
    
    /**
     * Drop-down of SOAP versions for the any-SOAP type; the listeners treat the item at index 1 as
     * SOAP 1.2 and every other index as not.
     */
    protected CCombo _soapComplianceCombo;
    
    public Button _anyXMLSvcButton;  
    
    /**
     * Shows "(port)", "(binding)" or "(port or binding)"; the browse listener reads this text back
     * to tell whether the current entry is a port.
     */
    protected Label _portOrBindingLabel;
       
    /**
     * Result of the last WSDL name check; getValidationError reports it first, ahead of the port,
     * proxy and business statuses.
     */
    protected Status wsdlNameStatus;
    
    /**
     * Result of the last port/binding check, including a failure raised while applying the WSDL to
     * the model.
     */
    protected Status wsdlPortStatus;
    
    /**
     * In this class the proxy and business statuses are only assigned OK values, here and in
     * clearRadioErrors.
     */
    protected Status proxyStatus;
    
    protected Status bizStatus;
    
    /**
     * The binding templates are static, so all instances share them; each call to
     * initTypeAreaControls replaces every one of them with a fresh object. The radio listeners
     * hand these same objects to _service.setBinding.
     */
    protected static BindingType wsdlBinding;
    
    protected static BindingType transportBinding;
    
    protected static BindingType mixedBinding;
    
    protected static BindingType soapBinding;
    
    protected static BindingType xmlBinding;
    
    protected static BindingType bizBinding;
    
    protected static BindingType proxyBinding;
    
    protected Label serviceTypeLabel;
     
    /**
     * Not assigned anywhere in this class.
     */
    protected AssistedField nameAssist;
    
    protected Button detachRegistryButton;
    
    protected Button autoPublishButton;
    
    // Resource service and metadata
    protected IResourceService resourceService;
    
    protected IResourceMetadataService metaService;
    
    protected Ref wsdlRef = null;
    
    /**
     * True when the port/binding text names a port rather than a binding. It is set by
     * initWsdlAreaControls, by the proposals' getContent and by the browse dialog result, and
     * addWsdlToModel passes it to updateFromWsdl.
     */
    protected boolean isPort = false;
    
    /**
     * These four values cache the service's UDDI registry data. They are loaded from the core
     * entry in initDetachRegistryAreaControls or from the browse dialog's download info, and the
     * detach checkbox listener writes them back when the service is re-attached.
     */
    protected String registryServerName;
    
    protected String registryServiceKey;
    
    protected long registryDownloadTime;
    
    protected long registryModifyTime; 
         
    protected Label existingLabel;
 
    /**
     * Bottom-most control laid out so far: every create*Area attaches its top to it and then
     * advances it, so the areas stack in the order they are created.
     */
    protected Control previousControl = null ;
    
    /**
     * Starts as the model's new flag and is cleared by the first addWsdlToModel. Only that first
     * WSDL applied to a new service skips the transport question and sets the default retry
     * interval.
     */
    protected boolean isNew;
    
    protected Hyperlink navigateLink;
    
    /**
     * Whether the navigate hyperlink is shown; set from
     * NavigateToServiceProviderAction.canNavigate and read by layoutDynamicAreaControls.
     */
    boolean visible = false;
    
    /**
     * Layout data that pins all four sides of a control to offset 0 of the parent, collapsing it
     * to nothing at the top-left; used to hide the navigate link. Being static, each constructor
     * replaces it for all instances.
     */
    static FormData hidden;
   
    protected Label soapVersionLabel; 
    
    protected boolean fromProxy = false;

    /**
     * Sets up the lookup services and statuses before createClient runs, because building and
     * validating the controls relies on them.
     */
    public GeneralConfigComposite(Composite parent, ServiceObject service) {
        // construct this object 
        super(parent, service);
        
        resourceService = AlsbCore.getResourceService();
        metaService = AlsbCore.getResourceMetadataService();
        isNew = service.isNew();
        
        // All four statuses start as OK with an empty message, so getValidationError returns null
        // until a field check records an error.
        wsdlNameStatus = new Status(IStatus.OK, ID, 1, "", null); //$NON-NLS-1$
        wsdlPortStatus = new Status(IStatus.OK, ID, 1, "", null); //$NON-NLS-1$
        proxyStatus = new Status(IStatus.OK, ID, 2, "", null); //$NON-NLS-1$
        bizStatus = new Status(IStatus.OK, ID, 3, "", null); //$NON-NLS-1$
        // Must exist before createClient, since createWsdlArea assigns it to the navigate link
        // immediately.
        hidden = new FormData();
        hidden.left = new FormAttachment(0, 0);
        hidden.right = new FormAttachment(0, 0);
        hidden.top = new FormAttachment(0, 0);
        hidden.bottom = new FormAttachment(0, 0);
                                
        createClient(parent);
    }
    
    // Create the client of the GeneralServiceEditorPage  
    protected Composite createClient(Composite parent) {              
        // Builds into the inherited mainComposite rather than the parent argument. Widgets are
        // filled from the model before any listener is added, so the initial setText calls do not
        // echo back into the model or trigger validation.
        createControls(mainComposite);              
        
        // Set size to the default
        mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        // Initialize all of the controls
        initControls();
        
        // Add listeners       
        enableListeners();
        
        // Returns this composite, not a new child.
        return this;
    }  

    /**
     * The registry test here is repeated in initControls, disableListeners and enableListeners and
     * must stay identical, because those methods call into widgets that exist only if this method
     * created them. A blank or all-space registry name counts as absent; the auto-publish area
     * needs a default registry.
     */
    protected void createControls(Composite parent) {
        // Create all of the controls on the screen
        createDescriptionArea(parent);
        // Each optional area is preceded by a divider row attached below the current
        // previousControl.
        GeneralConfigComposite.this.insertGridDividerRow(parent, previousControl);
        createTypeArea(parent);
               
        if (_service.getRegistryName() != null && _service.getRegistryName().trim().length() != 0) {
            GeneralConfigComposite.this.insertGridDividerRow(parent, previousControl);
            createDetachRegistryArea(parent);
        } 
        
        if (_service.isDefaultRegistryExist()) {
            GeneralConfigComposite.this.insertGridDividerRow(parent, previousControl);
            createAutoPublishArea(parent);
        }
    }
    
    /**
     * Runs after createControls. The detach and auto-publish init steps are guarded by the same
     * tests that decided whether their widgets were built.
     */
    protected void initControls() {
        // Initialize the controls
        initDescriptionAreaControls();
        initTypeAreaControls();
        
        if (_service.getRegistryName() != null && _service.getRegistryName().trim().length() != 0) {
            initDetachRegistryAreaControls();
        } 
        
        if (_service.isDefaultRegistryExist())
            initAutoPublishAreaControls();             
    }
    
    /**
     * Every control carries both a typed listener and this composite as an untyped listener; this
     * removes both kinds in every area that was created.
     */
    protected void disableListeners() {
        // disable listeners for all of the controls
        disableDescriptionAreaListeners();
        disableTypeAreaListeners();
        
        if (_service.getRegistryName() != null && _service.getRegistryName().trim().length() != 0) {
            disableDetachRegistryAreaListeners();
        }   
        
        if (_service.isDefaultRegistryExist())
            disableAutoPublishAreaListeners();           
    }
    
    /**
     * Mirror of disableListeners: the same areas, under the same conditions, get both kinds of
     * listener back.
     */
    protected void enableListeners() {
        // Enable listeners for all of the controls
        enableDescriptionAreaListeners();
        enableTypeAreaListeners();
        
        if (_service.getRegistryName() != null && _service.getRegistryName().trim().length() != 0) {
            enableDetachRegistryAreaListeners();
        }     
        
        if (_service.isDefaultRegistryExist())
            enableAutoPublishAreaListeners();           
    }
    
    /**
     * The label sits at the left with the standard label width. The multi-line field starts 170
     * pixels from the left edge, stretches to the right edge and is 50 pixels high. Both tops are
     * attached to the parent top, because this is the first area.
     */
    protected void createDescriptionArea(Composite parent) {
        // Service description label
        Label serviceDescriptionLabel = createLabelArea(parent, ServiceText.SERVICE_DESCRIPTION.toString(),
            ServiceText.SERVICE_DESCRIPTION_INFO.toString());
        // Service description field
        _serviceDescriptionField = controlFactory.createText(parent, SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
                      
        FormData data = new FormData();
        data.top = new FormAttachment(0,0);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(serviceDescriptionLabel);
        
        serviceDescriptionLabel.setLayoutData(data);
        
        FormData desData = new FormData();  
        desData.top = new FormAttachment(0, 0);
        desData.left = new FormAttachment(0, 170);
        desData.right = new FormAttachment(100, 0);
        desData.height = 50;
        
        _serviceDescriptionField.setLayoutData(desData);
        
        previousControl = _serviceDescriptionField;
    }
    
    protected void initDescriptionAreaControls() {
        // Init the service description area controls
        _serviceDescriptionField.setText(Utils.convertToString(_service.getDescription()));
    }   
    
    /**
     * Removes the model-writing listener and the composite itself, which is also registered for
     * SWT.Modify.
     */
    protected void disableDescriptionAreaListeners() {
        _serviceDescriptionField.removeModifyListener(descriptionListener); 
        _serviceDescriptionField.removeListener(SWT.Modify, this);
    } 
    
    protected void enableDescriptionAreaListeners() {
        _serviceDescriptionField.addModifyListener(descriptionListener);  
        _serviceDescriptionField.addListener(SWT.Modify, this);         
    } 
            
    /**
     * The type label gets a required marker. existingLabel shows the create-new text in bold at
     * the 170-pixel column and is the anchor the radio groups hang under. The create calls below
     * fix the vertical order: WSDL, transport-typed, messaging, any SOAP, any XML.
     */
    protected void createTypeArea(Composite parent) {  
        Label typeLabel = createLabelArea(parent, ServiceText.SERVICE_TYPE.toString(),
            ServiceText.SERVICE_TYPE_INFO.toString());        
        createRequiredLabel(parent, typeLabel);
        
        // Later, layoutDynamicAreaControls attaches the navigate link's top to this label.
        existingLabel = controlFactory.createLabel(parent, SWT.LEFT | SWT.CENTER);
        existingLabel.setFont(_boldFont);
        existingLabel.setText(ServiceText.SERVICE_TYPE_CREATE_NEW.toString());
        existingLabel.setToolTipText(ServiceText.SERVICE_TYPE_CREATE_NEW.toString());                 
                     
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 10);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(typeLabel);
        typeLabel.setLayoutData(data);
     
        FormData data2 = new FormData();
        data2.top = new FormAttachment(previousControl, 10);
        data2.left = new FormAttachment(0, 170);        
        existingLabel.setLayoutData(data2);
        
        previousControl = existingLabel;
        
        createWsdlArea(parent);
                 
        createTransportArea(parent);
                
        createMsgArea(parent);
                        
        createSoapArea(parent);
                
        createXmlArea(parent);
    }
            
    /**
     * Rebuilds the template bindings first, because initXmlAreaControls may install xmlBinding
     * into the model. The transport template is an any-SOAP binding marked transport-typed but
     * typed ABSTRACT_XML, so the XML and transport checks must also test the transport-typed flag
     * to tell them apart.
     */
    protected void initTypeAreaControls() {
        // init the service type area controls (from the _service object)
     
        // setup transport-typed service type
        transportBinding = AnySoapBindingType.Factory.newInstance();
        // Same type choice as xmlBinding; only the transport-typed flag distinguishes the two.
        transportBinding.setType(ServiceTypeChoice.ABSTRACT_XML);
        transportBinding.setTransportTyped(true);
        
        // setup mixed service type
        mixedBinding = MixedBindingType.Factory.newInstance();
        mixedBinding.setType(ServiceTypeChoice.MIXED);
        
        // setup any SOAP service type
        soapBinding = AnySoapBindingType.Factory.newInstance();
        // The any-SOAP template starts as SOAP 1.1; the radio and combo listeners set the version
        // when the user picks it.
        soapBinding.setType(ServiceTypeChoice.ABSTRACT_SOAP);
        ((AnySoapBindingType) soapBinding).setIsSoap12(false);
        
        // setup any XML service type
        xmlBinding = BindingType.Factory.newInstance();
        xmlBinding.setType(ServiceTypeChoice.ABSTRACT_XML);
        
        // setup biz service SOAP type
        bizBinding = AnySoapBindingType.Factory.newInstance();
        bizBinding.setType(ServiceTypeChoice.ABSTRACT_SOAP);
        
        // setup proxy service SOAP type
        proxyBinding = AnySoapBindingType.Factory.newInstance();
        proxyBinding.setType(ServiceTypeChoice.ABSTRACT_SOAP);
       
        // Each init selects its own radio from the service type or flag and clears it otherwise,
        // so at most the matching group ends up selected.
        initWsdlAreaControls();    
        
        initTransportAreaControls();
        
        initMsgAreaControls();

        // Initialize SOAP area controls
        initSoapAreaControls();

        // Initialize xml area controls
        initXmlAreaControls();
    }
    
    /**
     * Resets every type group to unselected and empty, and hides the navigate link through
     * clearWsdlAreaControls.
     */
    protected void clearTypeAreaControls() {

        clearWsdlAreaControls();
        
        clearTransportAreaControls();
        
        clearMsgAreaControls();
        
        clearSoapAreaControls();
                
        clearXmlAreaControls();
    }   
                
    /**
     * Delegates to each radio group in the same order the groups were created.
     */
    protected void disableTypeAreaListeners() {
        // disable the listeners for the service type area controls and sub-groups
        disableWsdlAreaListeners();
                
        disableTransportAreaListeners();

        disableMsgAreaListeners();

        disableSoapAreaListeners();

        disableXmlAreaListeners();

    }
    
    protected void enableTypeAreaListeners() {
        // enable the listeners for the service type area controls and sub-groups
        enableWsdlAreaListeners();
                
        enableTransportAreaListeners();

        enableMsgAreaListeners();

        enableSoapAreaListeners();

        enableXmlAreaListeners();
    }   
               
    /**
     * Builds the WSDL row (radio, name field, browse button, navigate link) and, below it, the
     * port/binding field and its label. Both text fields are wrapped in assisted fields with a
     * decoration for feedback. The SOAP-version label text depends on the service type: type 1
     * shows the formatted SOAP version, type 2 shows the XML message label, and any other type
     * leaves it empty.
     */
    protected void createWsdlArea(Composite parent) {   
        // WSDL Service radio button
        _wsdlSvcButton = controlFactory.createButton(parent, SWT.RADIO);
        _wsdlSvcButton.setText(ServiceText.SERVICE_TYPE_WSDL.toString());        
        _wsdlSvcButton.setToolTipText(ServiceText.SERVICE_TYPE_WSDL_INFO.toString());
        
        soapVersionLabel = controlFactory.createLabel(parent, SWT.NONE);
        if (_service.getType() == 1) {
            soapVersionLabel.setText(UIHelper.getFormattedSoapVersion(_service));   
        }
        else if (_service.getType() == 2) {
            soapVersionLabel.setText(ServiceText.MSG_TYPE_XML.toString());
        }
                   
        // WSDL service field
        _wsdlNameField = controlFactory.createText(parent, SWT.SINGLE);
        // The decoration drawn beside the name field is owned by WsdlNameField, which uses it to
        // show validation feedback.
        ControlDecoration wsddDecoration = new ControlDecoration(_wsdlNameField, AssistedComposite.getDecorationLocationBits());
        wsddDecoration.setMarginWidth(AssistedComposite.marginWidth);
        wsdlAssistedField = new WsdlNameField(wsddDecoration, _wsdlNameField, new TextContentAdapter()); 
        
        _wsdlNameField.setFont(getFont());
        
        
        // WSDL browse button
        _wsdlBrowseButton = controlFactory.createButton(parent, SWT.CENTER);
        _wsdlBrowseButton.setText(EditorMessages.BROWSE.toString());
        _wsdlBrowseButton.setToolTipText(ServiceText.BROWSE_WSDL.toString());
    
        // Created hidden through the shared collapsed layout; layoutDynamicAreaControls moves it
        // beside the browse button when navigation is possible.
        navigateLink = controlFactory.createHyperlink(parent, SWT.WRAP);
        navigateLink.setText(ServiceMessages.GeneralServiceEditorPage_navigate_to_origin_label);
        navigateLink.setLayoutData(hidden);
        
        // Measure the navigation link to reserve room for it on the right
        Shell dlgShell = new Shell();
        GC gc = new GC(dlgShell);
        gc.setFont(_boldFont);
        // Example: a link text 120 pixels wide gives RIGHT_MARGIN 125, so the browse button's
        // right edge sits 125 pixels in from the parent's right edge.
        RIGHT_MARGIN = gc.textExtent(navigateLink.getText()).x + 5;
        gc.dispose();
        dlgShell.dispose();
        
        // WSDL port/binding text field
        _portOrBindingText = controlFactory.createText(parent, SWT.SINGLE);
        ControlDecoration wsdlDecoration = new ControlDecoration(_portOrBindingText, AssistedComposite.getDecorationLocationBits());
        wsdlDecoration.setMarginWidth(AssistedComposite.marginWidth);
        wsdlPortAssistedField = new WsdlPortField(wsdlDecoration, _portOrBindingText, new TextContentAdapter());
        _portOrBindingText.setFont(getFont());
               
        
        // WSDL port/binding label
        _portOrBindingLabel = controlFactory.createLabel(parent, SWT.LEFT);
        _portOrBindingLabel.setText("(port or binding)".toString());   //$NON-NLS-1$
                
        // set input fields disabled until the radio is pressed
        _wsdlNameField.setEnabled(false);
        _wsdlBrowseButton.setEnabled(false);
        _portOrBindingText.setEnabled(false);
        
        // set the attachments for the variables created above
        
        // WSDL service radio button
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 5);
        // Radios use a 175-pixel left offset, 5 more than the 170-pixel column of the label-area
        // controls.
        data.left = new FormAttachment(0, 175);
        _wsdlSvcButton.setLayoutData(data);
                
        // WSDL service field
        FormData data2 = new FormData();
        data2.top = new FormAttachment(previousControl, 5);
        data2.left = new FormAttachment(_wsdlSvcButton, 10);
        // The name field fills the space between the radio and the browse button, so its width
        // follows the browse button's position, which depends on RIGHT_MARGIN.
        data2.right = new FormAttachment(_wsdlBrowseButton, -5);
        _wsdlNameField.setLayoutData(data2);
        
        FormData data3 = new FormData();
        data3.top = new FormAttachment(previousControl, 5 +
            controlFactory.getUtils().getButtonTopOffset());
        data3.right = new FormAttachment(100, -RIGHT_MARGIN);
        _wsdlBrowseButton.setLayoutData(data3);
        
        FormData data4 = new FormData();
        data4.top = new FormAttachment(_wsdlNameField, 5); 
        // The right side attaches to the name field's left edge, 10 pixels short, so the version
        // label sits under the radio, just left of the port field.
        data4.right = new FormAttachment (_wsdlNameField, -10);
        soapVersionLabel.setLayoutData(data4);
          
        FormData data5 = new FormData();
        data5.top = new FormAttachment(_wsdlNameField, 5); 
        data5.left = new FormAttachment(_wsdlSvcButton, 10);
        data5.right = new FormAttachment(_wsdlBrowseButton, -5);
        _portOrBindingText.setLayoutData(data5);
        
        FormData data6 = new FormData();
        data6.top = new FormAttachment(_wsdlNameField, 5);
        data6.left = new FormAttachment(_portOrBindingText, 5);
        _portOrBindingLabel.setLayoutData(data6);
        
        // Called before previousControl advances, so the navigate link is placed relative to
        // existingLabel and the browse button, which already exist.
        layoutDynamicAreaControls();
        
        previousControl = _portOrBindingText ;
    }
    
    /**
     * Also sets visible to false so the relayout hides the navigate link.
     */
    protected void clearWsdlAreaControls() {
        // clear and disable the wsdl service type area controls 
        _wsdlSvcButton.setSelection(false);      
        soapVersionLabel.setText("");       
        _wsdlNameField.setText(""); //$NON-NLS-1$
        _wsdlBrowseButton.setEnabled(false);        
        _portOrBindingText.setText(""); //$NON-NLS-1$
        _portOrBindingLabel.setText("");        
        visible = false;
        layoutDynamicAreaControls();
    }
    
    /**
     * Only runs for a non-transport-typed service of type 1 or 2. For those it casts the binding
     * to WebServiceBindingType and shows its WSDL ref. A set port takes priority and marks isPort.
     * Otherwise the binding name is shown and isPort is cleared. The navigate link becomes visible
     * only if the WSDL ref resolves to a workspace file and canNavigate approves its project path.
     */
    protected void initWsdlAreaControls() {
        // init wsdl service type area controls (from the _service object)
          
        // If WSDL type, set the fields
        if (!_service.isTransportTyped() &&
             (_service.getType() == 1 ||
              _service.getType() == 2)) {
            
            _wsdlSvcButton.setSelection(true);
            _wsdlBrowseButton.setEnabled(true);
            if (_service.getType() == 1) {
                soapVersionLabel.setText(UIHelper.getFormattedSoapVersion(_service));
            }
            else if (_service.getType() == 2) {
                soapVersionLabel.setText(ServiceText.MSG_TYPE_XML.toString());
            }               
            WebServiceBindingType wsb =
                (WebServiceBindingType) _service.getBinding();
                       
            String docdesc = wsb.getWsdl().getRef();
            
            _wsdlNameField.setText(docdesc);
                
            if (wsb.isSetPort()) {
                isPort = true;
                _portOrBindingText.setText(wsb.getPort().getName());
                _portOrBindingLabel.setText("(port)".toString());   //$NON-NLS-1$
            } else {
                isPort = false;
                _portOrBindingText.setText(wsb.getBinding().getName());
                _portOrBindingLabel.setText("(binding)".toString());   //$NON-NLS-1$
            } 
            // Reset before the lookup, so a missing file or an exception in canNavigate leaves the
            // link hidden.
            visible = false;
            IFile file = getFile(wsb.getWsdl());
            
            if (file != null) {
                try {
                    visible = NavigateToServiceProviderAction.canNavigate(
                        file.getProject(), file.getProjectRelativePath());
                } catch (Exception e) {
                    // Failures are logged, not rethrown, so the page still opens without the link.
                    CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Navigation Info", e);   //$NON-NLS-1$ //$NON-NLS-2$
                    e.printStackTrace();
                }
            }
            layoutDynamicAreaControls();
        }
    }
    
    /**
     * Turns a WSDL ref from the binding into a Ref and asks the metadata service for the matching
     * resource in the subclass's container. A null ref, or any exception during lookup (which is
     * logged), makes it return null, and every caller then skips navigation.
     */
    private IFile getFile(WsdlRef ref) {
        IFile file = null;
        Ref wsdlRef = null;
        try {
            if (ref != null) {
                wsdlRef = ResourceUtils.makeRef(ref);
            }           
            
            if (wsdlRef != null) {
                file = (IFile) AlsbCore.getResourceMetadataService().getResource(wsdlRef, getResourceContainer());
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to run Navigation Service", e);   //$NON-NLS-1$ //$NON-NLS-2$
            e.printStackTrace();
        }
        return file;
    }
    
    /**
     * Places the navigate link right of the browse button when visible is true and collapses it
     * otherwise. When the name field is empty, it also resets the version label and the
     * port/binding hint to their neutral text. It then lays out the composite and calls
     * handleResize so the form picks up the new sizes.
     */
    protected void layoutDynamicAreaControls() {

        if (visible) {
            FormData data4 = new FormData();
            data4.top = new FormAttachment(existingLabel, 5);
            data4.left =  new FormAttachment(_wsdlBrowseButton, 5);
            navigateLink.setLayoutData(data4);          
        } else {
            navigateLink.setLayoutData(hidden);
        }
        
        // Clearing the WSDL name always drops any stale SOAP version or port/binding label shown
        // for the previous WSDL.
        if (_wsdlNameField.getText() == null || _wsdlNameField.getText().length() == 0) {
            soapVersionLabel.setText("");
            _portOrBindingLabel.setText("(port or binding)".toString());   //$NON-NLS-1$          
        }

        layout();
        
        handleResize();
    }
    
    /**
     * The browse button and the navigate link carry only typed listeners, so only they have no
     * untyped remove call here.
     */
    protected void disableWsdlAreaListeners() {
        // disable the wsdl service type area listeners
        _wsdlSvcButton.removeSelectionListener(wsdlSvcButtonListener);   
        _wsdlSvcButton.removeListener(SWT.Selection, this);
        _wsdlNameField.removeModifyListener(wsdlNameFieldListener);
        _wsdlNameField.removeListener(SWT.Modify, this);
        _portOrBindingText.removeModifyListener(portOrBindingTextListener);
        _portOrBindingText.removeListener(SWT.Modify, this);
        _wsdlBrowseButton.removeSelectionListener(wsdlBrowseButtonListener); 
        navigateLink.removeHyperlinkListener(navigateLinkListener);
    }
    
    protected void enableWsdlAreaListeners() {
        _wsdlSvcButton.addSelectionListener(wsdlSvcButtonListener); 
        _wsdlSvcButton.addListener(SWT.Selection, this);
        _wsdlNameField.addModifyListener(wsdlNameFieldListener);   
        _wsdlNameField.addListener(SWT.Modify, this);
        _portOrBindingText.addModifyListener(portOrBindingTextListener);
        _portOrBindingText.addListener(SWT.Modify, this);
        _wsdlBrowseButton.addSelectionListener(wsdlBrowseButtonListener);
        navigateLink.addHyperlinkListener(navigateLinkListener);
    }
    
    /**
     * A single radio with no extra inputs; choosing it is handled entirely by
     * transportTypedSvcButtonListener.
     */
    protected void createTransportArea(Composite parent) {
        // Transport-typed Service radio button
        _transportTypedSvcButton = controlFactory.createButton(parent, SWT.RADIO);
        _transportTypedSvcButton.setText(ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED.toString());
        _transportTypedSvcButton.setToolTipText(ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED_INFO.toString());
        
        // set the control attachments
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 5);
        data.left = new FormAttachment(0, 175);
        _transportTypedSvcButton.setLayoutData(data);        
    
        previousControl = _transportTypedSvcButton;
    }
    
    protected void clearTransportAreaControls() {
        // clear transport area controls
        _transportTypedSvcButton.setSelection(false);
    }
    
    /**
     * Driven by the transport-typed flag alone; it is checked before the service type number,
     * unlike the other groups.
     */
    protected void initTransportAreaControls() {
        // Init transport service type area controls (from the _service object)
        
        if (_service.isTransportTyped()) {
            _transportTypedSvcButton.setSelection(true);
        } else {
            clearTransportAreaControls();
        }
    }
    
    protected void disableTransportAreaListeners() {
        // Disable transport area listeners
        _transportTypedSvcButton.removeSelectionListener(transportTypedSvcButtonListener);
        _transportTypedSvcButton.removeListener(SWT.Selection, this);
    }
    
    protected void enableTransportAreaListeners() {
        // Enable transport area listeners
        _transportTypedSvcButton.addSelectionListener(transportTypedSvcButtonListener);                      
        _transportTypedSvcButton.addListener(SWT.Selection, this);

    }
    
    /**
     * The combo's left edge attaches to the WSDL radio, putting it in the same column as the WSDL
     * name field. This area therefore has to be created after createWsdlArea.
     */
    protected void createSoapArea(Composite parent) {         
        // Any SOAP Service radio button
        _anySOAPSvcButton = controlFactory.createButton(parent, SWT.RADIO);       
        _anySOAPSvcButton.setText(ServiceText.SERVICE_TYPE_ABSTRACT_SOAP.toString());
        _anySOAPSvcButton.setToolTipText(ServiceText.SERVICE_TYPE_ABSTRACT_SOAP_INFO.toString());        
        
        // SOAP compliance combo box
        _soapComplianceCombo = controlFactory.createCCombo(parent, SWT.DROP_DOWN);
        _soapComplianceCombo.setEnabled(false); // disabled until the radio button is pressed   
        
        // set the control attachments
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 5);
        data.left = new FormAttachment(0, 175);
        _anySOAPSvcButton.setLayoutData(data);
        
        FormData data2 = new FormData();
        data2.top = new FormAttachment(previousControl, 5);
        data2.left = new FormAttachment(_wsdlSvcButton, 10);
        _soapComplianceCombo.setLayoutData(data2);
        
        previousControl = _soapComplianceCombo;
    }
    
    protected void clearSoapAreaControls() {
        // clear soap area controls
        _anySOAPSvcButton.setSelection(false);
        _soapComplianceCombo.setEnabled(false);
    }
    
    /**
     * The items are loaded before the selection is set. indexOf gives -1 when the formatted
     * version is not among the items. Only service type 4 selects the any-SOAP radio and enables
     * the combo; every other type clears the group.
     */
    protected void initSoapAreaControls() {
        // Init soap area controls (from the _service object)
        _soapComplianceCombo.setItems(UIHelper.getSoapVersionMenu());
        String value = UIHelper.getFormattedSoapVersion(_service);
        
        int index = _soapComplianceCombo.indexOf(value);
        _soapComplianceCombo.select(index);
        
        if (_service.getType() == 4) {
            _anySOAPSvcButton.setSelection(true);
            _soapComplianceCombo.setEnabled(true);
        } else {
            clearSoapAreaControls();
        }
    }
    
    protected void disableSoapAreaListeners() {
        // disable soap area listeners
        _anySOAPSvcButton.removeSelectionListener(anySOAPSvcButtonListener);
        _anySOAPSvcButton.removeListener(SWT.Selection, this);
        _soapComplianceCombo.removeSelectionListener(soapComplianceComboListener);
        _soapComplianceCombo.removeListener(SWT.Selection, this);
    }
    
    protected void enableSoapAreaListeners() {
        // Enable soap area listeners
        _anySOAPSvcButton.addSelectionListener(anySOAPSvcButtonListener);     
        _anySOAPSvcButton.addListener(SWT.Selection, this);
        _soapComplianceCombo.addSelectionListener(soapComplianceComboListener);
        _soapComplianceCombo.addListener(SWT.Selection, this);
    }
    
    /**
     * Messaging radio stacked under the transport-typed one; it has no inputs of its own.
     */
    protected void createMsgArea(Composite parent) {
        // Normalized Messaging Service radio button
        _messagingSvcButton = controlFactory.createButton(parent, SWT.RADIO);
        _messagingSvcButton.setText(ServiceText.SERVICE_TYPE_MIXED.toString());
        _messagingSvcButton.setToolTipText(ServiceText.SERVICE_TYPE_MIXED_INFO.toString());
        
        // set the control attachments
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 5);
        data.left = new FormAttachment(0, 175);
        _messagingSvcButton.setLayoutData(data);
          
        previousControl = _messagingSvcButton;
    }
    
    protected void clearMsgAreaControls() {
        // clear message area controls
        _messagingSvcButton.setSelection(false);
    }
    
    /**
     * Only service type 3 selects this radio.
     */
    protected void initMsgAreaControls() {
        // Init msg service area controls (from the _service object)
        if (_service.getType() == 3) {
            _messagingSvcButton.setSelection(true);
        } else {
            clearMsgAreaControls();
        }
    }
    
    protected void disableMsgAreaListeners() {
        // Disable msg service area listeners
        _messagingSvcButton.removeSelectionListener(messagingSvcButtonListener);    
        _messagingSvcButton.removeListener(SWT.Selection, this);
    }
    
    protected void enableMsgAreaListeners() {
        // Enable msg service area listeners
        _messagingSvcButton.addSelectionListener(messagingSvcButtonListener);  
        _messagingSvcButton.addListener(SWT.Selection, this);
    }
    
    protected void createXmlArea(Composite parent) {
        // Normalized XML Service radio button
        _anyXMLSvcButton = controlFactory.createButton(parent, SWT.RADIO);
        _anyXMLSvcButton.setText(ServiceText.SERVICE_TYPE_ABSTRACT_XML.toString());
        _anyXMLSvcButton.setToolTipText(ServiceText.SERVICE_TYPE_ABSTRACT_XML_INFO.toString());
            
        
        // set the control attachments
        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 5); 
        data.left = new FormAttachment(0, 175); 
        _anyXMLSvcButton.setLayoutData(data);
        
        previousControl = _anyXMLSvcButton;
    }
    
    protected void clearXmlAreaControls() {
        //clear XML area controls
        _anyXMLSvcButton.setSelection(false);
    }
    
    /**
     * Selects the XML radio when the model has no binding, or an ABSTRACT_XML binding that is not
     * transport-typed, and writes xmlBinding into the model, so init changes the model here.
     * Example: a new service with a null binding gets the XML radio checked and the shared
     * xmlBinding installed. A transport-typed service, whose binding is also ABSTRACT_XML, is
     * excluded by the flag test.
     */
    protected void initXmlAreaControls() {
        // init XML service area controls (from the _service object)
        if ((_service.getBinding() != null && _service.getBinding().getType() != ServiceTypeChoice.ABSTRACT_XML)
            || _service.isTransportTyped()) {
            clearXmlAreaControls();
        } else {
            _anyXMLSvcButton.setSelection(true);
            _service.setBinding(xmlBinding);
        }
    }
    
    protected void disableXmlAreaListeners() {
        // disable xml service area listeners
        _anyXMLSvcButton.removeSelectionListener(anyXMLSvcButtonListener);   
        _anyXMLSvcButton.removeListener(SWT.Selection, this);
    }
    
    protected void enableXmlAreaListeners() {
        // Enable xml service area listeners
        _anyXMLSvcButton.addSelectionListener(anyXMLSvcButtonListener);
        _anyXMLSvcButton.addListener(SWT.Selection, this);
    }

    /**
     * The checkbox's text is the registry name itself, and it sits in the 170-pixel column beside
     * its label.
     */
    protected void createDetachRegistryArea(Composite parent) {
        Label typeLabel = createLabelArea(parent, ServiceText.DETACH_FROM_REGISTRY.toString(),
                ServiceText.DETACH_FROM_REGISTRY_INFO.toString());

        detachRegistryButton = controlFactory.createButton(parent, SWT.CHECK);

        detachRegistryButton.setText(_service.getRegistryName());

        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 10);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(typeLabel);
        typeLabel.setLayoutData(data);
     
        FormData data2 = new FormData();
        data2.top = new FormAttachment(previousControl, 10);
        data2.left = new FormAttachment(0, 170);
        
        detachRegistryButton.setLayoutData(data2);
        previousControl = detachRegistryButton;
    }
    
    /**
     * The checkbox starts from the model's detach flag. The four registry values are cached only
     * when the UDDI configuration exists and has a registry name, so the listener can later
     * restore them after an unset.
     */
    protected void initDetachRegistryAreaControls() {
        if (detachRegistryButton != null)
            detachRegistryButton.setSelection(_service.getDetachFromRegistry());
                     
        if (_service.getCoreEntry().isSetUddiConfiguration()
            && _service.getCoreEntry().getUddiConfiguration().isSetRegistryName()) {            
            registryServerName = _service.getCoreEntry().getUddiConfiguration().getRegistryName();
            registryServiceKey = _service.getCoreEntry().getUddiConfiguration().getUddiServiceKey();
            registryDownloadTime = _service.getCoreEntry().getUddiConfiguration().getTimeImportedFromRegistry();
            registryModifyTime = _service.getCoreEntry().getUddiConfiguration().getModifiedTimeInRegistry();
        }
    }
    
    /**
     * Null-guarded because the checkbox exists only when the service has a registry name.
     */
    protected void disableDetachRegistryAreaListeners() {
        // disable detach from registry listeners
        if (detachRegistryButton != null) {
            detachRegistryButton.removeSelectionListener(detachRegistryButtonListener);   
            detachRegistryButton.removeListener(SWT.Selection, this);
        }
    }
    
    protected void enableDetachRegistryAreaListeners() {
        // Enable detach from registry listeners
        if (detachRegistryButton != null) {
            detachRegistryButton.addSelectionListener(detachRegistryButtonListener);
            detachRegistryButton.addListener(SWT.Selection, this);
        }
    }
    
    /**
     * Built only when a default registry exists; the init and listener methods for it rely on that
     * same condition instead of a null check.
     */
    protected void createAutoPublishArea(Composite parent) {
        Label typeLabel = createLabelArea(parent, ServiceText.AUTO_PUBLISH.toString(),
                ServiceText.AUTO_PUBLISH_INFO.toString());

        autoPublishButton = controlFactory.createButton(parent, SWT.CHECK);

        FormData data = new FormData();
        data.top = new FormAttachment(previousControl, 10);
        data.left = new FormAttachment(0, 0);
        data.width = getStandardLabelWidth(typeLabel);
        typeLabel.setLayoutData(data);
     
        FormData data2 = new FormData();
        data2.top = new FormAttachment(previousControl, 10);
        data2.left = new FormAttachment(0, 170);
        
        autoPublishButton.setLayoutData(data2);
        previousControl = autoPublishButton;
    }
    
    protected void initAutoPublishAreaControls() {                     
        autoPublishButton.setSelection(_service.getAutoPublish());    
    }
    
    protected void disableAutoPublishAreaListeners() {
        // disable auto publish listeners
        autoPublishButton.removeSelectionListener(autoPublishButtonListener);   
        autoPublishButton.removeListener(SWT.Selection, this);       
    }
    
    protected void enableAutoPublishAreaListeners() {
        // Enable auto publish listeners
        autoPublishButton.addSelectionListener(autoPublishButtonListener);
        autoPublishButton.addListener(SWT.Selection, this);         
    }
    
     
    /**
     * Resets all four statuses to OK with empty messages; run whenever the WSDL radio changes so
     * errors from the previous choice stop blocking the page.
     */
    protected void clearRadioErrors() {
        wsdlNameStatus = new Status(IStatus.OK, ID, 1, "", null); //$NON-NLS-1$
        wsdlPortStatus = new Status(IStatus.OK, ID, 1, "", null); //$NON-NLS-1$
        proxyStatus = new Status(IStatus.OK, ID, 2, "", null); //$NON-NLS-1$
        bizStatus = new Status(IStatus.OK, ID, 3, "", null); //$NON-NLS-1$
    }
 
    /**
     * Builds one proposal per port followed by one per binding, in the WsdlInfo's iteration order,
     * with the array sized to the two counts together; a null info yields none. Accepting a
     * proposal calls getContent, which also switches the hint label and isPort to match. Example:
     * ports {AP} and bindings {AB} give labels "AP (port)" and "AB (binding)", with the cursor
     * placed after the inserted name.
     */
    protected IContentProposal[] getWsdlPortBindingProposals(WsdlInfo wsdlInfo) {
        if (wsdlInfo == null) {
            return new IContentProposal[0];
        }
    
        IContentProposal[] proposals = new IContentProposal[wsdlInfo.getPorts().size() +
                                                            + wsdlInfo.getBindings().size()];
 
        int i = 0;
 
        for (final QName port : wsdlInfo.getPorts()) {
            proposals[i] = new IContentProposal() {
                public String getContent() {
                    // getContent has side effects: the hint label and isPort are updated the
                    // moment a proposal is inserted.
                    _portOrBindingLabel.setText("(port)".toString()); //$NON-NLS-1$
                    isPort = true;
                    return port.getLocalPart();
                }
    
                public String getLabel() {
                    return port.getLocalPart() + " " + "(port)".toString(); //$NON-NLS-1$
                }
    
                public String getDescription() {
                    return null;
                }
    
                public int getCursorPosition() {
                    return port.getLocalPart().length();
                }
            };
            i++;
        }
    
        for (final QName bindings : wsdlInfo.getBindings()) {
            
            proposals[i] = new IContentProposal() {
                public String getContent() {
                    _portOrBindingLabel.setText("(binding)".toString()); //$NON-NLS-1$
                    isPort = false;
                    return bindings.getLocalPart();
                }
    
                public String getLabel() {
                    return bindings.getLocalPart() + " " + "(binding)".toString(); //$NON-NLS-1$ //$NON-NLS-2$
                }

                public String getDescription() {
                    return null;
                }
                
                public int getCursorPosition() {
                    return bindings.getLocalPart().length();
                }
            };
            i++;
        }
        
        return proposals;
    }

    /**
     * Rebuilds the model's WSDL part from the name field and the port/binding field. It works from
     * a deep copy of the old definition, taken first because updateFromWsdl overwrites the live
     * one. The copy decides whether to reset WS-Policy, restore the old transport and keep the WSI
     * setting. A new service skips the transport question, and a new business service gets a 30
     * retry interval. WsdlPortField.isValid calls this whenever the port field holds an exact
     * match.
     */
    protected void addWsdlToModel() throws Exception {
        ServiceDefinition defn = (ServiceDefinition)
            XBeanUtils.getCopyOf(_service.getServiceDefinition());
                     
        // Cleared before updateFromWsdl so definitions from a previously chosen WSDL are not
        // carried over.
        _service.setWsdlDefinitions(null);
        
        ServiceObjectFactory.updateFromWsdl(_service, ResourceUtils.makeRef("WSDL", //$NON-NLS-1$
            _wsdlNameField.getText()), getResourceContainer(), isPort, _portOrBindingText.getText());
        
        // If the old definition had no WS-Policy, the policy configuration of the rebuilt
        // definition is reset through its converter.
        if (!defn.getCoreEntry().isSetWsPolicy()) {
            ServicePolicyConfigManager.getConverter(_service.getServiceDefinition()).
                reset(_service.getServiceDefinition());
        }
            
        if (isNew)     {
            isNew = false;   
            // Set the default retry-interval
            if (_service.isProxy() == false)
                _service.setRetryInterval(30);                               
            // Passing the definition back to its own setter re-applies the rebuilt definition to
            // the model before the early return.
            _service.setServiceDefinition(_service.getServiceDefinition());
            
            return;
        }
        
        EndPointConfiguration endpConf = defn.getEndpointConfig();
        
        // The question is asked even when the old endpoint configuration is null. Answering no
        // restores the previous transport; answering yes keeps whatever updateFromWsdl produced.
        boolean openQuestion = MessageDialog.openQuestion(null,
            ServiceMessages.GeneralConfigComposite_UpdateTransportProperties_title,
            ServiceMessages.GeneralConfigComposite_UpdateTransportProperties_message);
        
        if (endpConf != null && !openQuestion) {
            _service.setTransport(endpConf);
        }
        
        BindingType bindingT = defn.getCoreEntry().getBinding();
 
        // only retain the WSI setting if we have already swapped to the same type of binding
        if (bindingT != null) {
            // Example: if the old binding had WSI compliance set to true and the new service type
            // number equals the old binding's type and supports WSI, the new binding gets true. If
            // the old flag was unset, it gets false. If the type changed, the new binding's WSI
            // setting is left as updateFromWsdl made it.
            if  (bindingT.getType() != null &&
                _service.getType() == bindingT.getType().intValue() &&
                _service.canSupportWSI()) {                  
                SoapBindingType soapB = (SoapBindingType) _service.getBinding();
                SoapBindingType oldB = (SoapBindingType) bindingT;                
                soapB.setWSICompliant(oldB.isSetWSICompliant() && oldB.getWSICompliant());                            
            }
        }
        
        // Listeners on the service object hear about the rebuilt WSDL only after the transport and
        // WSI adjustments are applied.
        _service.notifyAllListeners();
    }
    
    
    /**
     * Gives the binding a default message selector only if it has none: SOAP_BODY for a SOAP
     * binding, PAYLOAD_TYPE otherwise. Every non-SOAP type is cast to XmlBindingType, so only SOAP
     * and XML WSDL bindings fit here.
     */
    protected void setDefaultSelector(WebServiceBindingType binding) {
        if (binding.getType().equals(ServiceTypeChoice.SOAP)) {
            if (((SoapBindingType) binding).isSetSelector()) {
                return;
            } else {
                ((SoapBindingType) binding).addNewSelector().setType(SoapSelectorChoice.SOAP_BODY);
            }
        } else {
            if (((XmlBindingType) binding).isSetSelector()) {
                return;
            }
            else {
                ((XmlBindingType) binding).addNewSelector().setType(XmlSelectorChoice.PAYLOAD_TYPE);
            }
        }
    }
    
    /**
     * Returns the first ERROR message in the fixed order name, port, proxy, business. An ERROR
     * carrying an empty message returns null just like no error, so it does not block
     * canFlipToNextPage through this check. Example: a name status of OK and a port status of
     * ERROR with "Invalid" returns "Invalid".
     */
    public String getValidationError() {
        // verify radio buttons
        if (wsdlNameStatus.getSeverity() == IStatus.ERROR)
            return (wsdlNameStatus.getMessage().equals("")) ? null : wsdlNameStatus.getMessage(); //$NON-NLS-1$
        
        if (wsdlPortStatus.getSeverity() == IStatus.ERROR)
            return (wsdlPortStatus.getMessage().equals("")) ? null : wsdlPortStatus.getMessage(); //$NON-NLS-1$
        
        if (proxyStatus.getSeverity() == IStatus.ERROR)
            return (proxyStatus.getMessage().equals("")) ? null : proxyStatus.getMessage(); //$NON-NLS-1$
        
        if (bizStatus.getSeverity() == IStatus.ERROR)
            return (bizStatus.getMessage().equals("")) ? null : bizStatus.getMessage(); //$NON-NLS-1$

        return null;
    }

    public boolean canFlipToNextPage() {
        // Compute whether to allow the user to flip to the next tab

        String errorString = getValidationError();
        
        // The page error message is set to null as well, so fixing a field clears the previously
        // shown error.
        setErrorMessage(errorString);
        
        // If there is an error on the page, then do not enable finish
        if (errorString != null) {
            return false;
        }
        
        // Now verify that the WSDL field is complete
        if (_wsdlSvcButton != null && _wsdlSvcButton.getSelection() && !wsdlAssistedField.isComplete()) {
            return false;
        }
        
        return true;
    }

    /**
     * Completion and finishing use the same rules as moving to the next page.
     */
    public boolean isPageComplete() {
        return canFlipToNextPage();
    }

    public boolean canFinish() {
        return canFlipToNextPage();
    }

    public void propertyChange(PropertyChangeEvent evt) {

    }
    
    /**
     * Every WSDL and registry lookup and the browse dialog use this container; a null container
     * turns off WSDL name and port proposals.
     */
    protected abstract IContainer getResourceContainer();

    /**
     * Used as the browse dialog's initial selection when no WSDL name is entered.
     */
    protected abstract IProject getProject();
    
    /**
     * Assisted field for the WSDL name. It checks the text against the WSDL refs in the resource
     * container and records the outcome in wsdlNameStatus; while no valid WSDL is named, it
     * empties the port/binding text.
     */
    protected class WsdlNameField extends AssistedField {
        String error;
        
        public WsdlNameField(ControlDecoration decoration, Control control, IControlContentAdapter adapter) {
            super(decoration, control, adapter);
        }
        
        /**
         * When the WSDL radio is off the field is always valid. An empty name is an error and
         * clears the port text. An exact ref match is valid and also re-checks the port field,
         * clearing its text if that check fails. A partial entry clears the port text, yet counts
         * as valid while some ref's full name starts with it. Any other text, or an exception
         * while loading refs, records an invalid-ref error.
         */
        public boolean isValid(boolean showError)
        {
            String field = getContents();
            
            try {
              if (_wsdlSvcButton != null && !_wsdlSvcButton.getSelection()) {
                  error = "";                     //$NON-NLS-1$                    
                  wsdlNameStatus = new Status(IStatus.OK, ID, 2, error, null);
                  return true;              
              }
              
              // An empty field needs no lookup, so the required-field error is recorded before the
              // ref list is loaded.
              if (field.length() == 0) {
                  error = ServiceText.ERROR_SVC_TYPE_REQUIRED_FIELD.toString();                 
                  wsdlNameStatus = new Status(IStatus.ERROR, ID, 2, error, null);
                  _portOrBindingText.setText(""); //$NON-NLS-1$
                  return false;
              }
              
              Set validRefs = metaService.getRefs("WSDL", getResourceContainer()); //$NON-NLS-1$
               
              if (isComplete()) {
                error = ""; //$NON-NLS-1$
                wsdlNameStatus = new Status(IStatus.OK, ID, 2, error, null);
                // The port check can apply the WSDL to the model via addWsdlToModel when the port
                // text already matches exactly.
                if (wsdlPortAssistedField.isValid(true) == false) {
                    _portOrBindingText.setText(""); //$NON-NLS-1$
                }
                return true;
              } else {
                  // Always clear port/binding text if we don't have a good WSDL
                  _portOrBindingText.setText(""); //$NON-NLS-1$
              }
              
              for (Iterator j = validRefs.iterator(); j.hasNext(); ) {
                  Ref r = (Ref)j.next();

                  // Prefix matching lets a half-typed name pass validation; canFlipToNextPage then
                  // requires the exact match through isComplete.
                  if (r.getFullName().startsWith(field)) {
                      error = ""; //$NON-NLS-1$
                      wsdlNameStatus = new Status(IStatus.OK, ID, 2, error, null);
                      return true;
                  }
              }
              
            } catch (Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to load WSDL refs", e);   //$NON-NLS-1$ //$NON-NLS-2$
                e.printStackTrace();
            }
            
            error = ServiceText.ERROR_INVALID_REF.toString();
            wsdlNameStatus = new Status(IStatus.ERROR, ID, 2, error, null);
            return false;
        }
        
        /**
         * True only when some WSDL ref's full name equals the text exactly; a lookup failure is
         * logged and counts as incomplete.
         */
        public boolean isComplete() {
            String field = getContents();
            
            try {
                Set validRefs = metaService.getRefs("WSDL", getResourceContainer()); //$NON-NLS-1$
                
                 
                // Check valid refs
                for (Iterator j = validRefs.iterator(); j.hasNext(); ) {
                    Ref r = (Ref)j.next();
                    
                    if (r.getFullName().equals(field)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to load WSDL refs", e);   //$NON-NLS-1$ //$NON-NLS-2$
                e.printStackTrace();
            }
        
            return false;
        }
       
        public String getErrorMessage()    {
            return error;
        }
    
        public boolean isWarning(boolean showError) {
            return false;
        }

        public boolean hasContentAssist() {
            return false;
        }

        /**
         * Proposals list WSDL refs from the resource container; hasContentAssist still returns
         * false for this field.
         */
        public IContentProposalProvider getContentProposalProvider() {
            return (getResourceContainer() == null) ? null :
                getRefContentProposalProvider(
                    "WSDL", getResourceContainer()); //$NON-NLS-1$
        }

        public boolean isRequiredField() {
            return false;
        }
    }
    
    /**
     * Assisted field for the port or binding name of the WSDL named in the other field. It caches
     * that WSDL's WsdlInfo in info, which isComplete and the proposals rely on.
     */
    protected class WsdlPortField extends AssistedField {
        String error;
        /**
         * Refreshed by isValid and by each proposal request; isComplete answers against whatever
         * was loaded last.
         */
        WsdlInfo info;

        public WsdlPortField(ControlDecoration decoration, Control control, IControlContentAdapter adapter) {
            super(decoration, control, adapter);
        }
        
        /**
         * When the WSDL radio is off, the field is valid. An empty field is a required-field
         * error. Otherwise the WSDL named in the name field is loaded. An exact port or binding
         * name applies the WSDL to the model, and any exception from that becomes this field's
         * error message. A prefix of a port or binding name is valid. Example: with port FooPort
         * and binding FooBinding, "Foo" passes without touching the model, while "FooPort" calls
         * addWsdlToModel.
         */
        public boolean isValid(boolean showError)
        {
            String field = getContents();
            
            try {
                if (_wsdlSvcButton != null && !_wsdlSvcButton.getSelection()) {
                    error = "";                     //$NON-NLS-1$                        
                    wsdlNameStatus = new Status(IStatus.OK, ID, 2, error, null);
                    return true;              
                }
               
                if (field.length() == 0) {
                    error = ServiceText.ERROR_SVC_TYPE_REQUIRED_FIELD.toString();                    
                    wsdlPortStatus = new Status(IStatus.ERROR, ID, 2, error, null);
                    return false;
                }
                
                Ref ref = ResourceUtils.makeRef("WSDL", //$NON-NLS-1$
                    _wsdlNameField.getText());
                
                // Loaded before isComplete, which reads the cached info rather than fetching its
                // own.
                info = resourceService.getWsdlInfo(ref, getResourceContainer());
                
                if (isComplete()) {
                    try {
                        addWsdlToModel();                        
                    }
                    catch (Exception e) {
                        // A failure to rebuild the model is shown as the port field's error, with
                        // the exception message as text.
                        wsdlPortStatus = new Status(IStatus.ERROR, ID, 2, e.getMessage(), null);
                        return false;
                    }
                    
                    error = ""; //$NON-NLS-1$
                    wsdlPortStatus = new Status(IStatus.OK, ID, 2, error, null);
                    return true;
                }
               
                // Ports are checked before bindings; the first prefix hit in either list makes the
                // entry valid.
                for (Iterator j = info.getPorts().iterator(); j.hasNext(); ) {
                    QName r = (QName)j.next();
              
                    if (r.getLocalPart().startsWith(field)) {
                        error = ""; //$NON-NLS-1$
                        wsdlPortStatus = new Status(IStatus.OK, ID, 2, error, null);
                        return true;
                    }
                }
                
                for (Iterator j = info.getBindings().iterator(); j.hasNext(); ) {
                    QName r = (QName)j.next();
                    
                    if (r.getLocalPart().startsWith(field)) {
                        error = ""; //$NON-NLS-1$
                        wsdlPortStatus = new Status(IStatus.OK, ID, 2, error, null);
                        return true;
                    }
                }
              
            } catch (Exception e) {
                CommonPlugin.logError("com.bea.alsb.ui", "Unable to load WSDL refs", e);   //$NON-NLS-1$ //$NON-NLS-2$
                e.printStackTrace();
            }
            
            error = ServiceText.ERROR_INVALID_REF.toString();
            wsdlPortStatus = new Status(IStatus.ERROR, ID, 2, error, null);
            return false;
        }
                     
        /**
         * Exact local-part match against the cached ports, then bindings; with nothing loaded yet
         * it is incomplete. The namespace part of the QNames is ignored.
         */
        public boolean isComplete() {
            String field = getContents();
            
            if (info == null) {
                return false;
            }
            
            for (Iterator j = info.getPorts().iterator(); j.hasNext(); ) {
                QName r = (QName)j.next();
                if (r.getLocalPart().equals(field)) {
                    return true;
                }
            }

            for (Iterator j = info.getBindings().iterator(); j.hasNext(); ) {
                QName r = (QName)j.next();
                if (r.getLocalPart().equals(field)) {
                    return true;
                }
            }
            
            return false;
        }
        
        public String getErrorMessage()    {
            return error;
        }
        
        public boolean isWarning(boolean showError) {
            return false;
        }
        
        public boolean hasContentAssist() {
            return false;
        }

        /**
         * Each proposal request reloads the WsdlInfo from the current name field, updating the
         * cache too, and builds port and binding proposals from it. If loading fails, the error is
         * logged and no proposals are offered.
         */
        public IContentProposalProvider getContentProposalProvider() {
            return (getResourceContainer() == null) ? null :
                new IContentProposalProvider() {
                public IContentProposal[] getProposals(String contents, int position) {
                    try {
                        Ref ref = ResourceUtils.makeRef("WSDL", //$NON-NLS-1$
                            _wsdlNameField.getText());
                        info = resourceService.getWsdlInfo(ref, getResourceContainer());
                        
                        return getWsdlPortBindingProposals(info);
                    } catch (Exception e) {
                        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load WSDL " +   //$NON-NLS-1$ //$NON-NLS-2$
                            _wsdlNameField.getText(), e);
                        e.printStackTrace();
                        return new IContentProposal[0];
                    }
                }
            };
        }

        public boolean isRequiredField() {
            return false;
        }
    }

    /**
     * Every edit of the description text goes straight into the model.
     */
    ModifyListener descriptionListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            // Update description text
            _service.setDescription(_serviceDescriptionField.getText());
        }
    };
       
    /**
     * SWT radio buttons report a selection event both when they are selected and when they are
     * deselected, so this runs on both. Either way the radio errors are cleared and WS-Security is
     * reset. On deselection the WSDL texts are emptied and the link hidden. The browse button
     * follows the radio, and both assisted fields are then handled again.
     */
    DefaultSelectionListener wsdlSvcButtonListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            clearRadioErrors();

            // Clear WS-Security information when switching
            _service.resetWsSecurity();
            
            boolean isSelected = _wsdlSvcButton.getSelection();
            if (!isSelected) {
                // clear the wsdl area controls
                _wsdlNameField.setText(""); //$NON-NLS-1$
                _portOrBindingText.setText(""); //$NON-NLS-1$
                visible = false;
                layoutDynamicAreaControls();
            }
            
            _wsdlBrowseButton.setEnabled(isSelected ? true : false);
            
            handleModify(wsdlAssistedField);
            handleModify(wsdlPortAssistedField);
        }
    };    
    
    protected ModifyListener wsdlNameFieldListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            handleModify(wsdlAssistedField);
        }
    };
    
    protected ModifyListener portOrBindingTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            handleModify(wsdlPortAssistedField);
        }
    };
        
    /**
     * Opens the WSDL selection dialog pre-selected on the current WSDL and port/binding, on the
     * WSDL alone, or else on the project. When the dialog returns a result, it fills the fields,
     * updates the labels and the navigate link, and for a business service imports the UDDI data
     * when the dialog supplies it.
     */
    DefaultSelectionListener  wsdlBrowseButtonListener =
        new DefaultSelectionListener () {
        public void widgetSelected(SelectionEvent event) {
            AlsbSchemaSelectionDialog dlg = new AlsbSchemaSelectionDialog(getShell(), 
                "WSDL", getResourceContainer());   //$NON-NLS-1$
            dlg.setTitle(ServiceMessages.GeneralConfigComposite_ResourceDialog_Wsdl_title);
            
            if (Utils.convertToString(_wsdlNameField.getText()).length() > 0) {
                if (Utils.convertToString(_portOrBindingText.getText()).length() > 0) {
                    // Passes true when the hint label currently reads "(port)", so the dialog
                    // highlights a port rather than a binding.
                    dlg.setInitialSelection(
                        ResourceUtils.makeRef("WSDL", _wsdlNameField.getText()),    //$NON-NLS-1$
                        _portOrBindingText.getText(), _portOrBindingLabel.getText().equals(
                        "(port)".toString()));   //$NON-NLS-1$
                } else {
                    dlg.setInitialSelection(
                        ResourceUtils.makeRef("WSDL", _wsdlNameField.getText())  //$NON-NLS-1$
                        );
                }
            } else {
                dlg.setInitialSelection(getProject());
            }            
           
            dlg.open();
            
            AlsbAbstractSchemaSelectionDialog.SchemaObject wsdlObject =
                (AlsbAbstractSchemaSelectionDialog.SchemaObject) dlg.getFirstResult();
                      
            if (wsdlObject != null) {
                // The port text is emptied before the new WSDL name is set, so the name is
                // validated without a stale port from the previous WSDL.
                _portOrBindingText.setText(""); //$NON-NLS-1$
                _wsdlNameField.setText(wsdlObject.getRef().getFullName());
                isPort = wsdlObject.isTypeOrPort();
                
                if (isPort)
                    _portOrBindingLabel.setText("(port)".toString());   //$NON-NLS-1$
                else
                    _portOrBindingLabel.setText("(binding)".toString());   //$NON-NLS-1$

                _portOrBindingText.setText(wsdlObject.getContent());
                                
                if (_service.getType() == 1) {
                    soapVersionLabel.setText(UIHelper.getFormattedSoapVersion(_service));
                }
                else if (_service.getType() == 2) {
                    soapVersionLabel.setText(ServiceText.MSG_TYPE_XML.toString());
                }
                    
                visible = false;
                // Casts the model's binding to WebServiceBindingType, so the model must already
                // hold a WSDL-based binding when a result is returned.
                WebServiceBindingType wsb =
                    (WebServiceBindingType) _service.getBinding();
                IFile file = getFile(wsb.getWsdl());
                
                if (file != null) {
                    try {
                        visible = NavigateToServiceProviderAction.canNavigate(
                            file.getProject(), file.getProjectRelativePath());
                    } catch (Exception e) {
                        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Navigation Info", e);   //$NON-NLS-1$ //$NON-NLS-2$
                        e.printStackTrace();
                    }
                }
                layoutDynamicAreaControls();
                       
                // Handle Registry
                try {
                    // Registry import applies only to business services. Each missing piece (no
                    // consumed file, no UDDI filter, no download info) ends the handler quietly,
                    // after the WSDL fields have already been updated.
                    if (!_service.isProxy()) {
                        if (dlg.getConsumedFile() == null) {
                            return;
                        }
                        UddiRegistryFilter filter = dlg.getUddiFilter();
                        
                        if (filter == null) {
                            return;
                        }
                        UddiDownloadInfo[] infos = filter.getUddiDownloadInfo();
                        
                        if (infos == null || infos.length <= 0) {
                            return;
                        }
                        // Only the first download info is used.
                        UddiDownloadInfo info = infos[0];
                                                   
                        // Maps the server name to the full name of a UDDI registry resource whose
                        // local name matches; if none matches, registryServerName keeps its
                        // previous value, which may be null.
                        for (Ref registry : metaService.getRefs("UDDIRegistry", //$NON-NLS-1$
                            getResourceContainer())) {
                            if (registry.getLocalName().equals(info.getServerName())) {
                                registryServerName = registry.getFullName();
                                break;
                            }
                        }
                                                
                        registryServiceKey = info.getServiceKey().toString();
                        registryDownloadTime = info.getDownloadTime();
                        registryModifyTime = info.getLastModifiedTime();
                        
                        // The UDDI configuration is created on demand, so the setters below always
                        // have a target.
                        if (!_service.getCoreEntry().isSetUddiConfiguration()) {
                            _service.getCoreEntry().addNewUddiConfiguration();
                        }                
                        
                        if (registryServerName != null) {
                            _service.getCoreEntry().getUddiConfiguration().setRegistryName(registryServerName);
                        }
                        
                        _service.getCoreEntry().getUddiConfiguration().setUddiServiceName(info.getServiceName());
                        _service.getCoreEntry().getUddiConfiguration().setUddiServiceKey(registryServiceKey);
                        _service.getCoreEntry().getUddiConfiguration().setTimeImportedFromRegistry(registryDownloadTime);
                        _service.getCoreEntry().getUddiConfiguration().setModifiedTimeInRegistry(registryModifyTime);
                        
                        URI bk = info.getBindingKey();
                        
                        if (bk != null) {
                            _service.getCoreEntry().getUddiConfiguration().setBindingKey(bk.toString());
                        }
                        
                        String accessPoint = info.getAccessPoint();
                        
                        // The first endpoint URI is replaced by the registry's access point; under
                        // weighted-random load balancing the new URI is added with weight 1.
                        _service.removeEndpointUri(0);
                        
                        if (_service.getLoadBalancingAlg() == LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM)  {
                            _service.addEndpointUri(accessPoint, 1);
                        }
                        else {
                            _service.addEndpointUri(accessPoint);
                        }
                        
                        // Update Service with UDDI
                        ServiceObjectFactory.updateFromUddi(_service, info.getUddiInquiryURL().toString(), 
                            info.getServiceKey(), info.getBindingKey());
                        
                        _service.setServiceDefinition(_service.getServiceDefinition());
                    }
                } catch (Exception e) {
                    // Failures are logged and shown to the user; the UDDI fields may be left partly updated.
                    CommonPlugin.logError("com.bea.alsb.ui", "Unable to import registry information", e);   //$NON-NLS-1$ //$NON-NLS-2$
                    e.printStackTrace();
                    MessageDialog.openError(getShell(),
                        ServiceMessages.GeneralConfigComposite_ResourceDialog_Wsdl_title, e.getMessage());
                }          
            }  
        }
    };
    
    /**
     * Opens the WSDL's provider using the same file lookup that decided whether the link is
     * visible; an unresolved file does nothing.
     */
    HyperlinkAdapter navigateLinkListener = new HyperlinkAdapter() {
        public void linkActivated(HyperlinkEvent e) {
            WebServiceBindingType wsb =
                (WebServiceBindingType) _service.getBinding();
            IFile file = getFile(wsb.getWsdl());
             
            if (file != null) {
                NavigateToServiceProviderAction action = new NavigateToServiceProviderAction(file.getProject(),
                    file.getProjectRelativePath());
                
                action.run();
            }
        }
    };
    
    /**
     * Only the selection event acts; deselection leaves the model alone, because the newly
     * selected radio installs its own binding. Unlike the other radios, this one also resets
     * WS-Policy.
     */
    DefaultSelectionListener transportTypedSvcButtonListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            if (_transportTypedSvcButton.getSelection()) { 
                _service.setBinding(transportBinding);
                
                // Clear WS-Security and wsPolicy when switching
                _service.resetWsSecurity();
                _service.resetWsPolicy();                                                       
            }
        }
            
    };
                
    /**
     * The SOAP version is taken from the combo after the binding is installed, so it applies to
     * the new binding. Example: combo index 1 sets SOAP 1.2, index 0 or -1 leaves it off.
     * Deselection only disables the combo.
     */
    DefaultSelectionListener anySOAPSvcButtonListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            if (_anySOAPSvcButton.getSelection()) {            
                
                _service.setBinding(soapBinding);
                
                _service.setIsSoap12(_soapComplianceCombo.getSelectionIndex() == 1);

                // Clear WS-Security information when switching
                _service.resetWsSecurity();
                
                _soapComplianceCombo.setEnabled(true);
            } else {
                _soapComplianceCombo.setEnabled(false);
            }
        }
    };    
    
    /**
     * Changing the combo updates the model's SOAP version even while another radio is selected,
     * because the listener does not check the radio.
     */
    protected DefaultSelectionListener soapComplianceComboListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            _service.setIsSoap12(_soapComplianceCombo.getSelectionIndex() == 1);
        }
    };
            
    /**
     * Installs the shared mixed-binding template and resets WS-Security; deselection does nothing.
     */
    DefaultSelectionListener messagingSvcButtonListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            if (_messagingSvcButton.getSelection()) {
                _service.setBinding(mixedBinding);
                
                // Clear WS-Security information when switching
                _service.resetWsSecurity();
            }
        }
    };     
        
    /**
     * Installs the shared XML template; the same object is used by initXmlAreaControls for
     * services with no binding.
     */
    DefaultSelectionListener anyXMLSvcButtonListener =
        new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            if (_anyXMLSvcButton.getSelection()) {
                _service.setBinding(xmlBinding);
                                
                // Clear WS-Security information when switching
                _service.resetWsSecurity();
            }
        }
    };
        
    /**
     * Checking the box while a UDDI configuration exists unsets the registry name, service key and
     * both timestamps. In every other case the values cached by initDetachRegistryAreaControls or
     * the browse dialog are written back. The UDDI service name and binding key are not touched in
     * either branch.
     */
    DefaultSelectionListener detachRegistryButtonListener =
        new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                if (detachRegistryButton.getSelection() && _service.getCoreEntry().isSetUddiConfiguration()) {
                    _service.getCoreEntry().getUddiConfiguration().unsetRegistryName();
                    _service.getCoreEntry().getUddiConfiguration().unsetUddiServiceKey();
                    _service.getCoreEntry().getUddiConfiguration().unsetTimeImportedFromRegistry();
                    _service.getCoreEntry().getUddiConfiguration().unsetModifiedTimeInRegistry();
                } else {
                    _service.getCoreEntry().getUddiConfiguration().setRegistryName(registryServerName);
                    _service.getCoreEntry().getUddiConfiguration().setUddiServiceKey(registryServiceKey);
                    _service.getCoreEntry().getUddiConfiguration().setTimeImportedFromRegistry(registryDownloadTime);
                    _service.getCoreEntry().getUddiConfiguration().setModifiedTimeInRegistry(registryModifyTime);      
                }         
            }
    };
    
    /**
     * Mirrors the checkbox straight into the model's auto-publish flag on every toggle.
     */
    DefaultSelectionListener autoPublishButtonListener =
        new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                _service.setAutoPublish(autoPublishButton.getSelection());
            }
    };
    
}
