package com.bea.wli.sb.monitoring;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The names of the statistics of services, dotted paths of their family and their measure:
 * <ul>
 * <li>Transport: "Transport.&lt;measure&gt;" of the service, and "Transport.uri.&lt;uri&gt;.&lt;measure&gt;"
 * of each endpoint URI of a business service;</li>
 * <li>Operation: "Operation.&lt;operation&gt;.&lt;measure&gt;";</li>
 * <li>Router (message flow of a proxy): "Router.&lt;measure&gt;", "Router.Pipeline.&lt;pipeline&gt;.&lt;measure&gt;",
 * "Router.RouteNode.&lt;node&gt;.&lt;measure&gt;", "Router.Action.&lt;action id&gt;.elapsed-time";</li>
 * <li>Security: "Security.wss.wss-error".</li>
 * </ul>
 */
public final class StatConstants
{
    public static final String TRANSPORT = "Transport";
    public static final String OPERATION = "Operation";
    public static final String ROUTER = "Router";
    public static final String SECURITY = "Security";
    public static final String URI = "uri";
    public static final String PIPELINE = "Pipeline";
    public static final String ROUTE_NODE = "RouteNode";
    public static final String ACTION = "Action";

    public static final String MESSAGE_COUNT = "message-count";
    public static final String ERROR_COUNT = "error-count";
    public static final String RESPONSE_TIME = "response-time";
    public static final String ELAPSED_TIME = "elapsed-time";
    public static final String STATUS = "status";

    public static final List<String> TRANSPORT_STATISTICS_FOR_PROXY_LIST = mklist(
        "Transport.message-count",
        "Transport.error-count",
        "Transport.response-time",
        "Transport.success-rate",
        "Transport.failure-rate");

    public static final List<String> TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST = mklist(
        "Transport.message-count",
        "Transport.error-count",
        "Transport.response-time",
        "Transport.success-rate",
        "Transport.failure-rate",
        "Transport.failover-count",
        "Transport.throttling-time",
        "Transport.cache-hit-count");

    /** The number of endpoint URIs of a business service that are offline. */
    public static final List<String> TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST_STATUS = mklist(
        "Transport.uri-offline-count.status");

    /** The transport statistics of the service itself (not those of its URIs). */
    public static final List<String> TRANSPORT_STATISTICS_LIST = TRANSPORT_STATISTICS_FOR_BUS_SVC_LIST;

    public static final List<String> WSS_STATISTICS_LIST = mklist("Security.wss.wss-error");

    /** The statistics of the message flow of a proxy as a whole. */
    public static final List<String> ROUTER_STATISTICS_LIST = mklist(
        "Router.message-count",
        "Router.error-count",
        "Router.elapsed-time",
        "Router.validation-errors");

    /** The derived statuses of the endpoint URIs of a business service, for alert rules. */
    public static final List<String> URI_STATUS_STATISTICS_LIST = mklist(
        "Transport.uri.any-offline.status",
        "Transport.uri.all-offline.status",
        "Transport.uri.any-online.status",
        "Transport.uri.all-online.status");

    private StatConstants()
    {
    }

    private static List<String> mklist(String... names)
    {
        return Collections.unmodifiableList(Arrays.asList(names));
    }

    public static boolean isTransportStat(String statName)
    {
        return statName.startsWith(TRANSPORT + ".");
    }

    public static boolean isURIStat(String statName)
    {
        return statName.startsWith(TRANSPORT + "." + URI + ".");
    }

    public static boolean isOperationStat(String statName)
    {
        return statName.startsWith(OPERATION + ".");
    }

    public static boolean isRouterStat(String statName)
    {
        return statName.startsWith(ROUTER + ".");
    }

    public static boolean isPipelineStat(String statName)
    {
        return statName.startsWith(ROUTER + "." + PIPELINE + ".");
    }

    public static boolean isRouteNodeStat(String statName)
    {
        return statName.startsWith(ROUTER + "." + ROUTE_NODE + ".");
    }

    public static boolean isActionStat(String statName)
    {
        return statName.startsWith(ROUTER + "." + ACTION + ".");
    }

    public static boolean isSecurityStat(String statName)
    {
        return statName.startsWith(SECURITY + ".");
    }

    /** The statistics of an operation: its messages, errors and elapsed time. */
    public static List<String> getOperationStatNames(String operation)
    {
        return measures(OPERATION + "." + operation, ELAPSED_TIME);
    }

    /** The statistics of a pipeline of a proxy's message flow. */
    public static List<String> getPipelineStatNames(String pipeline)
    {
        return measures(ROUTER + "." + PIPELINE + "." + pipeline, ELAPSED_TIME);
    }

    /** The statistics of a route node of a proxy's message flow. */
    public static List<String> getRouteNodeStatNames(String routeNode)
    {
        return measures(ROUTER + "." + ROUTE_NODE + "." + routeNode, ELAPSED_TIME);
    }

    /** The statistics of an endpoint URI of a business service, with its status (1 online, 0 offline). */
    public static List<String> getAllURIStatNames(String uri)
    {
        List<String> names = new ArrayList<String>(getClusterURIStatNames(uri));
        names.add(TRANSPORT + "." + URI + "." + uri + "." + STATUS);
        return names;
    }

    /** The statistics of an endpoint URI that add up over the servers of a cluster (not its status). */
    public static List<String> getClusterURIStatNames(String uri)
    {
        return measures(TRANSPORT + "." + URI + "." + uri, RESPONSE_TIME);
    }

    /** The elapsed time of an action of a proxy's message flow, by the action's id. */
    public static String makeActionStatElapsedTime(String actionId)
    {
        return ROUTER + "." + ACTION + "." + actionId + "." + ELAPSED_TIME;
    }

    private static List<String> measures(String prefix, String time)
    {
        List<String> names = new ArrayList<String>();
        names.add(prefix + "." + MESSAGE_COUNT);
        names.add(prefix + "." + ERROR_COUNT);
        names.add(prefix + "." + time);
        return names;
    }
}
