/*
 * Drag source for the variable tree: dragStart turns the first selected node into transfer data
 * and parks it on the shared XPath10ExprTransfer singleton, dragSetData hands that object to SWT,
 * and dragFinished clears it. Only copy drags are offered.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10.variables;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.editor.dnd.XPath10ExprTransfer;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

public class VariableDragSource implements DragSourceListener {

  public static Transfer[] TRANSFER_TYPES = new Transfer[] { XPath10ExprTransfer.getInstance() };
  public static int TRANSFER_OPERATIONS = DND.DROP_COPY;

  protected TreeViewer _viewer;
  protected IXPath10Context _context;

  public VariableDragSource(TreeViewer viewer, IXPath10Context context) {
    this._viewer = viewer;
    this._context = context;
  }

  public static void install(TreeViewer viewer, IXPath10Context context) {
    // Registers on the tree control with copy as the only operation and the XPath expression
    // transfer as the only data type.
    DragSource dragSource = new DragSource(viewer.getControl(), TRANSFER_OPERATIONS);
    dragSource.setTransfer(TRANSFER_TYPES);
    dragSource.addDragListener(new VariableDragSource(viewer, context));
  }

  public void dragStart(DragSourceEvent event) {
    VariableTransferData data = VariableTransferData.create(((IStructuredSelection) this._viewer.getSelection())
        .getFirstElement(), this._context);

    // A node from which no schema path can be built cancels the drag.
    if (data != null) {
      XPath10ExprTransfer.getInstance().setObject(data);
      event.doit = true;
    } else {
      event.doit = false;
    }
  }

  public void dragSetData(DragSourceEvent event) {
    event.data = XPath10ExprTransfer.getInstance().getObject();
  }

  public void dragFinished(DragSourceEvent event) {
    // Clears the singleton so a finished drag leaves no stale data for the next one.
    XPath10ExprTransfer.getInstance().setObject(null);
  }

}
