/*
 * Drives XPath10CompletionProcessor over a fixed context through a proxy text viewer that only
 * hands out the document. Each test places the caret at an offset and checks the proposals
 * returned there, or null where no variable reference precedes the caret.
 */
package com.bea.alsb.bpel.xpath10.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.alsb.bpel.xpath10.ui.editor.XPath10CompletionProcessor;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.junit.Test;

/** Content assist in an XPath 1.0 expression: the variables in scope after "$". */
public class XPath10CompletionProcessorTest {

    /**
     * The variables are added as output, input, inputHeader, yet the proposals come back as input,
     * inputHeader, output, so they are sorted by name, not kept in context order.
     */
    private final XPath10CompletionProcessor processor = new XPath10CompletionProcessor(
            new TestContext().variable("output").variable("input").variable("inputHeader"));

    private static ITextViewer viewerOf(final IDocument document) {
        return (ITextViewer) Proxy.newProxyInstance(ITextViewer.class.getClassLoader(), new Class<?>[] {ITextViewer.class},
                (proxy, method, args) -> method.getName().equals("getDocument") ? document : null);
    }

    @Test
    public void offersTheVariablesStartingWithWhatWasTyped() {
        IDocument document = new Document("count($in");
        // The caret is at the end, offset 9, after "$in"; the typed text "in" matches input and
        // inputHeader but not output.
        ICompletionProposal[] proposals = processor.computeCompletionProposals(viewerOf(document), document.getLength());

        assertEquals(2, proposals.length);
        assertEquals("input", proposals[0].getDisplayString());
        assertEquals("inputHeader", proposals[1].getDisplayString());

        // Applying the proposal completes the typed name rather than inserting it again, turning
        // "count($in" into "count($inputHeader".
        proposals[1].apply(document);
        assertEquals("count($inputHeader", document.get());
    }

    @Test
    public void offersEveryVariableRightAfterTheDollar() {
        IDocument document = new Document("$");
        // Right after the "$" nothing has been typed yet, so every variable of the context is
        // offered.
        ICompletionProposal[] proposals = processor.computeCompletionProposals(viewerOf(document), 1);

        assertEquals(3, proposals.length);
        assertEquals("input", proposals[0].getDisplayString());
        assertEquals("inputHeader", proposals[1].getDisplayString());
        assertEquals("output", proposals[2].getDisplayString());
    }

    @Test
    public void offersNothingOutsideAVariableReference() {
        IDocument document = new Document("count(a)");
        // Offset 5 is after "count" and offset 0 is the start; neither follows a "$", and the
        // result is null rather than an empty array.
        assertNull(processor.computeCompletionProposals(viewerOf(document), 5));
        assertNull(processor.computeCompletionProposals(viewerOf(document), 0));
    }

    @Test
    public void offersNothingWithTheCaretRightBeforeADollar() {
        IDocument document = new Document("count($in)");
        // Offset 6 lies just before the "$", so the reference has not begun at the caret yet.
        assertNull(processor.computeCompletionProposals(viewerOf(document), 6));
    }

    @Test
    public void activatesOnDollarAndSlash() {
        assertEquals("$/", new String(processor.getCompletionProposalAutoActivationCharacters()));
    }
}
