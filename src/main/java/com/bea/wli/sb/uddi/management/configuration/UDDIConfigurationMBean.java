package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.importservices.BusinessServiceProperties;
import com.bea.wli.sb.uddi.importservices.ImportResources;
import com.bea.wli.sb.uddi.importservices.ServicesRepository;

import java.net.URI;
import java.util.List;

import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BusinessInfo;
import uddi_org_api_v3.BusinessService;

/**
 * Management of the bus's UDDI configuration, for the core configuration or one session.
 */
public interface UDDIConfigurationMBean
{
    String TYPE = UDDIConfigurationMBean.class.getName();

    /** The key of the UDDI service the service is published as or imported from; null when it has none. */
    URI getServiceKey(Ref service) throws UDDIConfigurationException;

    /* The operations below ask a registry through the UDDI client. */

    /** The business entities of the registry. */
    BusinessInfo[] getBusinessInfos(Ref registry) throws UDDIConfigurationException;

    /** The business services of the entity whose names match the filter (all for null). */
    BusinessService[] getBusinessServices(Ref registry, URI businessKey, String nameFilter)
        throws UDDIConfigurationException;

    /** The business services of the keys. */
    BusinessService[] getBusinessServices(Ref registry, URI[] serviceKeys) throws UDDIConfigurationException;

    /** The name of a binding template (from its tModel); null when it has none. */
    String getBindingName(BindingTemplate template, Ref registry) throws UDDIConfigurationException;

    /** Reads the services (and the resources they need) from the registry, ready to import into the folder. */
    ServicesRepository preImportServices(String registryName, Ref registry, BusinessServiceProperties[] services,
                                         Ref folder) throws UDDIConfigurationException;

    /** Imports the chosen resources read before; the diagnostics of those that failed. */
    Diagnostics[] importServices(String registryName, String repositoryId, ImportResources[] resources,
                                 String[] names) throws UDDIConfigurationException;

    /** Publishes the proxy services under the business entity; the diagnostics of those that failed. */
    Diagnostics[] publishServices(Ref registry, String businessKey, Ref[] proxies) throws UDDIConfigurationException;

    /** The proxy services that can be published. */
    List<Ref> getPublishRefs() throws UDDIConfigurationException;
}
