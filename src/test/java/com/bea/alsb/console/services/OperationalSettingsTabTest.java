/*
 * Drives a proxy's and a business service's operational-settings tabs over HTTP through the shared
 * ServicesConsole, inside one change session opened before the tests. Each test parses the tab's
 * form, checks its starting values, and submits changed fields together with the Update button. It
 * then reads the form again to see what was stored. The logging test expects logging to be off
 * when it starts.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A proxy's operational-settings tab shows the settings of its operations entry, and its
 * Update stores the changed ones through the service configuration bean.
 */
public class OperationalSettingsTabTest
{
    /**
     * Prefix of the proxy portlet's form field names: a field is named by this label followed by
     * its own name, as in ProxyServicesPortletenable_logging.
     */
    private static final String W = "ProxyServicesPortlet";

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        // Updates change configuration and need an open change session, so one session is opened
        // here for all tests of the class.
        console.createChangeSession();
    }

    private static ServicesConsole.Form tab() throws Exception
    {
        // Fetches the tab afresh on each call, so a call made after an Update shows what was
        // stored, not the page the Update returned.
        String page = console.get(console.portal("ServConf_Proxy_ViewProxy", W, "/services/EditOperationalSettingsTab",
            "servicename", ServicesConsole.FLOW_PROXY.getGlobalName(), "servicetypeid", "ProxyService")).body();
        return ServicesConsole.form(page, "operations_setting_form");
    }

    @Test
    public void loggingEnabledAndLevelChangedByUpdate() throws Exception
    {
        ServicesConsole.Form form = tab();
        assertEquals(form.toString(), "true", form.get(W + "enable_service"));
        // An unchecked checkbox contributes no value to the form, so its field reads as null, not
        // false.
        assertNull(form.toString(), form.get(W + "enable_logging"));
        assertEquals(form.toString(), "Pipeline", form.get(W + "pipelineMonitoringLevel"));

        // The button's name and value are posted as a browser posts them when Update is clicked.
        String page = console.submit(form, W + "enable_logging", "true", W + "serviceLogLevel", "DEBUG",
            W + "submit_update", "Update").body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("Msg service update successful"));

        form = tab();
        assertEquals(form.toString(), "true", form.get(W + "enable_logging"));
        assertEquals(form.toString(), "DEBUG", form.get(W + "serviceLogLevel"));
    }

    @Test
    public void businessServiceThrottlingEnabledByUpdate() throws Exception
    {
        final String b = "ExternalServicesPortlet";
        String page = console.get(console.portal("ServConf_Service_ViewBusinessService", b, "/services/EditOperationalSettingsTab",
            "servicename", ServicesConsole.BUSINESS.getGlobalName(), "servicetypeid", "BusinessService")).body();
        ServicesConsole.Form form = ServicesConsole.form(page, "operations_setting_form");
        assertNull(form.toString(), form.get(b + "enable_throttling"));
        assertNull(form.toString(), form.get(b + "enable_logging"));

        // Sends message_expiration as 0 with the throttling fields. The page this Update returns
        // is parsed directly rather than fetching the tab again.
        page = console.submit(form, b + "enable_throttling", "true", b + "max_concurrency", "5", b + "throttling_queue", "10",
            b + "message_expiration", "0", b + "submit_update", "Update").body();
        form = ServicesConsole.form(page, "operations_setting_form");
        assertEquals(form.toString(), "true", form.get(b + "enable_throttling"));
        assertEquals(form.toString(), "5", form.get(b + "max_concurrency"));
        assertEquals(form.toString(), "10", form.get(b + "throttling_queue"));
    }
}
