package com.bea.alsb.alert;

import com.bea.alsb.rule.Operation;
import com.bea.alsb.rule.Rule;
import com.bea.alsb.rule.RuleEvaluationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Told of every evaluation of the SLA alert manager's rules ("true:", "false:" or "skipped:" and
 * the rule id), after the alert of a true rule was raised.
 */
public final class RuleRecorder implements RuleEvaluationListener {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    public static RuleRecorder install() {
        RuleRecorder r = new RuleRecorder();
        AlertService.getInstance().getSlaAlertManager().getRuleEngine().apply(new Operation.AddRuleListener(r));
        return r;
    }

    public String getId() {
        return "test recorder";
    }

    public void onRuleTrue(Rule rule) {
        events.add("true:" + rule.getRuleId());
    }

    public void onRuleFalse(Rule rule) {
        events.add("false:" + rule.getRuleId());
    }

    public void onRuleSkipped(Rule rule, long time) {
        events.add("skipped:" + rule.getRuleId());
    }

    public void clear() {
        events.clear();
    }

    /** The next n events, waiting up to 10 seconds for each. */
    public List<String> next(int n) throws InterruptedException {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            String e = events.poll(10, TimeUnit.SECONDS);
            if (e == null) {
                break;
            }
            result.add(e);
        }
        return result;
    }
}
