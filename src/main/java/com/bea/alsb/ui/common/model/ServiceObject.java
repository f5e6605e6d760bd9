/*
 * Models one proxy or business service as a ServiceDefinition XML bean and gives typed access to
 * its binding, transport endpoint, security, WS-Policy, message handling, monitoring and result
 * caching settings. One constructor builds a new definition with operational defaults, the other
 * parses a workspace file, and save writes the bean back. Most setters change the bean in place
 * and then fire a PropertyChangeSupport event named by a SERVICE_* constant. The transport UI
 * binding, its binding info, the WSDL model and the effective policy are cached and rebuilt on
 * demand. Changing the binding or the transport can reset the WS-Policy mode, which also removes
 * the service's security section.
 */
package com.bea.alsb.ui.common.model;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.presentation.UIError;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.resources.config.MflRef;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.resources.wsdl.IncompleteEffectiveWSDLException;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.PolicyBindingModeHelper;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.AlertType;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.LargeMessageSupportType;
import com.bea.wli.sb.services.LogType;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PageAttachmentsType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.services.TransactionsType;
import com.bea.wli.sb.services.XopBinaryEnum;
import com.bea.wli.sb.services.XopMtomType;
import com.bea.wli.sb.services.bindings.config.AnySoapBindingType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenConfigurationType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenType;
import com.bea.wli.sb.services.security.config.CustomUsernamePasswordTokenType;
import com.bea.wli.sb.services.security.config.ServiceSecurity;
import com.bea.wli.sb.services.security.config.UserDefinedContextType;
import com.bea.wli.sb.services.security.config.XPathSelectorType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.MessagePatternChoice;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.XmlSelectorChoice;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.XmlSchemaDocument;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.util.XBeanUtils;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;

/**
 *   A Service SOA resource includes all the metadata that is necessary to describe
 *        1. how to publish or dispatch an external client invoked service.
 *        2. how to deliver an outbound message to be invoked a remote service.
 */
public class ServiceObject 
{   
    
    //file extensions
    public static String BUSINESS_EXTENSION=".biz";
    public static String PROXY_EXTENSION=".proxy";
    
    //event types
    PropertyChangeSupport propSupport;
    /**
     * Mirrors what has been registered with propSupport so addListener can skip a listener that is
     * already present. Both are created at the end of each constructor, and none of the calls made
     * before that point fire events.
     */
    List<PropertyChangeListener> listeners;
    
    /**
     * Property names carried by the events this class fires; a listener tells changes apart by
     * comparing the event's property name with these strings.
     */
    public static final String SERVICE_LOCATION      = "ServiceObject.serviceLocation";
    public static final String SERVICE_NAME          = "ServiceObject.serviceName";
    public static final String SERVICE_DESCRIPTION   = "ServiceObject.serviceDescription";
    /**
     * Fired by setBinding with the old and new formatted type text, and by the mixed request and
     * response setters for message type, MFL and schema changes.
     */
    public static final String SERVICE_TYPE          = "ServiceObject.serviceBinding";
    public static final String SERVICE_DEFINITION    = "ServiceObject.serviceDefinition";
    /**
     * Fired with the values 0 and 1 by notifyAllListeners; like the other notify events it carries
     * no real old or new value.
     */
    public static final String SERVICE_NOTIFY_ALL    = "ServiceObject.serviceNotifyAll";
    public static final String ENDPOINT_CONFIG       = "ServiceObject.endpointConfig";
    public static final String SERVICE_TRANSPORT     = "ServiceObject.serviceTransport";
    public static final String SERVICE_WSS_ACTIVE_IM     = "ServiceObject.serviceWssActiveIm";
    public static final String SERVICE_WSI_COMPLIANCE = "ServiceObject.serviceWsiCompliance";
    public static final String SERVICE_OP_SEL_ALG    = "ServiceObject.serviceOpSelAlg";
    public static final String SERVICE_OP_LOCATOR    = "ServiceObject.serviceOpLocator";
    public static final String SERVICE_OP_MAPPING    = "ServiceObject.serviceOpMapping";
    public static final String SERVICE_CUSTOM_AUTH   = "ServiceObject.serviceCustomAuth";
    public static final String SERVICE_LBA           = "ServiceObject.serviceLBA";
    public static final String SERVICE_RETRY_COUNT   = "ServiceObject.serviceRetryCount";
    public static final String SERVICE_RETRY_INTERVAL= "ServiceObject.serviceRetryInterval";
    public static final String SERVICE_USER_HEADER   = "ServiceObject.serviceUserHeader";
    public static final String SERVICE_URI           = "ServiceObject.serviceUri";
    public static final String SERVICE_TRANSPORT_SPECIFIC_VALUES = "ServiceObject.serviceTransportSpecificValues";
    public static final String SERVICE_TRANSPORT_SPECIFIC_DYNAMIC_CONTROLS = "ServiceObject.serviceTransportSpecificDynamicContols";
    public static final String SERVICE_UPDATE_FLOW     = "ServiceObject.serviceUpdateFlow";
    public static final String SERVICE_UPDATE_DIRTY  = "ServiceObject.serviceUpdateDirty";
    public static final String SERVICE_UPDATE_SOURCE    = "ServiceObject.serviceUpdateSource";
    public static final String SERVICE_VALIDATE_MAINFORM = "ServiceObject.serviceValidateMainForm";
    public static final String SERVICE_WS_POLICY      = "ServiceObject.serviceWsPolicy";
    
    
    
    //holds mapping of eclipse local page name of extension's local name
    public Map<String,String> namesMap=new HashMap<String,String>();
    
    /**
     * Workspace container the service lives in. It is passed to the resource and transport service
     * calls that resolve references, and setResource looks it up from the resource.
     */
    IContainer container;
    /**
     * Workspace file backing this service. It stays null for a service made by the new-service
     * constructor until setResource is called, and save() casts it to IFile.
     */
    IResource resource;
    IResourceMetadataService metaService;
  
    private boolean _isNew;       // flag indicates whether this is a newly created resource.
    private boolean _isEditMode;  // flag indicates whether this is a edit mode.
    
    public boolean _modified = false;   // flag indicates whether this resource is modified.
    private boolean _isFinished;  // flag indicates whether this resource has finished initialized from resource.

    /**
     * Ref of the folder holding the service; together with _localName it forms the service ref,
     * e.g. folder proj/orders and name Submit give proj/orders/Submit.
     */
    private Ref _location;
    private String _localName;
    private boolean _isProxy;
    /**
     * Extra entries copied into each TransportUIContext; replacing them drops the cached transport
     * UI binding.
     */
    private Map<String, Object> contextProperties = null;
    
    /**
     * Lazily loaded transport UI binding. Null means either not loaded yet or not loadable, and
     * getTransportUIBinding tries the load again on every call while it stays null.
     */
    private TransportUIBinding binding = null;
    /**
     * Cached binding type info from the transport service; getWsdlDefinitions also replaces it for
     * transport-typed services in edit mode.
     */
    private BindingTypeInfo bindingInfo = null;
    
    /**
     * _isDefaultRegistryExist and _isDetachFromRegistry live only in this object; save writes only
     * the service definition, so they never reach the file.
     */
    private boolean _isDefaultRegistryExist;
    private boolean _isDetachFromRegistry;
    private ServiceDefinition _serviceDefinition;
    /**
     * Last WSDL model fetched by getWsdlDefinitions; setWsdlDefinitions also clears _policyInfo,
     * so a new WSDL is never paired with an older policy.
     */
    private WsdlDefinitions _wsdlDefinitions;
    /**
     * Cached effective policy built by getPolicyInfo; null means it has not been computed yet or
     * the last attempt failed.
     */
    private ServiceEffectivePolicy _policyInfo;
    
    /**
     * Returned by getType when the binding is missing or has no type; it is public and not final.
     */
    public static int SVCTYPE_UNDEFINED = -1; 
    
    //flags used to track whether security sub pages have been displayed yet
    //these should be set to true when the user clicks the advanced security settings button from main form
    public boolean expandSecurityAdvancedSettings = false;
    private List<ObjectPair> _customAuthTokenTypes = null;
    
    
    /**
     * Filled through setMainFormErrors while validateMainForm fires its event; starts as null.
     */
    UIError[] mainFormErrors=null;
    
    
    /**
     * Registers a listener only once. The list check stops a second registration, which
     * PropertyChangeSupport alone would accept and then notify twice.
     */
    public void addListener(PropertyChangeListener listener) {
        if (!listeners.contains(listener)) {
             listeners.add(listener);
             propSupport.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes the listener from both the list and the support object; removing an unknown listener
     * changes neither.
     */
    public void removeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
        propSupport.removePropertyChangeListener(listener);
    }

    
    public boolean isNew() {
        return _isNew;
    }

    public boolean isEditMode() {
        return _isEditMode;
    }

    public boolean isModified() {
        return _modified;
    }

    /**
     * Sets the flag without firing an event; notifyDirtyListeners is a separate call.
     */
    public void setModified(boolean modified) {
        _modified = modified;
    }

    public boolean isFinished() {
        return _isFinished;
    }
    /**
     * The existing-file constructor sets this to true; the new-service constructor leaves it false
     * until this is called.
     */
    public void setIsFinished(boolean isFinished) {
        _isFinished = isFinished;
    }
    

    public ServiceDefinition getServiceDefinition() {
        return _serviceDefinition;
    }

    
    /**
     * Replaces the definition and drops the cached transport UI binding.
     */
    public void setServiceDefinition(ServiceDefinition serviceDefinition) {
        setServiceDefinition(serviceDefinition, true);
    }

    /**
     * Listeners are notified only when a lenient comparison finds a difference between the
     * snapshot and the new definition. Pass isClearBinding as false to keep the cached transport
     * UI binding.
     */
    public void setServiceDefinition(ServiceDefinition serviceDefinition, boolean isClearBinding) 
    {
       // Taking a copy rather than the reference keeps the old value intact even if the previous
       // bean is later edited in place.
       ServiceDefinition oldDef = (ServiceDefinition)XBeanUtils.getCopyOf(_serviceDefinition);
       _serviceDefinition = serviceDefinition;
       
       if (isClearBinding) {
           binding = null;
       }
        
       // Equality is decided leniently, so definitions that differ only in ways the comparison
       // ignores fire no event.
       boolean isServiceDefChanged =
           !(XBeanUtils.lenientlyCompare(serviceDefinition, oldDef, null, new StringBuilder()));
      
       if (isServiceDefChanged) {
           propSupport.firePropertyChange(SERVICE_DEFINITION, oldDef,
                   serviceDefinition);
       }
    }	

    /**
     * Fires with the distinct values 0 and 1 so that PropertyChangeSupport never suppresses the
     * event as unchanged.
     */
    public void notifyAllListeners(){
        propSupport.firePropertyChange(SERVICE_NOTIFY_ALL, 0, 1);
    }
    

    /**
     * Fetches the WSDL model again on every call instead of returning the cached one.
     * Transport-typed services take it from the transport binding in edit mode or from the service
     * info otherwise. Other services take it from the binding's WSDL ref in edit mode or from the
     * service ref otherwise. Any failure stores null, and every store clears the cached policy.
     */
    public WsdlDefinitions getWsdlDefinitions() {
        if (isTransportTyped()) {
            try {
                final SelfDescribedTransportUIBinding uiBinding =
                    (SelfDescribedTransportUIBinding) getTransportUIBinding();
                if (_isEditMode) {
                    // Runs inside the resource service with this container so that reference
                    // lookups resolve against it; as a side effect the fetched binding info
                    // replaces bindingInfo.
                    IResourceService.Action<WsdlDefinitions> action = new IResourceService.Action<WsdlDefinitions>() {
                         public WsdlDefinitions run() throws Exception {
                           SelfDescribedBindingTypeInfo bindInfo =
                               uiBinding.getBindingInfo();
                           bindingInfo = bindInfo;
                           return WsdlDefinitionHelper.getWsdlDefinitions(bindInfo.getWsdlDescription());
                         }
                    };                       
                    setWsdlDefinitions(AlsbCore.getResourceService().run(action, container));
                } else {
                    Ref ref = getRef();
                    setWsdlDefinitions(AlsbCore.getResourceService().getServiceInfo(ref,container).getWsdl());
                }
            } catch (Exception e) {
                setWsdlDefinitions(null);
            }
        } else {
            try {
                if (_isEditMode) {
                    // In edit mode the WSDL comes from the binding's own reference. When there is
                    // none, the previous model stays and the policy cache is not cleared.
                    Ref wsdlRef = getWsdlRef();
                    if (wsdlRef != null)
                        setWsdlDefinitions(AlsbCore.getResourceService().getServiceWsdlModel(wsdlRef,container));
                } else {
                    Ref ref=getRef();
                    setWsdlDefinitions(AlsbCore.getResourceService().getServiceWsdlModel(ref,container));
                }
            } catch (Exception e) {
                setWsdlDefinitions(null);
            }
        }
        
        // May still hold an earlier model when edit mode found no WSDL ref.
        return _wsdlDefinitions;
    }
    
    /**
     * getWsdlDefinitions stores every fetch through here, so every fetch resets the policy cache.
     */
    public void setWsdlDefinitions(WsdlDefinitions wsdl) {
        this._wsdlDefinitions = wsdl;
        // clear the cached policy info
        this._policyInfo = null;
    }

    /**
     * Only SOAP (1) and XML (2) bindings that are not transport typed yield a WSDL ref; every
     * other case returns null. The casts rely on the binding bean of those types being a
     * SoapBindingType or an XmlBindingType.
     */
    private Ref getWsdlRef() {
        Ref wsdlRef = null;
        
        if (isTransportTyped()) {
            return null;
        }
        
        if (getType()==1) {
            SoapBindingType soapBind = (SoapBindingType) getBinding();
            if (soapBind.isSetWsdl()) {
                wsdlRef = ResourceUtils.makeRef(soapBind.getWsdl());
            }
        }
        else if (getType()==2) {
            XmlBindingType xmlBind = (XmlBindingType) getBinding();
            if (xmlBind.isSetWsdl()) {
                wsdlRef = ResourceUtils.makeRef(xmlBind.getWsdl());
            }
        }
        
        return wsdlRef;
    }
    
    // initialize an empty resource.                                                                           
    public ServiceObject(Ref location, IContainer container, boolean isProxy) {
        // A new service starts as new, in edit mode and already modified, with an empty name and
        // no backing resource.
        _isNew = true;
        _isEditMode = true;
        _modified = true;
        _location = location;
        _isProxy = isProxy;
        _localName = "";
        _isFinished=false;
        this.container=container;
        this.metaService=AlsbCore.getResourceMetadataService();
        
        // The empty definition and its core entry must exist before setProxy and
        // setOperationalDefaults run, since both write into that core entry.
        _serviceDefinition = (ServiceDefinition) ServiceDefinition.type.getTypeSystem()
                .newInstance(ServiceDefinition.type, null);
        _serviceDefinition.addNewCoreEntry();
       
        // No endpoint config exists yet, so setProxy only marks the core entry.
        setProxy(isProxy);
        // With firstLoad true, any monitoring, alerting, reporting and logging sections are wiped
        // and rebuilt from defaults.
        setOperationalDefaults(true);
        
        listeners = new ArrayList<PropertyChangeListener>();
        this.propSupport=new PropertyChangeSupport(this);
        
    }

    
    /**
     * Fills in operational defaults in the core entry. With firstLoad true the service is enabled
     * and each section below is discarded and recreated. With false, existing sections are kept
     * and only missing ones are added, except that a business service always loses pipeline
     * alerting, reporting and logging. Proxy-only sections are created only when _isProxy is true.
     */
    public void setOperationalDefaults(boolean firstLoad) {
        ServiceEntry sEntry = getCoreEntry();
        if (firstLoad) {
            sEntry.setIsEnabled(true);
        }
        if (firstLoad && sEntry.isSetMonitoring())
            sEntry.unsetMonitoring();
        if (!sEntry.isSetMonitoring()) {
            // Default monitoring is off with an aggregation interval of 10; proxies also get
            // pipeline-level monitoring.
            MonitoringType monitoring = sEntry.addNewMonitoring();
            monitoring.setIsEnabled(false);
            monitoring.setAggregationInterval(10L);
            if (isProxy()) {
                monitoring
                        .setPipelineMonitoringLevel(PipelineMonitoringLevelEnum.PIPELINE);
            }
        }
      
        if (firstLoad && sEntry.isSetSlaAlerting())
            sEntry.unsetSlaAlerting();
        if (!sEntry.isSetSlaAlerting()) {
            // SLA alerting is added for both proxy and business services, enabled at the default
            // severity.
            AlertType slaAlert = sEntry.addNewSlaAlerting();
            slaAlert.setIsEnabled(true);
            slaAlert.setAlertLevel(ServiceOperationsEntry.SLA_ALERT_SEVERITY_LEVEL_DEFAULT);
        }

        // For a business service this removes the section even when firstLoad is false, and the
        // block below adds it back only for proxies.
        if ((firstLoad || (!_isProxy)) && sEntry.isSetPipelineAlerting())
            sEntry.unsetPipelineAlerting();
        if (_isProxy) {
            if (!sEntry.isSetPipelineAlerting()) {
                AlertType pipeLineAlerting = sEntry.addNewPipelineAlerting();
                pipeLineAlerting
                        .setAlertLevel(ServiceOperationsEntry.PIPELINE_ALERT_SEVERITY_LEVEL_DEFAULT);
                pipeLineAlerting.setIsEnabled(true);
            }
        }
        
      
        
        // Reporting follows the same rule: on later calls only proxies keep it, and it defaults to
        // true when absent.
        if ((firstLoad || (!_isProxy)) && sEntry.isSetReporting())
            sEntry.unsetReporting();
        if (_isProxy) {
            if (!sEntry.isSetReporting())
                sEntry.setReporting(true);
        }
        
    
        
        // Logging follows it too: business services never keep it, and proxies get it enabled at
        // the default log level when it is absent.
        if ((firstLoad || (!_isProxy)) && sEntry.isSetLogging())
            sEntry.unsetLogging();
        if (_isProxy) {
            if (!sEntry.isSetLogging()) {
                LogType logging = sEntry.addNewLogging();
                logging.setLogLevel(ServiceOperationsEntry.LOG_SEVERITY_LEVEL_DEFAULT);
                logging.setIsEnabled(true);
            }
        }
    }
   
  
    // initialize a resource based on an existing IOC resource.                       
    public ServiceObject(IFile resource, boolean isEditMode) 
    {
        // metaService must be set before setResource, which uses it to look up the container. Any
        // failure is printed and swallowed, so every field assigned after the failing step keeps
        // its default, except the listener support, which the catch sets up.
        try {
            this.metaService=AlsbCore.getResourceMetadataService();
            
            setResource(resource);
            // Reads the whole file into memory, then parses the bytes as a ServiceDefinition.
            byte []content= IOUtils.getBytes(resource.getContents(),true);
    
          

            XmlObject xmlObject = XBeanUtils.parse(new ByteArrayInputStream(content),
                    ServiceDefinition.type, null);
            ServiceDefinition serviceDef = (ServiceDefinition) xmlObject;
            
            // The resource's Ref supplies the folder, the service name and, through its type id,
            // whether this is a proxy.
            Ref ref=metaService.getRef(resource);
            
            _isNew = false;
            _isEditMode = isEditMode;
            _modified = false;
            _location =ref.getParentRef();
            _localName = ref.getLocalName();
            _serviceDefinition = serviceDef; 
           
            _isFinished=true;
            // Only the literal type id ProxyService makes this a proxy. The call runs after the
            // definition is assigned because setProxy writes into it and, when an endpoint config
            // is present, sets that config's inbound flag.
            setProxy(ref.getTypeId().equals("ProxyService"));
            
            listeners = new ArrayList<PropertyChangeListener>();
            this.propSupport=new PropertyChangeSupport(this);
            
        } catch (Exception e) {
            e.printStackTrace();
            if (listeners == null)
                listeners = new ArrayList<PropertyChangeListener>();
            if (propSupport == null)
                propSupport = new PropertyChangeSupport(this);
        } 
    }

    
    /**
     * Copies the persisted state of another model into this one. The definition goes through
     * setServiceDefinition, so listeners hear of a change and the transport UI binding is dropped.
     * Edit mode, the proxy flag and the container are not copied.
     */
    public void updateState(ServiceObject model) {
        resource = model.resource;
        _isNew = model._isNew;
        _modified = model._modified;
        _location = model._location;
        _localName = model._localName;
        setServiceDefinition(model._serviceDefinition);
    }

    
    // service types: 1 SOAP, 2 XML, 3 mixed, 4 abstract SOAP, 5 abstract XML
    public int getType()
    {
        // Reads the numeric type code from the binding, or -1 when there is no binding or its type
        // is unset. Example: a SOAP binding yields 1 and an abstract XML binding yields 5.
        int svcType = SVCTYPE_UNDEFINED;
        
        BindingType bt=getBinding();
        
        if (bt!=null && bt.isSetType()) {
            svcType = bt.getType().intValue();
        } 
        
        return svcType;
    }
    
    /**
     * Unlike getType, this throws when getBinding returns null.
     */
    public ServiceTypeChoice xgetType()
    {
        return getBinding().xgetType();
    }

    /**
     * False when there is no binding or the transportTyped flag is unset.
     */
    public boolean isTransportTyped()
    {
        BindingType bt=getBinding();
        boolean retval = false;
        if (bt!=null && bt.isSetTransportTyped()) {
            retval = bt.getTransportTyped();
        } 
        
        return retval;
    }

    /**
     * Only SOAP (1) and abstract SOAP (4) bindings carry a SOAP version flag, and every other type
     * reports NONE. The casts assume the binding bean matches its type code.
     */
    public SoapVersion getSoapVersion()
    {
        SoapVersion version = SoapVersion.NONE;
        BindingType binding = getBinding();
        int type = getType();
        
        if (type == 1) {
            version = (((SoapBindingType) binding).getIsSoap12()
                    ? SoapVersion.SOAP_12
                    : SoapVersion.SOAP_11);
        } else if (type == 4) {
            version = (((AnySoapBindingType) binding).getIsSoap12()
                    ? SoapVersion.SOAP_12
                    : SoapVersion.SOAP_11);
        }

        return version;
    }
    
    /**
     * Ignored for types other than SOAP and abstract SOAP; it fires no event.
     */
    public void setIsSoap12(boolean isSoap12)
    {
        BindingType binding = getBinding();
        int type = getType();
        
        if (type == 1) {
            ((SoapBindingType) binding).setIsSoap12(isSoap12);
        }  
        else if (type == 4) {
            ((AnySoapBindingType) binding).setIsSoap12(isSoap12);
        }
    }
    
    /**
     * Builds the display text for the service type. A transport-typed service gets a fixed text
     * whatever its type code. SOAP and XML texts end with the WSDL details in brackets, e.g. the
     * versioned SOAP label followed by (WSDL: ref, port="name"). Unknown codes, including -1, show
     * the abstract XML text.
     */
    public String getFormattedType()
    {
        String sString="";
        
        if (isTransportTyped())
            sString  = ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED.get(Locale.getDefault());
        else {
            switch (getType())
            {
                case 4: { // abstract SOAP
                    Object[] args = new Object[] { UIHelper.getFormattedSoapVersion(this) };
                    sString = ServiceText.SERVICE_TYPE_ABSTRACT_SOAP_VERSIONED.get(Locale.getDefault(),args);    
                }
                break;
                case 2: { // XML
                    sString = ServiceText.SERVICE_TYPE_WS_XML.get(Locale.getDefault())+ " (" + getFormattedWsdlDef()+")";
                }
                break;
                case 3: // mixed
                    sString = ServiceText.SERVICE_TYPE_MIXED.get(Locale.getDefault());
                    break;
                case 1: { // SOAP
                    Object[] args = new Object[] { UIHelper.getFormattedSoapVersion(this) };
                    sString = ServiceText.SERVICE_TYPE_WS_SOAP.get(Locale.getDefault(),args)+ " (" + getFormattedWsdlDef()+")";
                }
                break;
                case 5: // abstract XML
                    sString = ServiceText.SERVICE_TYPE_ABSTRACT_XML.get(Locale.getDefault());
                    break;
                default:
                    sString = ServiceText.SERVICE_TYPE_ABSTRACT_XML.get(Locale.getDefault());
            }
        }    
        
        return sString;
    }
    
    
    /**
     * Formats the binding's WSDL reference with its port or, when no port is set, its binding.
     * Example: ref proj/Orders with port OrdersPort gives WSDL: proj/Orders, port="OrdersPort".
     * Requires a WebServiceBindingType with a WSDL set.
     */
    public String getFormattedWsdlDef()
    {
        WebServiceBindingType webServiceBindingType = (WebServiceBindingType)getBinding();
        
        StringBuffer sb=new StringBuffer();
        
        
        sb.append("WSDL: ");
  
        String wsdlRef = webServiceBindingType.getWsdl().getRef();
        sb.append(wsdlRef); 
        sb.append(", ");

        if (webServiceBindingType.isSetPort())
        {
            sb.append("port=\"");
            sb.append(webServiceBindingType.getPort().getName());
        }
        else
        {
            sb.append("binding=\"");
            sb.append(webServiceBindingType.getBinding().getName());
        }
       
        sb.append("\"");
        
        return sb.toString();
    }
    
    
    public boolean isProxy() {
        return _isProxy;
    }

    /**
     * Keeps three places in step: the field, the core entry flag and, when an endpoint config
     * exists, its inbound flag, which is true for proxies. It fires no event.
     */
    public void setProxy(boolean isProxy) {
        _isProxy = isProxy;
        
        getServiceDefinition().getCoreEntry().setIsProxy(isProxy);   
        if (getServiceDefinition().getEndpointConfig() != null)
            getTransport().setInbound(isProxy);
     
    }

    public boolean isDefaultRegistryExist() {
        return _isDefaultRegistryExist;
    }

    public void setDefaultRegistryExist(boolean isDefaultRegistryExist) {
        _isDefaultRegistryExist = isDefaultRegistryExist;
    }
    
    public ServiceEntry getCoreEntry() {
        return _serviceDefinition.getCoreEntry();
    }

    /**
     * The local name only, without the folder.
     */
    public String getServiceName() {
        return _localName;
    }

    /**
     * The event fires only if the name actually changed. getTransportUIBinding cannot load a
     * binding while this name is empty.
     */
    public void setServiceName(String serviceName) {
        String oldName = _localName;
        _localName = serviceName;
        propSupport.firePropertyChange(SERVICE_NAME, oldName, serviceName);
    }

    public String getLocation() {
        return (_location == null ? null : _location.getFullName());
    }

    public void setLocation(Ref location) {
        Ref oldLoc = _location;
        _location = location;
        propSupport.firePropertyChange(SERVICE_LOCATION, oldLoc, location);
    }

    /**
     * Builds the ref from the proxy flag, the folder's full name and the local name. Example:
     * folder proj/orders and name Submit give a ProxyService or BusinessService ref named
     * proj/orders/Submit. Requires _location to be set.
     */
    public Ref getServiceRef() {
        String type = (_isProxy ? "ProxyService" : "BusinessService");
        return ResourceUtils.makeRef(type, _location.getFullName() + '/' + _localName);
    }

    public String getServiceFullName() {
        return getServiceRef().getFullName();
    }
    
    /**
     * Null when no provider is set.
     */
    public String getProvider() {
        return 
            getCoreEntry().isSetServiceProvider() ? getCoreEntry().getServiceProvider().getRef() : null;
    }
    
    /**
     * Always removes the existing provider first, so null or an empty string clears it and any
     * other value replaces it.
     */
    public void setProvider(String providerRef) {
        if(getCoreEntry().isSetServiceProvider())
            getCoreEntry().unsetServiceProvider();
        if(providerRef != null && providerRef.length() > 0)
            getCoreEntry().addNewServiceProvider().setRef(providerRef);
    }

    public boolean getAutoPublish() {
        return getCoreEntry().getIsAutoPublish();
    }
    
    public void setAutoPublish(boolean isAutoPublish) {
        getCoreEntry().setIsAutoPublish(isAutoPublish);
    }

    public boolean getDetachFromRegistry() {
        return _isDetachFromRegistry;
    }
    
    public void setDetachFromRegistry(boolean detachFromRegistry) {
        _isDetachFromRegistry = detachFromRegistry;
    }
    
    /**
     * Returns only the local part of the registry's full name. It is null when there is no UDDI
     * configuration or when the name is null or blank.
     */
    public String getRegistryName() 
    {
        String regName = null;
        if (getCoreEntry().isSetUddiConfiguration())
            if (getCoreEntry().getUddiConfiguration().getRegistryName()!=null && 
                getCoreEntry().getUddiConfiguration().getRegistryName().trim().length() != 0) {
                
                // display only ref's localName
                String regFullName = getCoreEntry().getUddiConfiguration().getRegistryName();
                regName = Ref.getLocalNamePart(regFullName);
            }
        return regName;
    }

    /**
     * An unset description reads as an empty string.
     */
    public String getDescription() {
        return (getCoreEntry().isSetDescription() ? getCoreEntry().getDescription() : "");
    }

    /**
     * Null is stored as empty, but the event carries the raw argument, so clearing with null fires
     * even when the old value was already empty.
     */
    public void setDescription(String description) {  
        String oldDescription = getCoreEntry().getDescription();
        getCoreEntry().setDescription(description == null ? "" : description);
        propSupport.firePropertyChange(SERVICE_DESCRIPTION, oldDescription, description);
    }
    
    
    
    /**
     * False when the large message support element is absent.
     */
    public boolean isStreamMsgSupportEnabled() {
        return getCoreEntry().isSetLargeMessageSupport() ? 
            getCoreEntry().getLargeMessageSupport().getIsEnabled() : false;
    }
    
    /**
     * Creates the element when absent, so both enabling and disabling leave it present.
     */
    public void setStreamMsgSupportEnabled(boolean enable) {
        LargeMessageSupportType lmst =  null;
        if (getCoreEntry().isSetLargeMessageSupport()) {
            lmst = getCoreEntry().getLargeMessageSupport();
        } else {
            lmst = getCoreEntry().addNewLargeMessageSupport();
        }
        lmst.setIsEnabled(enable);
    }
    
    /**
     * The diskType value "disk" turns persist-to-file on, and any other value turns it off;
     * diskType must be non-null when enabling. Disabling removes the whole element, so the persist
     * and compression settings are lost too.
     */
    public void setEnableMsgStream(String diskType,boolean isEnabled, boolean enableCompression)
    {
        if (isEnabled) {
            setStreamMsgSupportEnabled(true);
            setStreamMsgPersistToFile(diskType.equals("disk"));
            setEnableCompression(enableCompression);
        }  else {
            
            if(getCoreEntry().isSetLargeMessageSupport())
                getCoreEntry().unsetLargeMessageSupport();
        }
    }
    
    /**
     * False unless the element exists and persistToFile is set and true.
     */
    public boolean isStreamMsgPersistToFile() {
        if (getCoreEntry().isSetLargeMessageSupport()) {
            LargeMessageSupportType lmst = getCoreEntry().getLargeMessageSupport();
            return lmst.isSetPersistToFile() ? lmst.getPersistToFile() : false;
        } 
        
        return false; 
         
    }
    
    /**
     * Turns streaming on first so that the element is sure to exist.
     */
    public void setStreamMsgPersistToFile(boolean isPersistToFile) {
        setStreamMsgSupportEnabled(true);
        LargeMessageSupportType lmst = getCoreEntry().getLargeMessageSupport();
        lmst.setPersistToFile(isPersistToFile);
    } 
    
    /**
     * Ignored unless streaming is enabled.
     */
    public void setEnableCompression(boolean isEnabled) {
        boolean isStreamEnabled=isStreamMsgSupportEnabled();
        if (isStreamEnabled) {
           getCoreEntry().getLargeMessageSupport().setEnableCompression(isEnabled);
        }
     }
    
    /**
     * With streaming on, an unset compression flag counts as true; with streaming off the result
     * is always false.
     */
    public boolean isCompressionEnabled() {
        boolean isEnabled=false;
        boolean isStreamEnabled=isStreamMsgSupportEnabled();
        if (isStreamEnabled) {
            if ( getCoreEntry().getLargeMessageSupport().isSetEnableCompression() )
                isEnabled = getCoreEntry().getLargeMessageSupport().getEnableCompression();
            else
                isEnabled = true;   // new service will have default value as true
        }
        return isEnabled;
    }
    

    public boolean isSetXopMtom() {
        return getCoreEntry().isSetXopMtom();
    }
    
    /**
     * Maps the XOP binary enum to the strings accepted by setEnableXopMtom. Null when XOP/MTOM is
     * absent or its binary mode is neither value.
     */
    public String getXopMtomType()
    {
        if (getCoreEntry().isSetXopMtom()) {
            XopBinaryEnum.Enum enVal=getCoreEntry().getXopMtom().getXopBinary();
            if (XopBinaryEnum.BY_REF.equals(enVal))
                return "by_reference";
            else if (XopBinaryEnum.BY_VALUE.equals(enVal))
                return "by_value";
        } 
        return null;
    }
    
    
    /**
     * Enabling stores the mode and treats any bdType other than "by_reference" as by value.
     * Disabling removes the element entirely, even if it had to be created just before.
     */
    public void setEnableXopMtom(boolean isEnable,String bdType)
    {
        XopMtomType xopMtomType = null;
        if (getCoreEntry().isSetXopMtom()) {
            xopMtomType =  getCoreEntry().getXopMtom();
        } else {
             xopMtomType =  getCoreEntry().addNewXopMtom();   
        }
        
        if (isEnable) {
            xopMtomType.setIsEnabled(true);
            if (bdType.equals("by_reference"))
                xopMtomType.setXopBinary(XopBinaryEnum.BY_REF);
            else
                xopMtomType.setXopBinary(XopBinaryEnum.BY_VALUE);
        }  else {
            if(getCoreEntry().isSetXopMtom())
                getCoreEntry().unsetXopMtom();
        }
    }
    
  
    /**
     * getPageAttachments yields null when the element is absent, which gives false.
     */
    public boolean isPageAttachmentsToDiskEnabled() {
        PageAttachmentsType paType = getCoreEntry().getPageAttachments();
        if ( paType != null )
            return paType.getIsEnabled();
        return false;
    }
    
    /**
     * Creates the element when absent and writes the flag, so afterwards the page attachments
     * element always exists.
     */
    public void setEnablePagetAttachmentsToDisk(boolean isEnable)
    {
        PageAttachmentsType paType = null;
        if (getCoreEntry().isSetPageAttachments()) {
            paType = getCoreEntry().getPageAttachments();
        } else {
            paType = getCoreEntry().addNewPageAttachments();
        }
        paType.setIsEnabled(isEnable);
        getCoreEntry().setPageAttachments(paType);
    }
    
    public void unSetPageAttachments() {
        if (getCoreEntry().isSetPageAttachments()) {
            getCoreEntry().unsetPageAttachments();
        }
    }
    
    public void unsetLargeMessageSupport() {
        if (getCoreEntry().isSetLargeMessageSupport()) {
            getCoreEntry().unsetLargeMessageSupport();
        }
    }

     
    public void removeTransactionFlags() {
        if (getCoreEntry().isSetTransactions()) {
            getCoreEntry().unsetTransactions();
        }
    }
    
    /**
     * False when no transactions element exists.
     */
    public boolean isTransactionRequiredEnabled() {
        TransactionsType tst = getCoreEntry().getTransactions();
        if (tst != null)
            return tst.getIsRequired();
        return false;
    }
    
    /**
     * Creates the transactions element on first use; setSameTxForResponse does the same.
     */
    public void setTransactionRequired(boolean isEnabled) 
    {
        TransactionsType tst = null;
        if (getCoreEntry().isSetTransactions())
            tst = getCoreEntry().getTransactions();
        else {
            tst = getCoreEntry().addNewTransactions();
            getCoreEntry().setTransactions(tst);
        }
        tst.setIsRequired(isEnabled);
    }
    
    public void setSameTxForResponse(boolean isEnabled) {
        TransactionsType tst = null;
        if (getCoreEntry().isSetTransactions())
            tst = getCoreEntry().getTransactions();
        else {
            tst = getCoreEntry().addNewTransactions();
            getCoreEntry().setTransactions(tst);
        }
        tst.setSameTxForResponse(isEnabled);
    }
    
    public boolean isSameTransactionForResponseEnabled() {
        TransactionsType tst = getCoreEntry().getTransactions();
        if (tst != null)
            return tst.getSameTxForResponse();
        return false;
    }
    
    
    /**
     * Asks the transport helper for the provider's message patterns, and treats no information
     * (null or an empty set) as supported. Example: a set holding only SYNCHRONOUS yields false,
     * while any set with a second pattern yields true. Requires an endpoint config.
     */
    public boolean canSupportSameTxForResponse() {
        Set supportedPatterns =
            com.bea.alsb.console.services.TransportHelper.getSupportedMessagePatterns(
                getTransport().getProviderId()
            );
        if (supportedPatterns == null || supportedPatterns.isEmpty())
            return true;
        // a transport that supports only synchronous messaging can't use it
        if (supportedPatterns.size() == 1
                && MessagePatternChoice.SYNCHRONOUS.toString().equals(supportedPatterns.iterator().next()))
            return false;
        return true;
    }
    

    
    /**
     * Replaces the binding, using an empty one for null, and drops the cached transport UI
     * binding. The formatted type text before and after decides whether WS-Policy is recalculated.
     * For example, switching a SOAP service from 1.1 to 1.2 changes the text and so resets the
     * policy mode and the security section. Returns the binding as stored in the entry.
     */
    public BindingType setBinding(BindingType bindingType)
    {
      ServiceEntry serviceEntry = getCoreEntry();
      // Read before the change so it can be compared and sent as the event's old value.
      String furmattedType = getFormattedType();
      if (bindingType == null)
        bindingType = BindingType.Factory.newInstance(); 
      
      serviceEntry.setBinding(bindingType);
      // Dropped so that the next getTransportUIBinding call loads it afresh.
      binding = null;
        
      String newFurmattedType=getFormattedType(); 
      if (!newFurmattedType.equals(furmattedType)) {
          updateWsPolicy();
      }
      
      // The event carries the formatted texts, so listeners get no event when the text is
      // unchanged.
      propSupport.firePropertyChange(SERVICE_TYPE, furmattedType, newFurmattedType);
     
      return serviceEntry.getBinding();
    }
    
    
    public BindingType getBinding()
    {
        return getCoreEntry().getBinding();
    }
    
    /**
     * Valid only for mixed (type 3) bindings, since the cast fails otherwise; null when no request
     * is set.
     */
    public MixedMessageType getRequest()
    {
        
        BindingType bindingType=getBinding();
        MixedMessageType mixedMessageType=null;
        
        if (((MixedBindingType) bindingType).isSetRequest())
          mixedMessageType = ((MixedBindingType) bindingType).getRequest();
        
        return mixedMessageType;
    }
    
    /**
     * Same as getRequest, for the response side.
     */
    public MixedMessageType getResponse()
    {
        BindingType bindingType=getBinding();
        MixedMessageType mixedMessageType=null;
        if (((MixedBindingType) bindingType).isSetResponse())
          mixedMessageType = ((MixedBindingType) bindingType).getResponse();
        
        return mixedMessageType;
    }
    
    /**
     * Numeric message type of the request, or -1 when there is none; getFormattedMsgType lists the
     * codes.
     */
    public int getRequestMessageTypeInt()
    {
        MixedMessageType request = getRequest();
        if (request == null)
            return -1;
        
        return request.getType().intValue();
    }
    
    public int getResponseMessageTypeInt()
    {
        MixedMessageType response = getResponse();
        if (response == null)
            return -1;
        
        return response.getType().intValue();
    }
    
    /**
     * Returns "msgtypenone" when there is no request, otherwise the enum's string form, which
     * canShowContentStreaming and canSupportXopMtom compare with ServiceConstants values.
     */
    public String getRequestMessageType()
    {
        int type = getRequestMessageTypeInt();
        if (type == -1)
            return "msgtypenone";
        else
        {
            MixedTypeChoice.Enum enumType = MixedTypeChoice.Enum.forInt(type);
            return enumType.toString();
        }
    }
    
    /**
     * Replaces the whole request element rather than just its type, so an MFL or schema chosen for
     * the old type is discarded; null leaves no request. The event carries enum values and is
     * suppressed when the old and new types are the same.
     */
    public void setRequestMessageType(MixedTypeChoice.Enum requestType)
    {
        MixedBindingType bindingType=(MixedBindingType) getBinding();
        MixedTypeChoice.Enum oldValue = null;
        if(bindingType.isSetRequest()) {
            oldValue =  bindingType.getRequest().getType();
            bindingType.unsetRequest();
        }        
        if(requestType != null) {
            MixedMessageType mmt = bindingType.addNewRequest();
            mmt.setType(requestType);
        }       
        propSupport.firePropertyChange(SERVICE_TYPE, oldValue,requestType);
    }
    
    
    public String getResponseMessageType()
    {
        int type = getResponseMessageTypeInt();
        if (type == -1)
            return "msgtypenone";
        else
        {
            MixedTypeChoice.Enum enumType = MixedTypeChoice.Enum.forInt(type);
            return enumType.toString();
        }
    }
    
    /**
     * Same replace-and-fire steps as setRequestMessageType, for the response.
     */
    public void setResponseMessageType(MixedTypeChoice.Enum responseType)
    {
        MixedBindingType bindingType=(MixedBindingType) getBinding();
        MixedTypeChoice.Enum oldValue = null;
        if(bindingType.isSetResponse()) {
            oldValue =  bindingType.getResponse().getType();
            bindingType.unsetResponse();
        }       
        if(responseType != null) {
            MixedMessageType mmt = bindingType.addNewResponse();
            mmt.setType(responseType);
        }       
        propSupport.firePropertyChange(SERVICE_TYPE, oldValue,responseType);
    }
    
    /**
     * Returns a label and a detail string for the request, built by getFormattedMsgType.
     */
    public String[] getRequestFormattedMsgType()
    {
        MixedMessageType type = getRequest();
        return getFormattedMsgType(type);
    }
    
    public String[] getResponseFormattedMsgType()
    {
        MixedMessageType type = getResponse();
        return getFormattedMsgType(type);
    }
    
    // message types: 1 binary, 2 MFL, 3 text, 4 XML, 5 Java
    private String[] getFormattedMsgType(MixedMessageType type)
    {
       // Index 0 holds the type label and index 1 the bracketed detail, which is empty when there
       // is none. Example: an XML message with a schema element gives the XML label and (Schema:
       // ref, element="name"), and an MFL message gives (ref). A null message and the Java type
       // both fall to the default none label.
       String[] sString=new String[] {"",""}; 
       
       // A null message maps to -1, which routes it to the default branch.
       int picType=(type==null)?-1:type.getType().intValue();
        
       switch (picType)
       {
           case 4: // XML
               sString[0] = ServiceText.MSG_TYPE_XML.get();
               sString[1] = type.isSetSchema() ? "("+getFormattedMsgXml(type)+")" : "";
               break;
           case 2: // MFL
               sString[0] = ServiceText.MSG_TYPE_MFL.get();
               sString[1] = type.isSetMfl() ? "(" + type.getMfl().getRef() +")" : "";
               break;   
           case 3: // text
               sString[0] = ServiceText.MSG_TYPE_TEXT.get();
               break;
           case 1: // binary
               sString[0] = ServiceText.MSG_TYPE_BINARY.get();
               break;
           default :
               sString[0] = ServiceText.MSG_TYPE_NONE.get();
       }
       
        return sString;
    }
    
    public String getRequestMfl()
    {
        return getMessageMfl(getRequest());
    }
    
    public void setRequestMfl(String mflRef)
    {
        setMessageMfl(getRequest(), mflRef);
    }
    
    public String getResponseMfl()
    {
        return getMessageMfl(getResponse());
    }
    
    public void setResponseMfl(String mflRef)
    {
        setMessageMfl(getResponse(), mflRef);
    }
    
    /**
     * Null when there is no message or no MFL.
     */
    private String getMessageMfl(MixedMessageType mmt)
    {
        return (mmt == null || !mmt.isSetMfl()) ? null : mmt.getMfl().getRef();
    }
    
    /**
     * Replaces the MFL on the given message, and null removes it. The message must already exist,
     * so the request or response type has to be set first. The event's old value is the MflRef
     * bean, while the new value is the string.
     */
    private void setMessageMfl(MixedMessageType request, String mfl)
    {
         MflRef oldValue = null;
         if(request.isSetMfl())
         {
             oldValue = request.getMfl();
             request.unsetMfl();
         }
            
        if(mfl != null)
            request.addNewMfl().setRef(mfl);
        
        propSupport.firePropertyChange(SERVICE_TYPE, oldValue, mfl);
    }
    
    public String getRequestXml()
    {
       return getMessageXml(getRequest());
    }
    
    public void setRequestXml(String xmlRef, boolean isElem, String name)
    {
        setMessageXml(getRequest(), xmlRef, isElem, name);
    }
    
    public String getResponseXml()
    {
        return getMessageXml(getResponse());
    }
    
    public void setResponseXml(String xsdRef, boolean isElem, String name)
    {
        setMessageXml(getResponse(), xsdRef, isElem, name);
    }
    
    private String getMessageXml(MixedMessageType request)
    {
        return (request == null || !request.isSetSchema()) ? null : request.getSchema().getRef();
    }
    
    public String getRequestXmlBinding()
    {
        return getMessageXmlBinding(getRequest());
    }
    
    public String getResponseXmlBinding()
    {
        return getMessageXmlBinding(getResponse());
    }
    
    /**
     * Returns the schema's element name when set, otherwise its type name; null when there is no
     * schema.
     */
    private String getMessageXmlBinding(MixedMessageType request)
    {
        if(request == null || !request.isSetSchema())
            return null;
        
        SchemaDocument.Schema schema = request.getSchema();
        if(schema.isSetElement())
            return schema.getElement();
        return schema.getType();
    }
    
    /**
     * Replaces the schema on an existing message. With a ref, isElem decides whether name is
     * stored as an element or as a type. A null ref only removes the schema.
     */
    private void setMessageXml(MixedMessageType request, String xsdRef, boolean isElem, String name)
    {
       XmlSchemaDocument.XmlSchema oldValue = null;
       if(request.isSetSchema())
       {
           oldValue = request.getXmlSchema();
           request.unsetSchema();
       }
       if(xsdRef != null)
       {
           SchemaDocument.Schema schema = request.addNewSchema();
           schema.setRef(xsdRef);
           if(isElem)
               schema.setElement(name);
           else
               schema.setType(name);
       }
       propSupport.firePropertyChange(SERVICE_TYPE, oldValue, xsdRef);
    }
    
    /**
     * Example: ref proj/po.xsd with type PoType formats as Schema: proj/po.xsd, type="PoType".
     */
    private String getFormattedMsgXml(MixedMessageType type)
    {
        if(type == null || !type.isSetSchema())
            return null;
        
        StringBuffer sb = new StringBuffer("Schema: ");
        SchemaDocument.Schema schema = type.getSchema();
        sb.append(schema.getRef());
        sb.append(", ");
        if(schema.isSetElement())
        {
            sb.append("element=\"");
            sb.append(schema.getElement());
        } else
        {
            sb.append("type=\"");
            sb.append(schema.getType());
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Loads on demand. The result stays null while there is no transport, no provider id or an
     * empty service name, and also after a failed load; in each case the next call tries again.
     */
    public TransportUIBinding getTransportUIBinding() {
        if(binding==null) {
            loadTransportBinding();
        } 
        return binding;
    }
    
    /**
     * Dropping the cached binding makes the next getTransportUIBinding call build a new context
     * with these properties.
     */
    public void setTransportUIContextProperties(Map<String, Object> props) {
        contextProperties = props;
        binding=null;
    }
    
     
     
    /**
     * Builds the context from the proxy flag, the default locale, the service ref and any extra
     * properties. Any failure, such as a missing location in getServiceRef, yields null.
     */
    private TransportUIContext getTransportUIContext() {
        try {
            TransportUIContext context=new TransportUIContext();
            context.setIsProxy(isProxy());
            context.setLocale(Locale.getDefault());
			context.setServiceRef(getServiceRef());
			if (contextProperties != null) {
				for (Map.Entry<String, Object> entry : contextProperties.entrySet()) {
					context.put(entry.getKey(), entry.getValue());
				}
			}
            return context;
        } catch (Exception ex) {
            return null;
        }
    }
  
    /**
     * Loads the UI binding for the current provider, then refreshes the binding info so that the
     * two match. An error is printed and leaves binding unchanged.
     */
    private void loadTransportBinding() {
        try {
            if (getTransport()==null ||
                getTransport().getProviderId()==null || 
                	getServiceName().length()==0 ) {
                return;
            }
            binding=AlsbCore.getTransportService().getTransportUIBinding(
                getTransport().getProviderId(),
                getTransportUIContext(),container);
            
            loadTransportBindingInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Asks the transport service for the binding type info of the current definition. It has the
     * same preconditions as the UI binding, and a failure keeps the previous value.
     */
    private void loadTransportBindingInfo() {
        try {
            if (getTransport()==null ||
                getTransport().getProviderId()==null || 
                getServiceName().length()==0 ) {
                return;
            }

            bindingInfo= AlsbCore.getTransportService().getBindgingTypeInfo(
                getServiceRef(),
                _serviceDefinition,container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Loads on first use; while the value stays null, every call tries again.
     */
    public BindingTypeInfo getTransportBindingInfo() {
        if (bindingInfo==null) {
             loadTransportBindingInfo();
        }
        return bindingInfo;
    }
    
    public void setTransportBindingInfo(BindingTypeInfo bindingInfo) {
        this.bindingInfo = bindingInfo;
    }
    
    
    /**
     * Replaces or removes the endpoint configuration. The old one is copied first so it can be
     * compared and sent as the event's old value. A change of provider id reloads the transport UI
     * binding. An event and a WS-Policy recalculation follow whenever either side is null or a
     * lenient comparison finds a difference.
     */
    public void setTransport(EndPointConfiguration transport) {
        EndPointConfiguration copyOfTransport = null;
        
        //If the Endpoint Config is already set, copy it prior to its update.
        if (_serviceDefinition.getEndpointConfig()!=null) {
            copyOfTransport = (EndPointConfiguration)XBeanUtils.getCopyOf(
                    _serviceDefinition.getEndpointConfig());
        }
        
        //Update the Endpoint Config with the new transport (or unset in case the new value is null).
        if (transport!=null) {
            // The inbound flag is taken from the proxy flag before storing, so callers need not
            // set it.
            transport.setInbound(_isProxy);
            _serviceDefinition.setEndpointConfig(transport);
        } else {
            if (_serviceDefinition.isSetEndpointConfig()) {
                _serviceDefinition.unsetEndpointConfig();
            }
        }

        //Previous configuration. Now, compare it with the new and take action.
        if (copyOfTransport!=null) {
            //A null provider id of the old configuration is compared as the empty String.
            String tempOldPointLabel= (copyOfTransport.getProviderId()!=null? 
                	copyOfTransport.getProviderId(): "");
            String tempNewPointLabel= (transport!=null? 
                	transport.getProviderId(): null);
            // Example: old http and new jms differ, so the binding reloads, while old http and new
            // http do not. Removing the transport compares the old id with null, which never
            // matches.
            if (!tempOldPointLabel.equals(tempNewPointLabel)) {
                loadTransportBinding();
            }
        }
       
        // Going from no config to one, or removing it, always notifies and recalculates the
        // policy; the recalculation resets the policy mode and removes the security section.
        if ((copyOfTransport==null) || (transport==null)) {
            propSupport.firePropertyChange(SERVICE_TRANSPORT, copyOfTransport, transport);
            updateWsPolicy();
        } else {
            //copyOfTransport != null AND transport != null
            boolean isTransportChanged =
                !(XBeanUtils.lenientlyCompare(copyOfTransport, transport, null, 
                        new StringBuilder()));
            if (isTransportChanged) {
                propSupport.firePropertyChange(SERVICE_TRANSPORT, copyOfTransport, transport);
                updateWsPolicy();
            }
        }
    }
    
    
    public EndPointConfiguration getTransport() {
        return _serviceDefinition.getEndpointConfig();
    }
    
    
    /**
     * Null when there is no endpoint config.
     */
    public String getTransportId() {
        String retval = null;
        if (getTransport() != null)
            retval=getTransport().getProviderId();
        
        return retval;
    }
   
    /**
     * Fires with the values 0 and 1, so it always reaches listeners; the catch only logs
     * exceptions that the listeners throw.
     */
    public void updateTransportSpecificValues() {
        try {
            propSupport.firePropertyChange(SERVICE_TRANSPORT_SPECIFIC_VALUES, 0, 1);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Asks the UI binding to turn the edit fields into provider-specific XML and stores it; a null
     * result leaves the current value. Needs a loadable UI binding and an endpoint config.
     */
    public void setProviderSpecificConfiguration(TransportEditField[] fields) throws TransportException {
        XmlObject xb = getTransportUIBinding().getProviderSpecificConfiguration(fields);
        if (xb!=null) {
            getTransport().setProviderSpecific(xb);
        }
    }
    
    /**
     * The old value is always empty, so the event is suppressed only when controlType is empty
     * too.
     */
    public void updateTransportSpecificDynamicControls(String controlType) {
        try {
            propSupport.firePropertyChange(SERVICE_TRANSPORT_SPECIFIC_DYNAMIC_CONTROLS, "", controlType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Requires an endpoint config with outbound properties; the event is suppressed when the
     * algorithm is unchanged.
     */
    public void setLoadBalancingAlg(LoadBalancingAlgorithmEnum.Enum alg) 
    {
        LoadBalancingAlgorithmEnum.Enum prevAlg =
            getTransport().getOutboundProperties().getLoadBalancingAlgorithm();
        
        getTransport().getOutboundProperties().setLoadBalancingAlgorithm(alg);
        propSupport.firePropertyChange(SERVICE_LBA, prevAlg, alg);
    }
    
    /**
     * Null when either the config or its outbound properties are missing.
     */
    public LoadBalancingAlgorithmEnum.Enum getLoadBalancingAlg()
    {
        if (getTransport()!=null && getTransport().getOutboundProperties()!=null) {
            return getTransport().getOutboundProperties().getLoadBalancingAlgorithm();
        } else {
            return null;
        }
    }
    
    /**
     * Has no effect without an endpoint config; when there is one, its outbound properties must
     * exist. The event fires only when the count changes.
     */
    public void setRetryCount(short retryCount)
    {
        if (_serviceDefinition.getEndpointConfig()!=null) {
            short prevRetryCount =
                getTransport().getOutboundProperties().getRetryCount();
            getTransport().getOutboundProperties().setRetryCount(retryCount);
            propSupport.firePropertyChange(SERVICE_RETRY_COUNT, prevRetryCount, retryCount);
        }
    }
    
    /**
     * Same guard and event rule as setRetryCount, for the retry interval.
     */
    public void setRetryInterval(int retryInterval)
    {
        if (_serviceDefinition.getEndpointConfig()!=null) {
            int prevRetryInterval = getTransport().getOutboundProperties().getRetryInterval();
            getTransport().getOutboundProperties().setRetryInterval(retryInterval);
            propSupport.firePropertyChange(SERVICE_RETRY_INTERVAL, prevRetryInterval, retryInterval);
        }
    }
    
    /**
     * Reads the provider's declareApplicationErrors flag; any lookup failure is printed and
     * reported as false.
     */
    public boolean isAppErrorSupported()
    {
        if (getTransport() == null)
            return false;
        
        try {
            TransportProvider transportProvider = AlsbCore.getTransportService()
                    .getProvider(getTransport().getProviderId());
            TransportProviderConfiguration providerConfig = transportProvider.getProviderConfiguration();
            return providerConfig.getDeclareApplicationErrors();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * A stored flag is returned only while the provider declares application errors; otherwise the
     * stored flag is removed and false is returned.
     */
    public boolean getRetryApplicationErrors()
    {
        if (getTransport() == null)
            return false;
        
        if (getTransport().getOutboundProperties().isSetRetryApplicationErrors())
        {
            if (isAppErrorSupported())
                return getTransport().getOutboundProperties().getRetryApplicationErrors();
            else
            {
                getTransport().getOutboundProperties().unsetRetryApplicationErrors();
                return false;
            }
        }
        else if (isAppErrorSupported())
            setRetryApplicationErrors(true);
        return false;
    }
    
    /**
     * Requires an endpoint config with outbound properties.
     */
    public void setRetryApplicationErrors(boolean retryApplicationErrors)
    {
        getTransport().getOutboundProperties().setRetryApplicationErrors(retryApplicationErrors);
    }
    
    public void unsetRetryApplicationErrors() 
    {
        if (getTransport().getOutboundProperties().isSetRetryApplicationErrors())
            getTransport().getOutboundProperties().unsetRetryApplicationErrors();
    }
    
    /**
     * Works only on the first URI. A null or empty uri removes it without an event. Any other
     * value creates the entry when absent and overwrites its value, firing only when the value
     * changes.
     */
    public void setProxyEndpointUri(String uri)
    {
        if (getTransport() == null)
            return;
        
        if (uri == null || uri.length() == 0)
        {
            if (getTransport().sizeOfURIArray() != 0)
                getTransport().removeURI(0);
        }
        else
        {
            if (getTransport().sizeOfURIArray() == 0)
                getTransport().addNewURI();
            URIType urit = getTransport().getURIArray(0);
            String oldValue = urit.getValue();
            urit.setValue(uri);
            propSupport.firePropertyChange(SERVICE_URI, oldValue, uri);
        }
    }
    
    /**
     * The old value is null, so the event always fires.
     */
    public void addEndpointUri(String uri)
    {
        if (getTransport() == null)
            return;
        
        URIType urit = getTransport().addNewURI();
        urit.setValue(uri);
        propSupport.firePropertyChange(SERVICE_URI, null, urit);
    }
    
    /**
     * The old value is a copy of the newly added, still empty URI, taken before the value and
     * weight are set.
     */
    public void addEndpointUri(String uri, int weight)
    {
        if (getTransport() == null)
            return;
        
        URIType urit = getTransport().addNewURI();
        URIType oldValue = (URIType)urit.copy();
        urit.setValue(uri);
        urit.setWeight(weight);
        propSupport.firePropertyChange(SERVICE_URI, oldValue, urit);
    }
    
    /**
     * index must lie within the URI array; only an empty array is checked for.
     */
    public void removeEndpointUri(int index)
    {
        if (getTransport() == null)
            return;
        if (getTransport().sizeOfURIArray() == 0)
            return;
        
        URIType urit = getTransport().getURIArray(index);
        getTransport().removeURI(index);
        propSupport.firePropertyChange(SERVICE_URI, urit, null);
    }
    
    /**
     * Replaces the value and drops any weight, whereas the three-argument form sets a weight.
     * Example: an entry with weight 3 updated here ends up with no weight.
     */
    public void updateEndpointUri(int index, String newUri)
    {
        if (getTransport() == null)
            return;
        
        URIType urit = getTransport().getURIArray(index);
        URIType oldValue = (URIType)urit.copy();
        urit.setValue(newUri);
        if (urit.isSetWeight())
            urit.unsetWeight();
        propSupport.firePropertyChange(SERVICE_URI, oldValue, urit);
    }

    public void updateEndpointUri(int index, String newUri, int weight)
    {
        if (getTransport() == null)
            return;
        
        URIType urit = getTransport().getURIArray(index);
        URIType oldValue = (URIType)urit.copy();
        urit.setValue(newUri);
        urit.setWeight(weight);
        propSupport.firePropertyChange(SERVICE_URI, oldValue, urit);
    }
    
    /**
     * Swaps two entries by writing the whole array back. The event carries the two indexes rather
     * than URIs, so swapping an index with itself fires nothing. Example: swapping 0 and 2 in [a,
     * b, c] gives [c, b, a].
     */
    public void swapEndpointUris(int index1, int index2)
    {
        if (getTransport() == null)
            return;
        
        URIType urits[] = getTransport().getURIArray();
        URIType s_urit = urits[index1];
        urits[index1] = urits[index2];
        urits[index2] = s_urit;
        getTransport().setURIArray(urits);
        propSupport.firePropertyChange(SERVICE_URI, Integer.valueOf(index1), Integer.valueOf(index2));
    }
    
    /**
     * The old value is empty, so adding an empty header fires no event.
     */
    public void addUserHeader(String newHeader)
    {
        if (getTransport() == null)
            return;
        
        getTransport().addNewUserHeader().setStringValue(newHeader);
        propSupport.firePropertyChange(SERVICE_USER_HEADER, "", newHeader);
    }
    
    /**
     * index must be valid; the removed header becomes the event's old value.
     */
    public void removeUserHeader(int index)
    {
        if (getTransport() == null)
            return;
        
        String header = getTransport().getUserHeaderArray(index);
        getTransport().removeUserHeader(index);
        propSupport.firePropertyChange(SERVICE_USER_HEADER, header, null);
    }
    
    public void updateUserHeader(int index, String newHeader)
    {
        if (getTransport() == null)
            return;
        
        String header = getTransport().getUserHeaderArray(index);
        getTransport().setUserHeaderArray(index, newHeader);
        propSupport.firePropertyChange(SERVICE_USER_HEADER, header, newHeader);
    }
    
    /**
     * A proxy shows the page when its type allows message-level security, and a business service
     * when its effective policy has WS-Security assertions.
     */
    public boolean showSecurityPage() throws WsdlException, PolicyException
    {
        if (isProxy())
            return canHaveMessageLevelSecurity();
        else
            return hasWebServiceSecurityPolicy();
    }
    
    /**
     * Decides by type code and binding bean class. SOAP with a WSDL and abstract SOAP qualify on
     * any transport, while XML, mixed and abstract XML qualify only on the http provider. Needs an
     * endpoint config. Example: an XML service over jms gives false.
     */
    public boolean canHaveWsPolicy()
    {
        String providerId = getTransport().getProviderId();
        BindingType bindingType = getBinding();
        if (bindingType != null && bindingType.isSetType()) 
        {
            if (bindingType.getType().intValue() == 1 && 
                bindingType instanceof WebServiceBindingType) 
            {
                return ((WebServiceBindingType) bindingType).isSetWsdl();
            }
            else if (bindingType.getType().intValue() == 4 && 
                bindingType instanceof AnySoapBindingType) 
            {
                return true;
            }
            else if ("http".equals(providerId)) 
            {
                if (bindingType.getType().intValue() == 2 && 
                    bindingType instanceof WebServiceBindingType) 
                {
                    return true;
                }
                else if (bindingType.getType().intValue() == 3 && 
                    bindingType instanceof MixedBindingType) 
                { 
                    return true;
                }
                else if (bindingType.getType().intValue() == 5) 
                {
                    return true;
                }    
                else
                    return false;
            }
            else
                return false;
        }
        return false;
    }
    
    /**
     * Checks whether the service type can have WS-Policies (XML, SOAP and abstract SOAP services).
     */
    private boolean canServiceTypeHaveWsPolicies()
    {
    	if ( getType() != ServiceTypeChoice.XML.intValue() && 
    			 getType() != ServiceTypeChoice.SOAP.intValue() &&
    			 getType() != ServiceTypeChoice.ABSTRACT_SOAP.intValue())
    	{
    		return false;
    	}
    	return true;
    }

    /**
     * True for the WS-Policy capable types on any transport, and for abstract XML, XML and mixed
     * (5, 2, 3) when the transport id is http.
     */
    public boolean canServiceTypeHaveTransportOrWsPolicies()
    {
    	if ( canServiceTypeHaveWsPolicies() )
    	{
    		return true;
    	}
    	else if ("http".equals(getTransportId()) && (getType() == 5 || 
    			getType() == 2 || getType() == 3))
    	{
    		return true;
    	}
    	return false;
    }
    
    public boolean hasMessageLevelSecurity()
    {
        return ServiceHelper.svcEntryHasMessageLevelSecurity(getCoreEntry());
    }

    /**
     * Business services never qualify. For proxies, abstract SOAP, XML, SOAP and abstract XML
     * always qualify, and mixed qualifies only when the request is XML or MFL, not binary, text,
     * Java or absent. A binding without a type gives false, and an unknown type code throws
     * IllegalStateException.
     */
    public boolean canHaveMessageLevelSecurity() throws WsdlException, PolicyException {
        if (!isProxy()) {
            return false;
        }
        BindingType bindingType = getBinding();
        if (bindingType != null && bindingType.isSetType()) 
        {
            ServiceTypeChoice.Enum enumTypeChoice = bindingType.getType();
            int type = enumTypeChoice.intValue();
            switch (type) {
            case 4: { // abstract SOAP
                return true;
            }
            
            case 3: { // mixed
                    MixedMessageType request = ((MixedBindingType) bindingType)
                        .getRequest();
                    if (request != null) {
                        MixedTypeChoice.Enum mixedTypeChoice = request
                                .getType();
                        int mixedType = mixedTypeChoice.intValue();
                        switch (mixedType) {
                        case 4: // XML
                            return true;
                        case 1: // binary
                            return false;
                        case 3: // text
                            return false;
                        case 2: // MFL
                            return true;
                        case 5: // Java
                            return false;
                        default:
                            throw new IllegalStateException(
                                    "unexpected mixed binding type: "
                                            + mixedTypeChoice);
                        }
                    } else {
                        return false;
                    }
                }
            case 2: { // XML
                return true;
            }
            case 1: { // SOAP
                return true;         
            }
            case 5: { // abstract XML
                return true;
            }
            default: {
                throw new IllegalStateException("unexpected binding type: "
                        + enumTypeChoice);
            }
            } 
        } 
        return false;
    }

    
    /**
     * Only type codes 1 to 5 are considered, so a missing type gives false, and SOAP also needs a
     * loadable WSDL. The policy cache is cleared first so the answer reflects the current
     * definition.
     */
    public boolean hasWebServiceSecurityPolicy() throws WsdlException, PolicyException {
        
    	if ( getType() != 2 && 
    		getType() != 1 &&
    		getType() != 5 &&
    		getType() != 3 &&  
    		getType() != 4 )
    	{
    		return false;
    	}
    	
        if(getType() == 1 && getWsdlDefinitions() == null)
            return false;
        
        _policyInfo = null;
        ServiceEffectivePolicy serviceInfo = getPolicyInfo();
        if (serviceInfo != null && serviceInfo.hasBeaWsspAssertions())
        	return true;
        
        return false;
    }
    
    /**
     * Computes the effective policy once and caches it. The work runs inside the resource service
     * with this container. The definition is converted to a policy configuration; SOAP services
     * then build an effective WSDL from their WSDL, binding and endpoint, while types 2 to 5 build
     * one without a WSDL. The result is null when no effective WSDL is built or it is in error.
     * Failures are printed and leave the cache empty, so the next call tries again.
     */
    public ServiceEffectivePolicy getPolicyInfo()
            throws WsdlException, PolicyException {


        if (_policyInfo == null) {
            try {
                IResourceService.Action<ServiceEffectivePolicy> action = new IResourceService.Action<ServiceEffectivePolicy>() {
                    public ServiceEffectivePolicy run() throws Exception {
                        EffectiveWSDL effectiveWsdl = null;

                        // converting ServiceDefinition xbean obj to serial data xbean obj
                        WebServicePolicyConfiguration webServicePolicyConfigObj = ServicePolicyConfigManager
                                .getConverter(_serviceDefinition).convert(
                                        _serviceDefinition);

                        if ((getType() == 1)) {

                            // This call also clears _policyInfo through setWsdlDefinitions, which
                            // does not matter because the result is stored only after run returns.
                            WsdlDefinitions wsdlDefs = getWsdlDefinitions();
                            BindingType bindingType = getBinding();
                            EndPointConfiguration endPointConfig = getTransport();

                            if (webServicePolicyConfigObj != null) {
                                try {
                                    effectiveWsdl = EffectiveWSDLDTD
                                            .createEffectiveWSDLForService(
                                                    getServiceRef(), wsdlDefs,
                                                    bindingType, endPointConfig,
                                                    webServicePolicyConfigObj);

                                } catch (Exception e) {
                                    throw new PolicyException(e);
                                }
                            }
                        } else if (getType() == 4
                                || getType() == 5
                                || getType() == 3
                                || getType() == 2) {
                            effectiveWsdl = EffectiveWSDLDTD
                                    .createEffectiveWSDLForNonWSDLService(
                                            getServiceRef(), 
                                            webServicePolicyConfigObj);
                        }

                        if (effectiveWsdl != null && !effectiveWsdl.isInError())
                        {
                            try {
                                return effectiveWsdl
                                        .getServiceEffectivePolicy();
                            } catch (IncompleteEffectiveWSDLException e) {
                                throw new PolicyException(e);
                            }
                        } else
                            return null;
                    }
                };

                
                _policyInfo = AlsbCore.getResourceService().run(action, container);
            
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }        
        return _policyInfo;
        
    }
    
    /**
     * True only for the XML and SOAP type codes.
     */
    public boolean isWsdlTypeService()
    {
    	if ( getType() != ServiceTypeChoice.XML.intValue() && 
       	 	getType() != ServiceTypeChoice.SOAP.intValue()) {
        	return false;
    	}
    	return true;
    }
    
    
    /**
     * Uses the cached policy, which can reflect an earlier definition until
     * hasWebServiceSecurityPolicy or a new WSDL clears the cache.
     */
    public boolean hasIdentityAssertions() throws WsdlException, PolicyException
    {
        ServiceEffectivePolicy serviceInfo = getPolicyInfo();
        if (serviceInfo != null && serviceInfo.hasIdentityAssertions())
            return true;
        return false;
    }
    
    /**
     * False when there is no security section or no inbound WSS section.
     */
    public boolean isWssActiveIntermediary()
    {
        if (getCoreEntry().isSetSecurity()) {
            ServiceSecurity security = getCoreEntry().getSecurity() ;
            if (security.isSetInboundWss()) {
                ServiceSecurity.InboundWss wss = security.getInboundWss();
                return wss.getProcessWssHeader() ;
            }
        }
        return false;
    }
    
    /**
     * True only when the inbound WSS section exists with header processing off, which tells an
     * explicit false apart from an absent section.
     */
    public boolean isWssActiveIntermediarySetToFalse() {
        if (getCoreEntry().isSetSecurity()) {
            ServiceSecurity security = getCoreEntry().getSecurity() ;
            if (security.isSetInboundWss()) {
                ServiceSecurity.InboundWss wss = security.getInboundWss();
                return wss.getProcessWssHeader() == false;
            }
        }
        return false;
    }

    
    /**
     * Only SOAP binding beans store the flag, and other bindings ignore the call; the event fires
     * only on a real change.
     */
    public void setWSICompliant(boolean wsiCompliant)
    {
        BindingType bindingType = getBinding();
        if (bindingType instanceof SoapBindingType) {
            boolean oldWsiCompliant = ((SoapBindingType) bindingType)
                    .getWSICompliant();

            boolean newWsiCompliant = wsiCompliant;
             ((SoapBindingType) bindingType)
                        .setWSICompliant(newWsiCompliant);

            boolean notify = false;
            if (oldWsiCompliant != wsiCompliant)
                    notify = true;
            if (notify) {
                propSupport.firePropertyChange(SERVICE_WSI_COMPLIANCE, oldWsiCompliant ,
                        newWsiCompliant);
            }
        }
    }
    
    public boolean getWSICompliant() {
        BindingType bindingType = getBinding();
        if (bindingType instanceof SoapBindingType) {
            return ((SoapBindingType)bindingType).getWSICompliant();
        }
        return false;
    }
    
    /**
     * Creates the security and inbound WSS sections when absent, relying on the getters returning
     * null for missing elements. The boolean event is suppressed when the value is unchanged.
     */
    public void setWssActiveIntermediary(boolean wssActiveIntermediary)
    {
        ServiceSecurity security = getCoreEntry().getSecurity() ;
        if (security == null) {
            security = getCoreEntry().addNewSecurity();
        }
        ServiceSecurity.InboundWss wss = security.getInboundWss();
        if (wss == null) {
            wss = security.addNewInboundWss();
        }
        boolean oldWssActiveIntermediary = wss.getProcessWssHeader();
        wss.setProcessWssHeader(wssActiveIntermediary );
        propSupport.firePropertyChange(SERVICE_WSS_ACTIVE_IM , oldWssActiveIntermediary , wssActiveIntermediary );        
    }
    
    
    public void setOperationSelectionAlgorithm(SoapSelectorChoice.Enum alg) {
        setOperationSelectionAlgorithm(alg, true);
    }

    /**
     * Applies only to SOAP binding beans and creates the selector when absent. Choosing
     * SOAP_ACTION or SOAP_BODY empties the mapping list, while other algorithms keep it. Passing
     * fireChange as false updates without an event.
     */
    public void setOperationSelectionAlgorithm(SoapSelectorChoice.Enum alg,
            boolean fireChange) {
        BindingType bindingType = getBinding();
        if (bindingType instanceof SoapBindingType) {
            if (!((SoapBindingType) bindingType).isSetSelector())
                ((SoapBindingType) bindingType).addNewSelector();

            SoapSelectorChoice.Enum oldAlg = ((SoapBindingType) bindingType)
                    .getSelector().getType();
            ((SoapBindingType) bindingType).getSelector().setType(alg);

            if (alg == SoapSelectorChoice.SOAP_ACTION
                    || alg == SoapSelectorChoice.SOAP_BODY)
                ((SoapBindingType) bindingType).getSelector().setMappingArray(
                        new SoapSelectorType.Mapping[0]);
            if(fireChange) 
                propSupport.firePropertyChange(SERVICE_OP_SEL_ALG, oldAlg ,
                        alg);
        }
    }

    /**
     * The XML counterpart has no silent variant and no mapping reset. The event's old value is the
     * selector bean itself while the new value is the enum, so the event always fires.
     */
    public void setOperationSelectionAlgorithm(XmlSelectorChoice.Enum alg) 
    {
        BindingType bindingType = getBinding();
        if (bindingType instanceof XmlBindingType) 
        {
            if(!((XmlBindingType) bindingType).isSetSelector())
                ((XmlBindingType) bindingType).addNewSelector();
            
            XmlSelectorType oldAlg = ((XmlBindingType) bindingType).getSelector();
            ((XmlBindingType) bindingType).getSelector().setType(alg);
            propSupport.firePropertyChange(SERVICE_OP_SEL_ALG, oldAlg , alg);
        }
    }
    
    /**
     * Assumes the selector exists; returns null for other binding classes.
     */
    public String getOperationSelectionLocator()
    {
        BindingType bindingType = getBinding();
        if (bindingType instanceof SoapBindingType)
            return ((SoapBindingType)bindingType).getSelector().getLocator();
        else if (bindingType instanceof XmlBindingType)
            return ((XmlBindingType)bindingType).getSelector().getLocator();
        return null;
    }
    
    /**
     * A null locator removes an existing one, and any other value overwrites it. Assumes the
     * selector exists, and fires only when the locator changes.
     */
    public void setOperationSelectionLocator(String locator)
    {
        BindingType bindingType = getBinding();
        if(bindingType instanceof SoapBindingType)
        {
            String oldValue = ((SoapBindingType)bindingType).getSelector().getLocator();
            if(locator == null)
            {
                if(oldValue != null)
                    ((SoapBindingType)bindingType).getSelector().unsetLocator();
            } else
            {
                ((SoapBindingType)bindingType).getSelector().setLocator(locator);
            }
            propSupport.firePropertyChange(SERVICE_OP_LOCATOR, oldValue , locator);
        } else if(bindingType instanceof XmlBindingType)
        {
            String oldValue = ((XmlBindingType)bindingType).getSelector().getLocator();
            if(locator == null)
            {
                if(oldValue != null)
                    ((XmlBindingType)bindingType).getSelector().unsetLocator();
            } else
            {
                ((XmlBindingType)bindingType).getSelector().setLocator(locator);
            }
            propSupport.firePropertyChange(SERVICE_OP_LOCATOR, oldValue , locator);
        }
    }
    
    
    /**
     * Keeps every mapping entry but blanks its value, so the operation names survive; it fires no
     * event.
     */
    public void clearOperationSelectionMappings()
    {
        BindingType bindingType =getBinding();
        if(bindingType instanceof SoapBindingType)
        {
            SoapSelectorType.Mapping mappings[] = ((SoapBindingType)bindingType).getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                SoapSelectorType.Mapping mapping = mappings[i];
                mapping.setValue("");
            }

        } else
        if(bindingType instanceof XmlBindingType)
        {
            XmlSelectorType.Mapping mappings[] = ((XmlBindingType)bindingType).getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                XmlSelectorType.Mapping mapping = mappings[i];
                mapping.setValue("");
            }

        }
    }
    
    
    /**
     * Updates the first mapping whose operation matches, or appends a new one, and a null value is
     * stored as empty. The old value is empty for a new entry, so adding an empty value fires
     * nothing. Example: mapping operation A to urn:x when A is absent appends A=urn:x and fires
     * with an empty old value.
     */
    public void setOperationSelectionMapping(String operationName, String value)
    {
        BindingType bindingType = getBinding();
        String oldValue = "";
        if(bindingType instanceof SoapBindingType)
        {
            SoapBindingType sBindingType = (SoapBindingType) bindingType; 
            SoapSelectorType.Mapping mapping = null;
            SoapSelectorType.Mapping mappings[] = sBindingType.getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                SoapSelectorType.Mapping m1 = mappings[i];
                if(m1.getOperation().equals(operationName))
                {
                    oldValue = m1.getValue();
                    mapping = m1;
                    break;
                }
            }

            if(mapping == null)
                mapping = sBindingType.getSelector().addNewMapping();
            mapping.setOperation(operationName);
            if (value == null)
                value = "";
            mapping.setValue(value);
    
            propSupport.firePropertyChange(SERVICE_OP_MAPPING, oldValue , value);
        } else
        if(bindingType instanceof XmlBindingType)
        {
            XmlBindingType xBindingType=(XmlBindingType) bindingType;
            XmlSelectorType.Mapping mapping = null;
            XmlSelectorType.Mapping mappings[] = xBindingType.getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                XmlSelectorType.Mapping m2 = mappings[i];
                if(m2.getOperation().equals(operationName))
                {
                    oldValue = m2.getValue();
                    mapping = m2;
                    break;
                }
            }

            if(mapping == null)
                mapping = xBindingType.getSelector().addNewMapping();
            mapping.setOperation(operationName);
            if(value == null)
                value = "";
            mapping.setValue(value);
            propSupport.firePropertyChange(SERVICE_OP_MAPPING, oldValue , value);
        }
    }
    
    
    /**
     * index must be valid; returns null for non-SOAP binding beans.
     */
    public SoapSelectorType.Mapping getSoapOperationSelectionMapping(int index)
    {
        BindingType bindingType = getBinding();
        if(bindingType instanceof SoapBindingType)
            return ((SoapBindingType)bindingType).getSelector().getMappingArray(index);
        else
            return null;
    }

    
    public XmlSelectorType.Mapping getXmlOperationSelectionMapping(int index)
    {
        BindingType bindingType=getBinding();
        if(bindingType instanceof XmlBindingType)
            return ((XmlBindingType)bindingType).getSelector().getMappingArray(index);
        else
            return null;
    }
    
    /**
     * Any failure while reading, such as a non-SOAP binding bean or a missing selector, yields an
     * empty array.
     */
    public SoapSelectorType.Mapping[] getSoapOperationSelectionMappings() {
        try {
            return ((SoapBindingType)getBinding()).getSelector().getMappingArray();
        } catch (Exception ex) {
            return new SoapSelectorType.Mapping[0];
        }
    }
    
    /**
     * Removes the first mapping with that operation name; the counter matches the loop position,
     * so the removal uses the right index. The event fires even when nothing matched, with an
     * empty old value and a null new value.
     */
    public void removeOperationSelectionMapping(String operationName)
    {
        BindingType bindingType=getBinding();
        String oldValue = "";
        if(bindingType instanceof SoapBindingType)
        {
            SoapBindingType iBindingType = (SoapBindingType) bindingType; 
            int index = 0;
            SoapSelectorType.Mapping mappings[] = iBindingType.getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                SoapSelectorType.Mapping m1 = mappings[i];
                if(m1.getOperation().equals(operationName))
                {
                    oldValue = m1.getValue();
                    iBindingType.getSelector().removeMapping(index);
                    break;
                }
                index++;
            }
    
            propSupport.firePropertyChange(SERVICE_OP_MAPPING, oldValue , null);
        } else
        if(bindingType instanceof XmlBindingType)
        {
            XmlBindingType xBindingType=(XmlBindingType) bindingType;
            int index = 0;
            XmlSelectorType.Mapping mappings[] = xBindingType.getSelector().getMappingArray();
            int count = mappings.length;
            for(int i = 0; i < count; i++)
            {
                XmlSelectorType.Mapping m2 = mappings[i];
                if(m2.getOperation().equals(operationName))
                {
                    oldValue = m2.getValue();
                    xBindingType.getSelector().removeMapping(index);
                    break;
                }
                index++;
            }

            propSupport.firePropertyChange(SERVICE_OP_MAPPING, oldValue , null);
        }
    }
    /**
     * As with the SOAP form, any failure while reading yields an empty array.
     */
    public XmlSelectorType.Mapping[] getXmlOperationSelectionMappings()
    {
        try
        {
            return ((XmlBindingType)getBinding()).getSelector().getMappingArray();
        }
        catch(Exception ex)
        {
            return new XmlSelectorType.Mapping[0];
        }
    }
    
    
    public boolean hasCustomTokenAuthentication()
    {
        if (getCoreEntry().isSetSecurity())
            return getCoreEntry().getSecurity().isSetCustomTokenAuthentication();
        
        return false;
    }
    
    /**
     * Null when there is no security section or no custom token configuration.
     */
    public CustomAuthenticationTokenConfigurationType getCustomTokenAuthentication()
    {
        CustomAuthenticationTokenConfigurationType catct=null;
        ServiceSecurity sse = getCoreEntry().getSecurity();
        if (sse != null)
            catct=sse.getCustomTokenAuthentication();
        return catct;
    }
  
    
    /**
     * Turning on creates the security and token configuration as needed, then stores exactly one
     * token kind: a username/password token replaces a custom token, and the other way round.
     * Passing neither throws IllegalArgumentException after any missing sections have already been
     * added. Turning off removes the configuration, including its user context properties, and
     * fires with a copy of the removed value.
     */
    public void setCustomTokenAuthentication(boolean on,CustomUsernamePasswordTokenType upTok,CustomAuthenticationTokenType cTok) 
    {
        ServiceSecurity sse = getCoreEntry().getSecurity();
        
        if (on) {
            if (sse == null)
                sse = getCoreEntry().addNewSecurity();
            
            CustomAuthenticationTokenConfigurationType catct = sse.getCustomTokenAuthentication();
            CustomAuthenticationTokenConfigurationType oldCatct = null;
            if (catct == null)
                catct = sse.addNewCustomTokenAuthentication();
            else
                //Since both CatContexts are used for event detection, the older one must be saved here
                //since, afterwards, the changes to the newer ones will be made in the same Object.
                oldCatct=(CustomAuthenticationTokenConfigurationType)catct.copy();
            
            if (upTok!=null) {
                if (catct.isSetCustomToken())
                    catct.unsetCustomToken();
                catct.setUsernamePassword(upTok);
            } else if (cTok!=null) {
                if (catct.isSetUsernamePassword())
                    catct.unsetUsernamePassword();
                catct.setCustomToken(cTok);
            } else {
                throw new IllegalArgumentException("Internal error - Missing security customization tokens");
            }
            
            propSupport.firePropertyChange(SERVICE_CUSTOM_AUTH, oldCatct, catct);
        } else {
            if ((sse != null) && (sse.isSetCustomTokenAuthentication())) {
                CustomAuthenticationTokenConfigurationType catct = (CustomAuthenticationTokenConfigurationType)sse.getCustomTokenAuthentication().copy();
                sse.unsetCustomTokenAuthentication();
                propSupport.firePropertyChange(SERVICE_CUSTOM_AUTH, catct, null);
            }
        }
    }
    
    
    /**
     * Builds a detached username/password token with one XPath selector for each field.
     */
    public static CustomUsernamePasswordTokenType createCustomPasswordToken (String userXPath,String userVarName,String passwordXPath,String passwordVarName) 
    {
        CustomUsernamePasswordTokenType usernamePasswordType=CustomUsernamePasswordTokenType.Factory.newInstance();
        usernamePasswordType.setUsernameSelector(createXPathSelector(userXPath,userVarName));
        usernamePasswordType.setPasswordSelector(createXPathSelector(passwordXPath,passwordVarName));
        return usernamePasswordType;
    }
    
    
    /**
     * Builds a detached custom token of the given token type with one XPath selector.
     */
    public static CustomAuthenticationTokenType createCustomToken(String tokenType,String xPath,String varName) 
    {
        CustomAuthenticationTokenType customTokenType=CustomAuthenticationTokenType.Factory.newInstance();
        customTokenType.setTokenType(tokenType);
        customTokenType.setTokenSelector(createXPathSelector(xPath,varName));
        return customTokenType;
    }
    
    
    /**
     * 0 when there is no user context.
     */
    public int getContextPropertiesLength()
    {
        int length=0;
        UserDefinedContextType udct=getUserContext();
        if (udct!=null) {
            length=udct.sizeOfPropertyArray();
        }
        return length;
    }
    
    
    /**
     * Returns null, not an empty array, when there is no user context.
     */
    public UserDefinedContextType.Property[] getContextProperties() 
    {
        UserDefinedContextType.Property[] propArray=null;
        UserDefinedContextType udct=getUserContext();
        if (udct!=null) {
            propArray=udct.getPropertyArray();
        }
        return propArray;
    }
    
    
    /**
     * Creates the security, custom token and user context sections as needed, then appends a
     * property. Duplicate names are not checked, and no event fires.
     */
    public void addContextProperty(String propertyName,String xPath,String varName)
    {
        ServiceSecurity sse = getCoreEntry().getSecurity();
        if (sse == null) {
            sse = getCoreEntry().addNewSecurity();
        }
        CustomAuthenticationTokenConfigurationType catct = sse.getCustomTokenAuthentication();
        if (catct == null) {
            catct = sse.addNewCustomTokenAuthentication();
        }
        UserDefinedContextType udct=catct.getUserDefinedContext() ;
        if (udct == null) {
            udct = catct.addNewUserDefinedContext();
        }
        
        UserDefinedContextType.Property newContextProperty  = udct.addNewProperty();
        newContextProperty.setName(propertyName);
        newContextProperty.setValueSelector(createXPathSelector(xPath,varName));
    }
    
    /**
     * Has no effect without a user context; when there is one, index must be valid.
     */
    public void removeContextProperty(int index)
    {
        UserDefinedContextType udct=getUserContext();
        if (udct!=null) {
            udct.removeProperty(index);
        }
    }
    
    /**
     * Overwrites the name and selector in place; has no effect without a user context.
     */
    public void updateContextProperty(int index,String propertyName,String xPath,String varName)
    {
        UserDefinedContextType udct=getUserContext();
        if (udct!=null) {
            UserDefinedContextType.Property suarProp = udct.getPropertyArray(index);
            suarProp.setName(propertyName);
            suarProp.setValueSelector(createXPathSelector(xPath,varName));
        }
    }
    
    
    private UserDefinedContextType getUserContext()
    {
        UserDefinedContextType udct=null;
        CustomAuthenticationTokenConfigurationType catct=getCustomTokenAuthentication();
        if (catct!=null) {
         udct=catct.getUserDefinedContext();
        }
        return udct;
    }

    
    /**
     * Pairs an XPath with a variable name in a new detached selector.
     */
    private static XPathSelectorType createXPathSelector (String xPath,String varName)
    {
        XPathSelectorType xPathSelector = XPathSelectorType.Factory.newInstance();
        xPathSelector.setXpath(xPath);
        xPathSelector.setVariable(varName);
        return xPathSelector;
    }


    public List<ObjectPair> getCustomAuthTokenTypes()
    {
        return  _customAuthTokenTypes;
    }   
    
    /**
     * Null when there is no security section or no account is set.
     */
    public String getWssServiceAccount() {
        String account = null;
        if (getCoreEntry().isSetSecurity()) {
            ServiceSecurity sse = getCoreEntry().getSecurity() ;
            if (sse.isSetWssUsernameTokenAccount()) {
               account=sse.getWssUsernameTokenAccount().getRef() ; 
            } 
        } 
        return account;
    }
    
    /**
     * Creates the security section when absent and replaces the account. Null or empty removes the
     * account but leaves the security section, even if it is now empty.
     */
    public void setWssServiceAccount(String account)
    {
        ServiceSecurity sse = getCoreEntry().getSecurity();
        if (sse == null) {
              sse = getCoreEntry().addNewSecurity();
        }
        if (sse.isSetWssUsernameTokenAccount()) {
            sse.unsetWssUsernameTokenAccount();
        }
            
        if (account != null && account.length() != 0) {
            sse.addNewWssUsernameTokenAccount().setRef(account);
        }
    }
    
    
    public void resetSecurity()
    {
        if (getCoreEntry().isSetSecurity()) {
            getCoreEntry().unsetSecurity();
        }
    }
    
    /**
     * Removes only the inbound WSS section and the username token account. The security section
     * itself is dropped only when nothing else, such as custom token authentication, remains in
     * it.
     */
    public void resetWsSecurity()
    {
        if (getCoreEntry().isSetSecurity()) {
            ServiceSecurity sse = getCoreEntry().getSecurity();
            if (sse.isSetInboundWss()) {
                sse.unsetInboundWss();
            }
            if (sse.isSetWssUsernameTokenAccount()) {
                sse.unsetWssUsernameTokenAccount();
            }
            if (XBeanUtils.getChildCount(sse) == 0)
                getCoreEntry().unsetSecurity();
        }
    }

    public void resetWsPolicy()
    {
        setWsPolicy(null);
    }
    

    
    
    /**
     * Null when no policy mode is stored; otherwise the mode is derived from the whole definition.
     */
    public PolicyBindingMode getWsPolicy()
    {
        PolicyBindingMode wsPolicy = null;
        if(getCoreEntry().isSetWsPolicy())
            wsPolicy = PolicyBindingModeHelper.toPolicyBindingMode(getServiceDefinition());
        return wsPolicy;
    }
    
    /**
     * The previous mode is read before it is cleared so that the event can carry it; a non-null
     * mode then has its converter reset the definition.
     */
    public void setWsPolicy(PolicyBindingMode mode)
    {
        PolicyBindingMode oldWsPolicy = getWsPolicy();
        if(getCoreEntry().isSetWsPolicy())
        	getCoreEntry().unsetWsPolicy();
        // the web service security configuration is dropped whenever the policy mode is set
        resetSecurity();        	
        if(mode != null)
            ServicePolicyConfigManager.getConverter(mode).reset(getServiceDefinition());
        propSupport.firePropertyChange(SERVICE_WS_POLICY, oldWsPolicy, mode);
    }
    
    /**
     * Switches the mode first, only when it differs, which also removes the security section. Then
     * the converter for the mode builds an empty configuration, adds every binding and writes it
     * into the definition.
     */
    public void updateWsPolicyBindings(PolicyBindingMode mode, Map<PolicyScope, PolicyBinding> bindings)
    {
        PolicyBindingMode oldWsPolicy = getWsPolicy();
        
        // Example: an old null with a new mode, or two different modes, trigger setWsPolicy; equal
        // modes skip it and keep the security section.
        if (oldWsPolicy==null && mode!=null || oldWsPolicy!=null && !oldWsPolicy.equals(mode)) {
            setWsPolicy(mode);
        }
        
        ServicePolicyConfigManager.Converter converter = ServicePolicyConfigManager.getConverter(mode);
        WebServicePolicyConfiguration wsPolicyConfig = converter.createEmptyConfig();
        wsPolicyConfig.addAllPolicyBindings(bindings);
        converter.update(getServiceDefinition(), wsPolicyConfig);
    }
    
    /**
     * Picks the default mode for the current binding: WSDL policy attachments for SOAP with a
     * WSDL, custom bindings for abstract SOAP, and none for every other case, including XML on
     * http. setWsPolicy always runs, so the security settings are removed even when the mode stays
     * the same.
     */
    private void updateWsPolicy()
    {
        PolicyBindingMode mode = null;
        if(canServiceTypeHaveTransportOrWsPolicies()) {
        	
            BindingType bindingType = getBinding();
            if(bindingType.getType().intValue() == 1 && bindingType instanceof WebServiceBindingType && 
                    ((WebServiceBindingType)bindingType).isSetWsdl()) 
            {
                mode = PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS;
            } else if(bindingType.getType().intValue() == 4 && bindingType instanceof AnySoapBindingType) 
            {
                mode = PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS;
            }
        } 
        setWsPolicy(mode);
    	
        
    }
    
    public String[] getOperations()
    {
        return getOperations(false);
    }
    
    /**
     * Abstract SOAP yields no WSDL operations from getOperations, so a constant from
     * ServiceConstants stands for any operation.
     */
    public String[] getOperationsForWsPolicy()
    {
        BindingType bindingType = getBinding();
        if(bindingType.getType().intValue() == ServiceTypeChoice.ABSTRACT_SOAP.intValue())
            return ServiceConstants.SERVICE_POLICY_ANY_OPERATION;
        else
            return getOperations();
    }
    
    /**
     * Lists the operation names of the WSDL binding for SOAP and XML services, reached either
     * through the configured port or directly through the binding QName. With withOneWay true,
     * only operations that have an output are listed. The result is empty when there is no
     * binding, no WSDL, the port or binding is not found, or the type is neither SOAP nor XML. The
     * WSDL is fetched again on every call.
     */
    public String[] getOperations(boolean withOneWay)
    {
        BindingType bindingType = getBinding();
        if(bindingType == null)
            return new String[0];
        WsdlDefinitions definitions = getWsdlDefinitions();
        if(definitions == null)
        {
            return new String[0];
        } else
        {
            List results = new ArrayList();
            if(bindingType.getType().intValue() == ServiceTypeChoice.SOAP.intValue())
            {
                WsdlBinding wsdlBinding = null;
                SoapBindingType sBindingType = (SoapBindingType)bindingType;
                if(sBindingType.isSetPort())
                {
                    String p = sBindingType.getPort().getName();
                    String ns = sBindingType.getPort().getNamespace();
                    QName qName = new QName(ns, p);
                    // A port name missing from the WSDL gives an empty result rather than an
                    // error.
                    WsdlPort port = definitions.getPorts().get(qName);
                    if(port == null)
                        return new String[0];
                    else
                        wsdlBinding = port.getBinding();
                } else
                {
                    
                    String b = sBindingType.getBinding().getName();
                    String ns = sBindingType.getBinding().getNamespace();
                    QName qName = new QName(ns, b);
                    wsdlBinding = definitions.getBindings().get(qName);
                    if(wsdlBinding == null)
                        return new String[0];
                }
                WsdlBindingOperation operations[] = WsdlDefinitionHelper.getWsdlOperations(wsdlBinding);
                int count = operations.length;
                for(int i = 0; i < count; i++)
                {
                    WsdlBindingOperation operation = operations[i];
                    if(withOneWay)
                    {
                        if(operation.getOutput() != null)
                            results.add(operation.getName().getLocalPart());
                    } else
                    {
                        results.add(operation.getName().getLocalPart());
                    }
                }

            }
            if(bindingType.getType().intValue() == ServiceTypeChoice.XML.intValue())
            {
                WsdlBinding wsdlBinding = null;
                XmlBindingType sBindingType = (XmlBindingType)bindingType; 
                if(sBindingType.isSetPort())
                {
                    String p = sBindingType.getPort().getName();
                    String ns = sBindingType.getPort().getNamespace();
                    QName qName = new QName(ns, p);
                    WsdlPort port = definitions.getPorts().get(qName);
                    if(port == null)
                        return new String[0];
                    else
                        wsdlBinding = port.getBinding();
                } else
                {
                    String b = sBindingType.getBinding().getName();
                    String ns = sBindingType.getBinding().getNamespace();
                    QName qName = new QName(ns, b);
                    wsdlBinding = definitions.getBindings().get(qName);
                    if(wsdlBinding == null)
                        return new String[0];
                }
                WsdlBindingOperation operations[] = WsdlDefinitionHelper.getWsdlOperations(wsdlBinding);
                int count = operations.length;
                for(int i = 0; i < count; i++)
                {
                    WsdlBindingOperation operation = operations[i];
                    if(withOneWay)
                    {
                        if(operation.getOutput() != null)
                            results.add(operation.getName().getLocalPart());
                    } else
                    {
                        results.add(operation.getName().getLocalPart());
                    }
                }

            }
            return (String[])results.toArray(new String[results.size()]);
        }
    }
    
    /**
     * Fetches the WSDL again through getOperations.
     */
    public boolean hasOperations()
    {
        String allOps[] = getOperations(false);
        if (allOps != null && allOps.length > 0){
            return true;
        }
            return false;
    }
    
    
    /**
     * Only proxies with at least one WSDL operation get an operation selector.
     */
    public boolean hasOpSelector()
    {
        if (isProxy() && hasOperations()) {
           return true;
        }
        return false;
    }
    
    
    /**
     * Abstract SOAP always answers false. Otherwise an operation counts as one-way unless it
     * appears among the operations with an output, so an unknown name also gives true. Example: an
     * operation without an output is not listed and so gives true.
     */
    public boolean isOperationOneWay(String operation)
    {
        boolean oneWay = true;
        BindingType bindingType = getBinding();
        if(bindingType.getType().intValue() == ServiceTypeChoice.ABSTRACT_SOAP.intValue()){
            return false;
        }
        String result[] = getOperations(true);
        int count = result.length;
        for(int i = 0; i < count; i++)
        {
            String o = result[i];
            if(o.equals(operation))
            {
                oneWay = false;
                break;
            }
        }

        return oneWay;
    }
    
    /**
     * Requires a binding with a type; false only for abstract SOAP.
     */
    public boolean canHaveOperationLevelPolicy()
    {
        BindingType bindingType = getBinding();
        return bindingType.getType().intValue() != ServiceTypeChoice.ABSTRACT_SOAP.intValue();
    }
    
    /**
     * False for XML, mixed and abstract XML bindings, and true for the rest, including SOAP and
     * abstract SOAP.
     */
    public boolean enableCustomWsPolicyBindingChoice()
    {
        BindingType bindingType = getBinding();
        if(bindingType.getType().intValue() == 2 && bindingType instanceof WebServiceBindingType) {
            return false;
        } else if(bindingType.getType().intValue() == 3 && bindingType instanceof MixedBindingType) {
            return false;                
        } else if(bindingType.getType().intValue() == 5) {
            return false;                
        } else
            return true;
    }
    
    
    public boolean enableOWSMPolicyBindingChoice()    	
    {
    	return true;    
    }
    
    /**
     * Same condition as the http branch of canServiceTypeHaveTransportOrWsPolicies.
     */
    public boolean isHTTPNonSOAP()
    {
    	if ("http".equals(getTransportId()) && (getType() == 5 || 
    			getType() == 2 || getType() == 3))
    		return true;
    	return false;

    }
    
    /**
     * True for SOAP and for any code outside 2 to 5, including -1 when no type is set.
     */
    public boolean enableWsdlWsPolicyAttachmentChoice()
    {
    	int svcType = getType();
    	if ( svcType  == 2 )
    		return false;
    	if ( svcType  == 3 )
    		return false;
    	if ( svcType  == 5 )
    		return false;
    	if ( svcType  == 4 )
    		return false;
    		    	
    	return true;      	
    }
    
    
    
    
    public boolean isMonitoringEnabled() {
        ServiceEntry sce = getCoreEntry();
        if (sce.isSetMonitoring()) {
            MonitoringType moit = sce.getMonitoring();
            return moit.getIsEnabled();
        } 
        return false;
    }
    
    
    /**
     * Creates monitoring with the aggregation interval of 10 when absent; unlike
     * setOperationalDefaults, it sets no pipeline level.
     */
    public void setMonitoringEnabled(boolean isEnabled) {
        ServiceEntry sce = getCoreEntry();
        MonitoringType moit = null;
        if (sce.isSetMonitoring()) {
            moit = sce.getMonitoring();
        } else {
            moit = sce.addNewMonitoring();
            moit.setAggregationInterval(10L);
        }
        moit.setIsEnabled(isEnabled);
    }
    


    public boolean isTracingEnabled() {
       return getCoreEntry().getIsTracingEnabled(); 
    }

    public void setTracingEnabled(boolean enable) {
        getCoreEntry().setIsTracingEnabled(enable);
    }
    
    /**
     * Writes the definition pretty-printed with aggressive namespace handling, then refreshes only
     * the resource itself so the workspace picks up the new contents.
     */
    public void save(OutputStream os) throws IOException,CoreException {
        XmlOptions save_opt = new XmlOptions();
        save_opt.setSavePrettyPrint();
        save_opt.setSaveAggressiveNamespaces();
        _serviceDefinition.save(os,save_opt);
        
        if (resource!=null) {
            resource.refreshLocal(IResource.DEPTH_ZERO, null);
            
        }
    }

    
    /**
     * Serializes to memory first, then replaces the resource contents while keeping local history.
     * resource must be an IFile, and it is null for a new service until setResource is called.
     */
    public void save() throws IOException,CoreException {
        XmlOptions save_opt = new XmlOptions();
        save_opt.setSavePrettyPrint();
        save_opt.setSaveAggressiveNamespaces();
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        _serviceDefinition.save(baos,save_opt);
        
        ByteArrayInputStream bas =new ByteArrayInputStream(baos.toByteArray());
        ((IFile)resource).setContents(bas, IResource.KEEP_HISTORY, new NullProgressMonitor());
    }

    
    /**
     * Needs metaService to be set; a failed lookup is printed and keeps the previous container.
     */
    public void setResource(IResource resource)  {
        this.resource=resource;
        try {
            container= metaService.getContainer(resource);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    
    
    public IResource getResource() {
        return resource;
    }

    public IContainer getContainer() {
        return container;
    }
    
    public void setContainer(IContainer container) {
        this.container=container;
    }
    

    /**
     * This function is used to determine whether the transport supports WSI or not.
     * If the transport does not support WSI then clearly WSI can not be enabled for this transport.
     * @return true if the transport supports WSI compliance
     */
    public boolean transportSupportsWSI()
    {
    	EndPointConfiguration endPointConfig = getTransport();
	    if (endPointConfig == null)  
	        return false;
	             
	    String providerId = endPointConfig.getProviderId();
	    if (providerId == null)
	        return false;
	    
	    // May load the transport UI binding as a side effect.
	    if (getTransportUIBinding() == null)
	        return false;
	    
	    TransportUIGenericInfo genericInfo = getTransportUIBinding().getGenericInfo();
	    if (genericInfo == null)
	        return false;
	    
	    return genericInfo.isSupportWSIcompliance();
    } 

    /**
     * Only SOAP 1.1 services over a WSI-capable transport qualify; SOAP 1.2 and non-SOAP services
     * never do.
     */
    public boolean canSupportWSI()
    {
    	if (getType() != 1 || getSoapVersion() != SoapVersion.SOAP_11)
    		return false;
    	if ( !transportSupportsWSI() )
    		return false;
    	return true;
    }
    
    /**
     * A null list means no restriction is known, so every selector is accepted.
     */
    public boolean transportSupportsSoapSelector(String selector)
    {
    	List<String> supportedSelectors = getSupportedSoapSelectors();
    	
    	if ( supportedSelectors != null )
    	{
    		if ( !supportedSelectors.contains(selector))
    		{
    			return false;
        	}
        }
    	return true;
    }
    

    /**
     * Same rule as for SOAP selectors, applied to the XML selector list.
     */
    public boolean transportSupportsXmlSelector(String selector)
    {
    	List<String> supportedSelectors = getSupportedXmlSelectors();
    	
    	if ( supportedSelectors != null )
    	{
    		if ( !supportedSelectors.contains(selector))
    		{
    			return false;
        	}
        }
    	return true;
    	
    	
    }
    
    
    /**
     * Null when there is no transport or provider id, when the provider lookup fails, or when the
     * provider lists no SOAP selectors. Otherwise it returns the names as strings, in the
     * provider's order.
     */
    public List<String> getSupportedSoapSelectors()
    {
        if(getTransport() == null)
            return null;
        if(getTransport().getProviderId() == null)
            return null;
        
        TransportProviderConfiguration config = null;
        try
        {
            TransportProvider provider = AlsbCore.getTransportService().getProvider(getTransport().getProviderId());
            config = provider.getProviderConfiguration();
        }
        catch(Exception e)
        {
            return null;
        }
        if(!config.isSetSupportedSoapSelectors())
            return null;
        else
        {
            SoapSelectorChoice.Enum names[] = config.getSupportedSoapSelectors().getNameArray();
            List result = new ArrayList(names.length);
            int count = names.length;
            for(int i = 0; i < count; i++)
            {
                SoapSelectorChoice.Enum e = names[i];
                result.add(e.toString());
            }
            return result;
        }
    }
    
    public List<String> getSupportedXmlSelectors()
    {
        if (getTransport() == null)
            return null;
        if (getTransport().getProviderId() == null)
            return null;
        TransportProviderConfiguration config = null;
        try
        {
            TransportProvider provider = AlsbCore.getTransportService().getProvider(getTransport().getProviderId());
            config = provider.getProviderConfiguration();
        }
        catch(Exception e)
        {
            return null;
        }
        if(!config.isSetSupportedXmlSelectors())
            return null;
        else
        {
            XmlSelectorChoice.Enum names[] = config.getSupportedXmlSelectors().getNameArray();
            List result = new ArrayList(names.length);
            int count = names.length;
            for(int i = 0; i < count; i++)
            {
                XmlSelectorChoice.Enum e = names[i];
                result.add(e.toString());
            }
            return result;
        }
    }
    
    public boolean showTransportPolicies()
    {
        return true;
    }

    /**
     * True for TRANSPORT_AND_DEF_MSG and for ALL.
     */
    public boolean showServiceLevelPolicies()
    {
        ShowPolicyType showPolicies = showWhichPolicies();
        if(showPolicies == ShowPolicyType.TRANSPORT_AND_DEF_MSG || showPolicies == ShowPolicyType.ALL)
            return true;
        else
            return false;
    }

    public boolean showOperationLevelPolicies()
    {
        ShowPolicyType showPolicies = showWhichPolicies();
        if(showPolicies == ShowPolicyType.ALL)
            return true;
        else
            return false;
    }

    
    /**
     * Custom token authentication takes precedence: it shows all policy levels when a WSDL loads,
     * and transport plus default message policies when none does. Otherwise a service without
     * message-level security shows only transport policies, and one with it follows the same WSDL
     * rule. The WSDL is fetched again for each check.
     */
    public ShowPolicyType showWhichPolicies()
    {
     
        ShowPolicyType which = null;
        if(hasCustomTokenAuthentication())
            if(getWsdlDefinitions() == null)
                which = ShowPolicyType.TRANSPORT_AND_DEF_MSG;
            else
                which = ShowPolicyType.ALL;
            else
        if(!hasMessageLevelSecurity())
            which = ShowPolicyType.TRASNPORT_ONLY;
        else
        if(getWsdlDefinitions() == null)
            which = ShowPolicyType.TRANSPORT_AND_DEF_MSG;
        else
            which = ShowPolicyType.ALL;
        return which;
    }
    
    
    /**
     * All three notify methods fire the fixed values 0 and 1, so the event is never suppressed.
     */
    public void notifyFlowListeners() {
        propSupport.firePropertyChange(SERVICE_UPDATE_FLOW, 0, 1);
    }
    
    public void notifyDirtyListeners() {
       propSupport.firePropertyChange(SERVICE_UPDATE_DIRTY, 0, 1);
    }
    
    public void notifySourceListeners() {
       propSupport.firePropertyChange(SERVICE_UPDATE_SOURCE, 0, 1);
     }
    
    /**
     * Listeners run synchronously during the event and can store their findings with
     * setMainFormErrors. Whatever value is present afterwards is returned, so earlier errors
     * remain if no listener replaced them.
     */
    public UIError[] validateMainForm() {
        
        propSupport.firePropertyChange(SERVICE_VALIDATE_MAINFORM, 0, 1);
        return mainFormErrors;
     }
    
    
    public void setMainFormErrors(UIError[] errors) {
        mainFormErrors=errors;
    }
   

    public boolean canShowContentHandling() {
        return true;
    }
    
    /**
     * Mixed services cannot stream when either the request or the response is a Java message,
     * while every other type can. Example: an XML request with a Java response gives false.
     */
    public boolean canShowContentStreaming() { 
        if (getType() == 3) {
            if ((getRequestMessageType().equals(
                            ServiceConstants.MSG_TYPE_JAVA) || 
                        getResponseMessageType().equals(
                            ServiceConstants.MSG_TYPE_JAVA)) == false) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

        
    /**
     * Transport-typed services never qualify. SOAP, XML, abstract SOAP and abstract XML qualify by
     * type, while mixed needs an XML request or response. A qualifying type still needs the
     * provider to declare XOP/MTOM support, which requires an endpoint config.
     */
    public boolean canSupportXopMtom() {
        boolean retVal=false;
        if (!isTransportTyped()) {
            switch (getType()) {
            case 2: // XML
                retVal=true;
                break;
            case 1: // SOAP
                    retVal=true;
                    break;
            case 4: // abstract SOAP
                   retVal=true;
                   break;
            case 3: // mixed
                if ((getRequestMessageType().equals(
                                ServiceConstants.MSG_TYPE_XML) || 
                            getResponseMessageType().equals(
                                ServiceConstants.MSG_TYPE_XML))) {
                    retVal = true;
                } else {
                    retVal = false;
                }
                break;
            case 5: // abstract XML
                    retVal=true;
                    break;
            default:  
                    retVal=false;
                    break;
            }
        }
        if (retVal==true) {
            retVal = isXopMtomSupported(getTransport().getProviderId());
        }
        return retVal;
    }
    
    public boolean canSupportPageAttachments() {
        String transportId = getTransport().getProviderId();
        return isAttachmentPagingSupported(transportId);
    }
    
    /**
     * Paging is offered when the provider supports it and XOP/MTOM is not set to by value; by
     * reference or no XOP/MTOM both allow it.
     */
    public boolean canShowPageAttachments() {
        
        boolean canSupportPageAttachments = canSupportPageAttachments();
        boolean isXopMtomByValue = false;
        
        if (isSetXopMtom()&& getXopMtomType().equals("by_value") ) {
            isXopMtomByValue = true;
        }
    

        if (canSupportPageAttachments == true && isXopMtomByValue == false) {
            return true;
        } else {
            return false;
        }

    }

    
    /**
     * True only when the provider exists and its configuration sets supportsXopMtom to true; an
     * unset flag or any failure gives false.
     */
    public boolean isXopMtomSupported(String transportId) {
        try {
            TransportProvider provider = AlsbCore.getTransportService()
                    .getProvider(transportId);
            if (provider == null)
                return false;
            TransportProviderConfiguration config = provider
                    .getProviderConfiguration();
            if ((config != null) && config.isSetSupportsXopMtom()
                    && (config.getSupportsXopMtom() == true)) {
                return true;
            } else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    
    /**
     * Same rule as isXopMtomSupported, applied to the supportsPageAttachments flag.
     */
    public boolean isAttachmentPagingSupported(String transportId) {
        try {
            TransportProvider provider = AlsbCore.getTransportService()
                    .getProvider(transportId);
            if (provider == null)
                return false;
            TransportProviderConfiguration config = provider
                    .getProviderConfiguration();
            if ((config != null) && config.isSetSupportsPageAttachments()
                    && (config.getSupportsPageAttachments() == true)) {
                return true;
            } else
                return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    
    /**
     * True only when the result caching section exists and is marked supported.
     */
    public boolean isResultCachingSupported() {
        ResultCachingType rt = getCoreEntry().getResultCaching();
         if (rt != null) {
             if(rt.getIsSupported())
                return true;
             return false;
         } 
         return false;
    }
    
    /**
     * Enabling creates the section with defaults; an existing section is kept as it is, so its
     * isSupported flag is not rewritten.
     */
    public void setResultCachingSupported(boolean isEnabled) {
        if (isEnabled) {
            createResultCache();
        } else {
            getCoreEntry().unsetResultCaching();
        }
    }
    
    public StageContextType getExpressionContext() {
        ResultCachingType rt = getCoreEntry().getResultCaching();
        if (rt != null) {
            return rt.getExpressionContext();
        } else
            return null;
        
    }
    
    /**
     * Creates the caching section when absent, marked supported and enabled; null removes the
     * context.
     */
    public void  setExpressionContext(StageContextType sct) {
        ResultCachingType rt=createResultCache();
        if (sct != null) {
            rt.setExpressionContext(sct);
        } else {
            rt.unsetExpressionContext(); 
        }
    }
    
    
    /**
     * True when no caching section exists or the section has no TTL expression.
     */
    public boolean isDefaultExpirationTime() {
        ResultCachingType rt = getCoreEntry().getResultCaching();
        if (rt != null) {
            if (rt.getTtlExpression() == null )
                return true;
            else
                return false;
        } else   
            return true;
    }
    
    /**
     * Creates the caching section when it is absent, so choosing the default expiration also
     * leaves caching marked supported and enabled.
     */
    public void setDefaultExpirationTime() {
        ResultCachingType rt = createResultCache();
        if ( rt != null) {
            if (rt.getTtlExpression() != null) {
                rt.unsetTtlExpression();
            }
        }
    }
    
    public String getExpirationTime() {
        ResultCachingType rt = getCoreEntry().getResultCaching();
        if (rt != null) {
            TTLExpressionType tet = rt.getTtlExpression();
            return ((tet != null) ? tet.getXqueryText() : null);  
        } 
        return null;
    }
    
    /**
     * Creates the caching section and the TTL expression as needed before storing the XQuery text.
     */
    public void setExpirationTime(String timeVal) {
        ResultCachingType rt = createResultCache();
        if ( rt != null ) {
            TTLExpressionType tet = rt.getTtlExpression();
            if ( tet == null ) 
                tet =  rt.addNewTtlExpression();
            tet.setXqueryText(timeVal);
        }
    }
    
    public TTLEvaluationSourceEnum.Enum getExpirationExprType() {
        ResultCachingType rt = getCoreEntry().getResultCaching();
        if (rt != null && rt.getTtlExpression() != null) {
            return rt.getTtlExpression().getSource();
        }
        return null;
    }
    
    /**
     * Creates the caching section and the TTL expression as needed before storing the source.
     */
    public void setExpirationExprType(TTLEvaluationSourceEnum.Enum source) {
        ResultCachingType rt = createResultCache();
        if (rt != null) {
            TTLExpressionType tet = rt.getTtlExpression();
            if ( tet == null )
                tet = rt.addNewTtlExpression();
            tet.setSource(source);
        }   
    }
    
    public DataExprType getCacheTokenExpression() {
        ResultCachingType rct = getCoreEntry().getResultCaching();
        if (rct != null) {
            return rct.getTokenExpression();
        }
        return null;
    }
    
    /**
     * Null removes the token expression; either way, the caching section is created when absent.
     */
    public void setCacheTokenExpression(DataExprType det) {
        ResultCachingType rct = createResultCache();
        if (rct != null) {
            if (det != null) {
                rct.setTokenExpression(det);
            } else 
                rct.unsetTokenExpression();
        }
    }
    
    /** 
     * @returns true if the service type is SOAP, otherwise returns false
     */
    public boolean isWSDLSoapBased() {
        boolean retVal = false;
        
        if (getType() == ServiceTypeChoice.SOAP.intValue()) {
            retVal = true;
        }

        return retVal;
    }
    
    /**
     * Returns the existing section untouched, or creates one marked supported and enabled, so it
     * never returns null.
     */
    private ResultCachingType createResultCache() 
    {
        ResultCachingType rc = getCoreEntry().getResultCaching();
        if (rc == null) {
            rc = getCoreEntry().addNewResultCaching();
            rc.setIsSupported(true);
            rc.setIsEnabled(true);  // this will be the default value
            getCoreEntry().setResultCaching(rc);
        }
        return rc;
    }
    
    /**
     * Builds the proxy or business service ref through the Refs helpers, from the same folder and
     * name that getServiceRef uses.
     */
    private Ref getRef() {
        if (_isProxy) {
            return Refs.makeProxyRef(_location, _localName);            
        } 
        return Refs.makeBusinessSvcRef(_location, _localName);
    }
    /**
     * Returned by showWhichPolicies, ordered from the narrowest set of policy levels to the
     * widest.
     */
    public enum ShowPolicyType
    {
        TRASNPORT_ONLY,
        TRANSPORT_AND_DEF_MSG,
        ALL
    }
    
    /**
     * NONE is reported for every binding type other than SOAP and abstract SOAP.
     */
    public enum SoapVersion
    {
        NONE, SOAP_11, SOAP_12
    }
}
