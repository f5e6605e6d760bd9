package com.bea.alsb.console.xquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.services.ServiceDefinition;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The XPath of a proxy's conditional branch node edited in the expression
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
        String page = ExpressionEditor.branchXPathEditor(console);

        // the editor's namespace definitions (the palette's frame): the predefined prefixes of message flows
        String ns = ServicesConsole.find(ServicesConsole.unescape(page),
                                         "<iframe[^>]*src=\"([^\"]*namespace_type=default_namespaces[^\"]*)\"");
        assertNotNull(page, ns);
        String text = ServicesConsole.text(console.get(ns).body());
        assertTrue(text, text.contains("soap-env") && text.contains("http://www.bea.com/wli/sb/context"));

        // an invalid XPath: the editor again, with the error
        page = ExpressionEditor.submit(console, page, "./order/@@kind", "Validate");
        assertTrue(page, page.contains("class=\"statusmessageerror\""));
        assertTrue(page.contains("editor_form"));
        assertTrue(page, !ServicesConsole.text(page).contains("%%"));

        // a call of a function of the bus's own library is valid
        page = ExpressionEditor.submit(console, page, "fn-bea:trim(./order/@kind)", "Validate");
        assertTrue(page, !page.contains("class=\"statusmessageerror\""));

        // a valid one saved: back on the branch node, saved with it, then the flow saved
        page = ExpressionEditor.save(console, page, "./order/@type");
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("./order/@type"));
        page = console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "Save").body();
        console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletactionSubmit", "submitPipeline");
        assertEquals("./order/@type", xpath());
    }
}
