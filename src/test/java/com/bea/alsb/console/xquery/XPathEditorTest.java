package com.bea.alsb.console.xquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 49 and 51 (with 45): the XPath of a proxy's conditional branch node edited in the expression
 * editor the branch node opens, which shows the namespaces an expression may use. An invalid XPath
 * is refused by Validate with the engine's message; a valid one saved goes back to the branch node,
 * and the saved message flow has it.
 */
public class XPathEditorTest
{
    private static final String W = "EditXPathExpressionPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    private static String xpath() throws Exception
    {
        ServiceDefinition sd = (ServiceDefinition) console.configService().getConfigContext("weblogic")
                                                          .getResourceData(ServicesConsole.BRANCH_PROXY, false);
        PipelineFlowType flow = sd.getRouter().getFlow();
        BranchNodeType node = (BranchNodeType) flow.selectChildren("http://www.bea.com/wli/sb/pipeline/config", "branch-node")[0];
        return node.getBranchTable().getXpath().getXpathText();
    }

    @Test
    public void branchXPathEdited() throws Exception
    {
        assertEquals("./order/@kind", xpath());
        String page = console.get("/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
                                  + "&PipelineTreePortletservicename=" + ServicesConsole.enc(ServicesConsole.BRANCH_PROXY.getFullName())
                                  + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1").body();
        Matcher m = Pattern.compile("[^'\"]*_actionOverride=/pipelines/EditBranchNode&[^'\"]*").matcher(ServicesConsole.unescape(page));
        assertTrue(ServicesConsole.text(page), m.find());
        page = console.get(m.group()).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("./order/@kind"));

        // the branch node's "edit" of its XPath: the editor
        page = console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletcommand", "editxpath").body();
        ServicesConsole.Form editor = ServicesConsole.form(page, "editor_form");

        // the editor's namespace definitions: the predefined prefixes of message flows
        String ns = console.get("/xqueryeditor.portal?_nfpb=true&_pageLabel=Edit_XPath_Expression&_windowLabel=" + W
                                + "&" + W + "_actionOverride=%2Fxquery%2FViewNamespaces&" + W + "namespace_type=default_namespaces&"
                                + W + "hideBanner=true").body();
        String text = ServicesConsole.text(ns);
        assertTrue(text, text.contains("soap-env") && text.contains("http://www.bea.com/wli/sb/context"));

        // an invalid XPath: the editor again, with the error
        page = console.submit(editor, W + "xpathText", "./order/@@kind", W + "Validate", "Validate").body();
        assertTrue(page, page.contains("class=\"statusmessageerror\""));
        assertTrue(page.contains("editor_form"));

        // a valid one saved: back on the branch node, saved with it, then the flow saved
        page = console.submit(ServicesConsole.form(page, "editor_form"), W + "xpathText", "./order/@type", W + "Save", "Save").body();
        page = console.submit(ServicesConsole.form(page, "submitForm")).body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("./order/@type"));
        page = console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "Save").body();
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        assertEquals("./order/@type", xpath());
    }
}
