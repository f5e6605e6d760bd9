package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.xquery.ExpressionEditor;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.http.HttpTransportProvider;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actions added to a stage in the stage editor (an assign and a replace, their variable,
 * XPath and XQuery set as the page and the expression editor post them), the stage and the flow
 * saved, the session activated: the proxy runs the actions on a message sent to it over HTTP. The
 * expressions typed into the expression editor the stage's expression fields open.
 */
public class StageActionsTest
{
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "StageProxy");
    private static final Ref CASES_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "CasesProxy");
    private static final Ref SAVE_ALL_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "SaveAllProxy");
    private static final Ref ERROR_HANDLER_PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "ErrorHandlerProxy");

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("stageSetup");
        for (Ref proxy : new Ref[] {PROXY, CASES_PROXY, SAVE_ALL_PROXY, ERROR_HANDLER_PROXY})
        {
            boolean handler = proxy == ERROR_HANDLER_PROXY;
            CreateResourceTask.createResource(cs, "stageSetup", proxy, ServiceDefinition.Factory.parse(
                "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
                + "<ser:binding type='abstract XML'/></ser:coreEntry>"
                + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
                + "<tran:URI><tran:value>/Svc/" + proxy.getLocalName() + "</tran:value></tran:URI>"
                + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
                + "</tran:provider-specific></ser:endpointConfig>"
                + "<ser:router><con:pipeline name='req' type='request'" + (handler ? " errorHandler='onError'" : "")
                + "><con:stage name='work'><con:context/><con:actions/></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
                + (handler ? "<con:pipeline name='onError' type='error'><con:stage name='handle'><con:context/><con:actions/></con:stage></con:pipeline>" : "")
                + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>"));
        }
        cs.getSessionMBean().commitSession("stageSetup");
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

    /**
     * An expression of an action edited: its field's editExpr call (the command, the event the
     * editor answers with, the action and its part) posted with the expression the page holds, as
     * the page's script does; the text typed into the editor and saved; the stage page again.
     */
    private static String editExpression(String page, String actionId, String subId, String text) throws Exception
    {
        Matcher m = Pattern.compile("editExpr\\('([^']*)', '([^']*)', '" + actionId + "', '" + Pattern.quote(subId) + "'\\)")
                           .matcher(page);
        assertTrue(page, m.find());
        String expr = ServicesConsole.form(page, "name=\"theform\"").get("StageDetailsPortlet" + actionId + "_" + subId + ".expr");
        assertNotNull(page, expr);
        String editor = post(page, "command", m.group(1), "eventId", m.group(2), "actionId", actionId, "actionsubId", subId,
                             "cfgExpr", expr);
        return ExpressionEditor.save(console, editor, text);
    }

    /** The answer of the proxy to the message sent to it over HTTP. */
    private static HttpResponse<String> send(Ref proxy, String message) throws Exception
    {
        return HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://localhost:" + HttpTransportProvider.get().getPort() + "/Svc/" + proxy.getLocalName()))
                       .header("Content-Type", "text/xml").POST(HttpRequest.BodyPublishers.ofString(message)).build(),
            HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void assignAndReplaceAddedSavedAndRun() throws Exception
    {
        console.createChangeSession();
        // the stage's link in the proxy's message flow
        String page = ExpressionEditor.flowPage(console, PROXY.getFullName());
        page = console.get(ExpressionEditor.linkUrl(page, "_pageLabel=Stage_Details")).body();
        assertTrue(page, !ServicesConsole.text(page).contains("%%"));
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
        page = editExpression(page, "S0A0", "expr[0]", "count($body/order/item)");
        page = editExpression(page, "S0A1", "location[0]", ".");
        page = editExpression(page, "S0A1", "expr[0]", "element items {$n}");
        assertTrue(page, page.contains("count($body/order/item)"));

        // save the stage, then the flow, then activate the session
        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "stage actions", "activate", "activate");

        HttpResponse<String> r = send(PROXY, "<order><item/><item/><item/></order>");
        assertEquals(r.body(), 200, r.statusCode());
        assertTrue(r.body(), r.body().replaceAll("\\s", "").contains("<items>3</items>"));
    }

    /**
     * A report's label and an if-then's two cases added with their forms' Add buttons: the report
     * lists the label in the message reports, and the case whose condition holds is run.
     */
    @Test
    public void reportLabelAndIfThenCasesAdded() throws Exception
    {
        console.createChangeSession();
        String page = ExpressionEditor.flowPage(console, CASES_PROXY.getFullName());
        page = console.get(ExpressionEditor.linkUrl(page, "_pageLabel=Stage_Details")).body();
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "report");
        assertTrue(page, page.contains("name=\"StageDetailsPortletS0A0.labels[0]\""));
        page = post(page, "command", "reloadpage", "S0A0.labels[0]", "add");
        page = post(page, "command", "reloadpage", "S0A0.labels[0]/key[0]", "orderId", "S0A0.labels[0]/varName[0]", "body");
        page = editExpression(page, "S0A0", "labels[0]/value[0]", "./order/id");
        page = editExpression(page, "S0A0", "expr[0]", "$body");

        page = post(page, "command", "addaction", "actionId", "S0A0", "actionType", "ifThenElse");
        page = post(page, "command", "reloadpage", "S0A1.case[0]", "add");
        assertTrue(page, page.contains("name=\"StageDetailsPortletS0A1.case[1]\""));
        page = post(page, "command", "reloadpage", "S0A1.case[1]", "add");
        page = editExpression(page, "S0A1", "case[0]/condition[0]", "$body/order/@kind = 'big'");
        page = editExpression(page, "S0A1", "case[1]/condition[0]", "$body/order/@kind = 'small'");
        // the second case's action: the body replaced
        page = post(page, "command", "addaction", "actionId", "S0A1S1A-1", "actionType", "replace");
        page = post(page, "command", "reloadpage", "S0A1S1A0.@varName", "body", "S0A1S1A0.@contents-only", "true");
        page = editExpression(page, "S0A1S1A0", "location[0]", ".");
        page = editExpression(page, "S0A1S1A0", "expr[0]", "<small/>");

        page = post(page, "save", "save", "command", "");
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "cases", "activate", "activate");

        assertTrue(send(CASES_PROXY, "<order kind='small'><id>7</id></order>").body().contains("<small/>"));
        String big = send(CASES_PROXY, "<order kind='big'><id>8</id></order>").body();
        assertTrue(big, big.contains("<order kind=\"big\">"));
        page = console.get(ExpressionEditor.linkUrl(console.get("/sbconsole.portal").body(), "selsubmodule=messageReports")).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("orderId=7"));
    }

    /** An action added before the first action of the stage goes first, not last. */
    @Test
    public void actionAddedBeforeTheFirstGoesFirst() throws Exception
    {
        console.createChangeSession();
        try
        {
            String page = ExpressionEditor.flowPage(console, SAVE_ALL_PROXY.getFullName());
            page = console.get(ExpressionEditor.linkUrl(page, "_pageLabel=Stage_Details")).body();
            page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "assign");
            page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "replace");
            assertTrue(page, page.contains("', 'S0A0', 'location[0]')"));
        }
        finally
        {
            console.configService().getSessionMBean().discardSession("weblogic");
        }
    }

    /**
     * The stage page's Save all button: the stage's new action and the message flow are stored in
     * the user's session (the session is discarded after, the action being incomplete).
     */
    @Test
    public void saveAllStoresTheStageAndTheFlow() throws Exception
    {
        console.createChangeSession();
        String page = ExpressionEditor.flowPage(console, SAVE_ALL_PROXY.getFullName());
        page = console.get(ExpressionEditor.linkUrl(page, "_pageLabel=Stage_Details")).body();
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "assign");
        String button = ServicesConsole.find(page, "<button type=\"submit\"[^>]*\\sname=\"([^\"]*)\" value=\"Save all\"");
        assertNotNull(page, button);
        console.submit(ServicesConsole.form(page, "name=\"theform\""), button, "Save all",
                       "StageDetailsPortletS0A0.@varName", "kept", "StageDetailsPortletcommand", "");
        try
        {
            String flow = ((ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                     .getResourceData(SAVE_ALL_PROXY, false)).xmlText();
            assertTrue(flow, flow.contains("varName=\"kept\""));
        }
        finally
        {
            console.configService().getSessionMBean().discardSession("weblogic");
        }
    }

    /**
     * The Save all button of the stage page of a stage in a pipeline's error handler: the stage,
     * its new action, the error handler and the message flow are stored in the user's session,
     * and the stage opened again shows the action.
     */
    @Test
    public void saveAllInAnErrorHandlerStoresTheStageAndTheFlow() throws Exception
    {
        console.createChangeSession();
        String page = ExpressionEditor.flowPage(console, ERROR_HANDLER_PROXY.getFullName());
        page = console.get(ExpressionEditor.linkUrl(page, "_actionOverride=/pipelines/EditErrorHandler&")).body();
        page = console.get(ExpressionEditor.linkUrl(page, "StageDetailsPortletpipelinename=onError&")).body();
        page = post(page, "command", "addaction", "actionId", "S0A-1", "actionType", "assign");
        String button = ServicesConsole.find(page, "<button type=\"submit\"[^>]*\\sname=\"([^\"]*)\" value=\"Save all\"");
        assertNotNull(page, button);
        console.submit(ServicesConsole.form(page, "name=\"theform\""), button, "Save all",
                       "StageDetailsPortletS0A0.@varName", "kept", "StageDetailsPortletcommand", "");
        try
        {
            String flow = ((ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                     .getResourceData(ERROR_HANDLER_PROXY, false)).xmlText();
            assertTrue(flow, Pattern.compile("<con:stage name=\"handle\">.*varName=\"kept\"").matcher(flow).find());
            page = ExpressionEditor.flowPage(console, ERROR_HANDLER_PROXY.getFullName());
            page = console.get(ExpressionEditor.linkUrl(page, "StageDetailsPortletpipelinename=onError&")).body();
            assertTrue(page, ServicesConsole.form(page, "name=\"theform\"").get("StageDetailsPortletS0A0.@varName").equals("kept"));
        }
        finally
        {
            console.configService().getSessionMBean().discardSession("weblogic");
        }
    }

    /** The error handler page's Save all button: a stage added to the handler is stored with the message flow. */
    @Test
    public void errorHandlerSaveAllStoresTheFlow() throws Exception
    {
        console.createChangeSession();
        String page = ExpressionEditor.flowPage(console, ERROR_HANDLER_PROXY.getFullName());
        page = console.get(ExpressionEditor.linkUrl(page, "_actionOverride=/pipelines/EditErrorHandler&")).body();
        page = console.get(ServicesConsole.scriptUrl(page, "command=insert&PipelineDetailsPortletstageId=1")).body();
        String button = ServicesConsole.find(page, "<button type=\"submit\"[^>]*\\sname=\"([^\"]*)\" value=\"Save all\"");
        assertNotNull(page, button);
        console.submit(ServicesConsole.form(page, "name=\"theform\""), button, "Save all");
        try
        {
            String flow = ((ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                     .getResourceData(ERROR_HANDLER_PROXY, false)).xmlText();
            assertTrue(flow, Pattern.compile("<con:pipeline name=\"onError\"[^>]*>.*<con:stage name=\"handle\">.*<con:stage ").matcher(flow).find());
        }
        finally
        {
            console.configService().getSessionMBean().discardSession("weblogic");
        }
    }
}
