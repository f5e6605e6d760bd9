package com.bea.alsb.process.common.ui.editor;

import com.bea.alsb.process.common.core.graph.IGraphModel;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPageSite;

/**
 * Tree outline of a graphical editor's graph model. The tree shares the editor's edit domain (so
 * its commands go to the editor's command stack), its actions and its selection, which the
 * selection synchronizer keeps in step with the canvas.
 */
public abstract class OutlinePage extends ContentOutlinePage {

	public OutlinePage(EditPartViewer viewer) {
		super(viewer);
	}

	protected abstract ActionRegistry getActionRegistry();

	protected abstract EditDomain getEditDomain();

	protected abstract EditPartFactory getEditPartFactory();

	protected abstract GraphicalViewer getGraphicalViewer();

	protected abstract IGraphModel getModel();

	protected abstract SelectionSynchronizer getSelectionSynchronizer();

	@Override
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		// The editor's undo, redo and delete also work while the outline has the focus.
		ActionRegistry registry = getActionRegistry();
		IActionBars bars = pageSite.getActionBars();
		String[] ids = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.DELETE.getId() };
		for (String id : ids) {
			IAction action = registry.getAction(id);
			if (action != null) {
				bars.setGlobalActionHandler(id, action);
			}
		}
		bars.updateActionBars();
	}

	@Override
	public void createControl(Composite parent) {
		EditPartViewer viewer = getViewer();
		viewer.createControl(parent);
		viewer.setEditDomain(getEditDomain());
		viewer.setEditPartFactory(getEditPartFactory());
		viewer.setContents(getModel());
		// the canvas's menu, made for the tree itself: a menu belongs to one shell, and the tree may be made in
		// another than the canvas (a view of a perspective not shown)
		final ContextMenuProvider canvasMenu = (ContextMenuProvider) getGraphicalViewer().getContextMenu();
		viewer.setContextMenu(new ContextMenuProvider(viewer) {
			public void buildContextMenu(IMenuManager menu) {
				canvasMenu.buildContextMenu(menu);
			}
		});
		getSelectionSynchronizer().addViewer(viewer);
	}

	/** The viewer's tree made in createControl (the page of GEF 3.2 holds only a control it made itself). */
	@Override
	public Control getControl() {
		return getViewer().getControl();
	}

	@Override
	public void dispose() {
		getSelectionSynchronizer().removeViewer(getViewer());
		super.dispose();
	}
}
