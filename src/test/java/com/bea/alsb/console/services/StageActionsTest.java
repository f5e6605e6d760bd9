package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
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
 * Job 47: actions added to a stage in the stage editor (an assign and a replace, their variable,
 * XPath and XQuery set as the page and the expression editor post them), the stage and the flow
 * saved, the session activated: the proxy runs the actions on a message sent to it over HTTP.
 */
public class StageActionsTest
{
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "StageProxy");
    private static final String CON = "xmlns:con='http://www.bea.com/wli/sb/stages/config'";

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("stageSetup");
        CreateResourceTask.createResource(cs, "stageSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Svc/StageProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='work'><con:context/><con:actions/>"
            + "</con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>"));
        cs.getSessionMBean().commitSession("stageSetup");
        console.createChangeSession();
    }


    private static String post(String html, String... nameValues) throws Exception
    {
        String[] prefixed = new String[nameValues.length];
        for (int i = 0; i < nameValues.length; i += 2)
        {
            prefixed[i] = "StageDetailsPortlet" + nameValues[i];
            prefixed[i + 1] = nameValues[i + 1];
        }
        return console.submit(ServicesConsole.form(html, "name=\"theform\""), prefixed).body();
    }

    @Test
    public void assignAndReplaceAddedSavedAndRun() throws Exception
    {
        String page = console.get("/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
                                  + "&PipelineTreePortletservicename=" + ServicesConsole.enc(PROXY.getFullName())
                                  + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1").body();
        // the stage's link in the tree
        String edit = ServicesConsole.find(ServicesConsole.unescape(page),
                                           "\"(/sbconsole/sbconsoleplain\\.portal\\?[^\"]*_pageLabel=Stage_Details[^\"]*)\"");
        assertNotNull(page, edit);
        page = console.get(edit).body();
        // the add-action menu of the empty stage offers the actions by their names
        assertTrue(page, page.contains("submitWithParams('addaction', 'S0A-1', 'assign')"));
        assertTrue(page, page.contains("submitWithParams('addaction', 'S0A-1', 'replace')"));

        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "assign");
        page = post(page, "command", "addaction", "actionId", "S0A0", "actionType", "replace");
        // the two forms, with the fields of their variables
        assertTrue(page, page.contains("name=\"StageDetailsPortletS0A0.@varName\""));
        assertTrue(page, page.contains("name=\"StageDetailsPortletS0A1.@varName\""));

        // the variables, then the expressions as the expression editor posts them back
        page = post(page, "command", "reloadpage", "S0A0.@varName", "n", "S0A1.@varName", "body",
                    "S0A1.@contents-only", "true");
        page = post(page, "command", "submitExpr", "actionId", "S0A0", "actionsubId", "expr[0]",
                    "cfgExpr", "<xml-fragment " + CON + "><con:xqueryText>count($body/order/item)</con:xqueryText></xml-fragment>");
        page = post(page, "command", "submitXpath", "actionId", "S0A1", "actionsubId", "location[0]",
                    "cfgExpr", "<xml-fragment " + CON + "><con:xpathText>.</con:xpathText></xml-fragment>");
        page = post(page, "command", "submitExpr", "actionId", "S0A1", "actionsubId", "expr[0]",
                    "cfgExpr", "<xml-fragment " + CON + "><con:xqueryText>&lt;items&gt;{$n}&lt;/items&gt;</con:xqueryText></xml-fragment>");
        assertTrue(page, page.contains("count($body/order/item)"));

        // save the stage, then the flow, then activate the session
        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "stage actions", "activate", "activate");

        HttpResponse<String> r = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://localhost:" + HttpTransportProvider.get().getPort() + "/Svc/StageProxy"))
                       .header("Content-Type", "text/xml")
                       .POST(HttpRequest.BodyPublishers.ofString("<order><item/><item/><item/></order>")).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().replaceAll("\\s", "").contains("<items>3</items>"));
    }
}
