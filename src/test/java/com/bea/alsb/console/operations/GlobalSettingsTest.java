package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.management.configuration.operations.OperationsConfig;

import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The global operational settings (monitoring, SLA and pipeline alerting, message
 * reporting, logging, result caching): shown to everyone, changed in a configuration session, in
 * force once the session is activated; the page's reset brings back the values of the session.
 */
public class GlobalSettingsTest
{
    private static final String SETTINGS = "/sbconsole.portal?_nfpb=true&_pageLabel=GlobalSettings"
        + "&GlobalSettingsPortlet_actionOverride=%2Fcom%2Fbea%2Falsb%2Fconsole%2Fmonitoring%2Fconfig%2Fbegin";
    private static final String[] FLAGS = {"enableMonitoring", "enableSlaAlerting", "enablePipelineAlerting",
                                           "enableMsgReporting", "enableLogging", "enableResultCaching"};

    private static boolean checked(String page, String flag)
    {
        return Pattern.compile("<input type=\"checkbox\" name=\"GlobalSettingsPortlet" + flag + "\"[^>]*CHECKED").matcher(page).find();
    }

    private static boolean disabled(String page, String flag)
    {
        return Pattern.compile("<input type=\"checkbox\" name=\"GlobalSettingsPortlet" + flag + "\"[^>]*disabled").matcher(page).find();
    }

    /** The value the page's submit button of the name posts. */
    private static String button(String page, String name)
    {
        return OperationsConsole.find(page, "<button type=\"submit\"[^>]*name=\"" + name + "\" value=\"([^\"]*)\"");
    }

    @Test
    public void changedInASessionThenActivated() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // outside a session: shown, not changeable
        String page = console.get(SETTINGS).body();
        for (String f : FLAGS)
        {
            assertTrue(f, checked(page, f));
            assertTrue(f, disabled(page, f));
        }

        console.createChangeSession();
        page = console.get(SETTINGS).body();
        assertFalse(disabled(page, "enableSlaAlerting"));
        OperationsConsole.Form form = OperationsConsole.form(page, "monitoringForm");
        // the boxes as the page draws them, SLA alerting cleared; then the page's reset: the session's values again
        page = console.submit(form, "GlobalSettingsPortletenableSlaAlerting", null,
                              "GlobalSettingsPortletrefresh", button(page, "GlobalSettingsPortletrefresh")).body();
        assertTrue(checked(page, "enableSlaAlerting"));
        // cleared and updated: the other boxes stay on
        page = console.submit(OperationsConsole.form(page, "monitoringForm"), "GlobalSettingsPortletenableSlaAlerting", null,
                              "GlobalSettingsPortletupdate", button(page, "GlobalSettingsPortletupdate")).body();
        assertFalse(checked(page, "enableSlaAlerting"));
        assertTrue(checked(page, "enableMonitoring"));
        // not in force before the activation
        assertTrue(new OperationsConfig(null).getOperationalSettings().getSlaAlerting());

        console.activateChangeSession();
        assertFalse(new OperationsConfig(null).getOperationalSettings().getSlaAlerting());
        assertTrue(new OperationsConfig(null).getOperationalSettings().getMonitoring());
        page = console.get(SETTINGS).body();
        assertFalse(checked(page, "enableSlaAlerting"));
        assertTrue(checked(page, "enableLogging"));
        assertTrue(disabled(page, "enableLogging"));
        assertEquals(6, FLAGS.length);
    }
}
