package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.services.ServiceDefinition;

import com.bea.alsb.console.xquery.ExpressionEditor;

import java.net.CookieManager;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A proxy's message flow opened in the console (the tree of its nodes and the flow's
 * page), a stage added to its response pipeline and the flow saved: the proxy in the user's session
 * has the stage.
 */
public class MessageFlowTest
{
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    private static PipelineType pipeline(String name) throws Exception
    {
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                          .getResourceData(ServicesConsole.FLOW_PROXY, false);
        for (PipelineType p : sd.getRouter().getPipelineArray())
        {
            if (p.getName().equals(name))
            {
                return p;
            }
        }
        return null;
    }

    /** The page's Save pushed: its form with the field its submitPipeline script sets. */
    static String saveFlow(String page) throws Exception
    {
        Matcher m = Pattern.compile("function submitPipeline\\(\\)\\s*\\{[^}]*elements\\['([^']*)'\\]\\.value = \"([^\"]*)\"")
                           .matcher(page);
        assertTrue(page, m.find());
        return console.submit(ServicesConsole.form(page, "name=\"theform\""), m.group(1), m.group(2)).body();
    }

    /** The URL the page's script (a menu's FireUrlHrefEvent, a tree node's ocAndViewNodeDetails) opens that has the texts. */
    static String pageUrl(String page, String... markers)
    {
        Matcher m = Pattern.compile("'(/sbconsole/sbconsoleplain\\.portal\\?[^']*)'").matcher(ServicesConsole.unescape(page));
        while (m.find())
        {
            boolean all = true;
            for (String marker : markers)
            {
                all &= m.group(1).contains(marker);
            }
            if (all)
            {
                return m.group(1);
            }
        }
        throw new AssertionError("No link " + Arrays.toString(markers) + ": " + ServicesConsole.text(page));
    }

    /** The flow's tree opened by a new login, whose session holds no message flow yet: the proxy's tree. */
    @Test
    public void treeOpenedInANewLogin() throws Exception
    {
        HttpClient other = HttpClient.newBuilder().cookieHandler(new CookieManager())
                                     .followRedirects(HttpClient.Redirect.NORMAL).build();
        other.send(HttpRequest.newBuilder(console.url("/sbconsole.portal")).build(), HttpResponse.BodyHandlers.ofString());
        other.send(HttpRequest.newBuilder(console.url("/j_security_check"))
                              .header("Content-Type", "application/x-www-form-urlencoded")
                              .POST(HttpRequest.BodyPublishers.ofString("j_username=weblogic&j_password=welcome1")).build(),
                   HttpResponse.BodyHandlers.ofString());
        String tree = other.send(HttpRequest.newBuilder(console.url(
            "/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
            + "&PipelineTreePortletservicename=" + ServicesConsole.enc(ServicesConsole.FLOW_PROXY.getFullName()))).build(),
            HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(tree, tree.contains("FlowProxy") && !tree.contains("Error opening"));
    }

    @Test
    public void stageAddedAndSaved() throws Exception
    {
        String page = ExpressionEditor.flowPage(console, ServicesConsole.FLOW_PROXY.getFullName());
        String text = ServicesConsole.text(page);
        // the tree: the pipeline pair with its stage, the route node
        assertTrue(text, text.contains("orders") && text.contains("check") && text.contains("toBackend"));
        assertTrue(text, !text.contains("%%"));
        assertEquals(0, pipeline("resp").sizeOfStageArray());

        // "add stage" of the response pipeline: the new stage has its link at once
        page = console.get(pageUrl(page, "command=insert", "pipelinename=resp")).body();
        assertNotNull(pageUrl(page, "_pageLabel=Stage_Details", "pipelinename=resp"));
        // save the flow
        saveFlow(page);
        PipelineType resp = pipeline("resp");
        assertEquals(1, resp.sizeOfStageArray());
        assertEquals(1, pipeline("req").sizeOfStageArray());
    }

    /**
     * The service's error handler added from the flow page's menu, a stage added to
     * it and kept; the shared variables opened from the same menu, one added through its form.
     */
    @Test
    public void errorHandlerStageAndSharedVariables() throws Exception
    {
        String page = ExpressionEditor.flowPage(console, ServicesConsole.BRANCH_PROXY.getFullName());
        String flow = page;
        page = console.get(pageUrl(page, "EditErrorHandler", "errorType=errorTypeService")).body();
        page = console.get(pageUrl(page, "command=insert")).body();
        assertNotNull(pageUrl(page, "_pageLabel=Stage_Details"));
        // the handler saved, then the flow
        page = saveFlow(page);
        saveFlow(page);
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                          .getResourceData(ServicesConsole.BRANCH_PROXY, false);
        assertTrue(sd.getRouter().xmlText(), sd.getRouter().isSetErrorHandler());
        PipelineType handler = null;
        for (PipelineType p : sd.getRouter().getPipelineArray())
        {
            handler = p.getName().equals(sd.getRouter().getErrorHandler()) ? p : handler;
        }
        assertNotNull(sd.getRouter().xmlText(), handler);
        assertEquals(sd.getRouter().xmlText(), 1, handler.sizeOfStageArray());

        // the shared variables: the form adds one, listed
        page = console.get(pageUrl(flow, "ViewSharedVars")).body();
        ServicesConsole.Form vars = ServicesConsole.form(page, "name=\"varsForm\"");
        String variable = ServicesConsole.find(page.substring(page.indexOf("name=\"varsForm\"")), "<input type=\"text\"[^>]*name=\"([^\"]*)\"");
        Matcher add = Pattern.compile("function onAddNewSharedVar\\(\\)\\s*\\{[^}]*elements\\['([^']*)'\\]\\.value=\"([^\"]*)\"")
                             .matcher(page);
        assertTrue(page, variable != null && add.find());
        page = console.submit(vars, variable, "counter", add.group(1), add.group(2)).body();
        assertTrue(ServicesConsole.text(page), page.contains("onClickRemoveSharedVar('counter')"));
    }

    /** A proxy without a message flow opens in the editor; a pipeline pair and a route node added are saved. */
    @Test
    public void proxyWithoutFlowGetsPipelinePairAndRouteNode() throws Exception
    {
        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "NoFlowProxy");
        CreateResourceTask.createResource(console.configService(), "weblogic", proxy, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "</ser:endpointConfig></xml-fragment>"));
        String page = ExpressionEditor.flowPage(console, proxy.getFullName());
        page = console.get(pageUrl(page, "menuaction=addpair")).body();
        page = console.get(pageUrl(page, "menuaction=addroute")).body();
        saveFlow(page);
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic").getResourceData(proxy, false);
        assertTrue(sd.xmlText(), sd.isSetRouter() && sd.getRouter().getFlow().sizeOfPipelineNodeArray() == 1
                                 && sd.getRouter().getFlow().sizeOfRouteNodeArray() == 1);
        assertEquals(2, sd.getRouter().sizeOfPipelineArray());
    }

    /** The branch node page's Save all button: the node's changed variable is stored with the message flow. */
    @Test
    public void branchNodeSaveAllStoresTheFlow() throws Exception
    {
        String page = ExpressionEditor.flowPage(console, ServicesConsole.BRANCH_PROXY.getFullName());
        page = console.get(pageUrl(page, "/pipelines/EditBranchNode", "menuaction=editbranchnode")).body();
        String button = ServicesConsole.find(page, "<button type=\"submit\"[^>]*\\sname=\"([^\"]*)\" value=\"Save all\"");
        assertNotNull(page, button);
        console.submit(ServicesConsole.form(page, "name=\"theform\""), button, "Save all", "PipelineDetailsPortletbranchtablevar", "inbound");
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                          .getResourceData(ServicesConsole.BRANCH_PROXY, false);
        assertTrue(sd.getRouter().xmlText(), sd.getRouter().xmlText().contains("variable=\"inbound\""));
    }
}
