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

    /*
     * The operations below ask a registry through the UDDI client. This installation has no UDDI
     * client, so they refuse with the reason.
     */

    /** The business entities of the registry. */
    default BusinessInfo[] getBusinessInfos(Ref registry) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** The business services of the entity whose names match the filter (all for null). */
    default BusinessService[] getBusinessServices(Ref registry, URI businessKey, String nameFilter)
        throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** The business services of the keys. */
    default BusinessService[] getBusinessServices(Ref registry, URI[] serviceKeys) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** The name of a binding template (from its tModel); null when it has none. */
    default String getBindingName(BindingTemplate template, Ref registry) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** Reads the services (and the resources they need) from the registry, ready to import into the folder. */
    default ServicesRepository preImportServices(String registryName, Ref registry, BusinessServiceProperties[] services,
                                                 Ref folder) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** Imports the chosen resources read before; the diagnostics of those that failed. */
    default Diagnostics[] importServices(String registryName, String repositoryId, ImportResources[] resources,
                                         String[] names) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** Publishes the proxy services under the business entity; the diagnostics of those that failed. */
    default Diagnostics[] publishServices(Ref registry, String businessKey, Ref[] proxies) throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }

    /** The proxy services that can be published. */
    default List<Ref> getPublishRefs() throws UDDIConfigurationException
    {
        throw new UDDIConfigurationException("This installation has no UDDI client: the registry cannot be asked");
    }
}
