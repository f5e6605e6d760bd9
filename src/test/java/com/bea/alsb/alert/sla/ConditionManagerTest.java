/*
 * Checks that ConditionManager turns SLA conditions written as XML into boolean expressions over
 * the statistics. Each test builds a private StatisticsManager whose aggregator publishes each
 * finished minute's snapshot into a field. It feeds updates and ends minutes with endMinute(),
 * then evaluates parsed conditions against the latest snapshot through a bound EvaluationContext.
 * The helpers build the condition XML: mon() for one statistic comparison, logical() for
 * and/or/not and condition() for the interval wrapper. Validation and formatting are checked on
 * the parsed XML types without evaluating them.
 */
package com.bea.alsb.alert.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.alert.FactIds;
import com.bea.alsb.expression.EvaluationContext;
import com.bea.alsb.expression.Expression;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor;
import com.bea.wli.monitoring.statistics.StatisticsManager;
import com.bea.wli.monitoring.statistics.aggregation.ExpirationContext;
import com.bea.wli.monitoring.statistics.aggregation.Publish;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * SLA conditions: parsed from their XML into expressions over the statistics, each operator and
 * function evaluated, bad conditions rejected, the variables validated, the text formatted.
 */
public class ConditionManagerTest {
    private static final String NS = "http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic";
    private static final Ref SVC = Ref.makeRef("ProxyService", "P", "orders");
    /**
     * The statistic path in a condition's lhs is the project's global name, "/orders/", and then
     * the statistic name with its dots turned into slashes.
     */
    private static final String PREFIX = SVC.getParentRef().getGlobalName() + "/orders/";

    private DerivedStatMetadataTable table;
    private StatisticsManager stats;
    private Snapshot.ClusterSnapshot snapshot;
    private long tick;

    @Before
    public void setUp() {
        table = new DerivedStatMetadataTable();
        // Registers the rule table's entry for SVC before the manager is built over the table.
        table.registerRules(SVC, Collections.singletonMap("r", 2L));
        stats = new StatisticsManager("server1", table);
        // Every aggregation replaces snapshot, so holds() always sees the last minute ended.
        stats.getLocalAggregator().registerAggregationResultPublisher(new Publish() {
            public void doPublish(long t, ExpirationContext ctx) {
                snapshot = ctx.getSnapshot();
            }
        });
    }

    /** Ends a minute of statistics. */
    private void endMinute() {
        // The tick is incremented before use, so each aggregation gets a new, increasing tick
        // starting at 1.
        stats.getLocalAggregator().aggregate(++tick);
    }

    /**
     * Builds one monCondExpr. For example, mon("average", "Transport.response-time", ">", "1")
     * gives the lhs PREFIX + "Transport/response-time" and the operator "&gt;". The operator must
     * be escaped because it sits inside XML text.
     */
    private static String mon(String function, String stat, String op, String rhs) {
        return "<m:monCondExpr xmlns:m='" + NS + "'><m:function>" + function + "</m:function><m:lhs>" + PREFIX
               + stat.replace('.', '/') + "</m:lhs><m:lhsOperandType>x</m:lhsOperandType><m:lhsDisplayName>" + stat
               + "</m:lhsDisplayName><m:operator>" + op.replace("<", "&lt;").replace(">", "&gt;")
               + "</m:operator><m:rhs>" + rhs + "</m:rhs></m:monCondExpr>";
    }

    /**
     * Wraps the expressions in an xml-fragment whose aggregationInterval attribute gives the
     * number of minutes the condition covers.
     */
    private static MonitoringConditionType condition(long interval, String... children) throws Exception {
        return MonitoringConditionType.Factory.parse("<xml-fragment xmlns:m='" + NS + "' aggregationInterval='" + interval
                                                     + "'>" + String.join("", children) + "</xml-fragment>");
    }

    private static String logical(String op, String... children) {
        return "<m:logicalExpr xmlns:m='" + NS + "' logicalOperator='" + op + "'>" + String.join("", children) + "</m:logicalExpr>";
    }

    /**
     * Parses the condition for SVC and evaluates it over the last published snapshot. The facts
     * are unbound in finally, so the context is released even when evaluation throws.
     */
    private boolean holds(MonitoringConditionType condition) throws Exception {
        Expression<Boolean> e = ConditionManager.parse(SVC, condition);
        EvaluationContext ctx = new EvaluationContext(true);
        FactIds.bindFacts(ctx, snapshot, table);
        try {
            return e.evaluate(ctx);
        } finally {
            FactIds.unbindFacts(ctx);
        }
    }

    /** Two minutes: response times 100 and 300, then 200; four messages, one error. */
    private void twoBusyMinutes() {
        // Minute one has response times 100 and 300, two messages and one error. Minute two has a
        // response time of 200 and two messages. Over both minutes: count of response times 3, sum
        // 600, min 100, max 300, average 600 / 3 = 200, messages 4.
        stats.getIntervalUpdater(SVC, "Transport.response-time").update(100);
        stats.getIntervalUpdater(SVC, "Transport.response-time").update(300);
        stats.getCounterUpdater(SVC, "Transport.message-count").increment();
        stats.getCounterUpdater(SVC, "Transport.message-count").increment();
        stats.getCounterUpdater(SVC, "Transport.error-count").increment();
        endMinute();
        stats.getIntervalUpdater(SVC, "Transport.response-time").update(200);
        stats.getCounterUpdater(SVC, "Transport.message-count").increment();
        stats.getCounterUpdater(SVC, "Transport.message-count").increment();
        endMinute();
    }

    @Test
    public void eachRelationalOperator() throws Exception {
        twoBusyMinutes();
        // the average over the two-minute interval is 200
        String[][] cases = {{"=", "200", "true"}, {"=", "201", "false"}, {"!=", "200", "false"}, {"!=", "1", "true"},
                            {">", "199", "true"}, {">", "200", "false"}, {"<", "201", "true"}, {"<", "200", "false"},
                            {">=", "200", "true"}, {">=", "201", "false"}, {"<=", "200", "true"}, {"<=", "199", "false"}};
        for (String[] c : cases) {
            assertEquals(Arrays.toString(c), Boolean.valueOf(c[2]),
                         holds(condition(2, mon("average", "Transport.response-time", c[0], c[1]))));
        }
    }

    @Test
    public void eachStatisticFunctionOverTheInterval() throws Exception {
        twoBusyMinutes();
        assertTrue(holds(condition(2, mon("count", "Transport.message-count", "=", "4"))));
        assertTrue(holds(condition(2, mon("count", "Transport.response-time", "=", "3"))));
        assertTrue(holds(condition(2, mon("min", "Transport.response-time", "=", "100"))));
        assertTrue(holds(condition(2, mon("max", "Transport.response-time", "=", "300"))));
        assertTrue(holds(condition(2, mon("sum", "Transport.response-time", "=", "600"))));
        // over the last minute only
        assertTrue(holds(condition(1, mon("count", "Transport.message-count", "=", "2"))));
        assertTrue(holds(condition(1, mon("count", "Transport.error-count", "=", "0"))));
    }

    @Test
    public void intervalWithNoMessages() throws Exception {
        endMinute();
        endMinute();
        // With no samples in the interval, the average evaluates to 0 rather than failing, so ">
        // 0" is false.
        assertTrue(holds(condition(2, mon("count", "Transport.message-count", "=", "0"))));
        assertTrue(holds(condition(2, mon("average", "Transport.response-time", "=", "0"))));
        assertFalse(holds(condition(2, mon("average", "Transport.response-time", ">", "0"))));
    }

    @Test
    public void andOrNot() throws Exception {
        twoBusyMinutes();
        // slow holds (200 > 150) and failing does not (1 error, not > 2). So "and" is false, "or"
        // is true and "not failing" is true. Upper-case "AND" is accepted too.
        String slow = mon("average", "Transport.response-time", ">", "150");
        String failing = mon("count", "Transport.error-count", ">", "2");
        assertFalse(holds(condition(2, logical("and", slow, failing))));
        assertTrue(holds(condition(2, logical("or", slow, failing))));
        assertTrue(holds(condition(2, logical("not", failing))));
        assertTrue(holds(condition(2, logical("AND", slow, logical("not", failing)))));
    }

    @Test
    public void statusChanges() throws Exception {
        // The status is 1 in the first minute and 0 in the second. The cases expect operator "T"
        // with "1", "0" to hold, "*" to match either value, the reverse "0", "1" to fail, and "="
        // to compare with the current value 0.
        stats.getStatusUpdater(SVC, "Transport.uri-status").set(1);
        endMinute();
        stats.getStatusUpdater(SVC, "Transport.uri-status").set(0);
        endMinute();
        String statName = "Transport.uri-status";
        EvaluationContext ctx = new EvaluationContext(true);
        FactIds.bindFacts(ctx, snapshot, table);
        assertTrue(ConditionManager.parseStatusExpression(SVC, statName, 2, "T", "1", "0", true).evaluate(ctx));
        assertTrue(ConditionManager.parseStatusExpression(SVC, statName, 2, "T", "*", "0", true).evaluate(ctx));
        assertTrue(ConditionManager.parseStatusExpression(SVC, statName, 2, "T", "*", "*", false).evaluate(ctx));
        assertFalse(ConditionManager.parseStatusExpression(SVC, statName, 2, "T", "0", "1", true).evaluate(ctx));
        assertTrue(ConditionManager.parseStatusExpression(SVC, statName, 2, "=", "0", null, true).evaluate(ctx));
        // a minute without a change
        endMinute();
        // A new context is bound because endMinute() replaced the snapshot. Over a minute with no
        // change, the "T" form with "*", "*" is false while "=" 0 still holds.
        ctx = new EvaluationContext(true);
        FactIds.bindFacts(ctx, snapshot, table);
        assertFalse(ConditionManager.parseStatusExpression(SVC, statName, 1, "T", "*", "*", true).evaluate(ctx));
        assertTrue(ConditionManager.parseStatusExpression(SVC, statName, 1, "=", "0", null, true).evaluate(ctx));
    }

    @Test
    public void badConditionsAreRejected() throws Exception {
        twoBusyMinutes();
        // An unknown operator, an unknown function and a non-numeric right-hand side. Each may
        // fail as an IllegalStateException or a NumberFormatException.
        String[][] bad = {{"average", "~", "1"}, {"median", ">", "1"}, {"average", ">", "fast"}};
        for (String[] b : bad) {
            try {
                holds(condition(2, mon(b[0], "Transport.response-time", b[1], b[2])));
                fail("accepted " + Arrays.toString(b));
            } catch (IllegalStateException | NumberFormatException expected) {
            }
        }
        try {
            // A condition with no expression at all is rejected when it is parsed.
            ConditionManager.parse(SVC, condition(2));
            fail("accepted an empty condition");
        } catch (IllegalStateException expected) {
        }
        try {
            // An unknown logical operator is rejected, and the message names it.
            ConditionManager.parse(SVC, condition(2, logical("xor", mon("count", "Transport.error-count", ">", "0"))));
            fail("accepted xor");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("xor"));
        }
    }

    @Test
    public void validatorReportsStatisticsTheServiceDoesNotHave() throws Exception {
        List<NonQualifiedStatDescriptor> available = Arrays.asList(
            new NonQualifiedStatDescriptor(StatisticType.INTERVAL, "Transport.response-time"),
            new NonQualifiedStatDescriptor(StatisticType.COUNT, "Transport.message-count"));
        MonitoringConditionType good = condition(1, logical("or",
            mon("average", "Transport.response-time", ">", "1"), mon("count", "Transport.message-count", ">", "1")));
        // An empty string means every statistic used is in the available list.
        assertEquals("", ConditionManager.validateCondition(SVC, good, available));

        // Router.error-count is not available. It is found even nested under "not" inside "and",
        // and the message ends with its name.
        MonitoringConditionType bad = condition(1, logical("and",
            mon("average", "Transport.response-time", ">", "1"), logical("not", mon("count", "Router.error-count", ">", "1"))));
        String error = ConditionManager.validateCondition(SVC, bad, available);
        assertTrue(error, error.endsWith(" Router.error-count"));
        Diagnostics diags = new Diagnostics(SVC);
        // The overload that takes a Diagnostics records the same problem as exactly one entry.
        ConditionManager.validateCondition(SVC, bad, diags, null, available);
        assertEquals(1, diags.size());
    }

    @Test
    public void formatsTheCondition() throws Exception {
        MonitoringConditionType c = condition(1, logical("and",
            mon("average", "Transport.response-time", ">", "500"), mon("count", "Transport.error-count", ">=", "3")));
        // "average" shows its function and the unit msecs, while "count" shows only the statistic.
        // The "and" pair is wrapped in parentheses.
        assertEquals("(average Transport.response-time > 500 msecs and Transport.error-count >= 3)",
                     ConditionManager.getFormattedDescription(c, Locale.ENGLISH));
    }
}
