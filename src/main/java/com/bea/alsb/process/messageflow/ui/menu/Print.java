/*
 * Prints the editor's graphical viewer through a menu action that is always enabled. perform asks
 * the user for a printer, runs a GEF print operation whose job name is the editor input's name,
 * and disposes the printer afterward.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.BaseAction;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.print.PrintGraphicalViewerOperation;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.part.EditorPart;

public class Print extends BaseAction {
  EditorPart editor;

  public Print(GraphModel model, GraphicalEditor editor) {
    
    super(model, "print", null);
    this.editor = editor;
  }

  public void refresh() {
    setEnabled(true);
  }

  public void perform() {
    PrintDialog dialogue = new PrintDialog(editor.getEditorSite().getShell(),
      SWT.NULL);
    PrinterData data = dialogue.open();
    // A null result means the dialog was cancelled, so nothing is printed.
    if (data != null) {
      Printer printer = new Printer(data);
      try {
        PrintGraphicalViewerOperation op = new PrintGraphicalViewerOperation(
          printer, editor.getAdapter(GraphicalViewer.class));
        op.run(editor.getEditorInput().getName());
      } finally {
        printer.dispose();
      }
    }
  }
}
