/*
 * Drives the console's UDDI pages over HTTP through OperationsConsole: a registry is added, tested
 * and saved, a proxy is published to it, found there and imported into project Ops as a business
 * service, the auto-publish and auto-import statuses are read, and the registry is deleted.
 * Configuration steps (registries, imports, deletions) are each wrapped in createChangeSession and
 * activateChangeSession, and later steps rely on the earlier ones being activated. Requests are
 * built from the pageflow base URLs plus an action name; actions that a page's buttons or menus
 * reach only through script are recovered from the page with buttonUrl, scriptUrl or a regular
 * expression. One test builds a WSDL, its schema and a SOAP proxy directly through ConfigService
 * to check that the import brings the WSDL and schema along.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import org.junit.Test;

/**
 * UDDI: a registry configured (a URL that is no registry's refused, the URLs tested), the proxy
 * published to it under its business entity, then found there and imported into the project as a
 * business service; the auto-publish and auto-import status; the registry deleted at the end. The
 * System administration menu leads to those pages.
 */
public class UddiTest
{
    /**
     * Each of the pageflow URLs below appends a window label to this base, then that label's
     * "_actionOverride=" and the pageflow's path, so appending an action name such as "begin"
     * forms the full request.
     */
    private static final String BASE = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_UDDI&_windowLabel=";
    private static final String CONFIG = BASE + "ud&ud_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/";
    private static final String PUBLISH = BASE + "up&up_actionOverride=/com/bea/alsb/console/uddi/pageflow/publish/";
    private static final String IMPORT = BASE + "ui&ui_actionOverride=/com/bea/alsb/console/uddi/pageflow/uddiimport/";
    /**
     * The global name of the registry that proxyPublishedAndImported adds as LocalUddi; the
     * publish form is expected to preselect it and the delete request names it.
     */
    private static final String REGISTRY = "UDDIRegistry$System/UDDI/LocalUddi";
    /**
     * Base of the registry's endpoints; registry appends the inquiry, publishing, security and
     * subscription paths to it.
     */
    private static final String URL = "http://localhost:7001/uddi/";

    /**
     * Returns the registry form's fields as alternating name and value pairs, ready for post; only
     * the inquiry URL varies. Index 1 holds the registry's name, which the other tests overwrite
     * to add registries under other names.
     */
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
        // begin opens the configuration pageflow; its add action is reached from the page's script
        // rather than a plain link, hence scriptUrl.
        String page = console.get(CONFIG + "begin").body();
        String add = OperationsConsole.scriptUrl(page, "/config/addRegistry");
        assertNotNull(OperationsConsole.text(page), add);
        page = console.get(add).body();
        // The add page is recognised by its form posting to submitRegistry.
        assertNotNull(OperationsConsole.form(page, "/config/submitRegistry"));
        // An inquiry URL with no scheme or host is refused with the invalid inquiry URL message,
        // before the valid one is tested and saved.
        String text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", registry("uddilistener")).body());
        assertTrue(text, text.contains("Invalid inquiry url"));
        // testRegistry only checks the URLs; submitRegistry then saves the registry, and the
        // returned list shows its name followed by its inquiry URL.
        text = OperationsConsole.text(console.post(CONFIG + "testRegistry", registry(URL + "uddilistener")).body());
        assertTrue(text, text.contains("Urls test successful"));
        text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", registry(URL + "uddilistener")).body());
        assertTrue(text, text.contains("LocalUddi " + URL + "uddilistener"));
        // The registry is in force only after activation, which the publish page below needs in
        // order to list it.
        console.activateChangeSession();

        // the proxy published under the registry's business entity
        console.get(PUBLISH + "begin");
        // getRegistries_publish loads the publish form, expected to have the registry preselected
        // and a business entity key filled in.
        page = console.get(PUBLISH + "getRegistries_publish").body();
        OperationsConsole.Form publish = OperationsConsole.form(page, "/publish/updateServices");
        assertEquals(REGISTRY, publish.get("uppublishRefGlobalName"));
        String entity = publish.get("upentityKey");
        assertNotNull(publish.toString(), entity);
        // the project opened by its row's link: the page's script sets the field the link names and posts the form
        String expand = OperationsConsole.find(page, "href=\"JavaScript:(\\w+)\\('publishServicesForm', 'serviceKey', 'Ops'\\);");
        assertNotNull(page, expand);
        // The function's source is cut from utils.js, from its declaration up to the first line
        // starting with a closing brace, to confirm it submits the form; submitting with
        // upserviceKey set to Ops below then does the same as clicking the link.
        String script = console.get("/javascript/utils.js").body();
        script = script.substring(script.indexOf("function " + expand + "("));
        script = script.substring(0, script.indexOf("\n}"));
        assertTrue(script, script.contains("submit"));
        page = console.submit(publish, "upserviceKey", "Ops").body();
        publish = OperationsConsole.form(page, "/publish/updateServices");
        // Once the project is expanded, the proxy's checkbox is checked with the value made of its
        // path, ":@#" and its project.
        assertTrue(publish.toString(), publish.values("upcheckedItemKey").contains("Ops/OrderProxy:@#Ops"));
        // The publish button sends the form to its own action; form.to retargets the form at the
        // URL buttonUrl finds for it.
        text = OperationsConsole.text(console.submit(publish.to(buttonUrl(page, "publishServicesForm", "/publishServices"))).body());
        assertTrue(text, text.contains("Ops/OrderProxy Proxy service"));
        assertTrue(text, text.contains("Label services published to localhost"));

        // found in the registry and imported into the project
        console.createChangeSession();
        // The import runs in a new change session because it creates a business service in the
        // project.
        console.get(IMPORT + "begin");
        page = console.get(IMPORT + "getRegistries_import").body();
        OperationsConsole.Form search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        // Searches every business entity of the registry for services named by the pattern
        // "Order*".
        page = console.submit(search.to(buttonUrl(page, "searchBusinessServiceForm", "/searchBusinessServicesResult")),
                              "uientityKey", "all", "uiserviceName", "Order*").body();
        // The key of the first found service, taken from the value of its selection checkbox.
        String key = OperationsConsole.find(page, "name='uiselectedServiceKeys' value='([^']*)'");
        assertNotNull(OperationsConsole.text(page), key);
        // the row checked (the page's script marks it)
        search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        // Besides the selected key, the post sends a field named "ui" plus the key set to "yes"
        // and the name of the page the form comes from.
        page = console.submit(search.to(buttonUrl(page, "searchBusinessServiceForm", "/selectIndividualServices")),
                              "uiselectedServiceKeys", key, "ui" + key, "yes", "uicurrentPage", "searchBusServicesPage").body();
        OperationsConsole.Form location = OperationsConsole.form(page, "/uddiimport/reviewImportServices");
        // The imported service goes into project Ops; a null sub-folder leaves that field out of
        // the submission.
        page = console.submit(location, "uiprojectName", "Ops", "uisubFolder", null, "uicurrentPage", "selectImportPage").body();
        text = OperationsConsole.text(page);
        assertTrue(text, text.contains("OrderProxy Ops Business service"));
        OperationsConsole.Form review = OperationsConsole.form(page, "/uddiimport/updateReviewImportServices");
        // "uiOrderProxy" set to "yes" keeps the service selected on the review page when the
        // import is sent.
        text = OperationsConsole.text(console.submit(review.to(buttonUrl(page, "reviewServicesForm", "/importServices")),
                                                     "uiOrderProxy", "yes", "uicurrentPage", "reviewImportServicesPage").body());
        assertTrue(text, text.contains("Uddi import service summary title"));
        assertTrue(text, text.contains("OrderProxy Ops Business service"));
        console.activateChangeSession();
        // The business service keeps the published proxy's name and lands in project Ops, so after
        // activation its reference is among the business service references.
        Ref imported = Ref.makeRef("BusinessService", "Ops", "OrderProxy");
        assertTrue(new ServiceConfiguration(null).getBusinessServiceRefs().contains(imported));

        // the auto-import status: the imported service, in step with the registry; no proxy is published
        // automatically
        String auto = BASE + "ua&ua_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/";
        // The auto pageflow is begun before its status actions are requested, as the other
        // pageflows are.
        console.get(auto + "begin");
        text = OperationsConsole.text(console.get(auto + "getAutoPublishStatus").body());
        assertTrue(text, text.contains("Auto publish status title"));
        assertTrue(text, text.contains("No data proxy service"));
        text = OperationsConsole.text(console.get(auto + "getAutoImportStatus").body());
        assertTrue(text, text.contains("Ops/OrderProxy"));
        assertFalse(text, text.contains("cannot be asked"));

        // the registry deleted
        console.createChangeSession();
        // The configuration list is loaded before the delete action; the registry's global name is
        // URL-encoded since it contains "$" and "/".
        console.get(CONFIG + "getRegistries_config");
        console.get(CONFIG + "deleteRegistry&udrefGlobalName=" + OperationsConsole.enc(REGISTRY));
        console.activateChangeSession();
        // After activation the configuration page must no longer list the registry by name.
        text = OperationsConsole.text(console.get(CONFIG + "begin").body());
        assertFalse(text, text.contains("LocalUddi"));
    }

    /**
     * A WSDL proxy published, then imported from the registry: the review lists its effective WSDL and
     * the schema that imports, and the business service is one of that WSDL.
     */
    @Test
    public void wsdlProxyImportedWithItsWsdl() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // The Quotes resources are created directly through ConfigService in a session of their
        // own, not through the console's pages.
        ConfigService cs = console.configService();
        // Final so that the anonymous rewriter below can return it.
        final Ref schema = Ref.makeRef("XMLSchema", "Quotes", "QuoteTypes");
        Ref wsdl = Ref.makeRef("WSDL", "Quotes", "Quote");
        // Maps every reference to the file name "QuoteTypes.xsd" and every URI back to the schema,
        // so the WSDL's schemaLocation import resolves to the schema's reference.
        UriRewriter rewriter = new UriRewriter()
        {
            public String getUri(Ref ref)
            {
                return "QuoteTypes.xsd";
            }

            public Ref getReference(String uri)
            {
                return schema;
            }
        };
        // The project is created before the resources placed in it, and all of them are committed
        // together with the session below.
        cs.getSessionMBean().createSession("quoteSetup");
        cs.getConfigContext("quoteSetup").getConfigMBean().createProject("Quotes", null);
        CreateResourceTask.createResource(cs, "quoteSetup", schema, SchemaEntryHelper.createEntry(schema, "",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:qt'><xs:element name='quote' type='xs:string'/>"
            + "</xs:schema>", rewriter, null));
        // The WSDL imports namespace urn:qt from QuoteTypes.xsd, which the rewriter resolves to
        // the schema created above, so the WSDL depends on that schema.
        CreateResourceTask.createResource(cs, "quoteSetup", wsdl, WsdlEntryHelper.createEntry(wsdl, "",
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:t='urn:qt' xmlns:q='urn:q' targetNamespace='urn:q'><wsdl:types><xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
            + "<xs:import namespace='urn:qt' schemaLocation='QuoteTypes.xsd'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='m'><wsdl:part name='p' element='t:quote'/></wsdl:message><wsdl:portType name='QuotePT'>"
            + "<wsdl:operation name='get'><wsdl:input message='q:m'/><wsdl:output message='q:m'/></wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='QuoteSoap' type='q:QuotePT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='get'><wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output><soap:body use='literal'/>"
            + "</wsdl:output></wsdl:operation></wsdl:binding></wsdl:definitions>", rewriter, null));
        // A SOAP proxy bound to the WSDL's QuoteSoap binding, with an inbound HTTP endpoint; it is
        // the service later published and imported.
        CreateResourceTask.createResource(cs, "quoteSetup", Ref.makeRef("ProxyService", "Quotes", "QuoteProxy"),
            ServiceDefinition.Factory.parse("<xml-fragment " + OperationsConsole.NS
            + " xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='" + wsdl.getFullName() + "'/><bnd:binding>"
            + "<bnd:name>QuoteSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Quotes/QuoteProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>"));
        cs.getSessionMBean().commitSession("quoteSetup");
        String registry = "UDDIRegistry$System/UDDI/QuoteUddi";
        // A second registry with the same fields as the first test's, renamed QuoteUddi at index
        // 1.
        console.createChangeSession();
        console.get(OperationsConsole.scriptUrl(console.get(CONFIG + "begin").body(), "/config/addRegistry"));
        String[] fields = registry(URL + "uddilistener");
        fields[1] = "QuoteUddi";
        console.post(CONFIG + "submitRegistry", fields);
        console.activateChangeSession();

        // published from its project's row
        console.get(PUBLISH + "begin");
        OperationsConsole.Form publish = OperationsConsole.form(console.get(PUBLISH + "getRegistries_publish").body(),
                                                                "/publish/updateServices");
        // Submitting with upserviceKey set to the Quotes project expands its rows, as the row
        // link's script would.
        String rows = console.submit(publish, "upserviceKey", "Quotes").body();
        publish = OperationsConsole.form(rows, "/publish/updateServices");
        assertTrue(publish.toString(), publish.values("upcheckedItemKey").contains("Quotes/QuoteProxy:@#Quotes"));
        // The proxy's checkbox value is sent explicitly with the publish request.
        String text = OperationsConsole.text(console.submit(publish.to(buttonUrl(rows, "publishServicesForm", "/publishServices")),
                                                            "upcheckedItemKey", "Quotes/QuoteProxy:@#Quotes").body());
        assertTrue(text, text.contains("Quotes/QuoteProxy Proxy service"));

        // imported into another project: the WSDL the registry points to and the schema it imports come with it
        console.createChangeSession();
        console.get(IMPORT + "begin");
        String page = console.get(IMPORT + "getRegistries_import").body();
        OperationsConsole.Form search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        // uirefGlobalName restricts the search to the QuoteUddi registry, and the name pattern to
        // the published proxy.
        page = console.submit(search.to(buttonUrl(page, "searchBusinessServiceForm", "/searchBusinessServicesResult")),
                                     "uirefGlobalName", registry, "uientityKey", "all", "uiserviceName", "QuoteProxy").body();
        String key = OperationsConsole.find(page, "name='uiselectedServiceKeys' value='([^']*)'");
        search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        page = console.submit(search.to(buttonUrl(page, "searchBusinessServiceForm", "/selectIndividualServices")),
                              "uiselectedServiceKeys", key, "ui" + key, "yes", "uicurrentPage", "searchBusServicesPage").body();
        page = console.submit(OperationsConsole.form(page, "/uddiimport/reviewImportServices"), "uiprojectName", "Ops",
                              "uisubFolder", null, "uicurrentPage", "selectImportPage").body();
        text = OperationsConsole.text(page);
        // The review lists a WSDL named after the service and the schema it imports, both going
        // into Ops.
        assertTrue(text, text.contains("QuoteProxy Ops Wsdl") && text.contains("QuoteTypes Ops Schema"));
        OperationsConsole.Form review = OperationsConsole.form(page, "/uddiimport/updateReviewImportServices");
        text = OperationsConsole.text(console.submit(review.to(buttonUrl(page, "reviewServicesForm", "/importServices")),
                                                     "uicurrentPage", "reviewImportServicesPage").body());
        assertTrue(text, text.contains("Uddi import service summary title"));
        console.activateChangeSession();
        // Opened with null, as the other configuration readers in these tests are, after
        // activation, to check the imported service.
        ConfigContext config = cs.getConfigContext(null);
        Ref imported = Ref.makeRef("BusinessService", "Ops", "QuoteProxy");
        // The cast to WebServiceBindingType holds for a service imported from this SOAP proxy; the
        // binding must refer to the WSDL copied into Ops under the service's name.
        WebServiceBindingType binding = (WebServiceBindingType) ((ServiceDefinition) config.getResourceData(imported, false))
            .getCoreEntry().getBinding();
        assertEquals("Ops/QuoteProxy", binding.getWsdl().getRef());
        Ref schemaCopy = Ref.makeRef("XMLSchema", "Ops", "QuoteTypes");
        // The copied WSDL must depend on the copy of the schema in Ops, which shows the schema
        // came along with it.
        assertTrue(config.getConfigMBean().getDependencies(Ref.makeRef("WSDL", "Ops", "QuoteProxy")).contains(schemaCopy));

        // the imported resources and the registry deleted
        console.createChangeSession();
        // The imported business service, WSDL and schema are deleted together in one delete call,
        // before the registry's delete request.
        config = cs.getConfigContext("weblogic");
        config.getConfigMBean().delete(java.util.Arrays.asList(imported, Ref.makeRef("WSDL", "Ops", "QuoteProxy"), schemaCopy));
        console.get(CONFIG + "getRegistries_config");
        console.get(CONFIG + "deleteRegistry&udrefGlobalName=" + OperationsConsole.enc(registry));
        console.activateChangeSession();
    }

    /** The System administration menu's UDDI entries open the import, publish and status pages. */
    @Test
    public void menuOpensTheUddiPages() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // The portal's link carrying selmodule=sysAdminSummary opens the System administration
        // menu.
        String menu = console.get(OperationsConsole.link(console.get("/sbconsole.portal").body(), "selmodule=sysAdminSummary")).body();
        // Each entry pairs a menu submodule with a text its page must show.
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
        // A third registry, AutoUddi, saved with the same fields; the returned page must list it.
        String text = OperationsConsole.text(console.post(CONFIG + "submitRegistry", fields).body());
        assertTrue(text, text.contains("AutoUddi"));
        // made the default registry: the registry chosen (its menu's script sends the form on), then its business entity
        String page = console.get(CONFIG + "selectDefaultRegistry").body();
        OperationsConsole.Form choice = OperationsConsole.form(page, "saveDefaultForm");
        // The URL that the registry menu's script sends the form to is read from the unescaped
        // page; submitting the chosen registry there returns the form with its business entities.
        String entities = OperationsConsole.find(OperationsConsole.unescape(page), "var selectIndividualServicesURL = '([^']*)'");
        page = console.submit(choice.to(entities), "udrefGlobalName", registry).body();
        choice = OperationsConsole.form(page, "saveDefaultForm");
        // Takes the value of the first option of the entity select that follows an optional "None"
        // option, that is, the first real business entity.
        String entity = OperationsConsole.find(page, "name=\"udentityKey\"[^>]*>(?:<option[^>]*>None</option>)?<option class=\"option\" value=\"([^\"]+)\"");
        assertNotNull(entity);
        text = OperationsConsole.text(console.submit(choice, "udrefGlobalName", registry, "udentityKey", entity).body());
        assertTrue(text, text.contains("Default registry name AutoUddi Default business entity name localhost"));
        console.activateChangeSession();

        // a proxy created with the wizard, marked on its first page to be published automatically
        console.createChangeSession();
        // The wizard portlet's window label, also the prefix of its form fields.
        String w = "ExternalServicesPortlet";
        String wizard = "/sbconsole.portal?_nfpb=true&_pageLabel=ServConf_Service_ViewBusinessService&_windowLabel=" + w + "&" + w
                        + "_actionOverride=";
        // Starts the create-service wizard for a proxy in project Ops.
        page = console.get(wizard + "/services/CreateNewService&isproxy=true&parentLocation=Ops").body();
        OperationsConsole.Form details = OperationsConsole.form(page, "service_form");
        // The first page: name, type and the auto-publish box turned on.
        page = console.submit(details, w + "servicename", "AutoProxy", w + "servicetype", "abstractxml", w + "autoPublish", "on",
                              w + "submit_next", "submit_next").body();
        // The next page sets the proxy's URI.
        page = console.submit(OperationsConsole.form(page, "service_form"), w + "uri", "/Svc/AutoProxy",
                              w + "submit_next", "submit_next").body();
        // The remaining pages are passed with "next" until the summary page's action appears; the
        // limit of five stops the loop if it never does, and the assertion below then fails.
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = console.submit(OperationsConsole.form(page, "service_form"), w + "submit_next", "submit_next").body();
        }
        assertTrue(OperationsConsole.text(page), OperationsConsole.text(page).contains("Auto publish Yes"));
        // A last "next" on the summary page saves the proxy into the change session.
        console.submit(OperationsConsole.form(page, "service_form"), w + "submit_next", "submit_next");
        console.activateChangeSession();
        String auto = BASE + "ua&ua_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/";
        console.get(auto + "begin");
        // Once activated, the proxy must appear in the auto-publish status as published with
        // success.
        text = OperationsConsole.text(console.get(auto + "getAutoPublishStatus").body());
        assertTrue(text, text.contains("Ops/AutoProxy Success"));
        // found in the registry
        console.get(IMPORT + "begin");
        page = console.get(IMPORT + "getRegistries_import").body();
        OperationsConsole.Form search = OperationsConsole.form(page, "/uddiimport/updateSearchBusinessServicesResult");
        // The search is restricted to AutoUddi; a found service key shows the proxy reached the
        // registry without a manual publish.
        page = console.submit(search.to(buttonUrl(page, "searchBusinessServiceForm", "/searchBusinessServicesResult")),
                              "uirefGlobalName", registry, "uientityKey", "all", "uiserviceName", "Auto*").body();
        assertNotNull(OperationsConsole.text(page), OperationsConsole.find(page, "name='uiselectedServiceKeys' value='([^']*)'"));

        // the proxy and the registry deleted
        console.createChangeSession();
        // The proxy is deleted directly through the configuration; the default registry setting is
        // cleared before the registry's delete request.
        console.configService().getConfigContext("weblogic").getConfigMBean()
               .deleteResource(Ref.makeRef("ProxyService", "Ops", "AutoProxy"));
        console.get(CONFIG + "getRegistries_config");
        console.get(CONFIG + "clearDefaultRegistry");
        console.get(CONFIG + "deleteRegistry&udrefGlobalName=" + OperationsConsole.enc(registry));
        console.activateChangeSession();
        text = OperationsConsole.text(console.get(CONFIG + "begin").body());
        assertFalse(text, text.contains("AutoUddi"));
    }

    /** The URL to an action that a button of the page sends its form to (its setActionAndSubmitForm call). */
    private static String buttonUrl(String page, String form, String action)
    {
        // Searches the unescaped page for the setActionAndSubmitForm call of the named form and
        // captures the URL argument that ends with the action; a missing button fails the
        // assertion with the page in its message.
        String url = OperationsConsole.find(OperationsConsole.unescape(page),
                                            "setActionAndSubmitForm\\('" + form + "',\\s*'([^']*" + action + ")'");
        assertNotNull(page, url);
        return url;
    }
}
