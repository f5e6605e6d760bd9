/*
 * Starts a drag from the variable tree only when exactly one tree path is selected and
 * VariableTransferData.create can build data from it. The data is built once in dragStart, handed
 * out in dragSetData and cleared in dragFinished, so it lives only for a single drag.
 */
package com.bea.alsb.ui.common.variable;

import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class VariableDragSourceListener implements DragSourceListener 
{
	//
	// Construction and internal state.
	//

	public VariableDragSourceListener(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	private TreeViewer treeViewer;
	
	//
	// DragSourceListener interface methods.
	//
	
	public void dragStart(DragSourceEvent event)
	{
		// doit starts as false so that each early return cancels the drag.
		event.doit = false;
		ITreeSelection selection = (ITreeSelection) treeViewer.getSelection();
		TreePath[] treePaths = selection.getPaths();
		if (treePaths == null || treePaths.length != 1) {
			return;
		}
		data = VariableTransferData.create(treePaths[0]);
		if (data == null) {
			return;
		}
		event.doit = true;
	}

	public void dragSetData(DragSourceEvent event)
	{
		// Returns the object built in dragStart, so every request during one drag gets the same
		// data.
		event.data = data;
	}

	public void dragFinished(DragSourceEvent event)
	{
		data = null;
	}

	private VariableXPathTransfer.Data data;
}
