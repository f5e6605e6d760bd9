package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.resources.service.ProxyServiceRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.uddi.AutoPublishStatus;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.bea.uddi.client.UDDIClient;

/**
 * The bean of {@link UDDIAutoPublishConfigurationMBean}: the proxy services marked for automatic
 * publishing ("isAutoPublish"), which are published to the default registry (under its default
 * business entity) when a session is committed, and the outcome of their last publishing in this
 * process. A proxy is out of step with the registry when it was not published yet or its access
 * point changed since.
 */
public class UDDIAutoPublishConfiguration extends ResourceMBean implements UDDIAutoPublishConfigurationMBean
{
    /** The error message of a publishing that succeeded. */
    public static final String NO_ERROR = "_com.bea.wli.sb.uddi.autopublish_NoError_";

    /** The outcome of the last publishing, by proxy (full name). */
    private static final Map<String, AutoPublishStatus> STATUS = new ConcurrentHashMap<String, AutoPublishStatus>();
    /** The access point last published, by proxy (full name). */
    private static final Map<String, String> PUBLISHED = new ConcurrentHashMap<String, String>();

    public UDDIAutoPublishConfiguration(String session)
    {
        super("UDDIAutoPublishConfiguration", TYPE, session);
    }

    public List<AutoPublishStatus> getAllServices() throws Exception
    {
        List<AutoPublishStatus> result = new ArrayList<AutoPublishStatus>();
        for (Ref proxy : autoPublishProxies(getConfigService().getConfigContext(getSession())))
        {
            result.add(status(proxy));
        }
        return result;
    }

    public List<AutoPublishStatus> getAllErroneousServices() throws Exception
    {
        List<AutoPublishStatus> result = new ArrayList<AutoPublishStatus>();
        for (AutoPublishStatus s : getAllServices())
        {
            if (!NO_ERROR.equals(s.getErrorMessage()))
            {
                result.add(s);
            }
        }
        return result;
    }

    public boolean isProxyOutOfSyncWithRegistry(Ref proxy)
    {
        try
        {
            ServiceDefinition def = (ServiceDefinition) getConfigService().getConfigContext(getSession())
                .getResourceData(proxy, false);
            String accessPoint = UDDIConfiguration.accessPoint(def);
            return accessPoint == null || !accessPoint.equals(PUBLISHED.get(proxy.getFullName()));
        }
        catch (Exception e)
        {
            return true;
        }
    }

    private static AutoPublishStatus status(Ref proxy)
    {
        AutoPublishStatus s = STATUS.get(proxy.getFullName());
        if (s == null)
        {
            s = new AutoPublishStatus();
            s.setServiceName(proxy.getFullName());
            s.setErrorMessage("The service has not been published yet");
        }
        return s;
    }

    /** Records the outcome of publishing the proxy to the default registry (error null: it succeeded). */
    static void record(Ref proxy, String accessPoint, String error)
    {
        AutoPublishStatus s = new AutoPublishStatus();
        s.setServiceName(proxy.getFullName());
        s.setErrorMessage(error == null ? NO_ERROR : error);
        s.setLastSync(System.currentTimeMillis());
        s.setNextRetry(0);
        STATUS.put(proxy.getFullName(), s);
        if (error == null)
        {
            PUBLISHED.put(proxy.getFullName(), accessPoint);
        }
    }

    private static List<Ref> autoPublishProxies(ConfigContext cx) throws Exception
    {
        List<Ref> proxies = new ArrayList<Ref>();
        for (Ref proxy : new TreeSet<Ref>(cx.getRefs(ProxyServiceRepository.TYPE_ID)))
        {
            ServiceDefinition def = (ServiceDefinition) cx.getResourceData(proxy, false);
            if (def.getCoreEntry() != null && def.getCoreEntry().isSetIsAutoPublish() && def.getCoreEntry().getIsAutoPublish())
            {
                proxies.add(proxy);
            }
        }
        return proxies;
    }

    /**
     * Publishes the proxies marked for automatic publishing that are out of step with the default
     * registry (of the core configuration); the outcome of each is recorded. Nothing is published
     * without a default registry.
     */
    public static void publishAutoPublishServices(ConfigService cs)
    {
        ConfigContext cx = cs.getConfigContext(null);
        Ref registry;
        UDDIRegistryEntry entry;
        List<Ref> proxies;
        try
        {
            UDDIRegistryConfiguration registries = new UDDIRegistryConfiguration(null);
            registry = registries.getDefaultRegistryRef();
            entry = registry == null ? null : registries.getRegistryEntry(registry);
            proxies = autoPublishProxies(cx);
        }
        catch (Exception e)
        {
            return; // no one default registry, or the configuration cannot be read: nothing to publish to
        }
        if (entry == null || proxies.isEmpty())
        {
            return;
        }
        UDDIClient client;
        String token;
        try
        {
            client = new UDDIClient(entry.getUrl(), entry.getPublishUrl(), entry.getSecurityUrl());
            token = new UDDICheckURLs(entry).getAuthInfo();
        }
        catch (Exception e)
        {
            for (Ref proxy : proxies)
            {
                record(proxy, null, "Cannot log in to the UDDI registry " + registry.getLocalName() + ": " + e.getMessage());
            }
            return;
        }
        for (Ref proxy : proxies)
        {
            String accessPoint = null;
            try
            {
                ServiceDefinition def = (ServiceDefinition) cx.getResourceData(proxy, false);
                accessPoint = UDDIConfiguration.accessPoint(def);
                if (accessPoint != null && accessPoint.equals(PUBLISHED.get(proxy.getFullName())))
                {
                    continue;
                }
                UDDIConfiguration.publish(client, token, URI.create(entry.getDefaultBusinessEntityKey()), proxy, def);
                record(proxy, accessPoint, null);
            }
            catch (Exception e)
            {
                record(proxy, accessPoint, e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }
    }
}
