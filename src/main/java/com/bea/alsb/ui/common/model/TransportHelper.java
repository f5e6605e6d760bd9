/*
 * Builds default transport endpoint configurations for business and proxy services, and answers
 * questions about the registered transport providers: which directions each supports and whether
 * it describes its own service type. Single providers are looked up by id through
 * ALSBTransportManager. The list of all provider ids comes from a TransportManagerImpl captured
 * once when the class loads. Most lookups catch exceptions, print the stack trace and fall back to
 * null, false or an empty array, so callers never see checked errors. Three nested wrapper classes
 * delegate to a WSDL description, a transport provider and a UI binding, and most delegated calls
 * run inside the current console user's configuration session.
 */
package com.bea.alsb.ui.common.model;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.EndPointOperations;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.SelfDescribedTransportProvider;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportManagerImpl;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportProviderConfiguration;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;
import com.bea.wli.sb.util.BindingTypeInfoUtil;

import java.net.URI;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Holds no per-call state apart from the shared manager; every member is static, and the private
 * constructor keeps the class from being instantiated.
 */
public class TransportHelper {

  /**
   * Fallback provider id that getDefaultEndpoint assigns when no provider is requested and the
   * service is not transport-typed.
   */
  public static final String DEFAULT_PROVIDER_ID = "http";

  public static final String LOCAL_PROVIDER_ID = "local";

  /**
   * Assigned once in the static initializer and stays null if that lookup throws; getAllProtocols
   * then hits a NullPointerException, which its catch turns into an empty array.
   */
  private static TransportManagerImpl tm;

  static {
    try {
      // The cast expects the implementation class; a ClassCastException goes to the same catch and
      // also leaves tm null.
      tm = (TransportManagerImpl)TransportManagerHelper.getTransportManager();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private TransportHelper() {

  }

  /**
   * Get default endpoint configuration. 
   * 
   * @param serviceObject, business or proxy service object. 
   * @param providerId, transport provider id. 
   * If provider is null, the endpoint configuration of the service object is copied 
   * when its transport supports the service type. 
   * Otherwise it is copied only when its provider id matches; if nothing is copied, a new one is created.
 
   * @return endpoint configuration
   */
  public static EndPointConfiguration getDefaultEndpoint(ServiceObject serviceObject, String providerId) {

    // A stored configuration is only ever returned as a copy(), so edits the caller makes to the
    // result do not reach the service object's own configuration.
    EndPointConfiguration configurationFromSO = serviceObject.getTransport();

    if (configurationFromSO != null) {
      String transportProviderId = configurationFromSO.getProviderId();
      if (transportProviderId != null) {
        // With no requested provider, the stored configuration is kept only if its provider
        // supports the service's direction and, for transport-typed bindings, is self-described;
        // for example, a proxy stored with an outbound-only provider is dropped and rebuilt.
        if (providerId == null) {
          if (isServiceTypeSupported(transportProviderId, serviceObject)) {
            configurationFromSO = (EndPointConfiguration)configurationFromSO.copy();
          } else {
            configurationFromSO = null;
          }
        } else {
          // With a requested provider, only an exact id match survives; asking for "local" when
          // "http" is stored gives a fresh configuration whose provider id is "local".
          if (transportProviderId.equals(providerId)) {
            configurationFromSO = (EndPointConfiguration)configurationFromSO.copy();
          } else {
            configurationFromSO = null;
          }
        }
      } else {
        // A stored configuration that has no provider id is discarded just like an unsupported
        // one.
        configurationFromSO = null;
      }
    } 
    
    // In the fresh configuration the requested id wins; otherwise "http" is set only for services
    // that are not transport-typed and whose direction http supports, and in every other case the
    // provider id stays unset.
    if (configurationFromSO == null) {
      configurationFromSO = EndPointConfiguration.Factory.newInstance();
      if (providerId != null) {
        configurationFromSO.setProviderId(providerId);
      } else {
        if (serviceObject.isTransportTyped() == false) {
          if (isServiceTypeSupported(DEFAULT_PROVIDER_ID, serviceObject)) {
            configurationFromSO.setProviderId(DEFAULT_PROVIDER_ID);
          }
        }
      }
    }

    // The direction flag is always overwritten from the service, so a copied configuration cannot
    // keep an inbound value that disagrees with proxy versus business service.
    configurationFromSO.setInbound(serviceObject.isProxy());
    
    // Only http proxies get a default URI; a provider id of null or any other id skips this block
    // entirely.
    if (configurationFromSO.getProviderId() != null &&
        configurationFromSO.getProviderId().equals("http") && 
        serviceObject.isProxy() == true) {
      // A lone "/" URI is treated as empty and removed, so the default URI below replaces it.
      if (configurationFromSO.sizeOfURIArray() ==1 && "/".equals(configurationFromSO.getURIArray(0).getValue())) {
        configurationFromSO.removeURI(0);
      }
      
      if (configurationFromSO.sizeOfURIArray() == 0) {
        URIType uriType = configurationFromSO.addNewURI();
        // Spaces become underscores before the prefix is added; a proxy whose full name is "My
        // Proxy" gets the URI "/My_Proxy".
        String uriValue = serviceObject.getServiceFullName().replace(' ', '_');
        if(serviceObject.isProxy() == true) {
          uriValue = "/" + uriValue;
        } else {
          uriValue = "http://" + uriValue;
        }
        uriType.setValue(uriValue);
      }
    }
    
    // An existing inbound or outbound properties element is kept as it is; only a missing one is
    // created.
    if (serviceObject.isProxy() == true) {
      if (configurationFromSO.isSetInboundProperties() == false) {
        configurationFromSO.addNewInboundProperties();
      }
    } else {
      if (configurationFromSO.isSetOutboundProperties() == false) {
        EndPointConfiguration.OutboundProperties outboundProperties = configurationFromSO.addNewOutboundProperties();
        // A newly created outbound element starts with round-robin load balancing, zero retries
        // and a retry interval of 30.
        outboundProperties.setLoadBalancingAlgorithm(LoadBalancingAlgorithmEnum.ROUND_ROBIN);
        outboundProperties.setRetryCount((short)0);
        outboundProperties.setRetryInterval(30);
      }
    }
    return configurationFromSO;
  }

  /**
   * Passes a null provider id, so the service's stored configuration is reused whenever its
   * provider supports the service.
   */
  public static EndPointConfiguration getDefaultEndpoint(ServiceObject serviceObject) {
    return getDefaultEndpoint(serviceObject, null);
  }

  /**
   * Returns an empty array when the shared manager is null or the lookup fails, so scans such as
   * isTransportTypedAvailable then find no providers.
   */
  public static String[] getAllProtocols() {
    try {
      return tm.getAllProviderIds();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return new String[0];
  }

  /**
   * True for any non-null name with at least one non-whitespace character; "   " and "" both give
   * false.
   */
  public static boolean isHeaderNameValid(String name) {
    if(name == null || name.trim().length() == 0) {
      return false;
    }
    return true;
  }
  
  /**
   * Accepts whatever java.net.URI can parse; null makes the constructor throw NullPointerException
   * and "a b" fails on the space, and the catch turns both into false.
   */
  public static boolean isTransportUriValid(String uri) {
    try {
      new URI(uri);
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }
  
  /**
   * Returns null when the id is null, the provider is unknown or its getUIBinding throws;
   * serviceRef is not read, and the context uses the JVM's default locale.
   */
  public static TransportUIBinding getUIBinding(String providerId, Ref serviceRef, boolean isProxy) {
    TransportUIBinding uiBinding = null;
      
    if (providerId != null) {
      TransportProvider provider = getTransportProvider(providerId);
      if (provider != null) {
        TransportUIContext context = new TransportUIContext();
        context.setIsProxy(isProxy);
        context.setLocale(Locale.getDefault());
        try {
          uiBinding = provider.getUIBinding(context);
        } catch (Exception e) {
          e.printStackTrace();
          uiBinding = null;
        }
      }
    }
    return uiBinding;
  }
  
  /**
   * Direction support is checked first; a transport-typed binding also needs a self-described
   * provider, while any other binding needs only the direction.
   */
  public static boolean isServiceTypeSupported(String protocol, ServiceObject serviceObject) {
    if (isDirectionSupported(protocol, serviceObject.isProxy()) == false) {
      return false;
    }
    if (serviceObject.getBinding().getTransportTyped()) {
      return isTransportTypedSupported(protocol, serviceObject.isProxy());
    } else {
      return true;
    }    
  }
  
  /**
   * An unknown id gives false because getTransportProvider returns null; otherwise the provider
   * must implement SelfDescribedTransportProvider and support the direction.
   */
  public static boolean isTransportTypedSupported(String protocol, boolean isProxy) {
    TransportProvider transportProvider = getTransportProvider(protocol);

    if (transportProvider != null && transportProvider instanceof SelfDescribedTransportProvider) {
      return isDirectionSupported(protocol, isProxy);
    }
    return false;
  }

  /**
   * Proxies need inbound support and business services need outbound support; a provider whose
   * configuration cannot be loaded counts as supporting neither.
   */
  private static boolean isDirectionSupported(String protocol, boolean isProxy) {
    TransportProvider transportProvider = getTransportProvider(protocol);

    if (transportProvider == null) {
      return false;
    }

    TransportProviderConfiguration configuration = null;

    try {
      configuration = transportProvider.getProviderConfiguration();
    } catch (TransportException e) {
      e.printStackTrace();
      return false;
    }
    if (isProxy) {
      return configuration.getInboundDirectionSupported();
    } else {
      return configuration.getOutboundDirectionSupported();
    }
  }
  
  /**
   * Stops at the first provider id that is self-described and supports the direction; an empty
   * provider list gives false.
   */
  public static boolean isTransportTypedAvailable(boolean isProxy) {
    boolean isTransportTypedSupported = false;
    String[] transportProviders = TransportHelper.getAllProtocols();
    for (String transportProvider : transportProviders ) {
      if (isTransportTypedSupported(transportProvider, isProxy)) {
        isTransportTypedSupported = true;
        break;
      }
    }
    return isTransportTypedSupported;
  }
  
  public static boolean isAppErrorSupported(String protocol) {
    TransportProvider transportProvider = getTransportProvider(protocol);
    
    if (transportProvider == null) {
      return false;
    }
    
    try {
      transportProvider.getProviderConfiguration();
    } catch (TransportException e) {
      e.printStackTrace();
    }
    return false;
  }
  
  static com.bea.alsb.console.services.TransportHelper.SessionedBindingTypeInfo getBindingTypeInfo(Ref bindingRef, ServiceDefinition endpointDef, WsdlDefinitions wsdlDef) {
    try {
      BindingTypeInfoUtil.getBindingTypeInfo(bindingRef, endpointDef, wsdlDef);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
    
  /**
   * Returns null for an unknown id or any manager error, so every caller has to check for null;
   * the shown callers do.
   */
  public static TransportProvider getTransportProvider(String transportProviderId) {
    TransportProvider transportProvider = null;
    try {
      transportProvider = ALSBTransportManager.getInstance().getProvider(transportProviderId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return transportProvider;
  }
  
  /**
   * Each getter runs the wrapped description inside the current console user's session and leaves
   * the session in finally, even when the delegate throws.
   */
  public static class SessionedWsdlDescription implements WsdlDescription {
    
    private WsdlDescription _wsdlDescription;
    
    SessionedWsdlDescription(WsdlDescription wsdlDescription) {
      this._wsdlDescription = wsdlDescription;      
    }

    public InputSource getWsdlSource() {
      String session  = JMXHelper.getSessionForCurrentUser();    
      
      try {
        // enterSession sits inside the try, so leaveSession runs even if entering the session
        // fails.
        CallContext.enterSession(session);    
        return this._wsdlDescription.getWsdlSource();
      } finally{
         CallContext.leaveSession();
        }
    }    

    public EntityResolver getEntityResolver() {
      String session  = JMXHelper.getSessionForCurrentUser();    
      
      try {
        CallContext.enterSession(session);    
        return this._wsdlDescription.getEntityResolver();
      } finally{
         CallContext.leaveSession();
        }      
    }
    
    public QName getBindingName() {
      String session  = JMXHelper.getSessionForCurrentUser();    
      
      try {
        CallContext.enterSession(session);    
        return this._wsdlDescription.getBindingName();
      } finally{
         CallContext.leaveSession();
        }
    }
  }
  
  /**
   * Most methods follow the same enter, delegate and leave pattern; exceptions from the wrapped
   * provider reach the caller only after the session has been left.
   */
  public static class SessionedTransportProvider implements TransportProvider {

    private TransportProvider _provider;
    
    SessionedTransportProvider(TransportProvider provider) {
      this._provider = provider;
    }
    
    public String getId() {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getId();
      } finally{
         CallContext.leaveSession();
        }
    }

    /**
     * Validation results are reported through the passed context, which the wrapped provider fills
     * while the user's session is active.
     */
    public void validateEndPointConfiguration(TransportValidationContext context) {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.validateEndPointConfiguration(context);
      } finally{
         CallContext.leaveSession();
        }
      
    }

    /**
     * Creating, updating, suspending, resuming and deleting endpoints all pass the operation
     * context through unchanged and differ only in the delegated call.
     */
    public TransportEndPoint createEndPoint(EndPointOperations.Create context) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.createEndPoint(context);
      } finally {
         CallContext.leaveSession();
        }
    }

    public TransportEndPoint updateEndPoint(EndPointOperations.Update context) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.updateEndPoint(context);
      } finally {
         CallContext.leaveSession();
        }      
    }

    public void suspendEndPoint(EndPointOperations.Suspend context) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.suspendEndPoint(context);
      } finally {
         CallContext.leaveSession();
        }      
    }

    public void resumeEndPoint(EndPointOperations.Resume context) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.resumeEndPoint(context);
      } finally {
         CallContext.leaveSession();
        }      
    }

    public void deleteEndPoint(EndPointOperations.Delete context) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.deleteEndPoint(context);
      } finally {
         CallContext.leaveSession();
        }      
    }

    public void activationComplete(EndPointOperations.CommonOperation cmd) {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.activationComplete(cmd);
      } finally {
         CallContext.leaveSession();
        }            
    }

    /**
     * The returned collection comes straight from the wrapped provider after the session has been
     * left.
     */
    public Collection<? extends TransportEndPoint> getEndPoints() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getEndPoints();
      } finally {
         CallContext.leaveSession();
        }      
    }

    public TransportEndPoint getEndPoint(Ref ref) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getEndPoint(ref);
      } finally {
         CallContext.leaveSession();
        }      
    }

    /**
     * The session covers only this call; the sender, listener and options go to the wrapped
     * provider unchanged.
     */
    public void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.sendMessageAsync(sender, listener, options);
      } finally {
         CallContext.leaveSession();
        }            
    }

    /**
     * The five schema-type getters below all share this wrapper shape and return the provider's
     * types for endpoint configuration, request and response metadata, and headers.
     */
    public SchemaType getEndPointConfigurationSchemaType() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getEndPointConfigurationSchemaType();        
      } finally {
         CallContext.leaveSession();
        }      
    }

    public SchemaType getRequestMetaDataSchemaType() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getRequestMetaDataSchemaType();
      } finally {
         CallContext.leaveSession();
        }      
    }

    public SchemaType getRequestHeadersSchemaType() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getRequestHeadersSchemaType();
      } finally {
         CallContext.leaveSession();
        }                  
    }

    public SchemaType getResponseMetaDataSchemaType() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getResponseMetaDataSchemaType();
      } finally {
         CallContext.leaveSession();
        }                  
    }

    public SchemaType getResponseHeadersSchemaType() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getResponseHeadersSchemaType();
      } finally {
         CallContext.leaveSession();
        }                  
    }
    
    /**
     * Delegates directly without entering the user's session.
     */
    public TransportProviderConfiguration getProviderConfiguration() throws TransportException {
      return this._provider.getProviderConfiguration();
    }

    /**
     * Asks the wrapped provider for its binding first and then returns null for self-described
     * providers; otherwise the binding is wrapped so its own calls run in the user's session, and
     * neither call here enters the session.
     */
    public SessionedTransportUIBinding getUIBinding(TransportUIContext context) throws TransportException {
      TransportUIBinding uiBinding = this._provider.getUIBinding(context);
      
      if (this._provider.getProviderConfiguration().getSelfDescribed()) {
        
        return null;
      }
      return new SessionedTransportUIBinding(uiBinding);
    }

    public void shutdown() throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.shutdown();
      } finally {
         CallContext.leaveSession();
        }                  
    }

    /**
     * The reference and configuration are handed to the wrapped provider unchanged; setEnvValues
     * below passes its values the same way.
     */
    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration configuration) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getEnvValues(ref, configuration);
      } finally {
         CallContext.leaveSession();
        }                        
    }

    public void setEnvValues(Ref ref, EndPointConfiguration configuration, Collection<NonQualifiedEnvValue> envValues) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.setEnvValues(ref, configuration, envValues);
      } finally {
         CallContext.leaveSession();
        }                              
    }

    /**
     * External-reference lookup and rewriting via the reference map both run inside the user's
     * session.
     */
    public Collection<Ref> getExternalReferences(EndPointConfiguration configuration) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getExternalReferences(configuration);
      } finally {
         CallContext.leaveSession();
        }                              
    }

    public void setExternalReferences(Map<Ref, Ref> refMap, EndPointConfiguration configuration) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        this._provider.setExternalReferences(refMap, configuration);
      } finally {
         CallContext.leaveSession();
        }                                    
    }

    /**
     * Returns whatever property map the wrapped provider builds for the reference.
     */
    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getBusinessServicePropertiesForProxy(ref);
      } finally {
         CallContext.leaveSession();
        }                              
    }

    /**
     * Passes the property map through unchanged and returns the provider's XML configuration
     * object.
     */
    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> properties) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._provider.getProviderSpecificConfiguration(ref, properties);
      } finally {
         CallContext.leaveSession();
        }                                    
    }
  }
  
  /**
   * Every method of the UI binding runs the delegate inside the current console user's session and
   * leaves it in finally.
   */
  public static class SessionedTransportUIBinding implements TransportUIBinding {
    
    private TransportUIBinding _uiBinding;
    
    SessionedTransportUIBinding(TransportUIBinding uiBinding) {
      this._uiBinding = uiBinding;
    }

    /**
     * The session is active while the wrapped binding inspects the binding type info.
     */
    public boolean isServiceTypeSupported(BindingTypeInfo bindingTypeInfo) {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.isServiceTypeSupported(bindingTypeInfo);
      } finally {
         CallContext.leaveSession();
        }  
    }

    public TransportUIGenericInfo getGenericInfo() {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.getGenericInfo();
      } finally {
         CallContext.leaveSession();
        }        
    }

    /**
     * The edit page is built from the configuration and binding type info within the user's
     * session.
     */
    public TransportEditField[] getEditPage(EndPointConfiguration configuration, BindingTypeInfo bindingTypeInfo) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.getEditPage(configuration, bindingTypeInfo);
      } finally {
         CallContext.leaveSession();
        }      
    }

    /**
     * The current fields and the name of the changed field go to the wrapped binding, and its
     * returned array comes back unchanged.
     */
    public TransportEditField[] updateEditPage(TransportEditField[] fields, String fieldName) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.updateEditPage(fields, fieldName);
      } finally {
         CallContext.leaveSession();
        }            
    }

    public TransportViewField[] getViewPage(EndPointConfiguration configuration) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.getViewPage(configuration);
      } finally {
         CallContext.leaveSession();
        }            
    }

    /**
     * Main-form and provider-specific-form validation both return the wrapped binding's error
     * arrays as they are.
     */
    public TransportUIError[] validateMainForm(TransportEditField[] fields) {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.validateMainForm(fields);
      } finally {
         CallContext.leaveSession();
        }                  
    }

    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields) {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.validateProviderSpecificForm(fields);
      } finally {
         CallContext.leaveSession();
        }                  
    }

    /**
     * Turns the edited fields into the provider's XML configuration inside the user's session;
     * TransportException propagates after the session is left.
     */
    public XmlObject getProviderSpecificConfiguration(TransportEditField[] fields) throws TransportException {
      String session  = JMXHelper.getSessionForCurrentUser();    
      try {
        CallContext.enterSession(session);    
        return this._uiBinding.getProviderSpecificConfiguration(fields);
      } finally {
         CallContext.leaveSession();
        }                        
    }
  }
}
