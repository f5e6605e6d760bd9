package com.bea.wli.sb.transports;

import com.bea.wli.sb.service.ServiceStats;

import java.net.URI;

/**
 * Builds the statistics collector of one outbound dispatch, counting into the service's
 * statistics.
 */
public final class TransportStatsCollectorFactory
{
    private TransportStatsCollectorFactory()
    {
    }

    public static TransportStatsCollector newInstance(TransportEndPoint endpoint, final ServiceStats stats, String operation)
    {
        return new TransportStatsCollector() {
            public void messageSent(URI uri)
            {
                if (stats != null)
                {
                    stats.getTransportMessageCounter().increment();
                }
            }

            public void responseReceived(URI uri, long elapsedMillis)
            {
                if (stats != null)
                {
                    stats.getResponseTimeCounter().add(elapsedMillis);
                }
            }

            public void errorOccurred(URI uri)
            {
                if (stats != null)
                {
                    stats.getTransportErrorCounter().increment();
                }
            }
        };
    }
}
