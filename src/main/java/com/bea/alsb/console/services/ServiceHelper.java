/*
 * Static helpers the service console pages use to read and change proxy and business service
 * configuration. Most methods take the current user's session id from JMXHelper, get a
 * ServiceConfigurationMBean or ConfigMBean for that session and request, and make one call on it.
 * Operation names come from a service's binding and its WSDL definitions. They feed the
 * per-operation security resource map, the one-way check and the per-operation policy tables. The
 * policy-tab code turns policy bindings into PolicyObject rows and stores column delegate maps and
 * the OWSM row collection in the HTTP session, where later requests read them back by attribute
 * name. Diagnostic property names are matched against static lists to choose which console tab a
 * diagnostic links to.
 */
package com.bea.alsb.console.services;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.authorization.AtzHelper;
import com.bea.alsb.console.authorization.forms.ServiceAtzPolicyForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.security.OwsmUIHelper;
import com.bea.alsb.console.services.forms.EditServicePoliciesTabForm;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.PolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.SessionedWsdlDefinitionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.monitoring.statistics.aggregation.AggregationIntervals;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.management.BrokerManagementException;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.management.query.ServiceQuery;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.security.ServiceSecurityHelper;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.provider.WSSProvider;
import com.bea.wli.sb.security.wss.provider.WSSProviderFactory;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyReferences;
import com.bea.wli.sb.service.OperationPolicyScope;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.service.PolicyBindingProperty;
import com.bea.wli.sb.service.PolicyReferences;
import com.bea.wli.sb.service.PolicyScope;
import com.bea.wli.sb.service.ServiceEndpointPolicyScope;
import com.bea.wli.sb.service.ServicePolicyBinding;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.WsdlWsPolicyAttachments;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.QualifiedNameType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.security.config.ServiceSecurity;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoImportConfigurationMBean;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;
import com.bea.wli.sb.util.XmlRefHelper;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyProperty;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.spi.Resource;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

/**
 * Helper methods for use with Service UI framework
 */
public class ServiceHelper {

  /**
   * Single shared instance, created on first request; every other member is static, so the
   * instance holds no state of its own.
   */
  static private ServiceHelper instance = null;

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static ServiceHelper instance() {
    if (instance == null) {
      instance = new ServiceHelper();
    }
    return instance;
  }

  /**
   * Private so that the only way to obtain an instance is instance().
   */
  private ServiceHelper() {
    
  }
  
  /**
   * Splits the full path name into name segments with Ref.getNames and types the ref as
   * "ProxyService"; the business overload below differs only in the type string "BusinessService".
   */
  public static Ref createProxyRef(String fullname) {
    return Ref.makeRef("ProxyService", Ref.getNames(fullname));
  }

  public static Ref createBusinessSvcRef(String fullname) {
    return Ref.makeRef("BusinessService", Ref.getNames(fullname));
  }

  /**
   * Takes the location and local name separately: the location becomes the parent ref and the
   * proxy ref is made under it, so no full-name parsing happens here.
   */
  public static Ref createProxyRef(String location, String name) {
    Ref parentRef = Refs.makeLocationRef(location);
    return Refs.makeProxyRef(parentRef, name);
  }
  
  public static Ref createBusinessSvcRef(String location, String name) {
    Ref parentRef = Refs.makeLocationRef(location);
    return Refs.makeBusinessSvcRef(parentRef, name);
  }
  
  /**
   * Delegates to Utils.isValidResourceName, which gets errMsg and the locale so it can add a
   * reason when the name is rejected.
   */
  public static boolean isServiceNameValid(String name, StringBuilder errMsg,
      Locale locale) {
    return Utils.isValidResourceName(name, errMsg, locale);
  }

  /**
   * Existence check for a proxy given by full path name, evaluated in the current user's session.
   */
  public static boolean proxyExists(String svcname, HttpServletRequest request) {
    return serviceExists(createProxyRef(svcname), request);
  }

  public static boolean businessSvcExists(String svcname,
      HttpServletRequest request) {
    return serviceExists(createBusinessSvcRef(svcname), request);
  }
  
  public static boolean proxyExists(String location, String svcname, HttpServletRequest request) {
    return serviceExists(createProxyRef(location, svcname), request);
  }

  public static boolean businessSvcExists(String location, String svcname,
      HttpServletRequest request) {
    return serviceExists(createBusinessSvcRef(location, svcname), request);
  }

  /**
   * Asks the ConfigMBean bound to the current user's session id, so the answer reflects that
   * session's view of the configuration rather than any other session's.
   */
  public static boolean serviceExists(Ref serviceref, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).exists(serviceref);
  }

  /**
   * Reports whether other resources depend on the service. When the service is not found, the
   * caller's defaultvalue is returned instead of an exception, so callers pick the answer for a
   * missing ref.
   */
  public static boolean isReferenced(Ref serviceref, boolean defaultvalue, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    try {
      return JMXHelper.getConfigMBean(sessionId, request).hasDependents(serviceref);
    } catch (NotFoundException nfe) {
      // fall through and return the default value
    }
    return defaultvalue;
  }

  /**
   * Resolves the current user's session id and delegates to the three-argument form.
   */
  public static ServiceDefinition getServiceDefinition(Ref serviceref, HttpServletRequest request)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return getServiceDefinition(serviceref, request, sessionId);
  }

  /**
   * Reads the definition through the ServiceConfigurationMBean of the given session;
   * NotFoundException propagates when the ref does not exist there.
   */
  public static ServiceDefinition getServiceDefinition(Ref serviceref, HttpServletRequest request, String sessionId)
  throws NotFoundException {
    return JMXHelper.getServiceConfigurationMBean(sessionId, request).getServiceDefinition(serviceref);
  }

  /**
   * Full-name convenience form; the ref is built with createProxyRef, and a missing proxy raises
   * NotFoundException from getEntry.
   */
  public static ServiceEntry getProxyEntry(String svcname, HttpServletRequest request)
      throws NotFoundException {
    return getEntry(createProxyRef(svcname), request);
  }

  public static ServiceEntry getBusinessSvcEntry(String svcname,
      HttpServletRequest request) throws NotFoundException {
    return getEntry(createBusinessSvcRef(svcname), request);
  }

  /**
   * Reads the service entry in the current session; hasMessageLevelSecurity uses it to inspect the
   * security settings.
   */
  public static ServiceEntry getEntry(Ref serviceref, HttpServletRequest request)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getServiceConfigurationMBean(sessionId, request).getServiceEntry(serviceref);
  }

  /**
   * Resolves the session id and delegates to the session-explicit form below.
   */
  public static EndPointConfiguration getEndPoint(Ref serviceref, HttpServletRequest request) throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return getEndPoint(serviceref, request, sessionId);
  }

  /**
   * Endpoint (transport) configuration of the service as seen in the given session;
   * NotFoundException propagates.
   */
  public static EndPointConfiguration getEndPoint(Ref serviceref, HttpServletRequest request, String sessionId)
  throws NotFoundException {
    return JMXHelper.getServiceConfigurationMBean(sessionId, request).getEndPointConfiguration(serviceref);
  }
  
  /**
   * Parses serviceName as a global name, reads the definition in the given session and returns the
   * monitoring aggregation interval. A service whose core entry has no monitoring element gives 0
   * instead of an exception.
   */
  public static long getAggregationInterval(HttpServletRequest request, String serviceName, String sessionId) throws NotFoundException {
    Ref serviceRef = Ref.parseGlobalName(serviceName);
    ServiceDefinition svcDef = JMXHelper.getServiceConfigurationMBean(sessionId, request).getServiceDefinition(serviceRef);
    MonitoringType monType = svcDef.getCoreEntry().getMonitoring();
    if(monType != null){
        return svcDef.getCoreEntry().getMonitoring().getAggregationInterval();
    }
    return 0;
  }

  /**
   * Operational-settings entry of the service in the current session; NotFoundException
   * propagates.
   */
  public static ServiceOperationsEntry getServiceOperationsEntry(Ref ref, HttpServletRequest request)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getServiceConfigurationMBean(sessionId, request).getServiceOperations(ref);
  }

  /**
   * createService takes the container ref and the local name separately, so the ref built from the
   * full name is split into its parent ref and local name.
   */
  public static void createNewProxy(String svcname, ServiceDefinition def, 
      HttpServletRequest request) throws CreateException, ValidationException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref ref = createProxyRef(svcname);
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    mbean.createService(ref.getParentRef(), ref.getLocalName(), def);
  }
  
  /**
   * Same split as createNewProxy, but the ref is typed as a business service.
   */
  public static void createNewBusinessSvc(String svcname, ServiceDefinition def,
      HttpServletRequest request) throws CreateException, ValidationException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref ref = createBusinessSvcRef(svcname);
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    mbean.createService(ref.getParentRef(), ref.getLocalName(), def);
  }
  
  /**
   * Replaces the proxy's definition in the current session; validation and update failures reach
   * the caller unchanged.
   */
  public static void updateProxy(String svcFullName, ServiceDefinition servicedef,
      HttpServletRequest request) throws ValidationException,
      UpdateException {

    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref serviceref = createProxyRef(svcFullName);

    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    mbean.updateService(serviceref, servicedef);
  }
  
  public static void updateBusinessSvc(String svcFullName, ServiceDefinition servicedef,
      HttpServletRequest request) throws ValidationException,
      UpdateException {

    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref serviceref = createBusinessSvcRef(svcFullName);

    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    mbean.updateService(serviceref, servicedef);
  }

  /**
   * Works for any service ref already built by the caller; it declares Exception, so callers must
   * handle every failure kind.
   */
  public static void updateService(Ref serviceRef, ServiceDefinition svcDef,
      HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    mbean.updateService(serviceRef, svcDef);
  }

  /**
   * Detaches the business service from its UDDI registry link through the UDDI auto-import MBean
   * of the current session.
   */
  public static void detachBusinessServiceFromRegistry(String svcFullName, HttpServletRequest request)
      throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Ref serviceref = createBusinessSvcRef(svcFullName);
    UDDIAutoImportConfigurationMBean mBean = JMXHelper.getUDDIAutoImportConfigurationMBean(sessionId, request);
    mBean.detachBusinessServiceFromRegistry(serviceref);
  }
      
  /**
   * Gathers every business and proxy ref in the session into one list; business refs are appended
   * first, but Ref.sort then fixes the final order.
   */
  public static List<Ref> getServiceRefs(HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Set<Ref> busref = JMXHelper.getServiceConfigurationMBean(sessionId, request).
        getBusinessServiceRefs();
    Set<Ref> proxyref = JMXHelper.getServiceConfigurationMBean(sessionId, request).
        getProxyRefs();
    List<Ref> oList = new ArrayList<Ref>(busref);
    oList.addAll(proxyref);
    Ref.sort(oList);
    return oList;
  }
  
  /**
   * Business services only; the name and path filters are applied only when non-empty.
   */
  public static List<Ref> getExternalServiceRefs(String name, String path, HttpServletRequest request) throws Exception {
    return getServiceRefs(false, name, path, request);
  }
  
  /**
   * Proxy services only; same optional name and path filters as the business variant.
   */
  public static List<Ref> getProxyServiceRefs(String name, String path, HttpServletRequest request) throws Exception {
    return getServiceRefs(true, name, path, request);
  }

  /**
   * Builds a proxy or business query, adds the local-name and path filters only when they are
   * non-empty, and limits the returned attributes to attrsToReturn. A null array is passed on as
   * null and leaves the attribute choice to the query.
   */
  public static List<ResourceMetadata> getServiceMetadata(boolean isProxy, String name, String path,
      HttpServletRequest request, String[] attrsToReturn) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    
    // Both concrete query classes are cast to ServiceQuery below to set the filters, so both must
    // be ServiceQuery subtypes.
    ResourceQuery query = isProxy ?
        new ProxyServiceQuery() : new BusinessServiceQuery();
    if (name != null && name.length() != 0) {
      ((ServiceQuery)query).setLocalName(name);   
    }
    if (path != null && path.length() != 0) {
      ((ServiceQuery)query).setPath(path);   
    } 
    ((ServiceQuery)query).setAttrsToReturn(attrsToReturn == null ? null : Arrays.asList(attrsToReturn));
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(query);
  }
  
  /**
   * Runs a query the caller has already built, in the current user's session.
   */
  public static List<ResourceMetadata> getServiceMetadata(ServiceQuery query, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request).getMetadata(query);
  }
  
  /**
   * Applies the same filters to a proxy query and a business query, merges both result lists and
   * sorts them. Unlike the private overload, a name or path made only of whitespace counts as
   * absent here because of trim().
   */
  public static List<Ref> getServiceRefs(String name, String path, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    
    ProxyServiceQuery pq = new ProxyServiceQuery();
    BusinessServiceQuery bq = new BusinessServiceQuery();
    
    if (name != null && name.trim().length() != 0) {
      pq.setLocalName(name);
      bq.setLocalName(name);
    }
    if (path != null && path.trim().length() != 0) {
      pq.setPath(path);   
      bq.setPath(path);
    }
    List<Ref> prefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(pq);
    List<Ref> brefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(bq);
    // Sized up front for both result lists so the two addAll calls need no growth.
    List<Ref> result = new ArrayList<Ref>(prefs.size()+brefs.size());
    result.addAll(prefs);
    result.addAll(brefs);
    Collections.sort(result);
    return result;
  }
  
  /**
   * Filters are used when non-empty without trimming, so a blank name such as " " reaches the
   * query as given.
   */
  private static List<Ref> getServiceRefs(boolean isProxy, String name, String path, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    
    ResourceQuery query = isProxy ?
        new ProxyServiceQuery() : new BusinessServiceQuery();
    if (name != null && name.length() != 0) {
      ((ServiceQuery)query).setLocalName(name);   
    }
    if (path != null && path.length() != 0) {
      ((ServiceQuery)query).setPath(path);   
    } 
    return JMXHelper.getConfigMBean(sessionId, request).getRefs(query);
  }
  
  /**
   * Returns the service's resources as bytes from the MBean; the false flag is passed through to
   * getServiceResources unchanged.
   */
  public static byte [] exportWsdl(Ref svcRef, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    return mbean.getServiceResources(svcRef, false);
  }
  
  /**
   * Loads the WSDL definitions of the service in the current session and serializes them into a
   * string.
   */
  public static String generateWsdl(Ref svcRef, HttpServletRequest request)
      throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    WsdlDefinitions wsdlDefs = mbean.getWsdlDefinitions(svcRef);
    // convert the wsdl definitions to a string
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The cast requires the definitions object from the MBean to implement WsdlDefinitionsBuilder,
    // the type that offers write; any other implementation raises ClassCastException.
    WsdlDefinitionsBuilder bld = (WsdlDefinitionsBuilder) wsdlDefs;
    // Written into an in-memory buffer using the encoding the definitions declare.
    bld.write(out, null, wsdlDefs.getEncoding());
    return out.toString();
  }
  
  /**
   * Delegates to the MBean to generate a WSDL named wsdlName and a service named serviceName under
   * parentLocationRef, both from the given source ref.
   */
  public static void generateWsdlAndService(Ref sourceJcaRef, Ref parentLocationRef, 
      String wsdlName, String serviceName, HttpServletRequest request) throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    mbean.generateWsdlAndService(sourceJcaRef, parentLocationRef, wsdlName, serviceName);
  }
  
  /**
   * A missing service is treated as having no message-level security instead of raising
   * NotFoundException.
   */
  public static boolean hasMessageLevelSecurity(Ref proxyRef,
      HttpServletRequest request) {
    ServiceEntry entry = null;
    try {
      entry = getEntry(proxyRef, request);
    }
    catch (NotFoundException e) {
      // entry stays null
    }

    return (entry != null && svcEntryHasMessageLevelSecurity(entry));
  }
  
  /**
   * True when inbound WSS is configured with header processing turned on, or when custom token
   * authentication is set. A null security element gives false for both tests.
   */
  public static boolean svcEntryHasMessageLevelSecurity(ServiceEntry svcEntry) {
    ServiceSecurity sec = svcEntry.getSecurity();
    boolean isActiveWssIntermediary = 
          (sec != null && sec.isSetInboundWss() && sec.getInboundWss().getProcessWssHeader());
    boolean hasMessageLevelCustomAuthentication = (sec != null
        && sec.isSetCustomTokenAuthentication());
    
    return (isActiveWssIntermediary || hasMessageLevelCustomAuthentication);
  }

  /**
   * Keeps one-way operations in the result, since filtering is switched off.
   */
  public static String[] getOperations(Ref svcRef, HttpServletRequest request, WsdlDefinitions cachedWsdlDefs)
          throws NotFoundException {
    boolean canFilterOnewayOperation = false;
    return getOperations(svcRef, request, canFilterOnewayOperation, cachedWsdlDefs);
  }
 
  // return list of operation names for the given service.
  // returns empty array for XML/Any/Transport Services which have no operations.
  public static final String[] NO_OPERATIONS = new String[0];
  /**
   * Passes no cached definitions, so the WSDL is loaded from the service's binding.
   */
  public static String[] getOperations(Ref svcRef, HttpServletRequest request)
      throws NotFoundException {
      return getOperations(svcRef, request, null);
  }
  /**
   * Loads the service definition first, so a missing service raises NotFoundException before any
   * WSDL work.
   */
  public static String[] getOperations(Ref svcRef, HttpServletRequest request, boolean canFilterOnewayOperation, WsdlDefinitions cachedWsdlDefs)
          throws NotFoundException {

    ServiceDefinition serviceDef = getServiceDefinition(svcRef, request);

    return getOperations(svcRef, serviceDef, cachedWsdlDefs, canFilterOnewayOperation, request);
  }

  /**
   * Adds the current user's session id and delegates to the full form.
   */
  public static String[] getOperations(Ref serviceRef, ServiceDefinition serviceDef,
      WsdlDefinitions cachedWsdlDefs, boolean canFilterOnewayOperation, HttpServletRequest request) {

    String sessionId = JMXHelper.getSessionForCurrentUser();

    return getOperations(serviceRef, serviceDef, cachedWsdlDefs, canFilterOnewayOperation, request, sessionId);
  }

  /**
   * Lists operation names for SOAP and XML bound services by finding the WSDL binding named in the
   * service's binding configuration. A service with no binding, no readable WSDL, or a port or
   * binding name absent from the WSDL yields NO_OPERATIONS. With canFilterOnewayOperation set,
   * operations without an output are dropped: a binding with A (request/response) and B (input
   * only) gives [A] instead of [A, B].
   */
  public static String[] getOperations(Ref serviceRef, ServiceDefinition serviceDef,
    WsdlDefinitions cachedWsdlDefs, boolean canFilterOnewayOperation, HttpServletRequest request,
      String sessionId) {

    WsdlDefinitions wsdlDefs = null;

    BindingType bindingType = serviceDef.getCoreEntry().getBinding();
    // Services without any binding element have no operations; the shared empty array is returned.
    if (bindingType == null ) {
      return NO_OPERATIONS;
    }
    // Caller-supplied definitions are used as they are, which avoids loading the WSDL again when
    // the caller already holds it.
    wsdlDefs = cachedWsdlDefs;
    if (wsdlDefs == null) {
      wsdlDefs = getWsdlDefinitions(serviceRef, serviceDef, request, sessionId);
      if (wsdlDefs == null) {
        return NO_OPERATIONS;
      }
    }
   
    List<String> operationList = new ArrayList<String>();

    // SOAP branch. A configured port takes priority: the binding is reached through the port with
    // that qualified name; otherwise the binding is looked up directly by its qualified name.
    if (bindingType.getType().intValue() ==
        ServiceTypeChoice.SOAP.intValue()) {

      WsdlBinding wsdlBinding;
      SoapBindingType soapBindingType =
          (SoapBindingType)bindingType;
      if (soapBindingType.isSetPort()) {
        String portName = soapBindingType.getPort().getName();
        String namespace = soapBindingType.getPort().getNamespace();
        QName qname = new QName(namespace, portName);
        WsdlPort wsdlport = wsdlDefs.getPorts().get(qname);
        // The port named in the configuration is not in the WSDL, so no operations can be listed.
        if (wsdlport == null) {
          return NO_OPERATIONS;
        }
        wsdlBinding = wsdlport.getBinding();
      } else {
        String bindingName = soapBindingType.getBinding().getName();
        String namespace = soapBindingType.getBinding().getNamespace();
        QName qname = new QName(namespace, bindingName);
        wsdlBinding = wsdlDefs.getBindings().get(qname);
        if (wsdlBinding == null) {
          return NO_OPERATIONS;
        }
      }
      WsdlBindingOperation[] operations =
          SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlBinding);
      // Only operations with an output element survive the filter; isOperationOneWay relies on
      // that to detect one-way operations.
      for (WsdlBindingOperation wsdlBindingOperation : operations) {
        if (canFilterOnewayOperation) {
          if (wsdlBindingOperation.getOutput() != null) {
            operationList.add(wsdlBindingOperation.getName().getLocalPart());
          }
        } else {
          operationList.add(wsdlBindingOperation.getName().getLocalPart());
        }
      }
    }
    // XML branch, same port-then-binding lookup as SOAP. The two type checks are separate ifs, so
    // any other binding type falls through both and gives a zero-length array.
    if (bindingType.getType().intValue() ==
        ServiceTypeChoice.XML.intValue()) {
      // get list of operations from wsdl
      WsdlBinding wsdlBinding;
      XmlBindingType xmlBindingType =
          (XmlBindingType)bindingType ;
      if (xmlBindingType.isSetPort()) {
        // get port name, namespace and then parse it
        String portName = xmlBindingType.getPort().getName();
        String namespace = xmlBindingType.getPort().getNamespace();
        QName qname = new QName(namespace, portName);
        WsdlPort wsdlport = wsdlDefs.getPorts().get(qname);
        if (wsdlport == null) {
          return NO_OPERATIONS;
        }
        wsdlBinding = wsdlport.getBinding();
      } else {
        // get binding name, namespace and then parse it
        String bindingName = xmlBindingType.getBinding().getName();
        String namespace = xmlBindingType.getBinding().getNamespace();
        QName qname = new QName(namespace, bindingName);
        wsdlBinding = wsdlDefs.getBindings().get(qname);
        if (wsdlBinding == null) {
          return NO_OPERATIONS;
        }
      }
      WsdlBindingOperation[] operations =
          SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlBinding);
      for (WsdlBindingOperation wsdlBindingOperation : operations) {
        if (canFilterOnewayOperation) {
          if (wsdlBindingOperation.getOutput() != null) {
            operationList.add(wsdlBindingOperation.getName().getLocalPart());
          }
        } else {
          operationList.add(wsdlBindingOperation.getName().getLocalPart());
        }
      }
    }
    // Copies the collected names into a new array sized to the list.
    return operationList.toArray(new String[operationList.size()]);
  }

  /**
   * For ABSTRACT_SOAP the fixed SERVICE_POLICY_ANY_OPERATION list is returned without reading any
   * WSDL; other types go through getOperations. Unlike getOperations, the binding is dereferenced
   * directly here, so the service must have one.
   */
  public static String[] getOperationsForWsPolicy(Ref serviceRef, ServiceDefinition serviceDef,
      WsdlDefinitions cachedWsdlDefs, boolean canFilterOnewayOperation, HttpServletRequest request) {

    BindingType bindingType = serviceDef.getCoreEntry().getBinding();
    if (bindingType.getType().intValue() == ServiceTypeChoice.ABSTRACT_SOAP.intValue()) {
      return ServiceConstants.SERVICE_POLICY_ANY_OPERATION;
    }
    String sessionId = JMXHelper.getSessionForCurrentUser();

    return getOperations(serviceRef, serviceDef, cachedWsdlDefs, canFilterOnewayOperation, request, sessionId);
  }
  
  /**
   * Maps each operation name to the proxy's security resource for that operation, plus a null key
   * holding the resource for the proxy as a whole. For operations [a, b] the map has three
   * entries: null, "a" and "b". A null proxyRef is rejected with IllegalArgumentException.
   */
  public static Map<String, Resource> getProxyMessageLevelResources(Ref proxyRef,
      HttpServletRequest request) throws BrokerManagementException, NotFoundException {

    if (proxyRef == null) {
      throw new IllegalArgumentException("null proxy reference");
    }

    Map<String, Resource> m = new HashMap<String, Resource> ();

    ServiceSecurityHelper helper = BrokerManagerFactory.getServiceSecurityHelper();
    // HashMap accepts a null key, and that key holds the service-level resource.
    m.put(null, helper.getProxyServiceResource(proxyRef, (String)null));
    String[] operations = getOperations(proxyRef, request);
    if (operations != null) {
      for (String op : operations) {
        m.put(op, helper.getProxyServiceResource(proxyRef, op));
      }
    }

    return m;
  }

  /**
   * Service-level resource, identical to the two-argument form called with a null operation.
   */
  public static Resource getProxyMessageLevelResource(Ref proxyRef)
          throws BrokerManagementException, NotFoundException {

    if (proxyRef == null) {
      throw new IllegalArgumentException("null proxy reference");
    }

    return getProxyMessageLevelResource(proxyRef, (String)null);
  }

  /**
   * Resource for a single operation of the proxy, or for the proxy itself when operation is null.
   */
  public static Resource getProxyMessageLevelResource(Ref proxyRef, String operation) 
        throws BrokerManagementException, NotFoundException {

    if (proxyRef == null) {
      throw new IllegalArgumentException("null proxy reference");
    }

    ServiceSecurityHelper helper = BrokerManagerFactory.getServiceSecurityHelper();
    return helper.getProxyServiceResource(proxyRef, operation);
  }

  /**
   * Builds the access-control page URL through getPageURL with module and submodule selection
   * parameters and refreshSort=true.
   */
  public static String getAccessControlUrl_old(HttpServletRequest request) {
    
    String[] serviceParameters = new String[] { "selmodule",
        "selsubmodule", "refreshSort" };
    String[] serviceParameterVals = new String[] { "securityConfSummary",
        "securityConfAccessControls", "true" };

    return ActionUrl.getPageURL(request,
        "SysAdmin_AccessControls_ViewAccessControls", "", "",
        serviceParameters, serviceParameterVals);
  }
  
  /**
   * Builds the same page through makePageURL with the portlet label "AccessControl", passing
   * refreshSort=true as its only parameter.
   */
  public static String getAccessControlUrl(HttpServletRequest request) {
      String[] serviceParameters = new String[] {"refreshSort" };
      String[] serviceParameterVals = new String[] { "true" };
      
      return ActionUrl.makePageURL(request,
              "SysAdmin_AccessControls_ViewAccessControls", "AccessControl",
          serviceParameters, serviceParameterVals);
  }

  /**
   * Loads definitions for a WSDL ref directly; WsdlException propagates to the caller.
   */
  public static WsdlDefinitions getWsdlDefinitions(Ref wsdlRef) throws WsdlException {
    return SessionedWsdlDefinitionHelper.getWsdlDefinitions(wsdlRef);
  }

  /**
   * Any failure, including a missing service, yields null, which callers treat the same as a
   * service without a WSDL.
   */
  public static WsdlDefinitions getWsdlDefinitions(Ref svcRef, HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    WsdlDefinitions wsdlDefs;
    try {
      ServiceDefinition serviceDef = mbean.getServiceDefinition(svcRef);
      wsdlDefs = getWsdlDefinitions(svcRef, serviceDef, request);
    } catch (Exception e) {
      wsdlDefs = null; // for XML services
    }
    return wsdlDefs;
  }

  /**
   * Adds the current user's session id and delegates.
   */
  public static WsdlDefinitions getWsdlDefinitions(Ref serviceRef, ServiceDefinition serviceDef,
                                                   HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return getWsdlDefinitions(serviceRef, serviceDef, request, sessionId);
  }

  /**
   * Only SOAP and XML bindings yield definitions; no binding or another type gives null. With a
   * session id, a service that does not yet exist in that session has its WSDL read through the
   * WSDL ref stored in its binding, so definitions are available while the service is being
   * created; an existing service is asked by its own ref. Any exception becomes null.
   */
  public static WsdlDefinitions getWsdlDefinitions(Ref serviceRef, ServiceDefinition serviceDef,
                                                   HttpServletRequest request, String sessionId) {
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(sessionId, request);
    try {
      BindingType binding = serviceDef.getCoreEntry().getBinding();

      if (binding == null) {
        return null;
      }

      WsdlDefinitions wsdlDef = null;

      if ( binding.getType().equals(ServiceTypeChoice.SOAP) || binding.getType().equals(ServiceTypeChoice.XML)) {
        if (sessionId != null) {
          ConfigMBean configMbean = JMXHelper.getConfigMBean(sessionId, request);
          //service is not yet created. using the Wsdl ref directly.
          if (configMbean == null || !configMbean.exists(serviceRef)) {
            // SOAP and XML bindings are cast to WebServiceBindingType to read the WSDL ref; a
            // binding with no WSDL ref leaves the result null.
            Ref wsdlRef = XmlRefHelper.toRef(((WebServiceBindingType)binding).getWsdl());
            if (wsdlRef != null) {
              wsdlDef = mbean.getWsdlDefinitions(wsdlRef);
            }
          } else {
            //service is already created.
            wsdlDef = mbean.getWsdlDefinitions(serviceRef);
          }
        } else {
          // Without a session id there is no existence check, and the definitions are requested by
          // the service ref.
          wsdlDef = mbean.getWsdlDefinitions(serviceRef);
        }
      }
      return wsdlDef;
    } catch (Exception e) {
    } 
    return null;
  }
  
  /**
   * Enters the current user's config session around the cache lookup so the schema type system
   * reflects that session; leaving it in finally keeps the thread from staying in the session when
   * the lookup throws.
   */
  public static SchemaTypeSystem getSchemaTypeSystem(Ref wsdlRef, HttpServletRequest request)
      throws Exception {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    CallContext.enterSession(sessionId);
    try {
      return SchemaTypeSystemCache.getSchemaTypeSystem(wsdlRef);
    } finally {
      CallContext.leaveSession();
    }
  }
  
  /**
   * True when the UDDI registry configuration of the current session has a default registry entry.
   */
  public static boolean isDefaultRegistryExist(HttpServletRequest request)
      throws Exception {
    return JMXHelper.getUDDIRegistryConfigurationMBean(
        JMXHelper.getSessionForCurrentUser(), request)
        .getDefaultRegistryEntry() != null;
  }
  
  /**
   * With definitions present, SessionedWsdlDefinitionHelper.update rebuilds the binding. Without
   * them, an XML binding is built: if wsdlRef is given it records the WSDL and a port or binding
   * qualified name from namespace and localname, chosen by isPort; otherwise the binding has no
   * WSDL. The new binding replaces the old one and the same service object is returned.
   */
  public static ServiceDefinition updateServiceDefinition(ServiceDefinition service,
      WsdlDefinitions wsdlDefs, Ref wsdlRef, String namespace, String localname, boolean isPort) throws WsdlException {
    if (wsdlDefs != null) {
      return SessionedWsdlDefinitionHelper.update(service, wsdlDefs, wsdlRef, namespace, localname, isPort);
    } else {
      //XML service
      QualifiedNameType qnameType = null;
      XmlBindingType bindingType = XmlBindingType.Factory.newInstance();
      bindingType.setType(ServiceTypeChoice.XML);
      if (wsdlRef != null) {
        bindingType.addNewWsdl().setRef(wsdlRef.getFullName());
        if (isPort) {
          qnameType = bindingType.addNewPort();
        } else {
          qnameType = bindingType.addNewBinding();
        }
        qnameType.setName(localname);
        qnameType.setNamespace(namespace);
      }
      service.getCoreEntry().setBinding(bindingType);
      return service;
    }
  }
  
  /**
   * Always targets a binding, never a port, and passes no WSDL ref; for a binding name {urn:x}B
   * the update gets namespace "urn:x" and localname "B". The binding is then marked
   * transport-typed.
   */
  public static ServiceDefinition updateServiceDefinition(ServiceDefinition service,
      WsdlDefinitions wsdlDefs, WsdlDescription wsdlDesc) throws WsdlException {

    QName qBindingName = wsdlDesc.getBindingName();
    String namespace = qBindingName.getNamespaceURI();
    String localname = qBindingName.getLocalPart();
    boolean isPort = false;
    service = SessionedWsdlDefinitionHelper.update(service, wsdlDefs, null, namespace, localname,
        isPort);
    service.getCoreEntry().getBinding().setTransportTyped(true);
    return service;
  }
  
  /**
   * A type of "ProxyService" selects the proxy page and portlet; any other string selects the
   * business service ones. type must be non-null because equals is called on it.
   */
  public static String getReturnUrlForSecurityTab(HttpServletRequest req, String type) {
    boolean isProxy = type.equals("ProxyService");
    CommandId cmd = ServiceActions.RETURN_TO_SERVICE_SECURITY_TAB;
    return ActionUrl.getPageURL(
        req,
        isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
        isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
            cmd.getActionPathWithPrefix(),
        "", "");
  }
  
  /**
   * Same page and portlet choice as the security tab, with the return action for the policies tab.
   */
  public static String getReturnUrlForPoliciesTab(HttpServletRequest req, String type) {
    boolean isProxy = type.equals("ProxyService");
    CommandId cmd = ServiceActions.RETURN_TO_SERVICE_POLICIES_TAB;
    return ActionUrl.getPageURL(
        req,
        isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
        isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
            cmd.getActionPathWithPrefix(),
        "", "");
  }
  
  /**
   * Opens the edit-security action with the service name, its type and selectedTab=tabSecurity.
   */
  public static String getSecuritySummaryUrl(HttpServletRequest req, 
      String globalName, String type) {
    boolean isProxy = type.equals("ProxyService");
    CommandId cmd = ServiceActions.EDIT_SERVICE_SECURITY_TAB;
    return ActionUrl.getPageURL(
        req,
        isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
        isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
            cmd.getActionPathWithPrefix(),
            new String[] { "servicename", "servicetypeid","selectedTab" },
            new String[] { globalName, type, "tabSecurity"});
  }
  
  /**
   * Opens the edit-policies action with the service name, its type and selectedTab=tabPolicies.
   */
  public static String getPoliciesSummaryUrl(HttpServletRequest req, 
      String globalName, String type) {
    boolean isProxy = type.equals("ProxyService");
    CommandId cmd = ServiceActions.EDIT_SERVICE_POLICIES_TAB;
    return ActionUrl.getPageURL(
        req,
        isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
        isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
            cmd.getActionPathWithPrefix(),
            new String[] { "servicename", "servicetypeid","selectedTab" },
            new String[] { globalName, type, "tabPolicies"});
  }
  
  /**
   * Returns null when no authorization provider offers a policy editor, so callers can leave the
   * link out. Otherwise it builds a URL to the transport policy start action carrying the proxy's
   * full name, the TRANSPORT policy type and the return URL.
   */
  public static String getEditTransportPoliciesUrl(HttpServletRequest request, Ref proxyref, 
      String returnToUrl) {
    List<PolicyEditorMBean> providers = SecurityServiceFactory.getSecurityService(
        PlatformFactory.get()).getSecurityService(AtzHelper.getKernelId())
        .getAuthorizationHelper().getPolicyEditors();
    if (providers == null || providers.isEmpty()) {
      return null; 
    }
    String actionOverride = "/com/bea/alsb/console/authorization/transport/startAction";
    String [] params = { "servicename", "policyType", "returntourl" };
    String [] values = { proxyref.getFullName(), ServiceAtzPolicyForm.PolicyType.TRANSPORT.toString(), returnToUrl };
    return ActionUrl.getPageURL(request, "EditProxyTransportPolicy",
        "EditProxyTransportPolicyPortlet", actionOverride, params, values);
  }
  
  /**
   * Same provider check; the URL targets the service-level policy action with the SERVICE policy
   * type.
   */
  public static String getEditOperationPoliciesUrl(HttpServletRequest request, Ref proxyref,
      String returnToUrl) {
    List<PolicyEditorMBean> providers = SecurityServiceFactory.getSecurityService(
        PlatformFactory.get()).getSecurityService(AtzHelper.getKernelId())
        .getAuthorizationHelper().getPolicyEditors();
    if (providers == null || providers.isEmpty()) {
      return null; 
    }
    String actionOverride = "/com/bea/alsb/console/authorization/service/startAction";
    String [] params = { "servicename", "policyType", "returntourl" };
    String [] values = { proxyref.getFullName(), ServiceAtzPolicyForm.PolicyType.SERVICE.toString(), returnToUrl };
    return ActionUrl.getPageURL(request, "EditProxyServiceLevelPolicy",
        "EditProxyServiceLevelPolicyPortlet", actionOverride, params, values);
  }

  /**
   * msgIx travels as the text of the "msgIndex" parameter, for example 3 becomes "3", next to the
   * service name, resource type and return URL.
   */
  public static String getViewGeneralConfigUrl(HttpServletRequest request, String serviceName, boolean isProxy,
                                   int msgIx, String returnUrl) {
    CommandId cmd = ServiceActions.VIEW_SERVICE;
    String resType = isProxy ? "ProxyService" : "BusinessService";

    return ActionUrl.getPageURL(
          request,
          isProxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
          isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet",
          cmd.getActionPathWithPrefix(),
          new String[] { "servicename", "servicetypeid", "msgIndex", "returntourl" },
          new String[] { serviceName, resType, String.valueOf(msgIx), returnUrl });
  }

  /**
   * Opens the operational-settings action with selectedTab=tabOperations; the page choice follows
   * the same "ProxyService" test.
   */
  public static String getOperationDetailUrl(HttpServletRequest req,
      String globalName, String type) {
    CommandId cmd = ServiceActions.EDIT_OPERATIONAL_SETTINGS_TAB;
    return ActionUrl
        .getPageURL(
            req,
            type.equals("ProxyService") ? "ServConf_Proxy_ViewProxy"
                : "ServConf_Service_ViewBusinessService",
            type.equals("ProxyService") ? "ProxyServicesPortlet"
                : "ExternalServicesPortlet",
            cmd.getActionPathWithPrefix(),
            new String[] { "servicename", "servicetypeid", "selectedTab" },
            new String[] { globalName, type, "tabOperations" });
  }

  /**
   * Points at the alerts portlet's view action with selectedTab=tabAlertRules.
   */
  public static String getAlertRuleSummaryUrl(HttpServletRequest req,
      String globalName, String type) {
    CommandId cmd = AlertRuleConstants.VIEW_ALERT_RULES;
    return ActionUrl.getPageURL(req,
      AlertRuleConstants.ALERTS_PORTLET_DEFINITION,
      AlertRuleConstants.ALERTS_PORTLET_NAME,
      cmd.getActionPathWithPrefix(), new String[] { "servicename",
          "servicetypeid", "selectedTab" }, new String[] { globalName, type,
          "tabAlertRules" });
  }

  /**
   * Picks the tab from the first property of the diagnostic location, testing the lists in the
   * order general, operational, alert rules, policy, security; a location without properties or
   * without a match falls back to the general view. Apart from the general view, each URL gets
   * msgIndex and the return URL appended. For example, "diagnostic.svc.policy.request.x" matches
   * the prefix "diagnostic.svc.policy.request." and links to the policies tab.
   */
  public static String getDiagnosticLocationUrl(PageContext pageContext, Ref serviceRef, boolean isProxy,
                                   ResourceDiagnosticLocation location, int msgIx, String returnUrl) {
      String url = null;
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      String resType = isProxy ? "ProxyService" : "BusinessService";
      String property = null;
      // Only the first property decides the tab; later ones are ignored.
      if (!location.getProperties().isEmpty()) {
          property = location.getProperties().get(0);
      }
      if (isGeneralTabAttribute(property)) {
          url = ServiceHelper.getViewGeneralConfigUrl((HttpServletRequest) pageContext.getRequest(),
              serviceRef.getFullName(), isProxy, msgIx, returnUrl);
      } else if (isOperationalTabAttribute(property)) {
          url = ServiceHelper.getOperationDetailUrl(request, serviceRef.getGlobalName(), resType);
          // The msgIndex and return parameters are attached under the alerts portlet name, as in
          // the alert rules case.
          url = getFullDiagnosticUrl(url, AlertRuleConstants.ALERTS_PORTLET_NAME, msgIx, returnUrl);
      } else if (isAlertRulesTabAttribute(property)) {
          url = ServiceHelper.getAlertRuleSummaryUrl(request, serviceRef.getGlobalName(), resType);
          url = getFullDiagnosticUrl(url, AlertRuleConstants.ALERTS_PORTLET_NAME, msgIx, returnUrl);
      } else if (isPolicyTabAttribute(property)) {
          url = getPoliciesSummaryUrl(request, serviceRef.getGlobalName(), resType);
          // Policy and security URLs get their parameters under the service portlet name that
          // matches the proxy or business page.
          url = getFullDiagnosticUrl(url, isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet", msgIx, returnUrl);
      } else if (isSecurityTabAttribute(property)) {
          url = getSecuritySummaryUrl(request, serviceRef.getGlobalName(), resType);
          url = getFullDiagnosticUrl(url, isProxy ? "ProxyServicesPortlet" : "ExternalServicesPortlet", msgIx, returnUrl);
      } else {
          url = getViewGeneralConfigUrl((HttpServletRequest) pageContext.getRequest(),
              serviceRef.getFullName(), isProxy, msgIx, returnUrl);
      }
      return url;
  }

  /**
   * Adds msgIndex with its parameter name rewritten for the portlet, then the return URL parameter
   * for the same portlet.
   */
  private static String getFullDiagnosticUrl(String baseUrl, String portletName, int msgIndex, String returnUrl) {
      String url = Utils.addParameterWithRewriteName(portletName, baseUrl, "msgIndex", String.valueOf(msgIndex));
      url = ReturnLocation.addReturnUrlParameter(portletName, url, returnUrl);
      return url;
  }

  /**
   * Maps the runtime class of the policy configuration to a mode string for WSDL attachments,
   * service policy bindings or OWSM bindings. No configuration gives null; any other class raises
   * IllegalStateException.
   */
  public static String getWebServicePolicyBindingMode(HttpServletRequest request, Ref serviceref)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    WebServicePolicyConfiguration policy = mbean.getWebServicePolicy(serviceref);
    if (policy != null) { 
      if (policy instanceof WsdlWsPolicyAttachments) {
        return "wsdl-policy-attachments";
      } else if (policy instanceof ServicePolicyBinding) {
        return "service-policy-bindings";
      } else if (policy instanceof OWSMPolicyBinding) {
        return "owsm-policy-bindings";
      } else {
        throw new IllegalStateException("unexpected policy type: " + policy.getClass().getName());
      }
    } else {
      return null;
    }
  }

  /**
   * Returns the scope-to-binding map of the service's policy configuration; a service with no
   * configuration raises IllegalStateException.
   */
  public static Map<PolicyScope, PolicyBinding> getPolicyBindingMap(HttpServletRequest request, Ref serviceref)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    WebServicePolicyConfiguration policyConfig = mbean.getWebServicePolicy(serviceref);
    if (policyConfig != null) {
      return policyConfig.getServicePolicyBindings();
    } else {
      throw new IllegalStateException("expected a ServicePolicyBinding but got " + policyConfig);
    }
  }

  /**
   * Returns the configuration as stored, which is null when the service has none.
   */
  public static WebServicePolicyConfiguration getWebServicePolicyConfiguration(HttpServletRequest request, Ref serviceref)
                                                                             throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    return mbean.getWebServicePolicy(serviceref);

  }


  /**
   * Obsolete. Returns the service endpoint policy binding of a ServicePolicyBinding configuration.
   */
  public static PolicyBinding getWebServicePolicy_OBSOLETE(HttpServletRequest request, Ref serviceref)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    // Service-endpoint scope, the key of the service-level entry in the binding map.
    PolicyScope scope = ServiceEndpointPolicyScope.getInstance();

    WebServicePolicyConfiguration policyConfig = mbean.getWebServicePolicy(serviceref);
    // Configurations of other kinds have no scope map here and give null.
    if (policyConfig instanceof ServicePolicyBinding) {
      ServicePolicyBinding spb = (ServicePolicyBinding)policyConfig;
      Map<PolicyScope, PolicyBinding> bindings = spb.getServicePolicyBindings();
      return bindings != null ? bindings.get(scope) : null;
    } else {
      return null;
    }
  }
  
  /**
   * Obsolete. Returns the operation policy binding of a ServicePolicyBinding configuration.
   */
  public static PolicyBinding getWebServicePolicy_OBSOLETE(HttpServletRequest request, Ref serviceref,
                                              String operation, OperationPolicyScope.Direction direction)
      throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean =
        JMXHelper.getServiceConfigurationMBean(sessionId, request);
    // A new scope object is used as the map key, so the lookup depends on OperationPolicyScope
    // equality over operation and direction.
    PolicyScope scope = new OperationPolicyScope(operation, direction);

    WebServicePolicyConfiguration policyConfig =
        mbean.getWebServicePolicy(serviceref);
    if (policyConfig instanceof ServicePolicyBinding) {
      ServicePolicyBinding spb = (ServicePolicyBinding)policyConfig;
      Map<PolicyScope, PolicyBinding> bindings =
          spb.getServicePolicyBindings();
      return bindings != null ? bindings.get(scope) : null;
    } else {
      return null;
    }
  }
  
  /**
   * Writes the whole policy configuration for the service in the current session; validation and
   * update failures propagate.
   */
  public static void setWebServicePolicy(HttpServletRequest request, Ref serviceRef,
      WebServicePolicyConfiguration policy)
      throws ValidationException, UpdateException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    mbean.setWebServicePolicy(serviceRef, policy);
  }

  /**
   * Table ids for the policy tables, e.g. 2 gives "table_2"; buildCustomPolicyDelegateMap hands
   * them out in a fixed order.
   */
  public static String getTableId(int index) {
    return "table_" + String.valueOf(index);
  }
  
  /**
   * Section ids follow the same pattern, e.g. 0 gives "section_0".
   */
  public static String getSectionId(int index) {
    return "section_" + String.valueOf(index);
  }
  
  /**
   * Fills the session with both the custom policy delegate maps and the OWSM delegate map from the
   * same form.
   */
  public static void buildPolicyDelegateMap(HttpServletRequest request,
      ServiceObject svcObj, EditServicePoliciesTabForm policyForm) {
    buildCustomPolicyDelegateMap(request, svcObj, policyForm);
    buildOwsmPolicyDelegateMap(request, svcObj, policyForm); 
  }

  /**
   * Turns a binding into table rows. PolicyReferences gives one navigable row per ref, named by
   * its full name, followed by one non-navigable row per predefined policy name.
   * OWSMPolicyReferences gives one row per policy name, with category, description and status from
   * the policy browser when OWSM support is on. A null binding or any other kind yields an empty
   * list.
   */
  public static Collection<PolicyObject> getCollection(HttpServletRequest req, PolicyBinding policyBinding) {
    ArrayList<PolicyObject> list = new ArrayList<PolicyObject>();
    if (policyBinding == null) {
      return new ArrayList<PolicyObject>();
    }
    if (policyBinding instanceof PolicyReferences) {
      PolicyReferences prefs = (PolicyReferences)policyBinding;
      for (Ref ref : prefs.getPolicyReferences()) {
        PolicyObject po = new PolicyObject();
        po.setName(ref.getFullName());
        po.setPolicyRef(ref);
        po.setType(PolicyType.PolicyReference);
        po.setEnableNavigation(true);
        list.add(po);
      }
      for (String name : prefs.getPredefinedPolicies()) {
        PolicyObject po = new PolicyObject();
        po.setName(name);
        po.setPolicyRef(null);
        po.setType(PolicyType.PredefinedPolicy);
        po.setEnableNavigation(false);
        list.add(po);
      }
    } else  if (policyBinding instanceof OWSMPolicyReferences) {
      OWSMPolicyReferences prefs = (OWSMPolicyReferences)policyBinding;
      String sessionId = JMXHelper.getSessionForCurrentUser();
      PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId, req);
      for (String name : prefs.getPolicies()) {
        PolicyObject po = new PolicyObject();
        po.setName(name);
        po.setPolicyRef(null);
        po.setType(PolicyType.OWSMPolicyReference);
        po.setEnableNavigation(false);
        // A RuntimeException whose cause is a PolicyManagementException gives a row with
        // not-available texts; other failures are logged and leave those row fields unset. Either
        // way the row is still added.
        if (isOwsmSupportEnabled()) {
          try {
            PolicyInfo pi = pmMbean.getPolicyByID(WSSProvider.Type.OWSM, name);
            po.setCategory(pi.getCategory().getDisplayName(req.getLocale()));
            po.setDescription(pi.getDescription(req.getLocale()));
            po.setStatus(pi.isEnabled()? Text.ENABLED1.get(req) : Text.DISABLED1.get(req));

          } catch (RuntimeException re) {
            StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, re.getMessage());
            // Every failing policy writes the same "statusmessage" request attribute, so only the
            // last failure's message stays on the request.
            req.setAttribute("statusmessage", msg);
            Throwable cause = re.getCause();
            if (cause != null && (cause instanceof PolicyManagementException)) {
              po.setCategory(Text.NOT_AVAILABLE.get(req));
              po.setDescription(Text.NOT_AVAILABLE.get(req));
              po.setStatus(Text.NOT_AVAILABLE.get(req));
            } else {
              Utils.logConsoleException(re.getMessage(), null);
            }
          } catch (Exception e) {
            StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            req.setAttribute("statusmessage", msg);
            Utils.logConsoleException(e.getMessage(), null);
          }
        } else { //OWSM support is not enabled.
          po.setCategory(Text.NOT_AVAILABLE.get(req));
          po.setDescription(Text.NOT_AVAILABLE.get(req));
          po.setStatus(Text.NOT_AVAILABLE.get(req));
        }
        list.add(po);
      }
    }
    return list;
  }

  /**
   * Builds three session maps keyed by table id, holding name, type and action delegates. Table 0
   * is the service endpoint binding; each operation then takes three consecutive ids for its
   * operation, request and response bindings. With two operations: table_0 is the service, table_1
   * to table_3 the first operation, table_4 to table_6 the second. An id is consumed even when its
   * form map is null, so the numbering stays fixed.
   */
  public static void buildCustomPolicyDelegateMap(HttpServletRequest request, ServiceObject svcObj,
      EditServicePoliciesTabForm policyForm) {
    HashMap<String, SimpleTableColumn.Delegate> nameDlgMap = new HashMap<String, SimpleTableColumn.Delegate>();
    HashMap<String, SimpleTableColumn.Delegate> typeDlgMap = new HashMap<String, SimpleTableColumn.Delegate>();
    HashMap<String, SimpleTableColumn.Delegate> actionDlgMap = new HashMap<String, SimpleTableColumn.Delegate>();
    int tableIndex = 0;
    String tableId = ServiceHelper.getTableId(tableIndex++);
    PolicyBinding pb = policyForm.getWlsCustomConfig().getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    Collection<PolicyObject> list = ServiceHelper.getCollection(request, pb);
    // Each delegate gets the row count of its table, so it must be rebuilt whenever the row list
    // changes.
    UIHelper.PolicyNameDelegate nameDelegate = new UIHelper.PolicyNameDelegate(list.size(), svcObj.isProxy());
    UIHelper.PolicyTypeDelegate typeDelegate = new UIHelper.PolicyTypeDelegate(list.size());
    UIHelper.PolicyActionsDelegate actionDelegate = new UIHelper.PolicyActionsDelegate(list.size(), ServiceHelper.Scope.Service);
    nameDlgMap.put(tableId, nameDelegate);
    typeDlgMap.put(tableId, typeDelegate);
    actionDlgMap.put(tableId, actionDelegate);
    for (String operation : svcObj.getOperationsForWsPolicy(request)) {
      tableId = ServiceHelper.getTableId(tableIndex++);
      // An operation without an entry in the map yields a null binding, and therefore an empty row
      // list.
      Map<String, PolicyBinding> theMap = policyForm.getOperationPolicyReferencesMap();
      if (theMap != null) {
        list = ServiceHelper.getCollection(request, theMap.get(operation));
        nameDelegate = new UIHelper.PolicyNameDelegate(list.size(), svcObj.isProxy());
        typeDelegate = new UIHelper.PolicyTypeDelegate(list.size());
        actionDelegate = new UIHelper.PolicyActionsDelegate(list.size(), operation, ServiceHelper.Scope.Operation);
        nameDlgMap.put(tableId, nameDelegate);
        typeDlgMap.put(tableId, typeDelegate);
        actionDlgMap.put(tableId, actionDelegate);
      }
      tableId = ServiceHelper.getTableId(tableIndex++);
      theMap = policyForm.getRequestPolicyReferencesMap();
      if (theMap != null) {
        list = ServiceHelper.getCollection(request, theMap.get(operation));
        nameDelegate = new UIHelper.PolicyNameDelegate(list.size(),svcObj.isProxy());
        typeDelegate = new UIHelper.PolicyTypeDelegate(list.size());
        actionDelegate = new UIHelper.PolicyActionsDelegate(list.size(), operation, ServiceHelper.Scope.Request);
        nameDlgMap.put(tableId, nameDelegate);
        typeDlgMap.put(tableId, typeDelegate);
        actionDlgMap.put(tableId, actionDelegate);
      }
      tableId = ServiceHelper.getTableId(tableIndex++);
      theMap = policyForm.getResponsePolicyReferencesMap();
      if (theMap != null) {
        list = ServiceHelper.getCollection(request, theMap.get(operation));
        nameDelegate = new UIHelper.PolicyNameDelegate(list.size(),svcObj.isProxy());
        typeDelegate = new UIHelper.PolicyTypeDelegate(list.size());
        actionDelegate = new UIHelper.PolicyActionsDelegate(list.size(), operation, ServiceHelper.Scope.Response);
        nameDlgMap.put(tableId, nameDelegate);
        typeDlgMap.put(tableId, typeDelegate);
        actionDlgMap.put(tableId, actionDelegate);
      }
    }
    // Stored in the session because the table rendering reads them by these attribute names on
    // later requests.
    HttpSession session = request.getSession();
    session.setAttribute("name_delegate_map", nameDlgMap);
    session.setAttribute("type_delegate_map", typeDlgMap);
    session.setAttribute("action_delegate_map", actionDlgMap); 
  }

  /**
   * Covers only the OWSM service endpoint binding. Five delegates are keyed by column name, and
   * the row collection itself is stored in the session as owsm_policy_object_collection, which
   * getOwsmPolicyObjCollection reads back. The action delegate also gets the OWSM support flag.
   */
  public static void buildOwsmPolicyDelegateMap(HttpServletRequest request, ServiceObject svcObj,
      EditServicePoliciesTabForm policyForm) {
    PolicyBinding pb = policyForm.getOwsmConfig().getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    Collection<PolicyObject> list = getCollection(request, pb);
    HashMap<String, SimpleTableColumn.Delegate> owsmDlgMap = new HashMap<String, SimpleTableColumn.Delegate>();
    SimpleTableColumn.Delegate nameDelegate = new OwsmUIHelper.OwsmPolicyNameDelegate(list.size());
    SimpleTableColumn.Delegate categoryDelegate = new OwsmUIHelper.OwsmPolicyCategoryDelegate(list.size());
    SimpleTableColumn.Delegate statusDelegate = new OwsmUIHelper.OwsmPolicyStatusDelegate(list.size());
    SimpleTableColumn.Delegate descriptionDelegate = new OwsmUIHelper.OwsmPolicyDescriptionDelegate(list.size());
    SimpleTableColumn.Delegate actionDelegate = new OwsmUIHelper.OwsmPolicyActionsDelegate(list.size(), 
        ServiceHelper.Scope.Service, isOwsmSupportEnabled());
    
    owsmDlgMap.put("name", nameDelegate);
    owsmDlgMap.put("category", categoryDelegate);
    owsmDlgMap.put("status", statusDelegate);
    owsmDlgMap.put("description", descriptionDelegate);
    owsmDlgMap.put("action", actionDelegate);
    HttpSession session = request.getSession();
    session.setAttribute("owsm_delegate_map", owsmDlgMap);
    session.setAttribute("owsm_policy_object_collection", list);
  }
    
  /**
   * Row kinds produced by getCollection: referenced policy resources, predefined policy names and
   * OWSM policy names.
   */
  public static enum PolicyType {
    PolicyReference,
    PredefinedPolicy,
    OWSMPolicyReference;
  }

  /**
   * Which binding a policy actions delegate edits, matching the service table and the three tables
   * per operation.
   */
  public static enum Scope {
    Service,
    Operation,
    Request,
    Response;
  }
  
  public static enum ColumnId {
    NameCol,
    OverrideValueCol,
    DefaultValueCol;
  }
  
  /**
   * An operation counts as one-way when it is absent from the list of operations that have an
   * output; ABSTRACT_SOAP services return false at once. Because the default is true, an operation
   * name not found in the WSDL, or a service whose WSDL cannot be read, also gives true.
   */
  public static boolean isOperationOneWay(HttpServletRequest request, Ref ref, String operation) throws NotFoundException {
    boolean isOneWay = true;
    ServiceDefinition serviceDef = getServiceDefinition(ref,request);
    BindingType bindingType = serviceDef.getCoreEntry().getBinding();

    if (bindingType.getType().intValue() == ServiceTypeChoice.ABSTRACT_SOAP.intValue()) {
      return false;
    } 

    boolean canFilterOnewayOperation = true;

    String[] operations = getOperations(ref, request, canFilterOnewayOperation, null);

    for (String op : operations) {
      if (op.equals(operation)) {
        isOneWay = false;
        break;
      }
    }
    return isOneWay;
  }

  /**
   * The answer depends only on the binding type: every type except ABSTRACT_SOAP allows
   * operation-level policies.
   */
  public static boolean canHaveOperationLevelPolicy(HttpServletRequest request, Ref ref, String operation) throws NotFoundException {
    ServiceDefinition serviceDef = getServiceDefinition(ref,request);
    BindingType bindingType = serviceDef.getCoreEntry().getBinding();

    return bindingType.getType().intValue() != ServiceTypeChoice.ABSTRACT_SOAP.intValue();
  }

  /**
   * Asks the configuration type definition of the service's ref to rewrite the definition from
   * oldRef to the new ref; svcObj is updated only when a non-null definition comes back.
   */
  public static void changeIdentity(Ref oldRef, ServiceObject svcObj) {
    ConfigService configService = ALSBConfigService.get().getConfigService();
    ServiceDefinition newSd = ((ServiceDefinition)configService.getTypeDef(
        svcObj.getServiceRef()).changeIdentity(oldRef,
            svcObj.getServiceRef(), svcObj.getServiceDefinition()));
    if (newSd != null) {
      svcObj.setServiceDefinition(newSd);
    }
  }
  
  /**
   * Maps each valid hour interval to the minute intervals valid for that hour; LinkedHashMap keeps
   * the hours in the order AggregationIntervals returns them.
   */
  public static LinkedHashMap<Integer, Integer[]> getAggregationIntervalMap() {
    LinkedHashMap<Integer, Integer[]> intervalsMap = new 
        LinkedHashMap<Integer, Integer[]>();
    Integer[] valid_hours = AggregationIntervals.getValidIntervalsInHours().toArray(new Integer[0]);
    Integer[] valid_minutes;
    for (Integer hour : valid_hours){
      valid_minutes = AggregationIntervals.getValidIntervalsInMinutesForSelectedHour(hour).toArray(new Integer[0]);
      intervalsMap.put(hour, valid_minutes);
    }
    return intervalsMap;
  }
  
  // diagnostic property names or prefixes, used to map a diagnostic location to a console tab
  private static List<String> generalTabAttributes = new ArrayList<String>();
  /**
   * Assigned in the static blocks below, which run in text order during class initialization, so
   * each list is filled before any method can read it.
   */
  private static List<String> operationalTabAttributes;
  private static List<String> alertRulesTabAttributes;
  private static List<String> policyTabAttributes;
  private static List<String> securityTabAttributes;

  static { // general
    // Entries are matched by equality or prefix in isPresentInList, so each one also covers longer
    // property names that start with it, e.g. "diagnostic.svc.general" also matches
    // "diagnostic.svc.general.x".
    generalTabAttributes.add("diagnostic.svc.general"); /* Binding Type / Service Type. */
    generalTabAttributes.add("diagnostic.svc.binding.wsdl.port");
    generalTabAttributes.add("diagnostic.svc.binding.wsdl.binding");
    generalTabAttributes.add("diagnostic.svc.binding.type");
    generalTabAttributes.add("diagnostic.svc.tranport.general"); /* Transport Type. */
    generalTabAttributes.add("diagnostic.svc.tranport.provider");
    generalTabAttributes.add("diagnostic.svc.tranport.endpoint.uri");
    generalTabAttributes.add("diagnostic.svc.tranport.retry.app.errors");
    generalTabAttributes.add("diagnostic.svc.tranport.provider.specific");
    generalTabAttributes.add("diagnostic.svc.message.type.general"); /* Message Type. */
    generalTabAttributes.add("diagnostic.svc.message.type.request");
    generalTabAttributes.add("diagnostic.svc.message.type.response");
    generalTabAttributes.add("diagnostic.svc.operation.selection.algorithm"); /* Selection Algorithm. */
    generalTabAttributes.add("diagnostic.svc.operation.selection.mapping");
    generalTabAttributes.add("diagnostic.svc.operation.enforce.wsi");
    generalTabAttributes.add("diagnostic.svc.message.content.large.message"); /* Message Content. */
    generalTabAttributes.add("diagnostic.svc.message.content.xop.mtom");
    generalTabAttributes.add("diagnostic.svc.message.content.pageattachments");
    generalTabAttributes.add("diagnostic.svc.message.content.resultcache");
    generalTabAttributes.add("diagnostic.svc.message.content.resultcache.token");
    generalTabAttributes.add("diagnostic.svc.message.content.resultcache.ttl");
  } // general

  static { // operational
    operationalTabAttributes = new ArrayList<String>();

    operationalTabAttributes.add("diagnostic.svc.operational.general");
    operationalTabAttributes.add("diagnostic.svc.operational.logging");
    operationalTabAttributes.add("diagnostic.svc.operational.pipeline.alerting");
    operationalTabAttributes.add("diagnostic.svc.operational.sla.alerting");
    operationalTabAttributes.add("diagnostic.svc.operational.aggregationInterval");
  } // operational

  static { /* alert rules */
    alertRulesTabAttributes = new ArrayList<String>();
  } /* alert rules */

  static { /* policies */
    policyTabAttributes = new ArrayList<String>();

    policyTabAttributes.add("diagnostic.svc.policy.settings");
    policyTabAttributes.add("diagnostic.svc.policy.general");
    // The trailing dot makes these entries work as prefixes for per-item properties, e.g.
    // "diagnostic.svc.policy.request.foo".
    policyTabAttributes.add("diagnostic.svc.policy.request.");
    policyTabAttributes.add("diagnostic.svc.policy.response.");
  } /* policies */

  static { /* security */
    securityTabAttributes = new ArrayList<String>();
    securityTabAttributes.add("diagnostic.svc.security.customtoken.authtype");
    securityTabAttributes.add("diagnostic.svc.security.general");
    securityTabAttributes.add("diagnostic.svc.security.customtoken.xpath");
    securityTabAttributes.add("diagnostic.svc.security.customuser.name");
    securityTabAttributes.add("diagnostic.svc.security.customuser.pwd");
    securityTabAttributes.add("diagnostic.svc.security.wss.inbound");
    securityTabAttributes.add("diagnostic.svc.security.svcKeyProvider");
    securityTabAttributes.add("diagnostic.svc.security.svcAccount");
    // Prefix entry covering each custom user property's xpath entry below it.
    securityTabAttributes.add("diagnostic.svc.security.customuser.prop.xpath.");
  } /* security */
  
  public static boolean isGeneralTabAttribute(String property) {
    return isPresentInList(generalTabAttributes, property);
  }

  public static boolean isOperationalTabAttribute(String property) {
    return isPresentInList(operationalTabAttributes, property);
  }

  public static boolean isAlertRulesTabAttribute(String property) {
    return isPresentInList(alertRulesTabAttributes, property);
  }

  public static boolean isPolicyTabAttribute(String property) {
    return isPresentInList(policyTabAttributes, property);
  }

  public static boolean isSecurityTabAttribute(String property) {
    return isPresentInList(securityTabAttributes, property);
  }

  /**
   * True when the property equals, or starts with, any entry in the list. A null list or a null
   * property gives false; the scan stops at the first match.
   */
  private static boolean isPresentInList(List<String> oList, String property) {
    boolean bRtn = false;
    if (oList != null && property != null) {
      for (String propertyOrPrefix : oList) {
        if (property.equals(propertyOrPrefix)
            || property.startsWith(propertyOrPrefix)) {
          bRtn = true;
          break;
        }
      }
    }
    return bRtn;
  }
  
  /**
   * Validates the token expression against the service in the current session and returns the
   * resulting diagnostics.
   */
  public static Diagnostics validateTokenExpression(Ref serviceRef, 
      StageContextType expressionContext, DataExprType tokenExpression,
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    return mbean.validateTokenExpression(serviceRef, expressionContext, tokenExpression);
  }
  
  /**
   * Same as token validation, for the TTL expression.
   */
  public static Diagnostics validateTTLExpression(Ref serviceRef, 
      StageContextType expressionContext, TTLExpressionType ttlExpression,
      HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    return mbean.validateTTLExpression(serviceRef, expressionContext, ttlExpression);
 
  }

  /**
   * Gates every OWSM policy-browser lookup in this class.
   */
  public static boolean isOwsmSupportEnabled() {
    return WSSProviderFactory.isModeSupported(WSSProvider.Type.OWSM);
  }
  
  /**
   * The cast requires the endpoint binding to be OWSMPolicyReferences; the names are copied into a
   * new list, so callers can change it without touching the configuration.
   */
  public static Collection<String> getOwsmPolicies(WebServicePolicyConfiguration config) {
    OWSMPolicyReferences policyRefs = (OWSMPolicyReferences)config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    return new ArrayList<String>(policyRefs.getPolicies());
  }
  
  /**
   * Properties set for one policy in the OWSM endpoint binding of the configuration.
   */
  public static Collection<PolicyBindingProperty> getPropertiesForPolicyFromConfig
    (WebServicePolicyConfiguration config, String policyId) {
    OWSMPolicyReferences policyRefs = (OWSMPolicyReferences)config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    return getPropertiesFromReferences(policyRefs, policyId);
  }
  
  public static Collection<PolicyBindingProperty> getPropertiesFromReferences
    (OWSMPolicyReferences policyRefs, String policyId) {
    // Copied into a new list, so later changes to the result leave the references unchanged.
    return new ArrayList<PolicyBindingProperty>(policyRefs.getPolicyProperties(policyId));
    
  }
  
  /**
   * Reads the policy and then its properties from the policy browser. Failures are logged,
   * reported on the request as "statusmessage", and give an immutable empty list; with OWSM
   * support off the result is a new, empty ArrayList.
   */
  public static Collection<PolicyProperty> getPropertiesForPolicyFromStore(HttpServletRequest req, String policyId) {
    Collection<PolicyProperty> coll = null;
    if (isOwsmSupportEnabled()) {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId, req);
      try {
        PolicyInfo pi = pmMbean.getPolicyByID(WSSProvider.Type.OWSM, policyId);
        PolicyPropertySet policyPropertySet =
          pmMbean.getPolicyProperties(WSSProvider.Type.OWSM, pi);
        coll = policyPropertySet.getProperties();
      } catch (RuntimeException re) {
        Utils.logConsoleException(re.getMessage(), null);
        StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, re.getMessage());
        req.setAttribute("statusmessage", msg);
        Throwable cause = re.getCause();
        coll = Collections.emptyList();
      } catch (Exception e) {
        Utils.logConsoleException(e.getMessage(), null);
        StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
        req.setAttribute("statusmessage", msg);
        coll = Collections.emptyList();
      }
    } else {
      coll = new ArrayList<PolicyProperty>();
    }
    return coll;
  }
  
  /**
   * Merges the store's properties with overrides from the configuration. When the store has
   * properties, only visible ones become rows, each with its default (or the "no default" text),
   * editable flag and override found by key. When the store has none, each configured override
   * becomes an editable row with a not-available default. Ids read
   * "PROPERTY_<policyIndex>_<propertyIndex>", counting only emitted rows; policy 1's third visible
   * property gets "PROPERTY_1_2".
   */
  public static ArrayList<MergedPolicyProperty> getMergedPolicyProperties
    (HttpServletRequest req, WebServicePolicyConfiguration config, String policyId, int policyIndex) {
    
    ArrayList<MergedPolicyProperty> result = new ArrayList<MergedPolicyProperty>();
    Collection<PolicyProperty>  coll1 = ServiceHelper.getPropertiesForPolicyFromStore(req, policyId);
    Collection<PolicyBindingProperty>  coll2 = ServiceHelper.getPropertiesForPolicyFromConfig(config, policyId);
    int propertyIndex = 0;
    if (coll1.size() > 0) {
      for (PolicyProperty prop : coll1) {
        if (prop.isVisible()) {
          MergedPolicyProperty mergedProperty = new MergedPolicyProperty();
          mergedProperty.setName(prop.getKey());
          mergedProperty.setUniqueId("PROPERTY_" + policyIndex + "_" + propertyIndex);
          String defValue = prop.getValue() != null ? prop.getValue().toString() : null;
          // When Utils.nullify yields null for the default, a localized "no default" text is shown
          // instead.
          if (Utils.nullify(defValue) == null) {
            defValue = ServiceText.OWSM_POLICY_PROPERTY_NO_DEFAULT.get(req);
          }
          mergedProperty.setDefaultValue(defValue);
          mergedProperty.setEditable(prop.isEditable());
          mergedProperty.setOverrideValue(ServiceHelper.getPropertyValueFromConfig(coll2, prop));
          result.add(mergedProperty);
          propertyIndex++;
        }
      }
    } else {
      for (PolicyBindingProperty pbProp : coll2) {
        MergedPolicyProperty mergedProperty = new MergedPolicyProperty();
        mergedProperty.setName(pbProp.getKey());
        mergedProperty.setUniqueId("PROPERTY_" + policyIndex + "_" + propertyIndex);
        mergedProperty.setDefaultValue(Text.NOT_AVAILABLE.get(req));
        mergedProperty.setEditable(true);
        mergedProperty.setOverrideValue(pbProp.getStringValue());
        result.add(mergedProperty);
        propertyIndex++;
      }
    }
    return result;
  }
  
  /**
   * The first binding property whose key equals the store property's key supplies the override; no
   * match gives null, meaning no override.
   */
  public static String getPropertyValueFromConfig
    (Collection<PolicyBindingProperty> collection, PolicyProperty pProp) {
    for (PolicyBindingProperty pbProp : collection) {
      if (pbProp.getKey().equals(pProp.getKey())) {
        return pbProp.getStringValue();
      }
    }
    return null;
  }
  
  /**
   * Appends a new property for the policy to the OWSM endpoint binding of the given configuration
   * object; nothing here writes the configuration back to the service.
   */
  public static void addPolicyProperty(WebServicePolicyConfiguration config, String policyId, String propName, 
      String propValue) {
    OWSMPolicyReferences policyRefs = (OWSMPolicyReferences)config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
    PolicyBindingProperty prop = policyRefs.createPolicyProperty(propName, propValue);
    policyRefs.addPolicyProperty(policyId, prop);
  }
  
  /**
   * True only when the service's configuration is an OWSM binding whose endpoint scope lists at
   * least one policy.
   */
  public static boolean hasOwsmPolicies(HttpServletRequest request, Ref ref) 
    throws NotFoundException {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ServiceConfigurationMBean mbean = JMXHelper.getServiceConfigurationMBean(
        sessionId, request);
    WebServicePolicyConfiguration config = mbean.getWebServicePolicy(ref);
    if (config instanceof OWSMPolicyBinding) {
      OWSMPolicyReferences policyRefs = 
        (OWSMPolicyReferences)config.getPolicyBinding(ServiceEndpointPolicyScope.getInstance());
      return !policyRefs.getPolicies().isEmpty();
    } else {
      return false;
    }
  }
  
  /**
   * Returns the collection stored by buildOwsmPolicyDelegateMap, or null if it has not been built
   * in this session.
   */
  public static Collection<PolicyObject> getOwsmPolicyObjCollection(HttpServletRequest request) {
    HttpSession session = request.getSession();
    return (Collection<PolicyObject>)session.getAttribute("owsm_policy_object_collection");
  }
  
  /**
   * Builds one OWSM row as getCollection does, but through getPolicyInfo; when the lookup fails
   * the row shows not-available texts.
   */
  public static PolicyObject getPolicyObject(HttpServletRequest request, String policyId) {
    PolicyObject po = new PolicyObject();
    po.setName(policyId);
    po.setPolicyRef(null);
    po.setType(PolicyType.OWSMPolicyReference);
    po.setEnableNavigation(false);
    PolicyInfo pi = getPolicyInfo(request, policyId);
    if (pi != null) {
      po.setCategory(pi.getCategory().getDisplayName(request.getLocale()));
      po.setDescription(pi.getDescription(request.getLocale()));
      po.setStatus(pi.isEnabled()? Text.ENABLED1.get(request) : Text.DISABLED1.get(request));
      
    } else {
      po.setCategory(Text.NOT_AVAILABLE.get(request));
      po.setDescription(Text.NOT_AVAILABLE.get(request));
      po.setStatus(Text.NOT_AVAILABLE.get(request));
    }
    
    return po;
  }
  
  /**
   * Returns null on any failure after logging it and putting an error "statusmessage" on the
   * request.
   */
  public static PolicyInfo getPolicyInfo(HttpServletRequest request, String policyId) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    PolicyBrowserMBean pmMbean = JMXHelper.getPolicyBrowserMBean(sessionId, request);
    try {
      return pmMbean.getPolicyByID(WSSProvider.Type.OWSM, policyId);
    } catch (RuntimeException re) {
      Utils.logConsoleException(re.getMessage(), null);
      StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, re.getMessage());
      request.setAttribute("statusmessage", msg);
      return null;
    } catch (Exception e) {
      Utils.logConsoleException(e.getMessage(), null);
      StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
      request.setAttribute("statusmessage", msg);
      return null;
    }
  }
  
  /**
   * Linear scan comparing each id with equals; an empty set gives false.
   */
  public static boolean policyExistsInCollection(Set<String> policies, String policyId) {
    Iterator iter = policies.iterator();
    while (iter.hasNext()) {
      String id = (String)iter.next();
      if (id.equals(policyId )) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Only proxies are changed: with a WS security policy present, the proxy is marked as an active
   * WSS intermediary, otherwise its WS security settings are reset. Business services are left as
   * they are.
   */
  public static void setProxyAsActiveIntermediary(HttpServletRequest request, ServiceObject svcObj) {
    if (svcObj.isProxy()) {
      if (svcObj.hasWebServiceSecurityPolicy(request)) {
        svcObj.setWssActiveIntermediary(true);
      } else {
        svcObj.resetWsSecurity();
      }
    }
  }
}
