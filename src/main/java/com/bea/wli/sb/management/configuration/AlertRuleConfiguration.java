/*
 * Manages the alert rules of services and the alert destinations of one session. Each rule change
 * reads a copy of the proxy or business service's definition, takes its rules into an ordered map
 * by name, edits the map, and writes it back through save, which puts the rules into the copy and
 * updates the service. Alert destinations are read, created and updated as resources of their own
 * type. Queries go over all of them, or all services, in sorted order.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.alsb.alert.action.ActionManager;
import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.alert.sla.ConditionManager;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor;
import com.bea.wli.sb.alert.SLAAlertQueryParams;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationQueryParams;
import com.bea.wli.sb.management.internal.ServiceDefinitions;
import com.bea.wli.sb.management.monitoring.StatisticsRetriever;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationRepository;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.xmlbeans.XmlObject;

/**
 * The bean of {@link AlertRuleConfigurationMBean}: a change of a service's rules is an update of
 * the service's definition.
 */
public class AlertRuleConfiguration extends ConfigurationSupport implements AlertRuleConfigurationMBean
{
    public AlertRuleConfiguration(String session)
    {
        super("AlertRuleConfiguration", TYPE, session);
    }

    public List<AlertRule> getAlertRules(Ref service) throws NotFoundException
    {
        // Returns a fresh list of copies, in the definition's order; empty when the service has
        // none.
        return new ArrayList<AlertRule>(rules(definition(service)).values());
    }

    public AlertRule getAlertRule(Ref service, String name) throws NotFoundException
    {
        // Null when the service has no rule of that name.
        return rules(definition(service)).get(name);
    }

    public void createAlertRule(Ref service, AlertRule rule)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        // The name is checked before the lookup, so a null rule or a blank name fails as a user
        // error.
        checkName(rule);
        if (rules.containsKey(rule.getName()))
        {
            throw new UserException(service.getFullName() + " has an alert rule " + rule.getName() + " already");
        }
        // A new rule is appended after the existing ones.
        rules.put(rule.getName(), rule);
        save(service, def, rules);
    }

    public void updateAlertRule(Ref service, AlertRule rule)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        checkName(rule);
        // The rule replaces the one of the same name in place, keeping its position.
        existing(service, rules, rule.getName());
        rules.put(rule.getName(), rule);
        save(service, def, rules);
    }

    public void deleteAlertRule(Ref service, String name)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        existing(service, rules, name);
        // The remaining rules keep their order.
        rules.remove(name);
        save(service, def, rules);
    }

    public void renameAlertRule(Ref service, String oldName, String newName)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        existing(service, rules, oldName);
        if (newName == null || newName.trim().length() == 0)
        {
            throw new UserException("An alert rule needs a name");
        }
        // Renaming to the old name is allowed and saves the rules unchanged apart from the name
        // set on the rule.
        if (!newName.equals(oldName) && rules.containsKey(newName))
        {
            throw new UserException(service.getFullName() + " has an alert rule " + newName + " already");
        }
        // A new map keeps the renamed rule in its place: rules a, b, c with b renamed to x give a,
        // x, c.
        Map<String, AlertRule> renamed = new LinkedHashMap<String, AlertRule>();
        for (Map.Entry<String, AlertRule> e : rules.entrySet())
        {
            if (e.getKey().equals(oldName))
            {
                // The rule's own name is changed too, so the map key and the stored name agree.
                e.getValue().setName(newName);
                renamed.put(newName, e.getValue());
            }
            else
            {
                renamed.put(e.getKey(), e.getValue());
            }
        }
        save(service, def, renamed);
    }

    public void reorderAlertRules(Ref service, String[] names)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        // Names must list every rule exactly once: for rules a and b, [a, a] has the right length
        // but its set {a} differs, so it is rejected.
        if (names == null || names.length != rules.size() || !new HashSet<String>(Arrays.asList(names)).equals(rules.keySet()))
        {
            throw new UserException("The new order of the alert rules of " + service.getFullName() + " must name each rule once");
        }
        Map<String, AlertRule> ordered = new LinkedHashMap<String, AlertRule>();
        for (String name : names)
        {
            // Values come from the copied rules, so each keeps its settings in the new position.
            ordered.put(name, rules.get(name));
        }
        save(service, def, ordered);
    }

    public void enableOrDisableAlertRules(Ref service, List<String> names, boolean enable)
        throws NotFoundException, UserException, UpdateException, ValidationException
    {
        ServiceDefinition def = definition(service);
        Map<String, AlertRule> rules = rules(def);
        // Every name is checked inside the loop before save, so one unknown name throws and
        // nothing is saved.
        for (String name : names)
        {
            existing(service, rules, name).setEnabled(enable);
        }
        save(service, def, rules);
    }

    public ActionProvider getActionProvider(String id)
    {
        return ActionManager.getInstance().getAction(id);
    }

    public TransportUIFactory.SelectObject getActionProviders(Locale locale)
    {
        List<TransportUIFactory.Option> options = new ArrayList<TransportUIFactory.Option>();
        for (String id : ActionManager.getInstance().getActionIds())
        {
            options.add(new TransportUIFactory.Option(id, id));
        }
        // The first action ID is the default choice, none when no action is registered.
        return TransportUIFactory.createSelectObject(options.toArray(new TransportUIFactory.Option[options.size()]),
                                                     options.isEmpty() ? null : options.get(0).getValue(), 0, false);
    }

    public String getFormattedActionDescription(XmlObject config, String providerType, Locale locale)
    {
        StringBuilder sb = new StringBuilder(providerType);
        if (config != null)
        {
            for (XmlObject child : XBeanUtils.getChildren(config))
            {
                String text = XBeanUtils.getTextValue(child).trim();
                if (text.length() > 0)
                {
                    // The first non-blank child text follows a colon, later ones a comma: type
                    // email with texts a, blank, b gives email: a, b.
                    sb.append(sb.length() == providerType.length() ? ": " : ", ").append(text);
                }
            }
        }
        return sb.toString();
    }

    public String validateCondition(Ref service, BaseConditionType condition) throws NotFoundException
    {
        // The service's statistics come from its current definition in this session.
        Set<NonQualifiedStatDescriptor> stats = new HashSet<NonQualifiedStatDescriptor>(
            StatisticsRetriever.getStatInfo(service, definition(service)).getStatDescriptors());
        // Besides the service's own statistics, conditions may use the transport success and
        // failure rates.
        stats.add(new NonQualifiedStatDescriptor(StatisticType.COUNT, "Transport.success-rate"));
        stats.add(new NonQualifiedStatDescriptor(StatisticType.COUNT, "Transport.failure-rate"));
        return ConditionManager.validateCondition(service, condition.getConfig(), stats);
    }

    public AlertDestination getAlertDestination(Ref ref) throws NotFoundException
    {
        // Read as a resource of the alert destination type from this session.
        return read(ref, AlertDestinationRepository.TYPE_ID);
    }

    public List<Ref> getAlertDestinations(AlertDestinationQueryParams query)
    {
        List<Ref> found = new ArrayList<Ref>();
        // Destinations are visited in sorted reference order, so results come sorted.
        for (Ref ref : new TreeSet<Ref>(context().getRefs(AlertDestinationRepository.TYPE_ID)))
        {
            try
            {
                if (query.matches(ref, getAlertDestination(ref)))
                {
                    found.add(ref);
                }
            }
            catch (NotFoundException e)
            {
                // deleted meanwhile
            }
        }
        return found;
    }

    public Map<Ref, List<AlertRule>> getSLAAlerts(SLAAlertQueryParams query)
    {
        // Proxy and business services are merged into one sorted set; a service with no matching
        // rule is left out of the result.
        Set<Ref> services = new TreeSet<Ref>(context().getRefs("ProxyService"));
        services.addAll(context().getRefs("BusinessService"));
        Map<Ref, List<AlertRule>> found = new LinkedHashMap<Ref, List<AlertRule>>();
        for (Ref service : services)
        {
            if (!query.matches(service))
            {
                continue;
            }
            try
            {
                List<AlertRule> rules = new ArrayList<AlertRule>();
                for (AlertRule r : rules(definition(service)).values())
                {
                    if (query.matches(r))
                    {
                        rules.add(r);
                    }
                }
                if (!rules.isEmpty())
                {
                    found.put(service, rules);
                }
            }
            catch (NotFoundException e)
            {
                // deleted meanwhile
            }
        }
        return found;
    }

    public void createAlertDestination(Ref ref, AlertDestination destination) throws CreateException, ValidationException
    {
        checkRef(ref, AlertDestinationRepository.TYPE_ID);
        // The caller's destination is passed on as a copy.
        create(ref, destination.copy());
    }

    public void updateAlertDestination(Ref ref, AlertDestination destination)
        throws NotFoundException, UpdateException, ValidationException
    {
        checkRef(ref, AlertDestinationRepository.TYPE_ID);
        // Like create, an update stores a copy of the caller's destination.
        update(ref, destination.copy());
    }

    private ServiceDefinition definition(Ref service) throws NotFoundException
    {
        // Only references of type ProxyService or BusinessService are accepted; anything else, or
        // null, is an illegal argument.
        if (service == null || !("ProxyService".equals(service.getTypeId()) || "BusinessService".equals(service.getTypeId())))
        {
            throw new IllegalArgumentException("Not a proxy or business service: " + service);
        }
        // The definition is a copy, so edits reach the configuration only when save calls update.
        return (ServiceDefinition) ServiceDefinitions.toDefinition(context().getResourceData(service, false)).copy();
    }

    /** The service's rules by name, in their order (copies). */
    private static Map<String, AlertRule> rules(ServiceDefinition def)
    {
        // Rules keep their order in the definition; with two rules of one name, the later one's
        // value takes the earlier's place.
        Map<String, AlertRule> rules = new LinkedHashMap<String, AlertRule>();
        if (def.isSetAlertRules())
        {
            for (AlertRule r : def.getAlertRules().getAlertRuleArray())
            {
                // Each rule is copied, so editing the map leaves the definition untouched until
                // save writes the map back.
                rules.put(r.getName(), (AlertRule) r.copy());
            }
        }
        return rules;
    }

    private static AlertRule existing(Ref service, Map<String, AlertRule> rules, String name) throws UserException
    {
        AlertRule rule = rules.get(name);
        if (rule == null)
        {
            // An unknown rule name is a user error naming the service.
            throw new UserException(service.getFullName() + " has no alert rule " + name);
        }
        return rule;
    }

    private static void checkName(AlertRule rule) throws UserException
    {
        // A name of only spaces counts as missing.
        if (rule == null || rule.getName() == null || rule.getName().trim().length() == 0)
        {
            throw new UserException("An alert rule needs a name");
        }
    }

    private void save(Ref service, ServiceDefinition def, Map<String, AlertRule> rules)
        throws NotFoundException, UpdateException, ValidationException
    {
        // Dropping the nil element lets the branch below add a fresh one rather than setting rules
        // into it.
        if (def.isSetAlertRules() && def.isNilAlertRules())
        {
            // a service the console made from another holds nil rules, which take none
            def.unsetAlertRules();
        }
        // No rules means no alert rules element at all, rather than an empty one.
        if (rules.isEmpty())
        {
            if (def.isSetAlertRules())
            {
                def.unsetAlertRules();
            }
        }
        else
        {
            (def.isSetAlertRules() ? def.getAlertRules() : def.addNewAlertRules())
                .setAlertRuleArray(rules.values().toArray(new AlertRule[rules.size()]));
        }
        // The changed copy replaces the service's definition in the session; validation or update
        // failures reach the caller.
        update(service, def);
    }
}
