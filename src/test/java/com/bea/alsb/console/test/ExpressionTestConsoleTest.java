package com.bea.alsb.console.test;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 54: the XPath of a branch node tested from the expression editor: its Test opens the test
 * console on the expression, which asks for the XML input and runs the XPath on it as the stage
 * would (the input being the value of the variable the XPath is relative to), showing what it
 * selected.
 */
public class ExpressionTestConsoleTest
{
    private static final String W = "BuilderTestDialogPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        console.createChangeSession();
    }

    @Test
    public void xpathTestedFromTheEditor() throws Exception
    {
        // the branch node's XPath in the editor
        String page = console.get("/sbconsoleplain.portal?_nfpb=true&_pageLabel=Pipeline_Tree&_windowLabel=PipelineTreePortlet"
                                  + "&PipelineTreePortletservicename=" + ServicesConsole.enc(ServicesConsole.BRANCH_PROXY.getFullName())
                                  + "&PipelineTreePortletisnew=true&PipelineTreePortletmsgIndex=-1").body();
        Matcher m = Pattern.compile("[^'\"]*_actionOverride=/pipelines/EditBranchNode&[^'\"]*").matcher(ServicesConsole.unescape(page));
        assertTrue(ServicesConsole.text(page), m.find());
        page = console.get(m.group()).body();
        page = console.submit(ServicesConsole.form(page, "name=\"theform\""), "PipelineDetailsPortletcommand", "editxpath").body();

        // its Test: the editor again, opening the test console on the expression
        page = console.submit(ServicesConsole.form(page, "editor_form"), "EditXPathExpressionPortletxpathText", "./order/@kind",
                              "EditXPathExpressionPortletTest", "Test").body();
        assertTrue(page, ServicesConsole.unescape(page).contains("BuilderTestDialogPage"));

        page = console.get("/testdialog.portal?_nfpb=true&_pageLabel=BuilderTestDialogPage&_windowLabel=" + W
                           + "&" + W + "_actionOverride=%2Ftest%2FOpenTestDialog"
                           + "&" + W + "ref_fullname=dummy%2Fdummy&" + W + "ref_type=builder").body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("./order/@kind"));

        page = console.submit(ServicesConsole.form(page, "theform"), W + "action", "execute",
                              W + "xmlText[0]", "<body><order kind='retail'><item price='2'/></order></body>").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("kind") && text.contains("retail"));
    }
}
