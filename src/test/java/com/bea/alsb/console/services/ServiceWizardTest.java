/*
 * Creates proxy and business services by posting the console's service wizard pages over HTTP,
 * then checks them in the "weblogic" session's data and on the listing and configuration pages.
 * start commits a WSDL in a setup session and opens the user's change session, which the tests
 * share. createServicePage opens the wizard's first page and next posts its form with the Next
 * button. The tests press Next up to five times until the summary page appears, and one more Next
 * saves. The split-join test also activates the session, calls its proxy, runs the test console
 * and then opens a change session again.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A proxy service and a business service created with the console's wizard (details,
 * transport, the pages the service needs, summary, save) in the user's change session; the
 * transport page refuses a missing endpoint URI with its message. Then the new proxy's
 * configuration page.
 */
public class ServiceWizardTest
{
    /**
     * Name of the wizard's portlet, which prefixes its form fields; it is also the
     * business-service list's portlet.
     */
    private static final String W = "ExternalServicesPortlet";
    private static ServicesConsole console;

    /**
     * The Shipping WSDL, used by the split-join, its routing proxy and the Browse test.
     */
    private static final Ref WSDL = Ref.makeRef("WSDL", ServicesConsole.PROJECT, "Shipping");

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        // One document-literal SOAP operation, ship, on binding ShippingSoap at port ShippingPort,
        // whose message is one string element order; the SOAPAction urn:s:ship is the one the
        // split-join test sends.
        String wsdl = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:s='urn:s' targetNamespace='urn:s'><wsdl:types><xs:schema "
            + "targetNamespace='urn:s'><xs:element name='order' type='xs:string'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='shipIn'><wsdl:part name='order' element='s:order'/></wsdl:message>"
            + "<wsdl:portType name='ShippingPT'><wsdl:operation name='ship'><wsdl:input message='s:shipIn'/>"
            + "<wsdl:output message='s:shipIn'/></wsdl:operation></wsdl:portType><wsdl:binding name='ShippingSoap' type='s:ShippingPT'>"
            + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/><wsdl:operation name='ship'>"
            + "<soap:operation soapAction='urn:s:ship'/><wsdl:input><soap:body use='literal'/></wsdl:input>"
            + "<wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation></wsdl:binding><wsdl:service name='ShippingService'><wsdl:port name='ShippingPort' "
            + "binding='s:ShippingSoap'><soap:address location='http://localhost:1/ship'/></wsdl:port></wsdl:service></wsdl:definitions>";
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("wizardSetup");
        // The WSDL goes in as CDATA text of a wsdlEntry, with its target namespace urn:s given
        // again beside it.
        CreateResourceTask.createResource(cs, "wizardSetup", WSDL, WsdlEntryDocument.Factory.parse(
            "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + wsdl
            + "]]></con:wsdl><con:targetNamespace>urn:s</con:targetNamespace></con:wsdlEntry>"));
        cs.getSessionMBean().commitSession("wizardSetup");
        // Opened once here; every test in this class edits in this one session, except that the
        // split-join test opens it again after activating.
        console.createChangeSession();
    }

    /** The first page of the wizard, as the project explorer's "create resource" menu opens it. */
    static String createServicePage(boolean proxy) throws Exception
    {
        // Return URL after the wizard: the proxy list for a proxy, otherwise the business-service
        // list, both under /sbconsole.
        String back = "/sbconsole" + console.portal(proxy ? "ServConf_Proxy_ViewProxy" : "ServConf_Service_ViewBusinessService",
                                                   proxy ? "ProxyServicesPortlet" : W,
                                                   proxy ? "/services/ViewProxyServices" : "/services/ViewExternalServices");
        // The wizard is always opened on the business-service page and portlet; isproxy alone
        // chooses which kind is created.
        return console.get(console.portal("ServConf_Service_ViewBusinessService", W, "/services/CreateNewService",
                                          "isproxy", String.valueOf(proxy), "parentLocation", ServicesConsole.PROJECT,
                                          "returntourl", back)).body();
    }

    /**
     * Adds the Next button's pair to the caller's pairs; the caller's names are sent as given, so
     * they must carry W already. next(page) sends only the button.
     */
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
        // The details page: name and abstract XML type; the page after it must be the transport
        // page with its uri field.
        page = next(page, W + "servicename", "OrderProxy", W + "servicetype", "abstractxml");
        assertTrue(ServicesConsole.text(page), page.contains(W + "uri"));

        // no endpoint URI: the transport page again, with its message
        String again = next(page, W + "uri", "");
        String text = ServicesConsole.text(again);
        assertTrue(text, text.contains(ServiceText.ERROR_REQUIRED_PROXY_URI.get(Locale.getDefault())));
        assertTrue(again.contains(W + "uri"));

        page = next(again, W + "uri", "/Svc/OrderProxy");
        // The number of pages between transport and summary varies with the service, so Next is
        // pressed until the summary link shows; five presses at most, so the loop ends even if the
        // summary never comes.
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
        // Read from the "weblogic" session, since nothing is activated yet.
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                        .getResourceData(proxy, false);
        assertNotNull(sd);
        assertTrue(sd.getCoreEntry().getIsProxy());
        assertEquals("/Svc/OrderProxy", sd.getEndpointConfig().getURIArray(0).getValue());

        // its configuration page
        page = console.get(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet", "/services/ViewService",
                                          "servicename", proxy.getFullName(), "servicetypeid", "ProxyService")).body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("/Svc/OrderProxy") && text.contains("http"));
    }

    /**
     * A split-join made on the Flow page, then a business service for it through the
     * wizard: a transport-typed service on the flow transport. Activated, a proxy whose route to it (with its
     * operation) is made in the stage editor answers with the split-join's reply, and the test console runs it.
     */
    @Test
    public void businessServiceOnTheFlowTransport() throws Exception
    {
        String f = "FlowsPortlet";
        // The Flow page opened to add a split-join in the project.
        String page = console.get(console.portal("ResourceConf_Flow_ViewFlow", f, "/flow/ManageFlows", f + "add", "add",
                                                 f + "parentLocation", ServicesConsole.PROJECT)).body();
        // The split-join receives ship on the WSDL's ShippingSoap binding, overwrites the order
        // part with the literal "shipped" and replies with it, so the reply says shipped whatever
        // order is sent.
        String flow = "<bpel:process name='Ship' targetNamespace='urn:flow' xmlns:tns='urn:flow' "
            + "xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable' "
            + "xmlns:rescon='http://www.bea.com/alsb/flow/resources/config' xmlns:s='urn:s'><bpel:partnerLinks>"
            + "<bpel:partnerLink name='Client' partnerLinkType='tns:ClientPLT' myRole='Client'/></bpel:partnerLinks>"
            + "<bpel:variables><bpel:variable name='request' messageType='s:shipIn'/></bpel:variables><bpel:sequence>"
            + "<bpel:receive name='Receive' partnerLink='Client' operation='ship' variable='request' createInstance='yes'>"
            + "<rescon:receiveInfo><rescon:wsdl ref='" + WSDL.getFullName() + "' binding='s:ShippingSoap'/></rescon:receiveInfo>"
            + "</bpel:receive><bpel:assign name='Ship'><bpel:copy><bpel:from><bpel:literal><s:order>shipped</s:order></bpel:literal>"
            + "</bpel:from><bpel:to variable='request' part='order'/></bpel:copy></bpel:assign>"
            + "<bpel:reply name='Reply' partnerLink='Client' operation='ship' variable='request'/></bpel:sequence></bpel:process>";
        // Uploaded as the file Ship.flow, saved as resource Ship.
        console.submitFile(ServicesConsole.form(page, "/flow/EditFlow"), f + "file", "Ship.flow", flow.getBytes("UTF-8"),
                           f + "resourcename", "Ship", f + "next", "next");

        // A transport-typed business service; its transport page must offer the flow transport.
        page = next(createServicePage(false), W + "servicename", "ShipFlow", W + "servicetype", "transportdescribed");
        assertTrue(ServicesConsole.text(page), page.contains("value=\"flow\""));
        // The endpoint flow:<project>/Ship is added to the URI list first; Next is then pressed
        // with an empty uri field, and the listed URI is what the service keeps.
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "uri", "flow:" + ServicesConsole.PROJECT + "/Ship",
                              W + "submit_adduri", "submit_adduri").body();
        page = next(page, W + "uri", "");
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = next(page);
        }
        assertTrue(ServicesConsole.text(page), page.contains("/services/EditServiceSummary"));
        next(page);

        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
            .getResourceData(Ref.makeRef("BusinessService", ServicesConsole.PROJECT, "ShipFlow"), false);
        assertNotNull(sd);
        assertEquals("flow", sd.getEndpointConfig().getProviderId());
        // The saved service uses the flow provider and a transport-typed binding.
        assertTrue(sd.xmlText(), sd.getCoreEntry().getBinding().getTransportTyped());

        // a proxy routing to it, in the same session: its route made in the stage editor (the Routing action, the service,
        // its operation added and named); activated, the proxy answers with the split-join's reply
        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "ShipProxy");
        // Created straight in the user's "weblogic" session so the stage editor sees it: a SOAP
        // proxy on ShippingSoap at /Svc/ShipProxy, with one empty route node.
        CreateResourceTask.createResource(console.configService(), "weblogic", proxy,
            ServiceDefinition.Factory.parse("<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' xsi:type='bnd:SoapBindingType' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'>"
            + "<bnd:wsdl ref='" + WSDL.getFullName() + "'/><bnd:binding><bnd:name>ShippingSoap</bnd:name><bnd:namespace>urn:s</bnd:namespace>"
            + "</bnd:binding></ser:binding></ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id>"
            + "<tran:inbound>true</tran:inbound><tran:URI><tran:value>/Svc/ShipProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/></tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:flow><con:route-node name='toFlow'><con:context/><con:actions/></con:route-node></con:flow>"
            + "</ser:router></xml-fragment>"));
        // The same stage-editor posts as RouteActionTest: a Routing action at S0A0.
        page = RouteActionTest.post(RouteActionTest.routeNode(proxy), "command", "addaction", "actionId", "S0A-1", "actionType", "route");
        // The ShipFlow business service chosen, and "add" posted to the operation field to make
        // it.
        page = RouteActionTest.post(page, "command", "reloadpage", "S0A0.service[0]", "BusinessService::" + ServicesConsole.PROJECT
                                    + "/ShipFlow", "S0A0.operation[0]", "add");
        // The operation named ship, the WSDL's only operation.
        page = RouteActionTest.post(page, "command", "reloadpage", "S0A0.operation[0]", "ship");
        page = RouteActionTest.post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        // Activation makes ShipProxy, its route and ShipFlow live.
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "flow", "activate", "activate");
        // A SOAP request for ship with order "box"; the check below wants "shipped", the
        // split-join's literal, which shows the call went through the proxy to the split-join.
        HttpResponse<String> r = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://localhost:" + HttpTransportProvider.get().getPort() + "/Svc/ShipProxy"))
                       .header("Content-Type", "text/xml").header("SOAPAction", "urn:s:ship").POST(HttpRequest.BodyPublishers.ofString(
                "<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Body><s:order xmlns:s='urn:s'>box</s:order></e:Body></e:Envelope>"))
                       .build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().matches("(?s).*<s:order[^>]*>shipped</s:order>.*"));
        String t = "ServiceTestDialogPortlet";
        // the test console the business services list's test icon opens
        page = console.get(com.bea.alsb.console.test.ProxyTestConsoleTest.testIconUrl(
            com.bea.alsb.console.test.ProxyTestConsoleTest.resourceList(console, "selsubmodule=businessServices"), "ShipFlow")).body();
        assertTrue(ServicesConsole.text(page), page.contains(t + "payloadText"));
        // Execute there: the split-join's reply
        page = console.submit(ServicesConsole.form(page, "theform"), t + "action", "execute",
                              t + "payloadText", "<s:order xmlns:s='urn:s'>box</s:order>").body();
        String text = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(text, text.contains(">shipped</s:order>"));
        // Opened again after the activation, so the tests after this one still edit in a change
        // session.
        console.createChangeSession();
    }

    @Test
    public void businessServiceCreatedWithTheWizard() throws Exception
    {
        String page = createServicePage(false);
        page = next(page, W + "servicename", "Orders", W + "servicetype", "abstractxml");

        // no endpoint URI added: the transport page again, with its message
        page = next(page);
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains(ServiceText.ERROR_REQUIRED_EXTSVC_URI.get(Locale.getDefault())));

        // the URI added, then on to the summary and saved
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "uri", "http://localhost:1/orders",
                              W + "submit_adduri", "submit_adduri").body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("http://localhost:1/orders"));

        // the URI edited: an invalid one keeps the page updating that URI, so the corrected one replaces it
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "submit_edit_uri", "0").body();
        // A URI with a space stays on the page with the update button, so the next update still
        // targets that URI.
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "uri", "http://bad host/orders",
                              W + "submit_update_uri", "submit_update_uri").body();
        assertTrue(ServicesConsole.text(page), page.contains("name=\"" + W + "submit_update_uri\""));
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "uri", "http://localhost:1/orders",
                              W + "submit_update_uri", "submit_update_uri").body();
        // Next with an empty uri field, the URIs being in the list already.
        page = next(page, W + "uri", "");
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = next(page);
        }
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("http://localhost:1/orders"));
        next(page);

        Ref business = Ref.makeRef("BusinessService", ServicesConsole.PROJECT, "Orders");
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                        .getResourceData(business, false);
        assertNotNull(sd);
        assertTrue(!sd.getCoreEntry().getIsProxy());
        // Exactly one URI, so the corrected URI replaced the edited one and was not added beside
        // it.
        assertEquals(1, sd.getEndpointConfig().sizeOfURIArray());
        assertEquals("http://localhost:1/orders", sd.getEndpointConfig().getURIArray(0).getValue());
        page = console.get(console.portal("ServConf_Service_ViewBusinessService", W, "/services/ViewExternalServices")).body();
        assertTrue(ServicesConsole.text(page).contains("Orders"));
    }

    /** Creates a proxy of the service type with the transport: the wizard's pages up to saving; its definition. */
    private static ServiceDefinition createProxy(String name, String serviceType, String protocol, String uri) throws Exception
    {
        // The details page first, then the transport page for the chosen protocol.
        String page = next(createServicePage(true), W + "servicename", name, W + "servicetype", serviceType);
        // the transport chosen (the page shows that transport's fields), then its URI
        page = console.submit(ServicesConsole.form(page, "service_form"), W + "protocol", protocol,
                              W + "submit_protocol", "submit_protocol").body();
        // (the page's script marks the local transport, which takes no URI)
        page = next(page, W + "uri", uri, W + "localTransport", String.valueOf(uri == null));
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = next(page);
        }
        assertTrue(ServicesConsole.text(page), page.contains("/services/EditServiceSummary"));
        next(page);
        // The saved proxy read from the "weblogic" session by the name given.
        return (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                          .getResourceData(Ref.makeRef("ProxyService", ServicesConsole.PROJECT, name), false);
    }

    @Test
    public void proxiesOfEachTypeAndTransport() throws Exception
    {
        // Three combinations: abstract SOAP on local, mixed on HTTP with a URI, abstract XML on
        // JMS with a queue URI.
        ServiceDefinition sd = createProxy("SoapLocal", "abstractsoap", "local", null);
        assertEquals("abstract SOAP", sd.getCoreEntry().getBinding().getType().toString());
        assertEquals("local", sd.getEndpointConfig().getProviderId());

        sd = createProxy("MixedHttp", "mixed", "http", "/Svc/MixedHttp");
        assertEquals("mixed", sd.getCoreEntry().getBinding().getType().toString());
        assertEquals("http", sd.getEndpointConfig().getProviderId());
        assertEquals("/Svc/MixedHttp", sd.getEndpointConfig().getURIArray(0).getValue());

        sd = createProxy("XmlJms", "abstractxml", "jms", "jms://localhost:7001/weblogic.jms.XAConnectionFactory/SvcQueue");
        assertEquals("jms", sd.getEndpointConfig().getProviderId());
        assertEquals("jms://localhost:7001/weblogic.jms.XAConnectionFactory/SvcQueue", sd.getEndpointConfig().getURIArray(0).getValue());
    }

    /**
     * A proxy typed by a WSDL's port, the WSDL chosen with the wizard's Browse:
     * the chooser its button opens lists the WSDLs, the one chosen shows its ports and bindings, and
     * the chooser's Submit hands the WSDL and the port to the wizard's WSDL field.
     */
    @Test
    public void wsdlProxyChosenWithBrowse() throws Exception
    {
        String page = createServicePage(true);
        // the WSDL's Browse button: the chooser of its URL, for the field it names
        Matcher browse = Pattern.compile("onOpenChooserWithDefinitions\\('([^']*)', '([^']*)', '([^']*)'")
                                .matcher(ServicesConsole.unescape(page));
        // The Browse button's script call names the chooser's request parameter, the wizard field
        // to fill and the chooser's URL, in that order.
        assertTrue(page, browse.find());
        String field = browse.group(2);
        // The chooser is opened with the wizard's field name passed in the parameter the script
        // names.
        String chooser = console.get(browse.group(3) + "&" + ServicesConsole.enc(browse.group(1)) + "="
                                     + ServicesConsole.enc(field)).body();
        // the WSDL's link in the list posts the chooser's form with its name
        String wsdl = ServicesConsole.find(chooser, "submitPage\\(&#39;([^&]*Shipping)&#39;\\)");
        assertEquals(ServicesConsole.text(chooser), WSDL.getFullName(), wsdl);
        // The chooser form's field that receives the chosen name, taken from the script that sets
        // it; posting the name there acts like the link.
        String resourceField = ServicesConsole.find(chooser, "formObj\\.(\\w+)\\.value = resourceName");
        chooser = console.submit(ServicesConsole.form(chooser, "searchform"), resourceField, wsdl).body();
        // its ports listed; the Submit hands the WSDL and the chosen port to the wizard's field
        String port = ServicesConsole.find(chooser, "var ports = new Array\\(\\s*\"([^\"]+)\"");
        // The first port in the chooser's script array must be ShippingPort.
        assertEquals(ServicesConsole.text(chooser), "ShippingPort", port);
        assertTrue(chooser, chooser.contains("opener.onSelectWsdl(\"" + field + "\""));

        // The WSDL field is filled as the chooser's Submit would: the WSDL's full name, "#port::",
        // then the port.
        page = next(page, W + "servicename", "ShippingProxy", W + "servicetype", "wsdl", field, wsdl + "#port::" + port);
        for (int i = 0; i < 5 && !page.contains("/services/EditServiceSummary"); i++)
        {
            page = next(page);
        }
        // the summary names the WSDL's port as written (its quotes encoded once)
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("=\"ShippingPort\""));
        next(page);
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
            .getResourceData(Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "ShippingProxy"), false);
        assertNotNull(sd);
        assertTrue(sd.getCoreEntry().getBinding().xmlText(), sd.getCoreEntry().getBinding().xmlText().contains(WSDL.getFullName()));
        assertTrue(sd.getCoreEntry().getBinding().xmlText(), sd.getCoreEntry().getBinding().xmlText().contains("ShippingPort"));

        // its references (the WSDL), from its page's link, then sorted by the table's column link
        page = console.get(console.portal("ServConf_Proxy_ViewProxy", "ProxyServicesPortlet", "/services/ViewService",
                                          "servicename", Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "ShippingProxy").getFullName(),
                                          "servicetypeid", "ProxyService")).body();
        // The proxy page's link to its references must list the WSDL, and so must the page its
        // sort link opens.
        page = console.get(ServicesConsole.link(page, "/resources/ResourceReference")).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains(WSDL.getLocalName()));
        page = console.get(ServicesConsole.link(page, "/resources/ViewResourceReferencePgOrSort")).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains(WSDL.getLocalName()));
    }
}
