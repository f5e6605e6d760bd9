/*
 * Builds the statistics collector used for one outbound dispatch, feeding the service's
 * ServiceStats. Each send is counted under its URI; the first send is also counted as the
 * transport message and the operation's message, and any later send as a failover. Responses add
 * their elapsed time to the URI, service and operation time counters. Errors are counted per URI,
 * but only the first is counted for the service and operation. An error other than the
 * application's own can mark the URI offline in ServiceDomain.
 */
package com.bea.wli.sb.transports;

import com.bea.wli.monitoring.ServiceDomain;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.service.ServiceStats;

import java.net.URI;

/**
 * Builds the statistics collector of one outbound dispatch, counting into the service's
 * statistics: the message, its operation, its response time and its first error once, a send to
 * another URI as a failover, and each send under the URI it went to. A URI whose send fails other
 * than by the service's own error is taken offline when the endpoint's settings say so.
 */
public final class TransportStatsCollectorFactory
{
    private TransportStatsCollectorFactory()
    {
    }

    public static TransportStatsCollector newInstance(final TransportEndPoint endpoint, final ServiceStats stats, final String operation)
    {
        // With a null operation, op stays null and no per-operation counter is touched. Otherwise
        // op is a prefix ending in a dot, so op + MESSAGE_COUNT gives OPERATION + "." + operation
        // + "." + MESSAGE_COUNT.
        final String op = operation == null ? null : StatConstants.OPERATION + "." + operation + ".";
        return new TransportStatsCollector() {
            // _sent and _failed belong to this one collector, so the first send and the first
            // error of a dispatch are counted once however many URIs it tries; the synchronized
            // methods guard them.
            private boolean _sent;
            private boolean _failed;

            // Builds the counter key for one measure of one URI, with the URI's string form
            // between the transport part and the measure.
            private String uri(URI uri, String measure)
            {
                return StatConstants.TRANSPORT + "." + StatConstants.URI + "." + uri + "." + measure;
            }

            public synchronized void messageSent(URI uri)
            {
                if (stats == null)
                {
                    return;
                }
                stats.getCounter(uri(uri, StatConstants.MESSAGE_COUNT)).increment();
                // Any send after the first on the same collector is a failover or retry. It is
                // counted only under its URI and in the failover counter.
                if (_sent)
                {
                    stats.getCounter(StatConstants.TRANSPORT + ".failover-count").increment();
                    return;
                }
                _sent = true;
                stats.getTransportMessageCounter().increment();
                if (op != null)
                {
                    stats.getCounter(op + StatConstants.MESSAGE_COUNT).increment();
                }
            }

            public void responseReceived(URI uri, long elapsedMillis)
            {
                if (stats != null)
                {
                    stats.getTimeCounter(uri(uri, StatConstants.RESPONSE_TIME)).add(elapsedMillis);
                    stats.getResponseTimeCounter().add(elapsedMillis);
                    if (op != null)
                    {
                        stats.getTimeCounter(op + StatConstants.ELAPSED_TIME).add(elapsedMillis);
                    }
                }
            }

            public synchronized void errorOccurred(URI uri, String errorCode)
            {
                // Offline marking comes before the null-stats check, so it happens even when no
                // statistics are kept.
                EndPointConfiguration.OutboundProperties out = endpoint == null ? null
                    : endpoint.getConfiguration().getOutboundProperties();
                // The URI is marked offline only when the endpoint has outbound properties with
                // delay-interval configuration present and enabled, and the code is not
                // TRANSPORT_ERROR_APPLICATION. An unset delay interval is passed as 0.
                if (out != null && out.isSetDelayIntervalConfiguration() && out.getDelayIntervalConfiguration().getIsEnabled()
                    && !TransportManager.TRANSPORT_ERROR_APPLICATION.equals(errorCode))
                {
                    DelayConfigurationType delay = out.getDelayIntervalConfiguration();
                    ServiceDomain.markURIOffline(endpoint.getServiceRef(), uri.toString(),
                                                 delay.isSetDelayInterval() ? delay.getDelayInterval() : 0);
                }
                if (stats == null)
                {
                    return;
                }
                stats.getCounter(uri(uri, StatConstants.ERROR_COUNT)).increment();
                // Later errors of the same dispatch add only to the per-URI error count.
                if (!_failed)
                {
                    _failed = true;
                    stats.getTransportErrorCounter().increment();
                    if (op != null)
                    {
                        stats.getCounter(op + StatConstants.ERROR_COUNT).increment();
                    }
                }
            }
        };
    }
}
