package com.bea.wli.sb.management.configuration;

import com.bea.alsb.alert.action.ActionProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.sb.alert.SLAAlertQueryParams;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationQueryParams;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * The SLA alert rules of the services (each held by its service, named uniquely within it, in the
 * order they are evaluated) and the alert destination resources, of the core configuration or of
 * one session.
 */
public interface AlertRuleConfigurationMBean
{
    String TYPE = AlertRuleConfigurationMBean.class.getName();

    List<AlertRule> getAlertRules(Ref service) throws NotFoundException;

    /** The service's rule of the name; null when it has none. */
    AlertRule getAlertRule(Ref service, String name) throws NotFoundException;

    /** Adds the rule after the service's rules. */
    void createAlertRule(Ref service, AlertRule rule)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Replaces the service's rule of the rule's name. */
    void updateAlertRule(Ref service, AlertRule rule)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    void deleteAlertRule(Ref service, String name)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    void renameAlertRule(Ref service, String oldName, String newName)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Puts the service's rules in the order of the names given (all of them). */
    void reorderAlertRules(Ref service, String[] names)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    void enableOrDisableAlertRules(Ref service, List<String> names, boolean enable)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** The provider of the alert action of the id; null when none is registered. */
    ActionProvider getActionProvider(String id);

    /** The registered alert actions to choose from (value and text: the provider's id). */
    TransportUIFactory.SelectObject getActionProviders(Locale locale);

    /** The text of an alert action's configuration: the provider's id and the values it holds. */
    String getFormattedActionDescription(XmlObject config, String providerType, Locale locale);

    /**
     * Checks that each statistic the condition names is one the service has.
     * @return the message naming those it has not; empty when there are none
     */
    String validateCondition(Ref service, BaseConditionType condition) throws NotFoundException;

    AlertDestination getAlertDestination(Ref ref) throws NotFoundException;

    /** The alert destinations the search finds. */
    List<Ref> getAlertDestinations(AlertDestinationQueryParams query);

    /** The SLA alert rules the search finds, by their service (in the order of the services' refs). */
    Map<Ref, List<AlertRule>> getSLAAlerts(SLAAlertQueryParams query);

    void createAlertDestination(Ref ref, AlertDestination destination) throws CreateException, ValidationException;

    void updateAlertDestination(Ref ref, AlertDestination destination)
        throws NotFoundException, UpdateException, ValidationException;
}
