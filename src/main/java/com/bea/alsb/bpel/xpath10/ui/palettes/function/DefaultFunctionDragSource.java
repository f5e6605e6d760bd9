/*
 * Makes the functions tree a copy-only drag source whose payload is an XPath snippet built from
 * the selected function. dragStart stores the payload in the shared transfer singleton,
 * dragSetData hands that same object to SWT, and dragFinished clears it. The singleton therefore
 * holds data only while a drag is under way.
 */
package com.bea.alsb.bpel.xpath10.ui.palettes.function;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10ExprTransfer;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10ExprTransfer.XPath10ExprData;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

public class DefaultFunctionDragSource implements DragSourceListener
{
    public static Transfer[] TRANSFER_TYPES = new Transfer[] {
        XPath10ExprTransfer.getInstance(),
    };

    public static int TRANSFER_OPERATIONS = DND.DROP_COPY;

    protected FunctionsTreeViewer   _viewer;
    protected IXPath10Context       _context;

    public DefaultFunctionDragSource(FunctionsTreeViewer viewer, IXPath10Context context)
    {
        _viewer  = viewer;
        _context = context;
    }

    public static void install(FunctionsTreeViewer viewer, IXPath10Context context)
    {
        DragSource dragSource = new DragSource(
            viewer.getControl(),
            TRANSFER_OPERATIONS
        );

        dragSource.setTransfer(TRANSFER_TYPES);
        dragSource.addDragListener(new DefaultFunctionDragSource(viewer, context));
    }

    public void dragStart(DragSourceEvent event)
    {
        // Only the first selected element counts; a category or an empty selection cancels the
        // drag.
        Object firstElement = ( (IStructuredSelection) _viewer.getSelection()).getFirstElement();
        if (firstElement instanceof IXPath10Function)
        {
            FunctionTransferData functionTransferData
                = new FunctionTransferData((IXPath10Function) firstElement);

            XPath10ExprTransfer.getInstance().setObject(functionTransferData);
            event.doit = true;
        }
        else
        {
            event.doit = false;
        }
    }

    public void dragSetData(DragSourceEvent event)
    {
        event.data = XPath10ExprTransfer.getInstance().getObject();
    }

    /**
     * Clears the transferred object once the drag has finished.
     *
     * @param event the DragSourceEvent for the operation
     */
    public void dragFinished(DragSourceEvent event)
    {
        XPath10ExprTransfer.getInstance().setObject(null);
    }

    /**
     * The text is built only when the drop side asks for it, using the context's prefix mapping at
     * that moment.
     */
    protected class FunctionTransferData implements XPath10ExprData {

    	protected IXPath10Function _function;

    	public FunctionTransferData(IXPath10Function function)
    	{
    		_function = function;
    	}

		public String getXPath()
		{
			String template = _function.getTemplate();
			QName name = _function.getName();
			// A function in a namespace gets its bound prefix, so a template count($x) with prefix
			// f becomes f:count($x). An empty namespace URI keeps the template as it is.
			if (name.getNamespaceURI().length() > 0)
			{
				String prefix = _context.getPrefix(name.getNamespaceURI());
				// With no prefix bound, null is returned, and the editor's drop adapter rejects
				// null.
				if (prefix == null)
					return null;
				else
					template = prefix + ":" + template;
			}
			return template;
		}
    }
}
