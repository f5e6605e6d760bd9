/*
 * Feeds message, error and response-time statistics for two services straight into the statistics
 * manager and reads them back through the retriever bean, as the health pages do. The alerting
 * fixture's runtime and its manual timer drive aggregation: each fx.timer.tick() closes a minute,
 * so counts appear only after a tick. query asks for five statistics, the last two being rates
 * derived from the counts, over a given interval and with optional predicates that keep only
 * services with a non-zero value. count reads a count, or 0 when the row or value is absent. The
 * second test checks which statistic names getStatInfo derives from business and proxy
 * definitions.
 */
package com.bea.wli.sb.management.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.alert.AlertingFixture;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;
import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.monitoring.statistics.retrieval.AggregatedDataNotAvailableException;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;
import com.bea.wli.sb.monitoring.MonitoringInitializer;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.management.ObjectName;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The statistics the console's service health pages show, as the statistics retriever gives them:
 * over the last minutes of an aggregation interval or since the last reset, the success and failure
 * rates derived from the counts, the services restricted to those with a non-zero statistic, and
 * the statistics a service's definition has.
 */
public class StatisticsRetrieverTest {
    /**
     * Refs built by the alerting fixture under project P, which start() creates.
     */
    private static final Ref ORDERS = AlertingFixture.service("P/orders");
    private static final Ref BILLING = AlertingFixture.service("P/billing");
    /**
     * Statistic names: three are fed by messages(), and the two rates are only ever read.
     */
    private static final String MESSAGES = "Transport.message-count";
    private static final String ERRORS = "Transport.error-count";
    private static final String RESPONSE = "Transport.response-time";
    private static final String SUCCESS = "Transport.success-rate";
    private static final String FAILURE = "Transport.failure-rate";

    /**
     * fx owns the runtime and its timer; retriever and collector are looked up once, in the
     * platform's MBean service.
     */
    private static AlertingFixture fx;
    private static StatisticsRetrieverMBean retriever;
    private static StatisticsCollectorMBean collector;

    @BeforeClass
    public static void start() throws Exception {
        fx = AlertingFixture.startRuntime();
        fx.createProject("P");
        // rules over ten minutes: the aggregator keeps ten minutes of the services' statistics
        fx.createService(ORDERS, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(ORDERS, "busy", "normal", 10, "count", MESSAGES, ">", 100, null)));
        // The same ten-minute rule on billing, so both services are aggregated.
        fx.createService(BILLING, new AlertingFixture.ServiceDef(
            AlertingFixture.rule(BILLING, "busy", "normal", 10, "count", MESSAGES, ">", 100, null)));
        retriever = PlatformFactory.get().getMBeanService().lookup(new ObjectName(StatisticsRetrieverMBean.OBJECT_NAME));
        collector = PlatformFactory.get().getMBeanService().lookup(
            new ObjectName(MonitoringInitializer.STATISTICS_COLLECTOR_OBJECT_NAME));
    }

    /**
     * Adds n messages, each of duration millis, and errors errors to a service's running
     * statistics; queries see none of them until the next tick.
     */
    private static void messages(Ref service, int n, int errors, long millis) {
        for (int i = 0; i < n; i++) {
            ALSBStatisticsManager.getStatManager().getCounterUpdater(service, MESSAGES).increment();
            ALSBStatisticsManager.getStatManager().getIntervalUpdater(service, RESPONSE).update(millis);
        }
        for (int i = 0; i < errors; i++) {
            ALSBStatisticsManager.getStatManager().getCounterUpdater(service, ERRORS).increment();
        }
    }

    private static RetrievalQueryResult query(List<Ref> refs, long interval, String... predicates) throws Exception {
        // A null refs list asks about every aggregated service, as the two rows of the first query
        // show.
        return retriever.retrieveStats(new RetrievalQuery(refs, Arrays.asList(MESSAGES, ERRORS, RESPONSE, SUCCESS, FAILURE),
            null, interval, "test", Arrays.asList(predicates)));
    }

    /**
     * Returns 0 when the service has no row or no value for stat, which the reset checks rely on;
     * the cast assumes stat is a count statistic.
     */
    private static long count(RetrievalQueryResult r, Ref service, String stat) {
        RetrievalQueryResult.Row row = r.getRow(service);
        NonQualifiedValue v = row == null ? null : row.getValue(stat);
        return v == null ? 0 : ((NonQualifiedValue.CountValue) v).getCount();
    }

    private static List<Ref> services(RetrievalQueryResult r) {
        List<Ref> refs = new ArrayList<Ref>();
        for (RetrievalQueryResult.Row row : r.getRows()) {
            refs.add(row.getResource());
        }
        return refs;
    }

    @Test
    public void intervalsResetsRatesAndPredicates() throws Exception {
        // nothing aggregated yet: the pages say the statistics are not available
        try {
            // Before any tick there is no aggregated data, and the retriever throws rather than
            // returning empty rows.
            query(null, 1);
            fail("statistics before the first aggregation");
        } catch (AggregatedDataNotAvailableException expected) {
        }

        messages(ORDERS, 4, 1, 30);
        messages(BILLING, 2, 0, 10);
        // First tick: the minute now holds ORDERS's 4 messages and 1 error, and BILLING's 2
        // messages.
        fx.timer.tick();
        RetrievalQueryResult r = query(null, 1);
        // Rows come back with BILLING before ORDERS.
        assertEquals(Arrays.asList(BILLING, ORDERS), services(r));
        assertEquals(4, count(r, ORDERS, MESSAGES));
        assertEquals(1, count(r, ORDERS, ERRORS));
        NonQualifiedValue.IntervalValue rt = (NonQualifiedValue.IntervalValue) r.getRow(ORDERS).getValue(RESPONSE);
        assertEquals(4, rt.getCount());
        // Four samples of 30 ms each average to 30.
        assertEquals(30.0, rt.getAvg(), 0.001);
        // Rates come from the counts: success is (4 - 1) / 4 = 75 % and failure 1 / 4 = 25 %;
        // BILLING, with no errors, fails 0 %.
        assertEquals(75.0, ((NonQualifiedValue.RatioValue) r.getRow(ORDERS).getValue(SUCCESS)).getPercentage(), 0.001);
        assertEquals(25.0, ((NonQualifiedValue.RatioValue) r.getRow(ORDERS).getValue(FAILURE)).getPercentage(), 0.001);
        assertEquals(0.0, ((NonQualifiedValue.RatioValue) r.getRow(BILLING).getValue(FAILURE)).getPercentage(), 0.001);

        // the next minute: one minute holds its messages, five minutes and since the reset all of them
        messages(ORDERS, 2, 0, 30);
        fx.timer.tick();
        List<Ref> orders = Collections.singletonList(ORDERS);
        // The one-minute interval holds the 2 new messages, five minutes cover both minutes (4 + 2
        // = 6), and Long.MAX_VALUE, since the last reset, is also 6.
        assertEquals(2, count(query(orders, 1), ORDERS, MESSAGES));
        assertEquals(6, count(query(orders, 5), ORDERS, MESSAGES));
        assertEquals(6, count(query(orders, Long.MAX_VALUE), ORDERS, MESSAGES));
        // the interval of the service's own monitoring (none configured: one minute)
        assertEquals(2, count(query(orders, RetrievalQuery.RESOURCE_INTERVAL), ORDERS, MESSAGES));
        // no messages in the last minute: no rates
        assertNull(query(null, 1).getRow(BILLING).getValue(SUCCESS));

        // only the services with errors (the smart search's and the summary's "has errors")
        assertEquals(Collections.emptyList(), services(query(null, 1, ERRORS)));
        // The last minute's 2 messages had no errors, so with ERRORS as the predicate nothing
        // matches over one minute; over five minutes ORDERS's earlier error counts, and with
        // MESSAGES both services qualify.
        assertEquals(Collections.singletonList(ORDERS), services(query(null, 5, ERRORS)));
        assertEquals(Arrays.asList(BILLING, ORDERS), services(query(null, 5, MESSAGES)));

        // servers the statistics did not come from are named
        RetrievalQueryResult elsewhere = retriever.retrieveStats(new RetrievalQuery(orders, Arrays.asList(MESSAGES),
            Collections.singleton("nowhere"), 5, "test", Collections.<String>emptyList()));
        // Asked for a server that sent nothing, the result names that server as missing and the
        // row has no message count.
        assertEquals(Collections.singleton("nowhere"), elsewhere.getMissingServers());
        assertNull(elsewhere.getRow(ORDERS).getValue(MESSAGES));

        // the reset of a service: its counts start again, the other's stay
        collector.resetServiceStatistics(new Ref[] {ORDERS}, Locale.ENGLISH);
        // After ORDERS is reset, its since-reset and five-minute counts are both 0, while BILLING
        // keeps its 2.
        assertEquals(0, count(query(orders, Long.MAX_VALUE), ORDERS, MESSAGES));
        assertEquals(0, count(query(orders, 5), ORDERS, MESSAGES));
        assertEquals(2, count(query(null, Long.MAX_VALUE), BILLING, MESSAGES));
        messages(ORDERS, 3, 0, 30);
        fx.timer.tick();
        // Only the 3 messages after the reset count, over five minutes as well, although the
        // earlier 6 fell inside that window.
        assertEquals(3, count(query(orders, Long.MAX_VALUE), ORDERS, MESSAGES));
        assertEquals(3, count(query(orders, 5), ORDERS, MESSAGES));

        // the reset of all
        collector.resetAllServiceStatistics(Locale.ENGLISH);
        // Resetting all services clears both since-reset counts.
        assertEquals(0, count(query(null, Long.MAX_VALUE), ORDERS, MESSAGES));
        assertEquals(0, count(query(null, Long.MAX_VALUE), BILLING, MESSAGES));
    }

    /**
     * Namespace prefixes used by the fragments below; each fragment declares them on its
     * xml-fragment root.
     */
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * Each descriptor is cast to the non-qualified kind to read its name.
     */
    private static List<String> statNames(ResourceStatInfo info) {
        List<String> names = new ArrayList<String>();
        for (Object d : info.getStatDescriptors()) {
            names.add(((com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor) d).getStatName());
        }
        return names;
    }

    @Test
    public void statisticsOfAServiceFollowItsDefinition() throws Exception {
        // An outbound HTTP business service with two URIs.
        ServiceDefinition business = ServiceDefinition.Factory.parse("<xml-fragment " + NS + ">"
            + "<ser:coreEntry isProxy='false' isEnabled='true'><ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>http://a/x</tran:value></tran:URI><tran:URI><tran:value>http://b/x</tran:value></tran:URI>"
            + "</ser:endpointConfig></xml-fragment>");
        // Per-URI statistics have names built from each URI's value, next to the service's own
        // transport, failover and security statistics.
        List<String> b = statNames(StatisticsRetriever.getStatInfo(Ref.makeRef("BusinessService", "P", "b"), business));
        assertTrue(b.contains(MESSAGES));
        assertTrue(b.contains("Transport.failover-count"));
        assertTrue(b.toString(), b.contains("Transport.uri.http://a/x.message-count"));
        assertTrue(b.toString(), b.contains("Transport.uri.http://b/x.status"));
        assertTrue(b.contains("Security.wss.wss-error"));

        // A request pipeline req with one stage, an empty response pipeline resp, a pipeline node
        // over both, and a route node r whose route action, with id _ActionId-1, targets P/b.
        String router = "<ser:router><con:pipeline name='req' type='request'><con:stage name='s'><con:context/><con:actions/>"
            + "</con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='n' request='req' response='resp'/>"
            + "<con:route-node name='r'><con:context/><con:actions><con3:route><con1:id>_ActionId-1</con1:id>"
            + "<con3:service ref='P/b' xsi:type='ref:BusinessServiceRef'/></con3:route></con:actions></con:route-node>"
            + "</con:flow></ser:router>";
        Ref proxyRef = Ref.makeRef("ProxyService", "P", "p");
        // Monitoring at Action level gives pipeline, route node and per-action statistics, each
        // named after its element; this proxy gets no failover count.
        List<String> actions = statNames(StatisticsRetriever.getStatInfo(proxyRef, ServiceDefinition.Factory.parse(
            "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "<ser:monitoring isEnabled='true'><ser:aggregationInterval>5</ser:aggregationInterval>"
            + "<ser:pipelineMonitoringLevel>Action</ser:pipelineMonitoringLevel></ser:monitoring></ser:coreEntry>"
            + router + "</xml-fragment>")));
        assertTrue(actions.contains(MESSAGES));
        assertTrue(actions.toString(), actions.contains("Router.Pipeline.req.message-count"));
        assertTrue(actions.toString(), actions.contains("Router.RouteNode.r.elapsed-time"));
        assertTrue(actions.toString(), actions.contains("Router.Action._ActionId-1.elapsed-time"));
        assertTrue(!actions.contains("Transport.failover-count"));

        // The same router at Service level: transport statistics stay and pipeline statistics are
        // gone.
        List<String> service = statNames(StatisticsRetriever.getStatInfo(proxyRef, ServiceDefinition.Factory.parse(
            "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "<ser:monitoring isEnabled='true'><ser:aggregationInterval>5</ser:aggregationInterval>"
            + "<ser:pipelineMonitoringLevel>Service</ser:pipelineMonitoringLevel></ser:monitoring></ser:coreEntry>"
            + router + "</xml-fragment>")));
        assertTrue(service.contains(MESSAGES));
        assertTrue(!service.contains("Router.Pipeline.req.message-count"));
        assertNotNull(service);
    }
}
