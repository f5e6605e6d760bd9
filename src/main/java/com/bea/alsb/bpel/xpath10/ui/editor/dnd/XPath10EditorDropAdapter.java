/*
 * Accepts XPath text dragged onto a snippet editor and writes it into the editor's document.
 * install puts a copy-only drop target on the viewer's control. While the cursor moves,
 * determineTarget selects the AST leaf under it unless that leaf lies in a path expression with a
 * location path. drop keeps the event so that performDrop, called from the base adapter, can turn
 * screen coordinates into a text offset. It then replaces the selected range if that offset falls
 * inside it, or inserts at the offset otherwise.
 */
package com.bea.alsb.bpel.xpath10.ui.editor.dnd;

import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstPathExpr;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10ExprTransfer.XPath10ExprData;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Point;

public class XPath10EditorDropAdapter extends ViewerDropAdapter
{
    public static Transfer[] TRANSFER_TYPES = new Transfer[] {XPath10ExprTransfer.getInstance()};
    public static int TRANSFER_OPERATIONS = DND.DROP_COPY;

    protected XPath10SnippetEditor  _editor;
    /**
     * Set only while drop runs; performDrop reads it to find the drop offset.
     */
    protected DropTargetEvent       _event;

    public XPath10EditorDropAdapter(XPath10SnippetEditor editor)
    {
        super(editor.getSourceViewer());
        _editor = editor;
    }

    public static void install(XPath10SnippetEditor editor)
    {
        XPath10EditorDropAdapter dropAdapter = new XPath10EditorDropAdapter(editor);

        DropTarget dropTarget= new DropTarget(
            editor.getSourceViewer().getControl(),
            TRANSFER_OPERATIONS
        );

        dropTarget.setTransfer(TRANSFER_TYPES);
        dropTarget.addDropListener(dropAdapter);
    }

    public boolean validateDrop(Object target, int operation, TransferData transferData)
    {
        // Both the transfer type and a copy operation are required, so a move or link request is
        // refused.
        return (this.isSupportedTransferType(transferData)) && (operation == TRANSFER_OPERATIONS);
    }

    protected Object determineTarget(DropTargetEvent dropTargetEvent)
    {
        // Takes the offered operations as the chosen one, which validateDrop then compares with
        // DROP_COPY.
        dropTargetEvent.detail = dropTargetEvent.operations;

        XPAstBaseNode astNode = _editor.getASTNode();

        int dropOffset = getDropOffset(dropTargetEvent);

        if ( (astNode != null)&&(dropOffset != -1) )
        {
            XPAstBaseNode node = filter(astNode.findLeaf(dropOffset));
            if (node != null)
                setSelectionRange(node.getStartingOffset(), node.getEndingOffset());
        }
        // No viewer element is returned; the only feedback is the selection set above.
        return null;
    }

    /**
     * if the node is inside the location path then we should not select anything.
     */
    private XPAstBaseNode filter(XPAstBaseNode node)
    {
        if (node == null)
            return null;

        XPAstBaseNode parent = node.getParent();
        if (parent == null)
            return node;

        XPAstPathExpr pathExpr = null;
        // node types: 2 is the path expression itself, 3 is a child one level below it
        switch (parent.getNodeType())
        {
            case 2 : pathExpr = (XPAstPathExpr) parent; break;
            case 3 : pathExpr = (XPAstPathExpr) parent.getParent(); break;
            default :
        }
        // For example, with a parent of type 3 the grandparent is taken as the path expression,
        // and if it has a location path the leaf gets no selection.
        if ((pathExpr != null) && (pathExpr.getLocationPath() != null))
            return null;

        return node;
    }

    public void drop(DropTargetEvent event)
    {
        _event = event;
        super.drop(event);
        _event = null;
    }

    public boolean performDrop(Object data)
    {
        if (!(data instanceof XPath10ExprData))
            return false;

        String xPath = ((XPath10ExprData) data).getXPath();
        if ( (xPath == null) || (xPath.length() == 0))
            return false;

        int dropOffset = getDropOffset(_event);
        int offset, length;

        Point selectedRange = getSelectionRange();
        // The range end is exclusive: with a selection from 4 to 9, a drop at 6 replaces the five
        // characters from 4, while a drop at 9 inserts at 9 and replaces nothing.
        if ( (selectedRange != null) && (selectedRange.x <= dropOffset) &&
             (dropOffset < selectedRange.y) )
        {
            offset = selectedRange.x; length = selectedRange.y - selectedRange.x;
        }
        else
        {
            // When the point maps to no character, the text goes at the end of the document.
            if (dropOffset != -1)
                offset = dropOffset;
            else
                offset  = _editor.getDocument().getLength();
            length = 0;
        }

        try
        {
            _editor.getDocument().replace(offset, length, xPath);
        }
        catch (Exception e)
        {
            // A replace that throws, for example on a bad offset, makes the drop report failure.
            return false;
        }
        return true;
    }

    protected boolean isSupportedTransferType(TransferData transferData)
    {
        for (Transfer transfer : TRANSFER_TYPES)
        if (transfer.isSupportedType(transferData))
            return true;

        return false;
    }

    protected int getDropOffset(DropTargetEvent dropTargetEvent)
    {
        StyledText textWidget = _editor.getSourceViewer().getTextWidget();

        // The event carries display coordinates, so they are mapped into the text widget's space
        // first.
        Point p = textWidget.toControl(dropTargetEvent.x, dropTargetEvent.y);

        int dropOffset;
        try
        {
            // SWT throws when the point is not over a character, and that case becomes -1, which
            // callers treat as no offset.
            dropOffset = textWidget.getOffsetAtLocation(p);
        }
        catch (Exception e)
        {
            dropOffset = -1;
        }
        return dropOffset;
    }

    protected Point getSelectionRange()
    {
        ITextSelection textSelection
            = (ITextSelection) _editor.getSourceViewer().getSelection();

        // x holds the start and y the exclusive end, not a length; an empty selection gives null.
        if (! textSelection.isEmpty() && (textSelection.getLength() > 0) )
            return new Point(
                textSelection.getOffset(), textSelection.getOffset() + textSelection.getLength()
            );
        else
            return null;
    }

    protected void setSelectionRange(int startOffset, int endOffset)
    {
        // Turns the end offset back into the length the viewer expects.
        _editor.getSourceViewer().setSelectedRange(startOffset, endOffset - startOffset);
    }
}
