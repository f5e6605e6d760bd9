package com.bea.alsb.console.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The list of proxy services, searched by name, and a proxy deleted from it in the user's
 * change session (the session no longer has it, the core still does until activation).
 */
public class ServiceListTest
{
    private static final String W = "ProxyServicesPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    private static String list() throws Exception
    {
        return console.get(console.portal("ServConf_Proxy_ViewProxy", W, "/services/ViewProxyServices")).body();
    }

    @Test
    public void proxiesListedSearchedAndDeleted() throws Exception
    {
        String page = list();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("FlowProxy") && text.contains("BranchProxy") && text.contains("Pricing"));

        // searched by name
        page = console.submit(ServicesConsole.form(page, "searchform"), W + "srname", "Branch*", W + "search", "search").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("BranchProxy"));
        assertFalse(text, text.contains("FlowProxy"));

        // one deleted: the proxy's check box and the delete button
        Ref branch = ServicesConsole.BRANCH_PROXY;
        page = console.submit(ServicesConsole.form(list(), "searchform"), W + "resourcename", branch.getGlobalName(),
                              W + "delete", "delete").body();
        // (the list's check box of each proxy has its global name)
        assertFalse(page.contains("'" + branch.getGlobalName() + "'"));
        assertTrue(page.contains("'" + ServicesConsole.FLOW_PROXY.getGlobalName() + "'"));
        assertFalse(console.configService().getConfigContext("weblogic").exists(branch));
        assertTrue(console.configService().getConfigContext(null).exists(branch));
    }
}
