/*
 * Lets a single leaf function be dragged from the function tree as a copy. State passes through
 * the shared XQueryFunctionTransfer instance. dragStart stores the selected node's data,
 * dragSetData hands that stored object to SWT, and dragFinished clears it. Only copy drops with
 * this one transfer type are offered.
 */
package com.bea.alsb.ui.common.expression.functions;

import com.bea.wli.ide.xquery.ui.editor.XQueryFunctionTransfer;
import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

public class FunctionsDragSource implements DragSourceListener
{
    public static Transfer[] TRANSFER_TYPES = new Transfer[] { XQueryFunctionTransfer.getInstance() };
    public static int TRANSFER_OPERATIONS = DND.DROP_COPY;

    protected FunctionsTreeViewer _viewer;

    public FunctionsDragSource(FunctionsTreeViewer functionsViewer)
    {
        _viewer = functionsViewer;
    }

    public static void install(FunctionsTreeViewer functionsViewer)
    {
        // Attaches the drag source to the tree control itself, so drags start from any item.
        DragSource ds = new DragSource(functionsViewer.getControl(), TRANSFER_OPERATIONS);
        ds.setTransfer(TRANSFER_TYPES);
        ds.addDragListener(new FunctionsDragSource(functionsViewer));
    }

    public void dragStart(DragSourceEvent event)
    {
        IStructuredSelection selection = (IStructuredSelection) _viewer.getSelection();
        Object firstElement = selection.getFirstElement();
        // Only the first selected element counts. Category nodes and anything that is not a
        // function node set doit to false, which cancels the drag.
        if (firstElement instanceof XQueryFunctionNode)
        {
            XQueryFunctionNode node = (XQueryFunctionNode) firstElement;
            if (node.isLeaf())
            {
                XQueryFunctionTransfer.Data data = new XQueryFunctionTransfer.Data(node);
                XQueryFunctionTransfer transfer = XQueryFunctionTransfer.getInstance();
                transfer.setObject(data);
                event.doit = true;
                return;
            }
        }
        event.doit = false;
    }

    public void dragSetData(DragSourceEvent event)
    {
        XQueryFunctionTransfer transfer = XQueryFunctionTransfer.getInstance();
        // Returns the object stored by dragStart for this drag.
        event.data = transfer.getObject();
    }

    public void dragFinished(DragSourceEvent event)
    {
        XQueryFunctionTransfer transfer = XQueryFunctionTransfer.getInstance();
        // Clears the stored data when the drag ends, whether or not it was dropped.
        transfer.setObject(null);
    }
}
