package com.bea.wli.sb.monitoring;

import com.bea.alsb.expression.Expression;
import com.bea.alsb.rule.Operation;
import com.bea.alsb.rule.Rule;
import com.bea.alsb.alert.sla.AlertRuleData;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.expression.StatisticExpression;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the statistics' metadata in step with the services' SLA alert rules: for each rule, the
 * aggregation interval its condition's statistics are taken over, so that the rule is evaluated
 * whenever that interval ends.
 */
public class MonitoringManager {

    private final DerivedStatMetadataTable metadataTable;

    public MonitoringManager(DerivedStatMetadataTable metadataTable) {
        this.metadataTable = metadataTable;
    }

    public DerivedStatMetadataTable getMetadataTable() {
        return metadataTable;
    }

    /**
     * Takes in the rule operations of a commit or a load, in the order the rule engine applies
     * them: the deleted resources' rules are forgotten, then the added or updated resources' rules
     * registered. A rule's interval is the longest of its condition's statistics (1 minute when
     * the condition reads none).
     */
    public void registerRuleIntervals(List<Operation> operations) {
        for (Operation op : operations) {
            if (op instanceof Operation.DeleteResource) {
                metadataTable.unregisterRules(Ref.parseGlobalName(((Operation.DeleteResource) op).getResourceId()));
            }
        }
        for (Operation op : operations) {
            if (op instanceof Operation.AddOrUpdateResource) {
                com.bea.alsb.rule.Resource resource = ((Operation.AddOrUpdateResource) op).getResource();
                Map<String, Long> intervals = new LinkedHashMap<String, Long>();
                for (Rule rule : resource.getRules()) {
                    Object data = rule.getUserData();
                    String name = data instanceof AlertRuleData ? ((AlertRuleData) data).getRuleName() : rule.getRuleId();
                    intervals.put(name, Math.max(1L, longestInterval(rule.getCondition())));
                }
                metadataTable.registerRules(Ref.parseGlobalName(resource.getResourceId()), intervals);
            }
        }
    }

    private static long longestInterval(Expression<?> e) {
        long result = 0;
        if (e instanceof StatisticExpression) {
            Long ai = ((StatisticExpression) e).getConstantAggregationInterval();
            if (ai != null) {
                result = ai;
            }
        }
        for (Expression<?> child : e.getChildren()) {
            result = Math.max(result, longestInterval(child));
        }
        return result;
    }
}
