package com.bea.alsb.console.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.alsb.console.xquery.ExpressionEditor;


import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The XPath of a branch node tested from the expression editor: its Test opens the test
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
        // the branch node's XPath in the editor; its Test: the editor again, opening the test console on the expression
        String page = ExpressionEditor.submit(console, ExpressionEditor.branchXPathEditor(console), "./order/@kind", "Test");
        String test = ServicesConsole.find(page, "var url = '([^']*BuilderTestDialogPage[^']*)';\\s*openTestWindow\\(url");
        assertNotNull(page, test);
        page = console.get(test).body();
        String text = ServicesConsole.text(page);
        assertTrue(text, text.contains("./order/@kind"));

        String[] execute = ProxyTestConsoleTest.button(page, "execute");
        page = console.submit(ServicesConsole.form(page, "theform"), execute[0], execute[1],
                              W + "xmlText[0]", "<body><order kind='retail'><item price='2'/></order></body>").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.contains("retail"));
    }
}
