/*
 * Drives the console's smart search page over HTTP through OperationsConsole, checking which
 * services and SLA alert rules a name pattern, type or severity finds, and changing services'
 * monitoring and logging and a rule's enablement from the result forms. The changes are made
 * between createChangeSession and activateChangeSession, and each test checks the configuration by
 * reading it through ServiceConfiguration or AlertRuleConfiguration once the session is activated.
 * search and rulesOrAbove both post to the same search action; only the update tests need a change
 * session.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.management.configuration.AlertRuleConfiguration;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;

import java.util.List;

import org.junit.Test;

/**
 * Smart search. Services found by a name pattern and their monitoring and logging switched
 * in bulk, SLA alert rules found and one disabled: changed in a configuration session, in force once
 * it is activated.
 */
public class SmartSearchTest
{
    private static final String SEARCH = "/sbconsole.portal?_nfpb=true&_pageLabel=Smart_Search&_windowLabel=SmartSearchPortlet"
        + "&SmartSearchPortlet_actionOverride=/smartsearch/DoSmartSearch";
    /**
     * Every field of the portlet's forms carries this prefix ahead of its own name, so each post
     * and submit builds its field names from it.
     */
    private static final String P = "SmartSearchPortlet";

    /**
     * Posts a search with an empty path, a name pattern and a type, and returns the result page's
     * HTML; the tests pass "*" in the pattern to match any characters, so "Order*" lists the proxy
     * and the business service.
     */
    private static String search(OperationsConsole console, String name, String type) throws Exception
    {
        return console.post(SEARCH, P + "srname", name, P + "srpath", "", P + "srtype", type, P + "search", "Search").body();
    }

    @Test
    public void servicesSwitchedInBulk() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String page = search(console, "Order*", "SERVICE_TYPE_ALL");
        // the page's script reads whether the table shows checkbox columns from the table's own script
        assertTrue(page, page.contains("if(!ARE_CHECK_BOX_COLUMNS_AVAILABLE)") && page.contains("var ARE_CHECK_BOX_COLUMNS_AVAILABLE = true;"));
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("OrderProxy"));
        assertTrue(text, text.contains("OrderBackend"));
        // an exact name finds only that service
        text = OperationsConsole.text(search(console, "OrderBackend", "SERVICE_TYPE_ALL"));
        assertTrue(text, text.contains("OrderBackend"));
        assertFalse(text, text.contains("OrderProxy"));

        // The update below goes into this change session and takes effect only at
        // activateChangeSession.
        console.createChangeSession();
        page = search(console, "Order*", "SERVICE_TYPE_PROXY");
        // The update form holds one hidden item name per listed service; with the proxy type only
        // one row is listed, so get returns the proxy's global name.
        OperationsConsole.Form form = OperationsConsole.form(page, "updateFormName");
        String proxy = OperationsConsole.PROXY.getGlobalName();
        assertEquals(proxy, form.get(P + "hiddenItemName"));
        assertTrue(form.toString(), form.values(P + "svcMonitoringCheckbox").contains(proxy));
        assertFalse(form.toString(), form.values(P + "svcLoggingCheckbox").contains(proxy));
        // monitoring cleared, logging checked (the search lists the proxy only)
        page = console.submit(form, P + "svcMonitoringCheckbox", null, P + "svcLoggingCheckbox", proxy,
                              P + "update", "Update").body();
        text = OperationsConsole.text(page);
        assertFalse(text, text.contains("Error"));
        // not in force before the activation
        assertTrue(new ServiceConfiguration(null).isMonitoringEnabled(OperationsConsole.PROXY));

        // Activation puts the session's update in force: a new ServiceConfiguration now sees
        // monitoring off and logging on for the proxy, while the business service, not listed by
        // the proxy search, keeps its monitoring.
        console.activateChangeSession();
        ServiceConfiguration core = new ServiceConfiguration(null);
        assertFalse(core.isMonitoringEnabled(OperationsConsole.PROXY));
        assertTrue(core.getServiceOperations(OperationsConsole.PROXY).isLoggingEnabled());
        assertTrue(core.isMonitoringEnabled(OperationsConsole.BUSINESS));
    }

    @Test
    public void alertRulesOfASeverityOrAbove() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // the first search: normal, or above, lists every rule; critical or above the critical one only
        String all = rulesOrAbove(console, "normal");
        assertTrue(all, all.contains("busyOrders") && all.contains("backendErrors"));
        String critical = rulesOrAbove(console, "critical");
        assertTrue(critical, critical.contains("busyOrders") && !critical.contains("backendErrors"));
    }

    private static String rulesOrAbove(OperationsConsole console, String severity) throws Exception
    {
        // The same search action with the SLA alert rule type, a severity and the inclusive flag
        // set to "true", so rules of that severity and of any higher one are listed; the page's
        // text is returned for the checks.
        return OperationsConsole.text(console.post(SEARCH, P + "srname", "", P + "srpath", "", P + "srtype", "SLA_ALERT_RULE_TYPE",
            P + "slaSeverity", severity, P + "slaSeverityLevelInclusive", "true", P + "search", "Search").body());
    }

    @Test
    public void updateInNewSessionShowsSearchPage() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // A new HTTP session, so the update is posted with no search stored before it in that
        // session.
        console.newSession();
        // no search was made in this session, so no filter is stored
        String text = OperationsConsole.text(console.post(SEARCH, P + "update", "Update").body());
        assertFalse(text, text.contains("An unexpected error occurred"));
        assertTrue(text, text.contains("Search name"));
    }

    @Test
    public void alertRuleDisabled() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // Starts a new session so that only the searches below shape the result form.
        console.newSession();
        String text = OperationsConsole.text(search(console, "", "SLA_ALERT_RULE_TYPE"));
        assertTrue(text, text.contains("busyOrders"));
        assertTrue(text, text.contains("backendErrors"));

        console.createChangeSession();
        String page = search(console, "busy*", "SLA_ALERT_RULE_TYPE");
        OperationsConsole.Form form = OperationsConsole.form(page, "updateFormName");
        // One hidden item name per listed rule; "busy*" must match busyOrders alone, which the
        // count of one checks.
        List<String> rules = form.values(P + "hiddenItemName");
        assertEquals(form.toString(), 1, rules.size());
        assertFalse(form.toString(), form.values(P + "alertrulename").isEmpty());
        // A null value leaves the rule's checkbox out of the submission, which clears it and so
        // disables the rule on update.
        page = console.submit(form, P + "alertrulename", null, P + "update", "Update").body();
        text = OperationsConsole.text(page);
        assertFalse(text, text.contains("Error"));
        console.activateChangeSession();

        // After activation only the proxy's busyOrders is disabled; backendErrors on the business
        // service, not in the "busy*" result, stays enabled.
        AlertRuleConfiguration core = new AlertRuleConfiguration(null);
        assertFalse(core.getAlertRule(OperationsConsole.PROXY, "busyOrders").getEnabled());
        assertTrue(core.getAlertRule(OperationsConsole.BUSINESS, "backendErrors").getEnabled());
        assertNotNull(rules.get(0));
    }
}
