/*
 * Drives the console's alert rule pages over HTTP as a browser would, then checks both the
 * returned pages and what the configuration API reads back. Each test opens a change session and
 * walks the creation wizard through the details, conditions and summary pages in that order. The
 * order matters because the condition and summary posts carry no rule name, so the wizard's state
 * is kept in the console session between requests. The first test also renames, edits, moves,
 * disables and deletes a rule, ending with only busyOrders as it began. The second creates and
 * removes a rule with an empty summary.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.sb.management.configuration.AlertRuleConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The SLA alert rules of a service. Listed; created with the wizard (details,
 * conditions, summary), where an empty rule name and a condition without a value are answered with
 * their messages; renamed, edited, moved, disabled and deleted; all in a configuration session, in
 * force once it is activated.
 */
public class AlertRulesTest
{
    /**
     * Window label of the portlet: it prefixes every form field and the actionOverride parameter,
     * so W + "ruleName" reaches the page as "arruleName".
     */
    private static final String W = "ar";
    private static final String SERVICE = OperationsConsole.PROXY.getGlobalName();
    private static final String STAT = "Project$Ops/OrderProxy/Transport/error-count";

    /**
     * Builds a portal URL that routes the request to a page flow action inside window W on the
     * ProxyAlertRules page; path is the action, for example "/alertrules/ViewAlertRules".
     */
    private static String action(String path)
    {
        return "/sbconsole.portal?_nfpb=true&_pageLabel=ProxyAlertRules&_windowLabel=" + W + "&" + W + "_actionOverride=" + path;
    }

    private static String list(OperationsConsole console) throws Exception
    {
        // The service's global name goes into a query string, so it is encoded with enc before it
        // is appended.
        return console.get(action("/alertrules/ViewAlertRules") + "&" + W + "servicename=" + OperationsConsole.enc(SERVICE)).body();
    }

    private static List<String> names(AlertRuleConfiguration rules) throws Exception
    {
        List<String> names = new ArrayList<String>();
        // Reads the proxy's rules through the configuration API rather than the console, keeping
        // the order returned. The list comparisons below depend on that order when they check the
        // move up.
        for (AlertRule r : rules.getAlertRules(OperationsConsole.PROXY))
        {
            names.add(r.getName());
        }
        return names;
    }

    /** The details page of the wizard submitted with the rule's name and destination. */
    private static String details(OperationsConsole console, String name, String destination) throws Exception
    {
        // Shorthand for a details post with the summary "Orders fail".
        return details(console, name, destination, "Orders fail");
    }

    private static String details(OperationsConsole console, String name, String destination, String summary)
        throws Exception
    {
        // Posts every field of the details page, sending the service name under both "serviceName"
        // and "servicename". Next leads to the conditions page when the input is accepted;
        // otherwise the details page comes back with its messages.
        return console.post(action("/alertrules/EditAlertRuleDetails"), W + "ruleName", name, W + "alertDestination", destination,
                            W + "alertSummary", summary,
                            W + "ruleEnabled", "true", W + "ruleAlertSeverity", "major", W + "ruleAlertFrequency", "every-time",
                            W + "stopProcessing", "false", W + "serviceName", SERVICE, W + "servicename", SERVICE,
                            W + "submit_next", "Next").body();
    }

    /** The conditions page of the wizard submitted with a condition on the proxy's error count. */
    private static String condition(OperationsConsole console, String value, String button) throws Exception
    {
        // The condition is a count of STAT over 0 hours 1 minute, compared with ">" against value.
        // button is both the field's suffix and its value, so "add" posts "aradd=add" and
        // "submit_finish" posts "arsubmit_finish=submit_finish".
        return console.post(action("/alertrules/EditAlertRuleConditions"), W + "interval_hours", "0", W + "interval_minutes", "1",
                            W + "function", "count", W + "statname", STAT, W + "operator", ">", W + "statvalue", value,
                            W + "command", "", W + "cond_id", "", W + "onchange", "", W + "editing", "false", W + button, button).body();
    }

    @Test
    public void rulesOfAServiceManaged() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // Starting state: the proxy's list shows busyOrders but not backendErrors.
        String text = OperationsConsole.text(list(console));
        assertTrue(text, text.contains("busyOrders"));
        assertFalse(text, text.contains("backendErrors"));

        // Everything the wizard saves belongs to this session and only takes effect once it is
        // activated.
        console.createChangeSession();
        // The create link is written into a script rather than an href, so scriptUrl extracts it
        // from the list page.
        String add = OperationsConsole.scriptUrl(list(console), "/alertrules/CreateNewAlertRule");
        assertNotNull(add);
        String page = console.get(add).body();
        assertNotNull(OperationsConsole.form(page, "/alertrules/EditAlertRuleDetails"));

        // an empty name and no destination: the details again, with their messages
        text = OperationsConsole.text(details(console, "", ""));
        assertTrue(text, text.contains("Error invalid name"));
        assertTrue(text, text.contains("Error alert destination empty"));
        // a name already taken
        text = OperationsConsole.text(details(console, "busyOrders", OperationsConsole.DESTINATION.getFullName()));
        assertTrue(text, text.contains("Error alert rule exists"));

        // A free name with a destination is accepted, and the conditions form follows.
        page = details(console, "slowOrders", OperationsConsole.DESTINATION.getFullName());
        assertNotNull(OperationsConsole.form(page, "/alertrules/EditAlertRuleConditions"));
        // a condition without its value is not added
        page = condition(console, "", "add");
        text = OperationsConsole.text(page);
        assertTrue(text, text.contains("Error invalid statistic value"));
        assertTrue(text, text.contains("No data alert rule conditions"));
        // With value 5 the condition is added and shows up as a selectable row.
        page = condition(console, "5", "add");
        // the condition is listed, to be combined with others
        assertNotNull(OperationsConsole.find(page, "name='" + W + "condition_id' value='([^']+)'"));
        // Finishing leads to the summary, which shows the rule's name and the condition added
        // before, rendered as "> 5".
        text = OperationsConsole.text(condition(console, "", "submit_finish"));
        assertTrue(text, text.contains("slowOrders"));
        assertTrue(text, text.contains("> 5"));
        text = OperationsConsole.text(console.post(action("/alertrules/EditAlertRuleSummary"), W + "servicename", SERVICE,
                                                   W + "submit_save", "Save").body());
        assertTrue(text, text.contains("Msg alertule created slowOrders"));
        // The new rule is placed after busyOrders; lastIndexOf compares the last occurrences,
        // which skips any earlier mention of the name on the page.
        assertTrue(text, text.lastIndexOf("busyOrders") < text.lastIndexOf("slowOrders"));

        // renamed in the pop-up the list opens (its script takes the escapes of the URL off once): an
        // empty new name refused, then "errorOrders"
        String popup = OperationsConsole.find(OperationsConsole.unescape(list(console)),
                                              "openResourceUtilityWindow\\('([^']*old_alert_rule_name=slowOrders[^']*)'");
        assertNotNull(popup);
        // Undoes the one level of escaping that the script would strip, so "%252F" becomes "%2F".
        page = console.get(popup.replace("%25", "%")).body();
        OperationsConsole.Form form = OperationsConsole.form(page, "/alertrules/RenameAlertRule");
        // The pop-up belongs to another portlet, so its field carries the RenameAlertRulePortlet
        // prefix instead of W. The same form is submitted three times: empty, taken, then valid.
        text = OperationsConsole.text(console.submit(form, "RenameAlertRulePortletnew_alert_rule_name", "").body());
        assertTrue(text, text.contains("Msg new alert rule name is empty"));
        text = OperationsConsole.text(console.submit(form, "RenameAlertRulePortletnew_alert_rule_name", "busyOrders").body());
        assertTrue(text, text.contains("Error alert rule exists"));
        console.submit(form, "RenameAlertRulePortletnew_alert_rule_name", "errorOrders");

        // edited: its severity raised, through the summary's edit of the details
        String view = OperationsConsole.link(list(console), "ServiceAlertsPortletalertrulename=errorOrders");
        assertNotNull(view);
        page = console.get(view).body();
        form = OperationsConsole.form(page, "/alertrules/EditAlertRuleSummary");
        // (the link opens the rule in the window of the service's alert rules)
        String p = "ServiceAlertsPortlet";
        // submit_edit with the value rule_details leads from the summary back to the details page
        // of the saved rule.
        page = console.submit(form, p + "submit_edit", "rule_details").body();
        form = OperationsConsole.form(page, "/alertrules/EditAlertRuleDetails");
        // submit_finish ("Last") goes straight to the summary, skipping the conditions page.
        page = console.submit(form, p + "ruleAlertSeverity", "critical", p + "submit_finish", "Last").body();
        form = OperationsConsole.form(page, "/alertrules/EditAlertRuleSummary");
        console.submit(form, p + "submit_save", "Save");

        // moved up, then the first one disabled
        page = list(console);
        // The first move-up link in the list must belong to errorOrders, the rule listed below
        // busyOrders.
        String up = OperationsConsole.link(page, "move_direction=move_up");
        assertNotNull(up);
        assertTrue(up, up.contains("alertrulename=errorOrders"));
        page = console.get(up).body();
        form = OperationsConsole.form(page, "/alertrules/ManageAlertRules");
        // Update submits the manage form with the selection field set to errorOrders alone, joined
        // to the service name by the separator token; after activation busyOrders reads as
        // disabled.
        page = console.submit(form, W + "alertrulename", "errorOrders#ruleNameSeperator#" + SERVICE, W + "update", "Update").body();

        // not in force before the activation
        assertEquals(java.util.Arrays.asList("busyOrders"), names(new AlertRuleConfiguration(null)));
        console.activateChangeSession();
        AlertRuleConfiguration core = new AlertRuleConfiguration(null);
        // After activation the moved rule comes first: errorOrders, then busyOrders.
        assertEquals(java.util.Arrays.asList("errorOrders", "busyOrders"), names(core));
        assertTrue(core.getAlertRule(OperationsConsole.PROXY, "errorOrders").getEnabled());
        assertEquals("critical", core.getAlertRule(OperationsConsole.PROXY, "errorOrders").getAlertSeverity().toString());
        assertFalse(core.getAlertRule(OperationsConsole.PROXY, "busyOrders").getEnabled());

        // deleted
        console.createChangeSession();
        // The delete is a plain GET of the list's link; it stays inside the new session until that
        // session is activated.
        console.get(OperationsConsole.link(list(console), "RULE_NAME_TO_DELETE=errorOrders"));
        console.activateChangeSession();
        assertEquals(java.util.Arrays.asList("busyOrders"), names(new AlertRuleConfiguration(null)));
    }

    /**
     * A rule saved with an empty summary activates, and it is stored with its summary unset rather
     * than set to empty text.
     */
    @Test
    public void ruleWithoutSummaryActivates() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        console.createChangeSession();
        // Opening the wizard through the create link is needed first, because the later posts
        // continue the wizard state this request starts.
        console.get(OperationsConsole.scriptUrl(list(console), "/alertrules/CreateNewAlertRule"));
        details(console, "quietOrders", OperationsConsole.DESTINATION.getFullName(), "");
        condition(console, "7", "add");
        condition(console, "", "submit_finish");
        String text = OperationsConsole.text(console.post(action("/alertrules/EditAlertRuleSummary"), W + "servicename", SERVICE,
                                                          W + "submit_save", "Save").body());
        assertTrue(text, text.contains("Msg alertule created quietOrders"));
        console.activateChangeSession();
        AlertRule rule = new AlertRuleConfiguration(null).getAlertRule(OperationsConsole.PROXY, "quietOrders");
        assertFalse(rule.isSetAlertSummary());

        // Removes quietOrders again so that the proxy's rules are left as the other test expects
        // them.
        console.createChangeSession();
        console.get(OperationsConsole.link(list(console), "RULE_NAME_TO_DELETE=quietOrders"));
        console.activateChangeSession();
    }
}
