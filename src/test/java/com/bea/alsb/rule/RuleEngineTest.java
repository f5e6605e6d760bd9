/*
 * Drives a rule engine with alert rules and facts, and checks which rules fire, clear or are
 * skipped using a listener that records each outcome. setUp gives each test a fresh engine with
 * the recorder registered. Each test then installs resources of rules through apply and feeds
 * facts with addFact. Outcomes are recorded as "true:", "false:" or "skipped:" plus the rule id,
 * in the order the engine reports them, so each assertion compares a whole ordered list.
 */
package com.bea.alsb.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.bea.alsb.expression.ArithmeticExpression;
import com.bea.alsb.expression.ConstExpression;
import com.bea.alsb.expression.DereferenceExpression;
import com.bea.alsb.expression.Expression;
import com.bea.alsb.expression.RelationalExpression;

import weblogic.diagnostics.debug.DebugLogger;

/** The rule engine evaluating alert rules over facts, as the alerting runtime drives it. */
public class RuleEngineTest {
    private RuleEngine engine;
    /**
     * Filled by the recorder. JUnit makes a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        engine = new RuleEngine("domain", DebugLogger.createUnregisteredDebugLogger("RuleEngineTest", false));
        engine.apply(new Operation.AddRuleListener(new RuleEvaluationListener() {
            public String getId() { return "recorder"; }
            public void onRuleTrue(Rule rule) { events.add("true:" + rule.getRuleId()); }
            public void onRuleFalse(Rule rule) { events.add("false:" + rule.getRuleId()); }
            public void onRuleSkipped(Rule rule, long timestamp) { events.add("skipped:" + rule.getRuleId()); }
        }));
    }

    /** errors * 100 / messages > limit */
    private static Expression<Boolean> errorRateAbove(double limit) {
        // Worked example: errors 3 and messages 10 give 3 * 100 / 10 = 30, which is above a limit
        // of 10. Errors 1 give exactly 10, which GreaterThan does not count as above.
        Expression<Number> rate = new ArithmeticExpression(ArithmeticExpression.Operator.Divide,
                new ArithmeticExpression(ArithmeticExpression.Operator.Multiply,
                        new DereferenceExpression<Number>("errors"), new ConstExpression<Number>(100)),
                new DereferenceExpression<Number>("messages"));
        return new RelationalExpression(RelationalExpression.Operator.GreaterThan, rate, new ConstExpression<Double>(limit));
    }

    private static Rule rule(String id, Recurrence recurrence, boolean stop, Expression<Boolean> condition) {
        // Only the id, recurrence, stop flag and condition vary between tests; every other
        // argument is fixed as shown.
        return new Rule(id, null, null, null, recurrence, stop, true, condition, null);
    }

    private void addFacts(int errors, int messages) {
        // Errors goes in before messages, and only the messages call passes true. Each test
        // expects at most one outcome per rule for each call of this method.
        engine.addFact("errors", errors, null, false);
        engine.addFact("messages", messages, null, true);
    }

    @Test
    public void firesRuleWhenFactsMeetItsCondition() {
        engine.apply(new Operation.AddOrUpdateResource(new Resource("ProxyA", true,
                Collections.singletonList(rule("tooManyErrors", Recurrence.EveryTime, false, errorRateAbove(10))))));
        // The first pair gives 30 > 10, so the rule records true. The second pair gives 10 > 10,
        // so it records false.
        addFacts(3, 10);
        addFacts(1, 10);
        assertEquals(Arrays.asList("true:tooManyErrors", "false:tooManyErrors"), events);
    }

    @Test
    public void doubleFactsAreComputed() {
        engine.apply(new Operation.AddOrUpdateResource(new Resource("ProxyA", true,
                Collections.singletonList(rule("a", Recurrence.EveryTime, false, errorRateAbove(10))))));
        // 2.5 * 100 / 10 = 25, which is above 10, so fractional facts are evaluated as well as
        // integer ones.
        engine.addFact("errors", 2.5, null, false);
        engine.addFact("messages", 10.0, null, true);
        assertEquals(Collections.singletonList("true:a"), events);
    }

    @Test
    public void onceUntilConditionClearsSkipsRepeatsAndStopProcessingEndsTheResource() {
        engine.apply(new Operation.AddOrUpdateResource(new Resource("ProxyA", true, Arrays.asList(
                rule("once", Recurrence.OnceUntilConditionClears, true, errorRateAbove(10)),
                rule("every", Recurrence.EveryTime, false, errorRateAbove(10))))));
        // Trace with rates 50, 50, 0, 50 against a limit of 10. First, once fires and its stop
        // flag keeps every from being evaluated. Second, once is still true, so it is skipped and
        // every is still not reached. Third, the rate is 0, so once clears and every is evaluated
        // false. Fourth, once fires again and stops the resource.
        addFacts(5, 10);
        addFacts(5, 10);
        addFacts(0, 10);
        addFacts(5, 10);
        assertEquals(Arrays.asList("true:once", "skipped:once", "false:once", "false:every", "true:once"), events);
    }

    @Test
    public void disabledResourcesAndGlobalSwitchSkipEvaluation() {
        // Both operations go in one apply call, so the resource is already disabled when the first
        // fact arrives.
        engine.apply(Arrays.asList(
                new Operation.AddOrUpdateResource(new Resource("ProxyA", true,
                        Collections.singletonList(rule("a", Recurrence.EveryTime, false, errorRateAbove(10))))),
                new Operation.EnableResourceRuleEvaluation("ProxyA", false)));
        addFacts(5, 10);
        // Nothing at all is recorded while the resource is disabled, not even skipped outcomes.
        assertTrue(events.isEmpty());

        engine.apply(new Operation.EnableResourceRuleEvaluation("ProxyA", true));
        // Enabling the resource is not enough: with the global switch off, every rule stays
        // silent.
        engine.apply(new Operation.EnableGlobalRuleEvaluation(false));
        addFacts(5, 10);
        assertTrue(events.isEmpty());

        engine.apply(new Operation.EnableGlobalRuleEvaluation(true));
        addFacts(5, 10);
        assertEquals(Collections.singletonList("true:a"), events);
    }

    @Test
    public void failingConditionLeavesOtherResourcesEvaluated() {
        // Compares the errors fact with a plain Object, a pairing this condition is not expected
        // to evaluate. The broken rule records no outcome at all.
        Expression<Boolean> incompatible = new RelationalExpression(RelationalExpression.Operator.Equal,
                new DereferenceExpression<Object>("errors"), new ConstExpression<Object>(new Object()));
        engine.apply(Arrays.asList(
                new Operation.AddOrUpdateResource(new Resource("Broken", true,
                        Collections.singletonList(rule("broken", Recurrence.EveryTime, false, incompatible)))),
                new Operation.AddOrUpdateResource(new Resource("ProxyA", true,
                        Collections.singletonList(rule("a", Recurrence.EveryTime, false, errorRateAbove(10)))))));
        addFacts(5, 10);
        // Broken is installed first, yet ProxyA's rule still fires, so one failing condition does
        // not stop evaluation of other resources.
        assertEquals(Collections.singletonList("true:a"), events);
    }

    @Test
    public void deletesAndAddsApplyBeforeANullOperationFails() {
        try {
            // The null comes first in the list. The test expects NullPointerException and still
            // expects the add after it to have taken effect.
            engine.apply(Arrays.asList(null,
                    new Operation.AddOrUpdateResource(new Resource("ProxyA", true,
                            Collections.singletonList(rule("a", Recurrence.EveryTime, false, errorRateAbove(10)))))));
            fail("a null operation is refused");
        } catch (NullPointerException expected) {
            // the add before it in the ordering is kept
        }
        // The rule firing shows that the resource was installed even though apply failed.
        addFacts(5, 10);
        assertEquals(Collections.singletonList("true:a"), events);
    }
}
