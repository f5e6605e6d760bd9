/*
 * Builds service definitions from XML fragments, derives their statistics through
 * StatisticsRetriever, and checks the statistic paths AlertRuleHelper offers to an alert
 * condition, both unfiltered and filtered by function. The finish test then drives
 * processAlertRuleCondition through a proxy request and session that hold the wizard's state in
 * maps, and reads back the status message it leaves.
 */
package com.bea.alsb.console.alertrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.monitoring.StatisticsRetriever;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The rules under the conditions page of the SLA alert rule wizard: the statistics a service offers
 * a condition (from its definition), which of them each function applies to, and the refusals of
 * the wizard's finish when the condition is missing, not combined into one, or the service has no
 * aggregation interval.
 */
public class AlertRuleConditionRulesTest {
    /**
     * The prefixes are declared on the wrapping xml-fragment, so the definition fragments the
     * tests pass in can use ser:, tran:, con:, con1:, con3:, ref: and xsi: without declaring them.
     */
    private static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    /**
     * The definition text is wrapped in an xml-fragment that carries NS, parsed, turned into the
     * service's statistics for the given Ref, and offered as options in English.
     */
    private static TransportUIFactory.Option[] metrics(Ref ref, String definition) throws Exception {
        return AlertRuleHelper.getMetricsForService(
            StatisticsRetriever.getStatInfo(ref, ServiceDefinition.Factory.parse("<xml-fragment " + NS + ">" + definition
                + "</xml-fragment>")), Locale.ENGLISH).getOptions();
    }

    private static List<String> values(TransportUIFactory.Option[] options) {
        List<String> v = new ArrayList<String>();
        for (TransportUIFactory.Option o : options) {
            v.add(o.getValue());
        }
        return v;
    }

    @Test
    public void statisticsOfferedByFunction() throws Exception {
        TransportUIFactory.Option[] business = metrics(Ref.makeRef("BusinessService", "Ops", "Backend"),
            "<ser:coreEntry isProxy='false' isEnabled='true'><ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>http://a/x</tran:value></tran:URI></ser:endpointConfig>");
        List<String> all = values(business);
        // the paths of the condition's left-hand side: the project's global name, the service, the statistic's parts
        assertTrue(all.toString(), all.contains("Project$Ops/Backend/Transport/message-count"));
        assertTrue(all.toString(), all.contains("Project$Ops/Backend/Transport/success-rate"));
        assertTrue(all.toString(), all.contains("Project$Ops/Backend/Transport/failure-rate"));
        assertTrue(all.toString(), all.contains("Project$Ops/Backend/Transport/uri/http://a/x/error-count"));
        assertTrue(all.toString(), all.contains("Project$Ops/Backend/Security/wss/wss-error"));
        // the transport's statistics come first, the security ones after
        assertTrue(all.indexOf("Project$Ops/Backend/Transport/message-count") < all.indexOf("Project$Ops/Backend/Security/wss/wss-error"));
        // the alert counts are not offered
        for (String v : all) {
            assertFalse(v, v.contains("alert"));
        }

        // no function: the counts (statuses count too); average, min and max (any case): the times; nothing is of the status type
        List<String> counts = values(AlertRuleHelper.getValidStatsForFunction(business, AlertRuleConstants.FUNC_NONE));
        List<String> averages = values(AlertRuleHelper.getValidStatsForFunction(business, AlertRuleConstants.FUNC_AVG));
        assertTrue(counts.contains("Project$Ops/Backend/Transport/error-count"));
        assertFalse(counts.contains("Project$Ops/Backend/Transport/response-time"));
        assertTrue(averages.contains("Project$Ops/Backend/Transport/response-time"));
        assertFalse(averages.contains("Project$Ops/Backend/Transport/error-count"));
        // "MAX" is spelled in capitals and still selects the same times as FUNC_AVG.
        assertEquals(averages, values(AlertRuleHelper.getValidStatsForFunction(business, "MAX")));
        assertEquals(0, AlertRuleHelper.getValidStatsForFunction(business, "status").length);
        // A sum applies to the statistics of the count type.
        assertEquals("count", AlertRuleHelper.getFunctionType("sum"));

        // A proxy with monitoring at the Pipeline level and an aggregation interval of 5; its
        // router holds the pipeline pair req/resp and a route node toBackend, whose paths appear
        // under Router/RouteNode/toBackend and Router/Pipeline/req.
        List<String> proxy = values(metrics(Ref.makeRef("ProxyService", "Ops", "Front"),
            "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "<ser:monitoring isEnabled='true'><ser:aggregationInterval>5</ser:aggregationInterval>"
            + "<ser:pipelineMonitoringLevel>Pipeline</ser:pipelineMonitoringLevel></ser:monitoring></ser:coreEntry>"
            + "<ser:router><con:pipeline name='req' type='request'/><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='n' request='req' response='resp'/>"
            + "<con:route-node name='toBackend'><con:context/><con:actions><con3:route><con1:id>_ActionId-1</con1:id>"
            + "<con3:service ref='Ops/Backend' xsi:type='ref:BusinessServiceRef'/></con3:route></con:actions></con:route-node>"
            + "</con:flow></ser:router>"));
        assertTrue(proxy.toString(), proxy.contains("Project$Ops/Front/Router/RouteNode/toBackend/message-count"));
        assertTrue(proxy.toString(), proxy.contains("Project$Ops/Front/Router/Pipeline/req/elapsed-time"));
        // the message flow's totals are not offered, nor the statistics of business services
        assertFalse(proxy.contains("Project$Ops/Front/Router/message-count"));
        assertFalse(proxy.contains("Project$Ops/Front/Transport/failover-count"));
        // the router's statistics come after the transport's
        assertTrue(proxy.indexOf("Project$Ops/Front/Transport/message-count") < proxy.indexOf("Project$Ops/Front/Router/RouteNode/toBackend/message-count"));
    }

    /** A request of a session holding the wizard's state. */
    private static HttpServletRequest request(final Map<String, Object> session, final Map<String, Object> attributes) {
        // The session reads and writes a caller's map, so the test can seed the wizard's state
        // before the call; getId always returns "wizard", and every other method returns null.
        final HttpSession s = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class<?>[] {HttpSession.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getAttribute": return session.get(a[0]);
                    case "setAttribute": session.put((String) a[0], a[1]); return null;
                    case "removeAttribute": session.remove(a[0]); return null;
                    case "getId": return "wizard";
                    default: return null;
                }
            });
        // getSession returns the same session whatever its arguments are, the locale is English,
        // and request attributes go to a second map where the helper leaves its status message.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] {HttpServletRequest.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getSession": return s;
                    case "getLocale": return Locale.ENGLISH;
                    case "getAttribute": return attributes.get(a[0]);
                    case "setAttribute": attributes.put((String) a[0], a[1]); return null;
                    default: return null;
                }
            });
    }

    /**
     * Seeds the session keys the helper reads: the rule object, an empty condition map, a copy of
     * the conditions and the aggregation interval. A refusal returns false and stores an error
     * StatusMessage under "statusmessage", whose text is returned.
     */
    private static String refusal(List<AlertRuleConditionObject> conditions, long interval) {
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("object", new AlertRuleObject());
        session.put("conditions_map", new HashMap<Object, Object>());
        session.put("conditions_list", new ArrayList<AlertRuleConditionObject>(conditions));
        session.put("aggr_interval", Long.valueOf(interval));
        Map<String, Object> attributes = new HashMap<String, Object>();
        assertFalse(AlertRuleHelper.processAlertRuleCondition(request(session, attributes)));
        StatusMessage m = (StatusMessage) attributes.get("statusmessage");
        assertEquals(StatusMessage.StatusCode.Error, m.getCode());
        return m.getMessage();
    }

    @Test
    public void finishRefusesWithoutOneCondition() {
        // No condition at all gives the "not configured" refusal.
        assertEquals(AlertRulesText.MSG_CONDITION_NOT_CONFIGURED.get(Locale.ENGLISH),
            refusal(new ArrayList<AlertRuleConditionObject>(), 5));
        AlertRuleConditionObject a = new AlertRuleConditionObject();
        a.setId("1");
        AlertRuleConditionObject b = new AlertRuleConditionObject();
        b.setId("2");
        // Two conditions with different ids that were never combined into one give the "not
        // combined" refusal.
        assertEquals(AlertRulesText.MSG_CONDITIONS_NOT_COMBINED.get(Locale.ENGLISH), refusal(Arrays.asList(a, b), 5));
        // One condition is accepted so far, but an aggregation interval of 0 gives the
        // zero-interval refusal.
        assertEquals(AlertRulesText.MSG_ZERO_AGGREGATION_INTERVAL.get(Locale.ENGLISH), refusal(Arrays.asList(a), 0));
    }
}
