/*
 * Checks an XPath 1.0 string through compile(), which wraps the text in a Document served by a
 * proxy IDocumentProvider, connects a new XPath10Compiler and registers a DefaultSemanticChecker
 * over the shared context. Each test then compares the diagnostics' message, offset and length
 * with positions in the input text. Tests that need a syntax tree call requireDisplay first and
 * are skipped, not failed, without an SWT display; the syntax-error test runs without one since it
 * expects no tree.
 */
package com.bea.alsb.bpel.xpath10.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.bpel.xpath10.ui.compiler.XPath10Compiler;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstVariableExpr;
import com.bea.alsb.bpel.xpath10.ui.compiler.checkers.DefaultSemanticChecker;
import com.bea.wli.ide.compiler.core.ICompilerDiagnostic;
import com.bea.wli.ide.compiler.core.ICompilerResult;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.junit.Assume;
import org.junit.Test;

/**
 * Checking an XPath 1.0 expression as the snippet editor does: the compiler parses the document,
 * the default semantic checker checks variables, prefixes and functions against the context.
 * The syntax tree's tokens carry the editor's text colors, which SWT makes on a display: the
 * tests that build a tree run where a display is (e.g. under xvfb-run).
 */
public class XPath10CompilerTest {

    private static final String BPEL_NS = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

    /**
     * The context defines the variables input and output and binds bpel to BPEL_NS, whose function
     * getVariableProperty it offers. The prefix empty is bound to the empty string, and
     * aFunctionPrefixMustBeBoundToANamespace expects it to be reported as undefined.
     */
    private final TestContext context = new TestContext().variable("input").variable("output")
            .namespace("bpel", BPEL_NS).function(BPEL_NS, "getVariableProperty").namespace("empty", "");

    private ICompilerResult compile(String text) {
        final IDocument document = new Document(text);
        // The proxy answers getDocument with the document and returns null to every other call.
        IDocumentProvider provider = (IDocumentProvider) Proxy.newProxyInstance(IDocumentProvider.class.getClassLoader(),
                new Class<?>[] {IDocumentProvider.class}, (proxy, method, args) -> method.getName().equals("getDocument") ? document : null);
        XPath10Compiler compiler = new XPath10Compiler(null);
        compiler.connect(provider);
        compiler.registerChecker(new DefaultSemanticChecker(context));
        // The checker is registered before compile runs, so its semantic diagnostics are in the
        // same result as the parser's.
        return compiler.compile();
    }

    private static void requireDisplay() {
        boolean available;
        try {
            // Display.getDefault fails with an SWTError when no display can be opened, and with an
            // UnsatisfiedLinkError when SWT's native library does not load; either case counts as
            // no display.
            available = Display.getDefault() != null;
        } catch (SWTError | UnsatisfiedLinkError e) {
            available = false;
        }
        // A false assumption marks the test skipped instead of failed.
        Assume.assumeTrue("the syntax tree's token colors need a display", available);
    }

    private static ICompilerDiagnostic onlyDiagnostic(ICompilerResult result) {
        // Exactly one diagnostic is expected; the list is printed as the failure message
        // otherwise.
        assertEquals(String.valueOf(result.getDiagnostics()), 1, result.getDiagnostics().size());
        return result.getDiagnostics().get(0);
    }

    @Test
    public void aSyntaxErrorIsMarkedWhereTheParserStopped() {
        // The group is never closed, so the parse fails and gives no tree.
        ICompilerResult result = compile("$input = (1");

        assertTrue(result.hasErrors());
        assertNull(result.getDOM());
        ICompilerDiagnostic error = onlyDiagnostic(result);
        assertEquals(ICompilerDiagnostic.ERROR, error.getType());
        assertNotNull(error.getMessage());
        // In "$input = (1" offset 10 is the "1", the last token read before the missing ")", and
        // the mark is one character long.
        assertEquals(10, error.getOffset());
        assertEquals(1, error.getLength());
    }

    @Test
    public void aValidExpressionHasNoDiagnostics() {
        requireDisplay();
        ICompilerResult result = compile("count($input/order[@id = 3]) > 0 and bpel:getVariableProperty('output', 'p')");

        assertFalse(String.valueOf(result.getDiagnostics()), result.hasErrors());
        assertTrue(result.getDiagnostics().isEmpty());
        XPAstBaseNode dom = (XPAstBaseNode) result.getDOM();
        assertEquals(XPAstBaseNode.BINARY_EXPR, dom.getNodeType());
        // Offset 7 falls on the i of "$input", inside count(...), so the leaf found there is the
        // variable reference.
        assertTrue(dom.findLeaf(7) instanceof XPAstVariableExpr);
    }

    @Test
    public void anExpressionStartingWithAGroupHasASyntaxTree() {
        requireDisplay();
        // The first token is "(", and the whole input still parses into one tree whose root is the
        // multiplication.
        ICompilerResult result = compile("($input + 1) * 2");

        assertFalse(String.valueOf(result.getDiagnostics()), result.hasErrors());
        XPAstBaseNode dom = (XPAstBaseNode) result.getDOM();
        assertNotNull(dom);
        assertEquals(XPAstBaseNode.BINARY_EXPR, dom.getNodeType());
    }

    @Test
    public void anUndefinedVariableIsMarkedOnItsName() {
        requireDisplay();
        ICompilerDiagnostic error = onlyDiagnostic(compile("$input + $missing"));

        assertEquals("Variable missing is not defined.", error.getMessage());
        // In "$input + $missing" the "$" sits at offset 9; the mark begins at 10 and covers the 7
        // letters of "missing", without the dollar.
        assertEquals(10, error.getOffset());
        assertEquals(7, error.getLength());
    }

    @Test
    public void aQualifiedVariableIsAnError() {
        requireDisplay();
        ICompilerDiagnostic error = onlyDiagnostic(compile("$bpel:input"));

        assertEquals("A variable must not be qualified.", error.getMessage());
        // In "$bpel:input" offset 6 is after "$bpel:", and the length 5 covers the local name
        // "input".
        assertEquals(6, error.getOffset());
        assertEquals(5, error.getLength());
    }

    @Test
    public void anUnprefixedFunctionMustBeBuiltIn() {
        requireDisplay();
        // concat and string are built in, so they need no prefix and give no diagnostic.
        assertTrue(compile("concat(string($input), 'x')").getDiagnostics().isEmpty());

        ICompilerDiagnostic error = onlyDiagnostic(compile("lookup($input)"));
        assertEquals("Non-builtin functions must use a prefix (lookup).", error.getMessage());
        assertEquals(0, error.getOffset());
        // The mark covers the 6 letters of "lookup" at the start of the text.
        assertEquals(6, error.getLength());
    }

    @Test
    public void aFunctionPrefixMustBeBoundToANamespace() {
        requireDisplay();
        ICompilerDiagnostic error = onlyDiagnostic(compile("1 + xf:lookup($input)"));
        assertEquals("Prefix 'xf' is not defined.", error.getMessage());
        assertEquals(4, error.getOffset());
        // In "1 + xf:lookup($input)" the prefix begins at offset 4, and only its 2 letters are
        // marked, not the function name.
        assertEquals(2, error.getLength());

        // A prefix that the context binds to the empty string is reported just like one it does
        // not bind at all.
        assertEquals("Prefix 'empty' is not defined.", onlyDiagnostic(compile("empty:f()")).getMessage());
    }

    @Test
    public void aPrefixedFunctionMustBeInTheContext() {
        requireDisplay();
        ICompilerDiagnostic error = onlyDiagnostic(compile("bpel:getLinkStatus('l')"));

        assertEquals("Function 'getLinkStatus' is not defined.", error.getMessage());
        assertEquals(5, error.getOffset());
        // The prefix bpel is bound, but the context holds no getLinkStatus function; the mark
        // starts after "bpel:" at offset 5 and covers its 13 letters.
        assertEquals(13, error.getLength());
    }

    @Test
    public void argumentsAreCheckedToo() {
        requireDisplay();
        ICompilerResult result = compile("concat($a, bpel:getVariableProperty($b, 'p'))");

        // Both unknown variables are reported, in text order, even though $b is nested in the
        // arguments of a function the context does define.
        assertEquals(2, result.getDiagnostics().size());
        assertEquals("Variable a is not defined.", result.getDiagnostics().get(0).getMessage());
        assertEquals("Variable b is not defined.", result.getDiagnostics().get(1).getMessage());
    }
}
