package com.bea.wli.sb.management.configuration;

import com.bea.wli.monitoring.statistics.ResourceStatInfo;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsManagementException;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.resources.service.ServiceTestableResult;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.wsm.resource.OWSMPolicyBinding;
import com.bea.wli.sb.service.ServicePolicyBinding;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.service.security.ServicePolicyConfigManager;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlException;

/**
 * Management of the proxy and business services, for the core configuration or one session
 * (served by the server's runtime MBean server under the name "ServiceConfiguration").
 */
public interface ServiceConfigurationMBean
{
    String TYPE = ServiceConfigurationMBean.class.getName();

    /** The URIs of the service's endpoint: for a proxy the one it listens at, for a business service those it sends to. */
    String[] getServiceURIs(Ref service) throws Exception;

    /** The URI at which the server serves the service's effective WSDL. */
    URI getEffectiveWsdlURI(Ref service) throws Exception;

    /**
     * A zip of the service's effective WSDL and the WSDLs and schemas it imports (with the
     * dependencies, also the service's own WSDL, the one the effective WSDL is made from), with
     * their references written as paths between the entries; the manifest entry ".rmf" lists every
     * entry (a ResourceManifestDocument), the effective WSDL last, with the service's full name.
     */
    byte[] getServiceResources(Ref service, boolean includeDependencies) throws Exception;

    /** A copy of the service's definition. */
    ServiceDefinition getServiceDefinition(Ref service) throws NotFoundException;

    ServiceEntry getServiceEntry(Ref service) throws NotFoundException;

    /** The service's transport endpoint; null when it has none. */
    EndPointConfiguration getEndPointConfiguration(Ref service) throws NotFoundException;

    /**
     * Creates a proxy or business service (as its core entry says) of the name in the project or
     * folder.
     */
    void createService(Ref location, String name, ServiceDefinition definition)
        throws CreateException, ValidationException;

    void updateService(Ref service, ServiceDefinition definition)
        throws NotFoundException, UpdateException, ValidationException;

    Set<Ref> getProxyRefs();

    Set<Ref> getBusinessServiceRefs();

    boolean isServiceEnabled(Ref service) throws NotFoundException;

    boolean isMonitoringEnabled(Ref service) throws NotFoundException;

    /** The monitoring statistics the service has, as its definition gives them. */
    ResourceStatInfo getStatInfo(Ref service) throws NotFoundException;

    /** The operational settings of the service. */
    ServiceOperationsEntry getServiceOperations(Ref service) throws NotFoundException;

    /** The operational settings of the services the query selects. */
    Map<Ref, ServiceOperationsEntry> getServiceOperations(OperationalSettingsQuery query);

    /** Changes the operational settings of the services, all or none. */
    void updateServiceOperations(Map<Ref, ServiceOperationsEntry> operations)
        throws NotFoundException, OperationsManagementException;

    /**
     * Checks the expression of a business service's result caching that gives the key of a
     * result; the errors are those of the service.
     */
    Diagnostics validateTokenExpression(Ref service, StageContextType context, DataExprType expression);

    /** Checks the expression of a business service's result caching that gives a result's time to live. */
    Diagnostics validateTTLExpression(Ref service, StageContextType context, TTLExpressionType expression);

    /** The ids of the transports (protocols) a service's endpoint may use. */
    String[] getAllProtocolNames() throws Exception;

    /** The service's web-service policy configuration; null when it has none. */
    default WebServicePolicyConfiguration getWebServicePolicy(Ref service) throws NotFoundException
    {
        ServiceDefinition def = getServiceDefinition(service);
        if (def.getCoreEntry() == null || !def.getCoreEntry().isSetWsPolicy())
        {
            return null;
        }
        return ServicePolicyConfigManager.getConverter(def).convert(def);
    }

    /** Gives the service the web-service policy configuration. */
    default void setWebServicePolicy(Ref service, WebServicePolicyConfiguration policy)
        throws NotFoundException, UpdateException, ValidationException
    {
        ServiceDefinition def = getServiceDefinition(service);
        PolicyBindingMode mode = policy instanceof OWSMPolicyBinding ? PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS
            : policy instanceof ServicePolicyBinding ? PolicyBindingMode.WLS_CUSTOM_POLICY_BINDINGS
            : PolicyBindingMode.WLS_WSDL_POLICY_ATTACHMENTS;
        ServicePolicyConfigManager.getConverter(mode).update(def, policy);
        updateService(service, def);
    }

    /** The WSDL of a WSDL resource, or of the WSDL resource of a WSDL-based service, as this bean's session sees it. */
    default WsdlDefinitions getWsdlDefinitions(Ref ref) throws NotFoundException, WsdlException
    {
        com.bea.wli.config.CallContext.enterSession(this instanceof com.bea.wli.sb.resources.management.ResourceMBean
            ? ((com.bea.wli.sb.resources.management.ResourceMBean) this).getSession() : null);
        try
        {
            if ("WSDL".equals(ref.getTypeId()))
            {
                return WsdlDefinitionHelper.getWsdlDefinitions(ref);
            }
            return WsdlDefinitionHelper.getWsdlDefinitions(ref, getServiceDefinition(ref));
        }
        finally
        {
            com.bea.wli.config.CallContext.leaveSession();
        }
    }

    /**
     * Generates from a JCA binding resource a WSDL resource and a business service of the JCA
     * transport. This installation has no JCA transport, so no such service can be made.
     */
    default void generateWsdlAndService(Ref jca, Ref location, String wsdlName, String serviceName)
        throws CreateException
    {
        throw new CreateException("A service of the JCA binding " + jca.getFullName()
                                  + " needs the JCA transport, which this installation does not have");
    }

    /**
     * Whether the service can be tested from the test console: a messaging service whose request
     * carries Java content cannot be; of a WSDL-based service, every operation can be.
     */
    default ServiceTestableResult getServiceTestableResult(Ref service) throws NotFoundException, WsdlException
    {
        ServiceDefinition def = getServiceDefinition(service);
        Set<String> java = new LinkedHashSet<String>();
        Set<String> other = new LinkedHashSet<String>();
        if (def.getCoreEntry() != null && def.getCoreEntry().getBinding() instanceof MixedBindingType)
        {
            MixedBindingType mixed = (MixedBindingType) def.getCoreEntry().getBinding();
            if (mixed.isSetRequest() && MixedTypeChoice.JAVA.equals(mixed.getRequest().getType()))
            {
                java.add("");
            }
        }
        else if (def.getCoreEntry() != null && def.getCoreEntry().getBinding()
                 instanceof com.bea.wli.sb.services.bindings.config.WebServiceBindingType)
        {
            WsdlDefinitions wsdl = WsdlDefinitionHelper.getWsdlDefinitions(service, def);
            for (WsdlBinding binding : wsdl.getBindings().values())
            {
                for (WsdlBindingOperation op : WsdlDefinitionHelper.getWsdlOperations(binding))
                {
                    other.add(op.getName().getLocalPart());
                }
            }
        }
        return new ServiceTestableResult(java, other);
    }
}
