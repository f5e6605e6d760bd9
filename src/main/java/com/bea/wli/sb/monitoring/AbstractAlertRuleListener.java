/*
 * Turns configuration changes to resources of one type into alert rule operations and applies them
 * to the SLA alert rule engine. Each create, update, identity-change or load callback queues an
 * add-or-update or delete operation in a list held in the session's scratch map. changesCommitted
 * and endLoadNotification then send that list to the rule engine. Subclasses read the alert rules,
 * the enablement flags and the minimum severity from the resource data. On an identity change, the
 * delete under the old name is queued before the add under the new name, so the order of the list
 * matters.
 */
package com.bea.wli.sb.monitoring;

import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.AlertSeverity;
import com.bea.alsb.alert.AlertType;
import com.bea.alsb.alert.sla.AlertRuleData;
import com.bea.alsb.alert.sla.ConditionManager;
import com.bea.alsb.alert.sla.SlaAlertManager;
import com.bea.alsb.expression.Expression;
import com.bea.alsb.rule.Operation;
import com.bea.alsb.rule.Recurrence;
import com.bea.alsb.rule.Resource;
import com.bea.alsb.rule.Rule;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.AlertDestinationRef;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.config.resource.Metadata;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.sb.messages.ServicesLogger;
import com.bea.wli.sb.resources.DefaultResourceListener;
import com.bea.wli.sb.services.operations.AlertSeverityLevel;
import com.oracle.xmlns.servicebus.monitoring.alert.AlertRuleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractAlertRuleListener<T> extends DefaultResourceListener {

    protected String typeID;
    /**
     * The key includes the type ID, so listeners for different types keep separate operation lists
     * in the same scratch map.
     */
    protected final String RULES_KEY;
    protected MonitoringManager manager;

    protected AbstractAlertRuleListener(final String typeID, final MonitoringManager manager) {
        super(true, Collections.singleton(typeID), true);
        this.typeID = typeID;
        this.RULES_KEY = "__AlertRuleListener__Rules__" + this.typeID;
        this.manager = manager;
    }

    protected abstract AlertRuleType[] getAlertRules(T data, Metadata metadata);

    protected abstract boolean isEnabled(T data, Metadata metadata);

    protected abstract boolean isSlaAlertingEnabled(T data, Metadata metadata);
    protected abstract AlertSeverityLevel getSlaAlertingLevel(T data, Metadata metadata);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(String session, ChangeDescriptor.Create desc, Map scratch) throws Exception {
        processForCreateOrUpdate((T)desc.getData(), desc.getMetadata(), scratch);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDelete(String session, ChangeDescriptor.Delete desc, Map scratch) throws Exception {
        addDelete(desc.getRef(), scratch);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratch) throws Exception {
        processForCreateOrUpdate((T)desc.getNewData(), desc.getNewMetadata(), scratch);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onIdentityChange(String session, ChangeDescriptor.IdentityChange desc, Map scratch) throws Exception {
        // Rules are keyed by the resource's global name, so the old name is deleted first;
        // otherwise rules would remain under the previous identity.
        addDelete(desc.getOriginalIdentity(), scratch);
        processForCreateOrUpdate((T)desc.getData(), desc.getMetadata(), scratch);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUpdateAndIdentityChange(String session, ChangeDescriptor.UpdateAndIdentityChange desc, Map scratch) throws Exception {
        addDelete(desc.getOriginalIdentity(), scratch);
        processForCreateOrUpdate((T)desc.getUpdate().getNewData(), desc.getUpdate().getNewMetadata(), scratch);
    }

    public void changesCommitted(String session, Map scratch) {
        updateAlerts(scratch);
    }

    /**
     * Load callback. Called for existing resources; queues the alert rule
     * operations for the loaded resource. Failures are logged, not thrown.
     *
     * @param session
     * @param desc
     * @param scratch
     */
    @SuppressWarnings("unchecked")
    public void onLoad(String session, ChangeDescriptor.Create desc, Map scratch) {
        try {
        	// Unlike onCreate, a failure here is logged and not rethrown, so the caller continues
        	// loading the other resources.
        	processForCreateOrUpdate((T)desc.getData(), desc.getMetadata(), scratch);
        }
        catch (Exception e) {
            ServicesLogger.exception("Failed to create alerts", e);
        }
    }

	/**
	 * Applies all operations queued by the onLoad calls in a single batch.
	 */
	public void endLoadNotification(String session, Map scratch) {
        updateAlerts(scratch);
	}

    private void addDelete(Ref resourceRef, Map scratch) {
        getChangeList(scratch).add(new Operation.DeleteResource(resourceRef.getGlobalName()));
    }

    /**
     * A resource with no rules, or with the resource or SLA alerting disabled, gets a delete so
     * that rules registered earlier are removed.
     */
    private void processForCreateOrUpdate(T resourceData, Metadata metaData, Map scratch) throws Exception {
        AlertRuleType[] alertRules = getAlertRules(resourceData, metaData);
        if(alertRules != null && alertRules.length != 0) {
            final boolean isSlaAlertingEnabled = isEnabled(resourceData, metaData) && isSlaAlertingEnabled(resourceData, metaData);
            if(isSlaAlertingEnabled) {
                AlertSeverityLevel slaAlertingLevel = getSlaAlertingLevel(resourceData, metaData);
                List<Rule> rules = new ArrayList<Rule>();
                for(AlertRuleType alertRule : alertRules) {
                    AlertSeverityLevel ruleSeverityLevel = AlertSeverityLevel.valueOf(alertRule.getSeverity());
                    // Enum compareTo follows declaration order, so a rule is kept only when its
                    // severity is declared at or after the configured alerting level.
                    if(ruleSeverityLevel.compareTo(slaAlertingLevel) >= 0) {
                        Rule rule = mkRulePOJO(metaData.getRef(), AlertType.SLA, alertRule);
                        rules.add(rule);
                    }
                }
                // If every rule is filtered out, this still queues an add-or-update with an empty
                // rule list, not a delete.
                Resource resource = new Resource(metaData.getRef().getGlobalName(), true, rules);            
                getChangeList(scratch).add(new Operation.AddOrUpdateResource(resource));
            }
            else {
                addDelete(metaData.getRef(), scratch);
            }
        }
        else {
            addDelete(metaData.getRef(), scratch);
        }
    }

	/**
	 * Sends the queued operations to the local SLA alert manager. It sends them at commit time,
	 * not once per callback.
	 */
	private void updateAlerts(Map scratch) {
        SlaAlertManager slaAlertManager = AlertService.getInstance().getSlaAlertManager();
        List<Operation> alertRuleOperations = getChangeList(scratch);

        if(alertRuleOperations.isEmpty()) {
            // There are no alert rule operations, so let it just return here.
            return;
        }

        // When the cluster requires an alert manager but none exists on this server, the
        // operations are appended to the service's pending list. When there is no manager and none
        // is required, the operations are not applied anywhere.
        if(AlertService.getInstance().isASMRequiredInCluster() && slaAlertManager == null) {
            // No local SLA alert manager: keep the operations so they can be applied later
            AlertService.getInstance().getAlertRuleOperations().addAll(alertRuleOperations);
		}
		else if (slaAlertManager != null) {
		    slaAlertManager.getRuleEngine().apply(alertRuleOperations);
        }
	}

	private Rule mkRulePOJO(Ref ref, AlertType alertType, AlertRuleType rulexml) throws Exception {
        AlertDestinationRef refxml = rulexml.getAlertDestination();
        // The destination is rebuilt as an AlertDestination-typed Ref from the names in the XML
        // reference, and is null when the rule names no destination.
        Ref alertDestRef = (refxml == null ? null : Ref.makeRef("AlertDestination", Ref.getNames(refxml.getRef())));
        Expression<Boolean> condition = ConditionManager.parse(ref, rulexml);
        // The condition text is rendered in the JVM's default locale, so the stored description
        // depends on the server's locale.
        String conditionString = ConditionFormatter.format(this.manager, rulexml, Locale.getDefault());
        boolean isRuleEnabled = rulexml.getEnabled();

        AlertRuleData alertRuleData = new AlertRuleData(ref, alertType, rulexml.getName(), rulexml.getDescription(),
        		rulexml.getSummary(), AlertSeverity.valueOf(rulexml.getSeverity().toString()), conditionString,
        		alertDestRef, ALSBStatisticsManager.getStatManager());
        // A frequency of exactly 1 fires on every evaluation. Any other value, for example 0 or 5,
        // fires once and then waits until the condition clears.
        Recurrence recurrence = (rulexml.getFrequency().intValue() == 1 ? Recurrence.EveryTime : Recurrence.OnceUntilConditionClears);
        return new Rule(
        		alertRuleData.makeRuleId(),
                rulexml.getExpirationDate(),
                rulexml.getStartTime(),
                rulexml.getEndTime(),
                recurrence,
                rulexml.getStopProcessing(),
                isRuleEnabled,
                condition,
                alertRuleData);
    }

    @SuppressWarnings("unchecked")
    protected  List<Operation> getChangeList(Map scratch) {
        // The list is created on first use and stored back in scratch, so every later call with
        // the same scratch map returns the same list instance.
        List<Operation> l = (List<Operation>)scratch.get(RULES_KEY);
        if (l == null) {
           l = new ArrayList<Operation>();
           scratch.put(RULES_KEY, l);
        }
        return l;
    }
}
