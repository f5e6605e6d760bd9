package com.bea.wli.sb.management.configuration;

import com.bea.alsb.alert.action.ActionProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.sb.common.UserException;

import java.util.List;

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

    AlertDestination getAlertDestination(Ref ref) throws NotFoundException;

    void createAlertDestination(Ref ref, AlertDestination destination) throws CreateException, ValidationException;

    void updateAlertDestination(Ref ref, AlertDestination destination)
        throws NotFoundException, UpdateException, ValidationException;
}
