/*
 * Tests XQueryAnalyzer on snippets checked against a context provider standing for a stage.
 * stageContext binds the ord prefix, declares variables automatically and adds one custom
 * function. check builds a new analyzer for each snippet and returns its compiler result, whose
 * diagnostics, error flag and tree the tests inspect. Cases cover a plain snippet, the position of
 * an error, a query with its own namespace declaration, a library module, variable binding, the
 * tree and blank input.
 */
package com.bea.wli.ide.xquery.ui.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;
import com.bea.wli.ide.xquery.core.ast.XQAstNode;
import com.bea.wli.ide.xquery.core.context.ContextFunction;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Checking an XQuery snippet as the expression editors do: in the context of the stage (its
 * namespaces, its variables, the custom functions), with the errors placed in the snippet's text.
 */
public class XQueryAnalyzerTest {

    /**
     * Context shared by most tests: ord for urn:orders, variables declared automatically so $body
     * and $header need no declaration, and ord:lookup taking one xs:string and returning one.
     */
    private static XQuerySnippetContextProvider stageContext() {
        XQuerySnippetContextProvider context = new XQuerySnippetContextProvider();
        context.setNamespaces(Collections.singletonMap("ord", "urn:orders"));
        context.setAutoDeclareVariables(XQuerySnippetContextProvider.AUTO_DECLARE_SINGLE);
        context.setFunctions(Arrays.asList(new ContextFunction("ord:lookup", Arrays.asList("xs:string"), "xs:string")));
        return context;
    }

    private static ICompilerResult check(String snippet, XQuerySnippetContextProvider context) {
        // A new analyzer per call, so nothing carries over between checks.
        return new XQueryAnalyzer(snippet, context).parse();
    }

    @Test
    public void aSnippetOfTheStageCompiles() {
        // Uses the ord prefix, an automatically declared variable, the custom function and an
        // engine library function; the diagnostics serve as the failure message.
        ICompilerResult result = check("concat($body/ord:order/@id, ord:lookup('x'), fn-bea:trim-left(' a'))", stageContext());
        assertFalse(String.valueOf(result.getDiagnostics()), result.hasErrors());
    }

    @Test
    public void anErrorIsPlacedInTheSnippet() {
        // In 1 + then newline, offsets 0 to 3 cover the first line, so the second line starts at
        // offset 4; the snippet has 17 characters, hence the offset must lie in 4 to 16.
        ICompilerResult result = check("1 +\n  unknown:f()", stageContext());
        assertTrue(result.hasErrors());
        ICompilerDiagnostic error = result.getDiagnostics().get(0);
        assertTrue(error.getMessage(), error.getMessage().contains("unknown"));
        // Lines count from 1.
        assertEquals(2, error.getLine());
        assertTrue(error.getOffset() >= 4 && error.getOffset() < "1 +\n  unknown:f()".length());
    }

    @Test
    public void aQueryDeclaringItsNamespacesCompiles() {
        // The snippet's own declaration binds o alongside the context's prefixes.
        ICompilerResult result = check("declare namespace o = \"urn:o\";\n$body/o:order", stageContext());
        assertFalse(String.valueOf(result.getDiagnostics()), result.hasErrors());
    }

    @Test
    public void aLibraryModuleCallingTheEngineLibraryCompiles() {
        // A library module may call the context's function and engine functions in its function
        // body.
        ICompilerResult result = check("module namespace lib = \"urn:lib\";\n"
                + "declare function lib:trim($s as xs:string) as item()* { fn-bea:trim-left(ord:lookup($s)) };",
                stageContext());
        assertFalse(String.valueOf(result.getDiagnostics()), result.hasErrors());
    }

    @Test
    public void variablesAreKnownOnlyFromTheContextUnlessDeclaredAutomatically() {
        // A bare provider knows no variables, so $body is an error until setVariables names it.
        XQuerySnippetContextProvider strict = new XQuerySnippetContextProvider();
        assertTrue(check("$body", strict).hasErrors());
        strict.setVariables(Arrays.asList("body"));
        assertFalse(check("$body", strict).hasErrors());
        // In the stage context $header is declared automatically.
        assertFalse(check("$header", stageContext()).hasErrors());
    }

    @Test
    public void theTreeMarksPathsAndCalledFunctions() {
        // getDOM returns the root of the tree for the whole snippet.
        XQAstNode root = (XQAstNode) check("fn:concat($body/ord:a, 'x')", stageContext()).getDOM();
        List<XQAstNode> children = root.getChildren();
        // The first child is the called function's name and the third child the path argument.
        assertEquals(XQAstNode.PREFIXED_FUNCTION_NAME, children.get(0).getNodeType());
        assertEquals("fn:concat", children.get(0).getText());
        XQAstNode path = children.get(2);
        assertEquals(XQAstNode.SIMPLE_PATH, path.getNodeType());
        assertEquals("$body/ord:a", path.getText());
        // fn:concat( takes offsets 0 to 9, so $body/ord:a starts at 10 and its 11 characters end
        // before 21: the ending offset is exclusive.
        assertEquals(10, path.getStartingOffset());
        assertEquals(21, path.getEndingOffset());
    }

    @Test
    public void anEmptySnippetHasNoErrors() {
        // A blank snippet gives no errors.
        assertFalse(check("  ", stageContext()).hasErrors());
    }
}
