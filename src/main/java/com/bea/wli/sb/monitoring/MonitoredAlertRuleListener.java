package com.bea.wli.sb.monitoring;

import java.util.Map;

/**
 * The alert-rule listener of a resource type whose rules evaluate monitoring statistics: before
 * the rule operations of a commit or a load reach the SLA alert manager, the monitoring manager
 * registers the rules' aggregation intervals.
 */
public abstract class MonitoredAlertRuleListener<T> extends AbstractAlertRuleListener<T> {

    protected MonitoredAlertRuleListener(String typeID, MonitoringManager manager) {
        super(typeID, manager);
    }

    @Override
    public void changesCommitted(String session, Map scratch) {
        manager.registerRuleIntervals(getChangeList(scratch));
        super.changesCommitted(session, scratch);
    }

    @Override
    public void endLoadNotification(String session, Map scratch) {
        manager.registerRuleIntervals(getChangeList(scratch));
        super.endLoadNotification(session, scratch);
    }
}
