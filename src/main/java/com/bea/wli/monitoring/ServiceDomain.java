package com.bea.wli.monitoring;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The endpoint URIs that the business services of this server took offline, and their status
 * statistics: "Transport.uri.&lt;uri&gt;.status" (1 online, 0 offline) and
 * "Transport.uri-offline-count.status" (the number of the service's URIs that are offline). A URI
 * is taken offline by the runtime when a message cannot be sent to it, and put back online here.
 */
public class ServiceDomain implements ServiceDomainMBean
{
    public static final String NAME = "ServiceDomain";
    public static final String OBJECT_NAME = "com.bea:Name=" + NAME + ",Type=" + TYPE;

    private static final Map<Ref, Set<String>> OFFLINE = new HashMap<Ref, Set<String>>();
    /** The endpoint URIs of each business service whose endpoint this server set up. */
    private static final Map<Ref, Set<String>> KNOWN = new HashMap<Ref, Set<String>>();
    /** When each URI taken offline for a time (service and URI) comes back online by itself. */
    private static final Map<List<Object>, Long> BACK_ONLINE = new HashMap<List<Object>, Long>();

    /**
     * Takes an endpoint URI of a business service offline, for the seconds given (0: until it is
     * put back online).
     */
    public static void markURIOffline(Ref service, String uri, int seconds)
    {
        synchronized (OFFLINE)
        {
            if (seconds > 0)
            {
                BACK_ONLINE.put(Arrays.<Object>asList(service, uri), System.currentTimeMillis() + seconds * 1000L);
            }
            else
            {
                BACK_ONLINE.remove(Arrays.<Object>asList(service, uri));
            }
            Set<String> uris = OFFLINE.get(service);
            if (uris == null)
            {
                uris = new TreeSet<String>();
                OFFLINE.put(service, uris);
            }
            uris.add(uri);
            updateStatus(service, uri, 0, uris.size());
        }
    }

    /**
     * Gives the endpoint URIs of a business service whose endpoint this server set up their status:
     * online, unless taken offline before. The runtime calls it when it creates the endpoint.
     */
    public static void registerURIs(Ref service, Collection<String> uris)
    {
        synchronized (OFFLINE)
        {
            KNOWN.put(service, new LinkedHashSet<String>(uris));
            Set<String> offline = OFFLINE.get(service);
            for (String uri : uris)
            {
                boolean off = offline != null && offline.contains(uri);
                updateStatus(service, uri, off ? 0 : 1, offline == null ? 0 : offline.size());
            }
        }
    }

    /** Whether the endpoint URI of the business service is offline (its time offline not yet over). */
    public static boolean isURIOffline(Ref service, String uri)
    {
        synchronized (OFFLINE)
        {
            Long back = BACK_ONLINE.get(Arrays.<Object>asList(service, uri));
            if (back != null && back <= System.currentTimeMillis())
            {
                new ServiceDomain().markURIsOnline(Collections.singletonMap(service, Collections.singletonList(uri)));
            }
            Set<String> uris = OFFLINE.get(service);
            return uris != null && uris.contains(uri);
        }
    }

    /** The URIs that are not endpoint URIs of their service are not put online; they are returned. */
    public Set<String> markURIsOnline(Map<Ref, List<String>> uris)
    {
        Set<String> failed = new LinkedHashSet<String>();
        synchronized (OFFLINE)
        {
            for (Map.Entry<Ref, List<String>> e : uris.entrySet())
            {
                Set<String> known = KNOWN.get(e.getKey());
                Set<String> offline = OFFLINE.get(e.getKey());
                for (String uri : e.getValue())
                {
                    if (known == null || !known.contains(uri))
                    {
                        failed.add(uri);
                        continue;
                    }
                    BACK_ONLINE.remove(Arrays.<Object>asList(e.getKey(), uri));
                    if (offline != null && offline.remove(uri))
                    {
                        updateStatus(e.getKey(), uri, 1, offline.size());
                    }
                }
                if (offline != null && offline.isEmpty())
                {
                    OFFLINE.remove(e.getKey());
                }
            }
        }
        return Collections.unmodifiableSet(failed);
    }

    private static void updateStatus(Ref service, String uri, int status, int offlineCount)
    {
        StatisticsManager stats = ALSBStatisticsManager.getStatManager();
        stats.getStatusUpdater(service, "Transport.uri." + uri + ".status").set(status);
        stats.getStatusUpdater(service, "Transport.uri-offline-count.status").set(offlineCount);
    }
}
