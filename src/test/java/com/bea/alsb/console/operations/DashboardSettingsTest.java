package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/**
 * The dashboard's settings, its refresh interval and the length of the alert history it
 * shows, chosen among fixed choices and kept for the user beyond the session.
 */
public class DashboardSettingsTest
{
    private static final String SETTINGS = "/sbconsole.portal?_nfpb=true&_pageLabel=DashboardSettingsPage";

    @Test
    public void choicesKeptForTheUser() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String page = console.get(SETTINGS).body();
        OperationsConsole.Form form = OperationsConsole.form(page, "dashboardConfigForm");
        // the defaults: one minute, thirty minutes
        assertEquals("1", form.get("DashboardSettingsPortletrefreshInterval"));
        assertEquals("30", form.get("DashboardSettingsPortletalertHistoryDuration"));
        // the choices: no refresh up to an hour; half an hour up to six hours, in minutes
        for (String minutes : new String[] {"0", "1", "2", "3", "5", "10", "20", "30", "60"})
        {
            assertTrue(minutes, page.contains("<option class=\"option\" value=\"" + minutes + "\""));
        }
        for (String minutes : new String[] {"60", "120", "180", "360"})
        {
            assertTrue(minutes, page.matches("(?s).*name=\"DashboardSettingsPortletalertHistoryDuration\".*value=\"" + minutes + "\".*"));
        }

        page = console.submit(form, "DashboardSettingsPortletrefreshInterval", "5",
                              "DashboardSettingsPortletalertHistoryDuration", "120").body();
        form = OperationsConsole.form(page, "dashboardConfigForm");
        assertEquals("5", form.get("DashboardSettingsPortletrefreshInterval"));
        assertEquals("120", form.get("DashboardSettingsPortletalertHistoryDuration"));

        // in a later session of the user
        console.newSession();
        form = OperationsConsole.form(console.get(SETTINGS).body(), "dashboardConfigForm");
        assertEquals("5", form.get("DashboardSettingsPortletrefreshInterval"));
        assertEquals("120", form.get("DashboardSettingsPortletalertHistoryDuration"));
    }
}
