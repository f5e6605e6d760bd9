/*
 * Page that follows the BPEL process model object behind the first element of a structured
 * selection. The inner listener ignores selections that are not structured, and ignores all
 * selections when BPMUi finds no project for the page's site. It passes the first element to
 * refreshView, which unwraps the model of a graph object when that model is an
 * IBPELProcessModelObject. createControl builds no widget, so getControl returns null.
 */
package com.bea.alsb.process.bpel.ui.views;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;
import com.bea.alsb.process.common.core.graph.IGraphObject;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.Page;

public class NodeEditorViewPage extends Page {

	private IBPELProcessModelObject currentEditorProcessModel = null;
	private MySelectionListener mSelectionListener = new MySelectionListener();

	public NodeEditorViewPage() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.IPageBookViewPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		boolean editorIsSOMultiPage = (getSite().getPage().getActiveEditor() instanceof SOMultiPageEditor);
	}

	public Control getControl() {
		return null;
	}

	public void setFocus() {
	}

	private void refreshView(Object newTreeSelectedObject) {
		IBPELProcessModelObject newProcessModelObject = null;

		// Elements that are not graph objects, or whose model has another type, leave the result
		// null. An empty selection gives a null first element and takes the same path.
		if ((newTreeSelectedObject instanceof IGraphObject) && ((IGraphObject) newTreeSelectedObject).getModel() instanceof IBPELProcessModelObject) {
			newProcessModelObject = (IBPELProcessModelObject) ((IGraphObject) newTreeSelectedObject).getModel();
		}
	}	
	
	private class MySelectionListener implements ISelectionListener {
		public void selectionChanged(IWorkbenchPart part, ISelection selection) {
			if (!(selection instanceof IStructuredSelection))
				return;
			if (BPMUi.getProject(getSite()) == null)
				return;
			{
				// only the first selected element is used
				Object element = ((IStructuredSelection) selection).getFirstElement();
				refreshView(element);
			}
		}
	}
}
