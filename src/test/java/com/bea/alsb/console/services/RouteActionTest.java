/*
 * Drives the console's stage editor over HTTP to add routing actions to the route nodes of three
 * proxies, then checks the result by calling the activated proxy or by reading the saved service
 * definition. start commits the three proxies in a session of its own before any test runs. Each
 * test opens the user's change session, gets the route node's editor through routeNode, and sends
 * form posts through post, which prefixes every field name with the stage portlet's name. A test
 * then saves the stage, submits the pipeline, and either activates the session or reads the
 * "weblogic" session's copy of the proxy.
 */
package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A Routing action added to a route node in the stage editor: its form has the service field with
 * its Browse button (the stage page's service browser); the service the browser gives is stored
 * as the action's service reference, and once activated the proxy routes there.
 */
public class RouteActionTest
{
    /**
     * Each test edits its own proxy, so an action added in one test never shows in another test's
     * route node.
     */
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "RouteProxy");
    private static final Ref TABLE_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "TableProxy");
    private static final Ref SEQ_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "SeqProxy");
    /**
     * Portlet name that every form field of the stage editor starts with; post and the field
     * checks prepend it.
     */
    private static final String P = "StageDetailsPortlet";

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        // A separate setup session, committed below, so the proxies already exist in the core when
        // each test opens the user's "weblogic" change session.
        cs.getSessionMBean().createSession("routeSetup");
        for (Ref proxy : new Ref[] {PROXY, TABLE_PROXY, SEQ_PROXY})
        {
            // Each proxy is an enabled abstract XML proxy, inbound on HTTP at /Svc/ plus its local
            // name (e.g. /Svc/RouteProxy), with one route node toPricing whose actions list is
            // empty.
            CreateResourceTask.createResource(cs, "routeSetup", proxy, ServiceDefinition.Factory.parse(
                "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
                + "<ser:binding type='abstract XML'/></ser:coreEntry>"
                + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
                + "<tran:URI><tran:value>/Svc/" + proxy.getLocalName() + "</tran:value></tran:URI>"
                + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
                + "</tran:provider-specific></ser:endpointConfig>"
                + "<ser:router><con:flow><con:route-node name='toPricing'><con:context/><con:actions/></con:route-node>"
                + "</con:flow></ser:router></xml-fragment>"));
        }
        cs.getSessionMBean().commitSession("routeSetup");
    }

    /**
     * nameValues alternate name and value and must have even length; only the names at even
     * indexes get P, so ("command", "addaction") is sent as ("StageDetailsPortletcommand",
     * "addaction"). The pairs are submitted with the page's form named theform.
     */
    static String post(String html, String... nameValues) throws Exception
    {
        String[] prefixed = new String[nameValues.length];
        for (int i = 0; i < nameValues.length; i += 2)
        {
            prefixed[i] = P + nameValues[i];
            prefixed[i + 1] = nameValues[i + 1];
        }
        return ServicesConsole.get().submit(ServicesConsole.form(html, "name=\"theform\""), prefixed).body();
    }

    /** The stage editor of the proxy's route node, opened from the node's link in the flow's tree. */
    static String routeNode(Ref proxy) throws Exception
    {
        // The pipeline tree of the proxy, opened as new, with the proxy's full name URL-encoded as
        // servicename.
        String page = ServicesConsole.get().get("/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
                                  + "&PipelineTreePortletservicename=" + ServicesConsole.enc(proxy.getFullName())
                                  + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1").body();
        // The route node's edit link is the first console URL whose query contains
        // isEditRouteNode, searched in the unescaped page.
        String edit = ServicesConsole.find(ServicesConsole.unescape(page), "(/sbconsole/sbconsoleplain\\.portal\\?[^\"]*isEditRouteNode[^\"]*)");
        // The tree page is the failure message, so a missing link shows what the tree held.
        assertNotNull(page, edit);
        return ServicesConsole.get().get(edit).body();
    }

    @Test
    public void routeNamesItsServiceFromTheBrowser() throws Exception
    {
        console.createChangeSession();
        String page = routeNode(PROXY);
        // The empty route node offers a 'route' entry in its add-action menu, with action id
        // S0A-1.
        assertTrue(page, page.contains("submitWithParams('addaction', 'S0A-1', 'route')"));

        // After this add, the new Routing action's fields are named under S0A0.
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "route");
        // the service field and its Browse button, which opens the stage page's service browser
        String field = P + "S0A0.service[0]";
        assertTrue(page, page.contains("name=\"" + field + "\""));
        // The Browse button passes the field's full, prefixed name and an empty current value to
        // selectService.
        assertTrue(page, ServicesConsole.unescape(page).contains("selectService('" + field + "', '')"));

        // the browser's choice written into the field (onSelectService), the page posted
        page = post(page, "command", "reloadpage", "S0A0.service[0]", "ProxyService::" + ServicesConsole.PRICING.getFullName());
        // The field read back from the reloaded form holds the value, so the editor kept the
        // reference.
        assertEquals("ProxyService::" + ServicesConsole.PRICING.getFullName(),
                     ServicesConsole.form(page, "name=\"theform\"").get(field));

        // Save the stage, submit the pipeline into the session, then activate "weblogic" so the
        // HTTP transport serves the new route.
        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "route", "activate", "activate");

        // Two items priced 2 and 3 sent to RouteProxy; the check below wants <total>5</total>, the
        // reply expected from ServicesConsole.PRICING, with whitespace stripped so formatting
        // cannot break the match.
        HttpResponse<String> r = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://localhost:" + HttpTransportProvider.get().getPort() + "/Svc/RouteProxy"))
                       .header("Content-Type", "text/xml")
                       .POST(HttpRequest.BodyPublishers.ofString("<order><item price='2'/><item price='3'/></order>")).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().replaceAll("\\s", "").contains("<total>5</total>"));
    }

    @Test
    public void routingTableCaseNamesItsService() throws Exception
    {
        console.createChangeSession();
        String page = routeNode(TABLE_PROXY);
        // A routing table action this time, whose route lives inside a case.
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "routingTable");
        // a case added (its Add button), then a route in it: the route's service field
        assertTrue(page, page.contains("name=\"" + P + "S0A0.case[0]\""));
        // Posting "add" to the case field adds a case; the next post adds a route inside that
        // case.
        page = post(page, "command", "reloadpage", "S0A0.case[0]", "add");
        page = post(page, "command", "reloadpage", "S0A0.case[0]/route[0]", "add");
        String field = P + "S0A0.case[0]/route[0]/service[0]";
        assertTrue(page, ServicesConsole.unescape(page).contains("selectService('" + field + "', '')"));
        // (the route's id and comment are no fields of the form)
        assertFalse(page, page.contains("S0A0.case[0]/route[0]/id") || page.contains("S0A0.case[0]/route[0]/comment"));
        // Operator, value and the route's service are all set in one post.
        page = post(page, "command", "reloadpage", "S0A0.case[0]/operator[0]", "equals", "S0A0.case[0]/value[0]", "'big'",
                    "S0A0.case[0]/route[0]/service[0]", "ProxyService::" + ServicesConsole.PRICING.getFullName());

        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        // Read without activation, from the user's "weblogic" session, where submitPipeline left
        // it.
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic").getResourceData(TABLE_PROXY, false);
        org.apache.xmlbeans.XmlObject[] service = sd.selectPath(
            "declare namespace r='http://www.bea.com/wli/sb/stages/routing/config' .//r:routingTable/r:case/r:route/r:service");
        assertEquals(sd.xmlText(), 1, service.length);
        // XmlRefHelper turns the stored service element back into a Ref, which must equal PRICING.
        assertEquals(ServicesConsole.PRICING, com.bea.wli.sb.util.XmlRefHelper.toRef(service[0]));
        // The case's children in document order: the checks take the first as the operator and the
        // second as the value.
        org.apache.xmlbeans.XmlObject[] c = sd.selectPath("declare namespace r='http://www.bea.com/wli/sb/stages/routing/config' .//r:case/*");
        assertEquals(sd.xmlText(), "equals", c[0].newCursor().getTextValue());
        assertEquals(sd.xmlText(), "'big'", c[1].newCursor().getTextValue());
    }

    /** A new Routing action has its request and response actions, to which actions are added. */
    @Test
    public void routeHasRequestAndResponseActions() throws Exception
    {
        console.createChangeSession();
        String page = routeNode(SEQ_PROXY);
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "route");
        // the add-action menus of its two action sequences
        assertTrue(page, page.contains("submitWithParams('addaction', 'S0A0S0A-1', 'assign')"));
        assertTrue(page, page.contains("submitWithParams('addaction', 'S0A0S1A-1', 'log')"));
        page = post(page, "command", "addaction", "actionId", "S0A0S0A-1", "actionType", "assign");
        // The assign action now at S0A0S0A0 gets "request" as its variable name.
        page = post(page, "command", "reloadpage", "S0A0S0A0.@varName", "request");

        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic").getResourceData(SEQ_PROXY, false);
        // The assign must be saved inside the route's outboundTransform; the response sequence is
        // saved as a responseTransform even with no actions.
        org.apache.xmlbeans.XmlObject[] assign = sd.selectPath("declare namespace r='http://www.bea.com/wli/sb/stages/routing/config' "
            + "declare namespace t='http://www.bea.com/wli/sb/stages/transform/config' .//r:route/r:outboundTransform/t:assign");
        assertEquals(sd.xmlText(), 1, assign.length);
        assertEquals(sd.xmlText(), 1, sd.selectPath("declare namespace r='http://www.bea.com/wli/sb/stages/routing/config' "
            + ".//r:route/r:responseTransform").length);
    }
}
