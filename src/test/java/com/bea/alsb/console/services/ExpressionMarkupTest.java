package com.bea.alsb.console.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xmlbeans.XmlObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An XQuery expression holding markup, in the stage editor: the stage page holds it for the
 * expression editor in a field (editExpr posts the field's value to the editor, which saves it back),
 * and what comes back is stored as the text that was written. The detail view beside the
 * expression's link shows it as text.
 */
public class ExpressionMarkupTest
{
    private static final Ref PROXY = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "MarkupProxy");
    private static final String P = "StageDetailsPortlet";
    private static final String XQ = "<lines n=\"{$lines}\">{$body/*}</lines>";

    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("markupSetup");
        CreateResourceTask.createResource(cs, "markupSetup", PROXY, ServiceDefinition.Factory.parse(
            "<xml-fragment " + ServicesConsole.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='work'><con:context/><con:actions/>"
            + "</con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>"));
        cs.getSessionMBean().commitSession("markupSetup");
        console.createChangeSession();
    }

    /** The value of the page's field as a browser reads it (its character references undone once). */
    private static String field(String html, String name)
    {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^>]*?value=\"([^\"]*)\"").matcher(html);
        assertNotNull(name, m.find() ? m : null);
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                         .replace("&amp;", "&");
    }

    private static String text() throws Exception
    {
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic").getResourceData(PROXY, false);
        XmlObject[] t = sd.selectPath("declare namespace c='http://www.bea.com/wli/sb/stages/config' .//c:xqueryText");
        return t.length == 0 ? null : t[0].newCursor().getTextValue();
    }

    @Test
    public void markupComesBackFromTheEditorAsText() throws Exception
    {
        String flow = "/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
            + "&PipelineTreePortletservicename=" + ServicesConsole.enc(PROXY.getFullName())
            + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1";
        String page = console.get(flow).body();
        page = console.get(ServicesConsole.find(ServicesConsole.unescape(page),
            "\"(/sbconsole/sbconsoleplain\\.portal\\?[^\"]*_pageLabel=Stage_Details[^\"]*)\"")).body();
        ServicesConsole.Form form = ServicesConsole.form(page, "name=\"theform\"");
        page = console.submit(form, P + "command", "addaction", P + "actionId", "S0A-1", P + "actionType", "assign").body();
        form = ServicesConsole.form(page, "name=\"theform\"");
        page = console.submit(form, P + "command", "submitExpr", P + "actionId", "S0A0", P + "actionsubId", "expr[0]",
            P + "cfgExpr", "<xml-fragment xmlns:con='http://www.bea.com/wli/sb/stages/config'><con:xqueryText>"
                           + XQ.replace("<", "&lt;").replace(">", "&gt;") + "</con:xqueryText></xml-fragment>").body();

        // the expression's detail view beside its link shows its text (the text of a text area, as a browser reads it)
        Matcher detail = Pattern.compile("(?s)<textarea class=\"expr_detail\"[^>]*>(.*?)</textarea>").matcher(page);
        assertNotNull(page, detail.find() ? detail : null);
        assertEquals(XQ, detail.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));

        // the expression's "edit" link (editExpr) hands the editor the page's field of the expression;
        // the editor gives it back unchanged when saved without an edit (SubmitBuilder posts it as cfgExpr)
        String expr = field(page, P + "S0A0_expr[0].expr");
        form = ServicesConsole.form(page, "name=\"theform\"");
        page = console.submit(form, P + "command", "submitExpr", P + "actionId", "S0A0", P + "actionsubId", "expr[0]",
                              P + "cfgExpr", expr).body();

        // the stage saved, then the flow
        page = console.submit(ServicesConsole.form(page, "name=\"theform\""), P + "save", "save", P + "command", "").body();
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");

        assertEquals(XQ, text());

        // activated, the stage's view (from the flow's tree) shows the action's expression as text
        console.post(console.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
                     "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "markup", "activate", "activate");
        page = console.get(flow).body();
        String view = ServicesConsole.find(ServicesConsole.unescape(page),
                                           "\"(/sbconsole/sbconsoleplain\\.portal\\?[^\"]*/stages/ViewStage[^\"]*)\"");
        assertNotNull(page, view);
        page = console.get(view).body();
        assertTrue(page, ServicesConsole.text(page).contains(XQ));
    }
}
