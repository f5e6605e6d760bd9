package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.ServiceDomain;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.transports.throttling.Throttle;
import com.bea.wli.sb.transports.throttling.ThrottlingException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The URIs an outbound message is tried on, in the order of the endpoint's load balancing
 * algorithm: each URI once (failing over to the next), then, for each retry the endpoint
 * configures, the URIs again, after the retry interval once every URI has been tried.
 */
public class URIIterator
{
    private static final Map<Ref, AtomicInteger> ROUND_ROBIN = new ConcurrentHashMap<Ref, AtomicInteger>();
    private static final Random RANDOM = new Random();

    private final List<URI> _order;
    private final int _retries;
    private final long _retryIntervalMillis;
    private Throttle _throttle;
    private int _position;
    private int _attempts;

    private URIIterator(List<URI> order, int retries, long retryIntervalMillis)
    {
        _order = order;
        _retries = Math.max(0, retries);
        _retryIntervalMillis = Math.max(0, retryIntervalMillis);
    }

    /**
     * @param options the dispatch's options; a retry count or interval set there (by the routing
     *                options of a message flow) overrides the endpoint's
     */
    public static URIIterator getInstance(TransportEndPoint endpoint, DispatchOptions options, Throttle throttle,
                                          RequestMetaData metadata) throws TransportException
    {
        URI[] uris = endpoint.getURI();
        EndPointConfiguration config = endpoint.getConfiguration();
        EndPointConfiguration.OutboundProperties out = config.getOutboundProperties();
        String algorithm = "round-robin";
        int retries = 0;
        int interval = 30;
        if (out != null)
        {
            if (out.getLoadBalancingAlgorithm() != null)
            {
                algorithm = out.getLoadBalancingAlgorithm().toString();
            }
            retries = out.getRetryCount();
            if (out.isSetRetryInterval())
            {
                interval = out.getRetryInterval();
            }
        }
        if (options != null)
        {
            Object rc = options.getOptions().get(TransportOptions.Option.RETRY_COUNT.name());
            if (rc instanceof Number)
            {
                retries = ((Number) rc).intValue();
            }
            Object ri = options.getOptions().get(TransportOptions.Option.RETRY_INTERVAL.name());
            if (ri instanceof Number)
            {
                interval = ((Number) ri).intValue();
            }
        }
        List<URI> order = new ArrayList<URI>();
        for (URI uri : uris)
        {
            // a URI taken offline after a failure is not tried while it is offline
            if (!ServiceDomain.isURIOffline(endpoint.getServiceRef(), uri.toString()))
            {
                order.add(uri);
            }
        }
        if (order.isEmpty() && uris.length > 0)
        {
            throw new AllURIsOfflineException("Every URI of " + endpoint.getServiceRef() + " is offline");
        }
        if (options != null && options.getURI() != null && order.contains(options.getURI()))
        {
            // a URI chosen by the message flow is tried first
            order.remove(options.getURI());
            order.add(0, options.getURI());
        }
        else if (options != null && options.getURI() != null)
        {
            // a URI of the message flow's own (its routing options) replaces the endpoint's
            order = new ArrayList<URI>(Arrays.asList(options.getURI()));
        }
        else if ("round-robin".equals(algorithm) && !order.isEmpty())
        {
            AtomicInteger counter = ROUND_ROBIN.get(endpoint.getServiceRef());
            if (counter == null)
            {
                counter = new AtomicInteger();
                AtomicInteger prev = ((ConcurrentHashMap<Ref, AtomicInteger>) ROUND_ROBIN).putIfAbsent(endpoint.getServiceRef(), counter);
                if (prev != null)
                {
                    counter = prev;
                }
            }
            int start = Math.abs(counter.getAndIncrement() % order.size());
            List<URI> rotated = new ArrayList<URI>(order.subList(start, order.size()));
            rotated.addAll(order.subList(0, start));
            order = rotated;
        }
        else if ("random".equals(algorithm))
        {
            java.util.Collections.shuffle(order, RANDOM);
        }
        else if ("weighted-random".equals(algorithm))
        {
            List<URI> online = order;
            order = weightedOrder(config, Arrays.asList(uris));
            order.retainAll(online);
        }
        URIIterator it = new URIIterator(order, retries, interval * 1000L);
        it._throttle = throttle;
        return it;
    }

    private static List<URI> weightedOrder(EndPointConfiguration config, List<URI> uris)
    {
        URIType[] types = config.getURIArray();
        List<URI> left = new ArrayList<URI>(uris);
        List<Integer> weights = new ArrayList<Integer>();
        for (int i = 0; i < left.size(); i++)
        {
            int w = i < types.length && types[i].isSetWeight() ? types[i].getWeight() : 1;
            weights.add(Math.max(w, 1));
        }
        List<URI> order = new ArrayList<URI>();
        while (!left.isEmpty())
        {
            int total = 0;
            for (int w : weights)
            {
                total += w;
            }
            int pick = RANDOM.nextInt(total);
            int i = 0;
            while (pick >= weights.get(i))
            {
                pick -= weights.get(i);
                i++;
            }
            order.add(left.remove(i));
            weights.remove(i);
        }
        return order;
    }

    /** Whether another attempt is left. */
    public boolean hasNext() throws AllURIsOfflineException, ThrottlingException
    {
        return !_order.isEmpty() && _attempts < _order.size() * (1 + _retries);
    }

    /**
     * The URI of the next attempt; waits the retry interval when a new round over the URIs starts.
     * The first attempt of a throttled service waits for the throttle (queued or refused by it).
     */
    public URI next() throws AllURIsOfflineException, ThrottlingException
    {
        if (!hasNext())
        {
            throw new java.util.NoSuchElementException();
        }
        if (_throttle != null)
        {
            _throttle.acquire();
        }
        if (_attempts > 0 && _attempts % _order.size() == 0 && _retryIntervalMillis > 0)
        {
            try
            {
                Thread.sleep(_retryIntervalMillis);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new AllURIsOfflineException("Interrupted while waiting to retry");
            }
        }
        URI uri = _order.get(_position);
        _position = (_position + 1) % _order.size();
        _attempts++;
        return uri;
    }

    /** Continues with the given URI (it is the next one returned). */
    public void setNextUri(URI uri)
    {
        int i = _order.indexOf(uri);
        if (i >= 0)
        {
            _position = i;
        }
    }
}
