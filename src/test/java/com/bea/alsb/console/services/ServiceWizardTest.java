package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 38: a proxy service created with the console's wizard (details, transport, the pages the
 * service needs, summary, save) in the user's change session; the transport page refuses an empty
 * endpoint URI with its message. Then job 37: the new service's configuration page.
 */
public class ServiceWizardTest
{
    private static final String W = "ExternalServicesPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    /** The first page of the wizard, as the project explorer's "create resource" menu opens it. */
    static String createServicePage(boolean proxy) throws Exception
    {
        String back = "/sbconsole" + console.portal(proxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
                                                   proxy ? "ProxyServicesPortlet" : W,
                                                   proxy ? "/services/ViewProxyServices" : "/services/ViewExternalServices");
        return console.get(console.portal("ServConf_Service_ViewBusinessService", W, "/services/CreateNewService",
                                          "isproxy", String.valueOf(proxy), "parentLocation", ServicesConsole.PROJECT,
                                          "returntourl", back)).body();
    }

    static String next(String page, String... nameValues) throws Exception
    {
        String[] all = new String[nameValues.length + 2];
        System.arraycopy(nameValues, 0, all, 0, nameValues.length);
        all[nameValues.length] = W + "submit_next";
        all[nameValues.length + 1] = "submit_next";
        return console.submit(ServicesConsole.form(page, "service_form"), all).body();
    }

    @Test
    public void proxyCreatedWithTheWizard() throws Exception
    {
        String page = createServicePage(true);
        page = next(page, W + "servicename", "OrderProxy", W + "servicetype", "abstractxml");
        assertTrue(ServicesConsole.text(page), page.contains(W + "uri"));

        // no endpoint URI: the transport page again, with its message
        String again = next(page, W + "uri", "");
        String text = ServicesConsole.text(again);
        assertTrue(text, text.contains(ServiceText.ERROR_REQUIRED_PROXY_URI.get(Locale.getDefault())));
        assertTrue(again.contains(W + "uri"));

        page = next(again, W + "uri", "/Svc/OrderProxy");
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = next(page);
        }
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("OrderProxy") && text.contains("/Svc/OrderProxy"));
        // save; the list of proxies has the new one
        next(page);
        page = console.get(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet", "/services/ViewProxyServices")).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("OrderProxy"));

        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "OrderProxy");
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                        .getResourceData(proxy, false);
        assertNotNull(sd);
        assertTrue(sd.getCoreEntry().getIsProxy());
        assertEquals("/Svc/OrderProxy", sd.getEndpointConfig().getURIArray(0).getValue());

        // its configuration page
        page = console.get(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet", "/services/ViewService",
                                          "servicename", proxy.getFullName())).body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("/Svc/OrderProxy") && text.contains("http"));
    }
}
