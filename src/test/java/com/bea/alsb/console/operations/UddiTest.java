package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;

import org.junit.Test;

/**
 * UDDI: a registry configured (a URL that is no registry's refused, the URLs tested), the proxy
 * published to it under its business entity, then found there and imported into the project as a
 * business service; the auto-publish and auto-import status; the registry deleted at the end. The
 * System administration menu leads to those pages.
 */
public class UddiTest
{
    private static final String BASE = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_UDDI&_windowLabel=";
    private static final String CONFIG = BASE + "ud&ud_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/";
    private static final String PUBLISH = BASE + "up&up_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/";
    private static final String IMPORT = BASE + "ui&ui_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/";
    private static final String REGISTRY = "UDDIRegistry$System/UDDI/LocalUddi";
    private static final String URL = "http://localhost:7001/uddi/";

    private static String[] registry(String inquiryUrl)
    {
        return new String[] {"udregistryName", "LocalUddi", "udregistryDescription", "", "udregistryURL", inquiryUrl,
                             "udpublishURL", URL + "uddipublishing", "udsecurityURL", URL + "uddisecurity",
                             "udsubscriptionURL", URL + "uddisubscription", "uduserName", "weblogic", "udpassword", "welcome1",
                             "udconfirmPassword", "welcome1", "udrefGlobalName", "", "udaddRegistry", "true",
                             "udpasswordChanged", "false"};
    }

    @Test
    public void proxyPublishedAndImported() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // the registry
        console.createChangeSession();
        String page = console.get(CONFIG + "begin").body();
        String add = OperationsConsole.scriptUrl(page, "/config/addRegistry");
        assertNotNull(OperationsConsole.text(page), add);
        page = console.get(add).body();
        assertNotNull(OperationsConsole.form(page, "/config/submitRegistry"));
        String text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", registry("uddilistener")).body());
        assertTrue(text, text.contains("Invalid inquiry url"));
        text = OperationsConsole.text(console.post(CONFIG + "testRegistry", registry(URL + "uddilistener")).body());
        assertTrue(text, text.contains("Urls test successful"));
        text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", registry(URL + "uddilistener")).body());
        assertTrue(text, text.contains("LocalUddi " + URL + "uddilistener"));
        console.activateChangeSession();

        // the proxy published under the registry's business entity
        console.get(PUBLISH + "begin");
        page = console.get(PUBLISH + "getRegistries_publish").body();
        OperationsConsole.Form publish = OperationsConsole.form(page, "/publish/updateServices");
        assertEquals(REGISTRY, publish.get("uppublishRefGlobalName"));
        String entity = publish.get("upentityKey");
        assertNotNull(publish.toString(), entity);
        // the project opened by its row's link: the page's script sets the field the link names and posts the form
        String expand = OperationsConsole.find(page, "href=\"JavaScript:(\\w+)\\('publishServicesForm', 'serviceKey', 'Ops'\\);");
        assertNotNull(page, expand);
        String script = console.get("/javascript/utils.js").body();
        script = script.substring(script.indexOf("function " + expand + "("));
        script = script.substring(0, script.indexOf("\n}"));
        assertTrue(script, script.contains("submit"));
        page = console.submit(publish, "upserviceKey", "Ops").body();
        publish = OperationsConsole.form(page, "/publish/updateServices");
        assertTrue(publish.toString(), publish.values("upcheckedItemKey").contains("Ops/OrderProxy:@#Ops"));
        text = OperationsConsole.text(console.submit(publish.to(publish.action.replace("/updateServices", "/publishServices"))).body());
        assertTrue(text, text.contains("Ops/OrderProxy Proxy service"));
        assertTrue(text, text.contains("Label services published to localhost"));

        // found in the registry and imported into the project
        console.createChangeSession();
        console.get(IMPORT + "begin");
        page = console.get(IMPORT + "getRegistries_import").body();
        OperationsConsole.Form search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        page = console.submit(search.to(search.action.replace("/updateSearchBusinessServicesResult", "/searchBusinessServicesResult")),
                              "uientityKey", "all", "uiserviceName", "Order*").body();
        String key = OperationsConsole.find(page, "name='uiselectedServiceKeys' value='([^']*)'");
        assertNotNull(OperationsConsole.text(page), key);
        // the row checked (the page's script marks it)
        search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        page = console.submit(search.to(search.action.replace("/updateSearchBusinessServicesResult", "/selectIndividualServices")),
                              "uiselectedServiceKeys", key, "ui" + key, "yes", "uicurrentPage", "searchBusServicesPage").body();
        OperationsConsole.Form location = OperationsConsole.form(page, "/uddiimport/reviewImportServices");
        page = console.submit(location, "uiprojectName", "Ops", "uisubFolder", null, "uicurrentPage", "selectImportPage").body();
        text = OperationsConsole.text(page);
        assertTrue(text, text.contains("OrderProxy Ops Business service"));
        OperationsConsole.Form review = OperationsConsole.form(page, "/uddiimport/updateReviewImportServices");
        text = OperationsConsole.text(console.submit(review.to(review.action.replace("/updateReviewImportServices", "/importServices")),
                                                     "uiOrderProxy", "yes", "uicurrentPage", "reviewImportServicesPage").body());
        assertTrue(text, text.contains("Uddi import service summary title"));
        assertTrue(text, text.contains("OrderProxy Ops Business service"));
        console.activateChangeSession();
        Ref imported = Ref.makeRef("BusinessService", "Ops", "OrderProxy");
        assertTrue(new ServiceConfiguration(null).getBusinessServiceRefs().contains(imported));

        // the auto-import status: the imported service, in step with the registry; no proxy is published
        // automatically
        String auto = BASE + "ua&ua_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/";
        console.get(auto + "begin");
        text = OperationsConsole.text(console.get(auto + "getAutoPublishStatus").body());
        assertTrue(text, text.contains("Auto publish status title"));
        assertTrue(text, text.contains("No data proxy service"));
        text = OperationsConsole.text(console.get(auto + "getAutoImportStatus").body());
        assertTrue(text, text.contains("Ops/OrderProxy"));
        assertFalse(text, text.contains("cannot be asked"));

        // the registry deleted
        console.createChangeSession();
        console.get(CONFIG + "getRegistries_config");
        console.get(CONFIG + "deleteRegistry&udrefGlobalName=" + OperationsConsole.enc(REGISTRY));
        console.activateChangeSession();
        text = OperationsConsole.text(console.get(CONFIG + "begin").body());
        assertFalse(text, text.contains("LocalUddi"));
    }

    /** The System administration menu's UDDI entries open the import, publish and status pages. */
    @Test
    public void menuOpensTheUddiPages() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String menu = console.get(OperationsConsole.link(console.get("/sbconsole.portal").body(), "selmodule=sysAdminSummary")).body();
        String[][] entries = {{"uddiImport", "Uddi import title help"}, {"uddiPublish", "Uddi publish title help"},
                              {"uddiAutoImportStatus", "Auto import status title"}, {"uddiAutoPublishStatus", "Auto publish status title"}};
        for (String[] entry : entries)
        {
            String url = OperationsConsole.link(menu, "selsubmodule=" + entry[0]);
            assertNotNull(OperationsConsole.text(menu), url);
            String text = OperationsConsole.text(console.get(url).body());
            assertTrue(text, text.contains(entry[1]));
        }
    }

    @Test
    public void proxyAutoPublished() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String registry = "UDDIRegistry$System/UDDI/AutoUddi";
        console.createChangeSession();
        console.get(OperationsConsole.scriptUrl(console.get(CONFIG + "begin").body(), "/config/addRegistry"));
        String[] fields = registry(URL + "uddilistener");
        fields[1] = "AutoUddi";
        String text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", fields).body());
        assertTrue(text, text.contains("AutoUddi"));
        // made the default registry: the registry chosen, then its business entity
        OperationsConsole.Form choice = OperationsConsole.form(console.get(CONFIG + "selectDefaultRegistry").body(), "saveDefaultForm");
        String page = console.submit(choice.to(choice.action.replace("/setDefaultRegistry", "/selectDefaultRegistryEntity")),
                                     "udrefGlobalName", registry).body();
        choice = OperationsConsole.form(page, "saveDefaultForm");
        String entity = OperationsConsole.find(page, "name=\"udentityKey\"[^>]*>(?:<option[^>]*>None</option>)?<option class=\"option\" value=\"([^\"]+)\"");
        assertNotNull(entity);
        text = OperationsConsole.text(console.submit(choice, "udrefGlobalName", registry, "udentityKey", entity).body());
        assertTrue(text, text.contains("Default registry name AutoUddi Default business entity name localhost"));
        console.activateChangeSession();

        // a proxy created with the wizard, marked on its first page to be published automatically
        console.createChangeSession();
        String w = "ExternalServicesPortlet";
        String wizard = "/sbconsole.portal?_nfpb=true&_pageLabel=ServConf_Service_ViewBusinessService&_windowLabel=" + w + "&" + w
                        + "_actionOverride=";
        page = console.get(wizard + "/services/CreateNewService&isproxy=true&parentLocation=Ops").body();
        OperationsConsole.Form details = OperationsConsole.form(page, "service_form");
        page = console.submit(details, w + "servicename", "AutoProxy", w + "servicetype", "abstractxml", w + "autoPublish", "on",
                              w + "submit_next", "submit_next").body();
        page = console.submit(OperationsConsole.form(page, "service_form"), w + "uri", "/Svc/AutoProxy",
                              w + "submit_next", "submit_next").body();
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = console.submit(OperationsConsole.form(page, "service_form"), w + "submit_next", "submit_next").body();
        }
        assertTrue(OperationsConsole.text(page), OperationsConsole.text(page).contains("Auto publish Yes"));
        console.submit(OperationsConsole.form(page, "service_form"), w + "submit_next", "submit_next");
        console.activateChangeSession();
        String auto = BASE + "ua&ua_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/";
        console.get(auto + "begin");
        text = OperationsConsole.text(console.get(auto + "getAutoPublishStatus").body());
        assertTrue(text, text.contains("Ops/AutoProxy Success"));
        // found in the registry
        console.get(IMPORT + "begin");
        OperationsConsole.Form search = OperationsConsole.form(console.get(IMPORT + "getRegistries_import").body(),
                                                               "/uddiimport/updateSearchBusinessServicesResult");
        page = console.submit(search.to(search.action.replace("/updateSearchBusinessServicesResult", "/searchBusinessServicesResult")),
                              "uirefGlobalName", registry, "uientityKey", "all", "uiserviceName", "Auto*").body();
        assertNotNull(OperationsConsole.text(page), OperationsConsole.find(page, "name='uiselectedServiceKeys' value='([^']*)'"));

        // the proxy and the registry deleted
        console.createChangeSession();
        console.configService().getConfigContext("weblogic").getConfigMBean()
               .deleteResource(Ref.makeRef("ProxyService", "Ops", "AutoProxy"));
        console.get(CONFIG + "getRegistries_config");
        console.get(CONFIG + "clearDefaultRegistry");
        console.get(CONFIG + "deleteRegistry&udrefGlobalName=" + OperationsConsole.enc(registry));
        console.activateChangeSession();
        text = OperationsConsole.text(console.get(CONFIG + "begin").body());
        assertFalse(text, text.contains("AutoUddi"));
    }
}
