/*
 * Builds the canvas' right-click menu each time it is shown. buildContextMenu lays down GEF's
 * standard groups and puts the registry's undo and redo in the undo group. It converts the graph
 * model's own menu tree into JFace items through the recursive fill, then appends the registry's
 * Save As action. Each model action is wrapped in a ModelAction, which reads its label, enablement
 * and icon once, at construction. When run, the ModelAction asks for confirmation if the model
 * action has a message, and only then calls perform.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenuItem;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelSeparator;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The canvas' context menu: undo and redo, then the graph model's menu for the selection (its
 * actions, sub-menus and sections), Save As (the canvas as an image), then the places other plug-ins contribute to.
 */
public class GraphModelEditorContextMenuProvider extends ContextMenuProvider {

    /**
     * Used to reach the model for its menu and the site's shell for confirmation dialogs.
     */
    private final GraphModelEditor editor;
    private final ActionRegistry actionRegistry;

    public GraphModelEditorContextMenuProvider(GraphModelEditor editor, EditPartViewer viewer, ActionRegistry registry) {
        super(viewer);
        this.editor = editor;
        this.actionRegistry = registry;
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        // The standard groups must exist before appendToGroup is called with their ids.
        GEFActionConstants.addStandardActionGroups(menu);
        // Undo and redo are optional in the registry; each is added only when the registry has it.
        if (actionRegistry.getAction(ActionFactory.UNDO.getId()) != null) {
            menu.appendToGroup(GEFActionConstants.GROUP_UNDO, actionRegistry.getAction(ActionFactory.UNDO.getId()));
        }
        if (actionRegistry.getAction(ActionFactory.REDO.getId()) != null) {
            menu.appendToGroup(GEFActionConstants.GROUP_UNDO, actionRegistry.getAction(ActionFactory.REDO.getId()));
        }
        // The model may return no menu, in which case no model items are added.
        IGraphModelMenu modelMenu = editor.getModel().getContextMenu();
        if (modelMenu != null) {
            // The model menu is filled into a throw-away manager first, so its top-level items,
            // nested sub-menus included, can be appended one by one into the edit group.
            MenuManager group = new MenuManager();
            fill(group, modelMenu);
            for (org.eclipse.jface.action.IContributionItem item : group.getItems()) {
                menu.appendToGroup(GEFActionConstants.GROUP_EDIT, item);
            }
        }
        menu.appendToGroup(GEFActionConstants.GROUP_SAVE, actionRegistry.getAction(ActionFactory.SAVE_AS.getId()));
        // The additions marker gives other contributions a place after the editor's own items.
        menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
    }

    /**
     * Depth-first copy of the model menu: separators become JFace separators, sub-menus become
     * labelled MenuManagers filled recursively, and actions become ModelActions. Items of any
     * other kind are skipped.
     */
    private void fill(IMenuManager menu, IGraphModelMenu modelMenu) {
        for (IGraphModelMenuItem item : modelMenu.getItems()) {
            if (item instanceof IGraphModelSeparator) {
                menu.add(new Separator());
            } else if (item instanceof IGraphModelMenu) {
                IGraphModelMenu subMenu = (IGraphModelMenu) item;
                MenuManager sub = new MenuManager(subMenu.getLabel());
                fill(sub, subMenu);
                menu.add(sub);
            } else if (item instanceof IGraphModelAction) {
                menu.add(new ModelAction((IGraphModelAction) item));
            }
        }
    }

    /** Runs a model action, after its confirmation when it has one. */
    private class ModelAction extends Action {
        private final IGraphModelAction action;

        ModelAction(IGraphModelAction action) {
            super(action.getLabel());
            this.action = action;
            // Enablement is captured when the menu item is built and is not queried again later.
            setEnabled(action.isEnabled());
            // The icon is resolved only when the UI plug-in is running and the resource is found;
            // otherwise the action has no image.
            if (action.getImageResource() != null && BPMUi.getDefault() != null) {
                java.net.URL url = BPMUi.getResource(action.getImageResource());
                if (url != null) {
                    setImageDescriptor(ImageDescriptor.createFromURL(url));
                }
            }
        }

        @Override
        public void run() {
            String confirmation = action.getConfirmationMessage();
            // Cancelling the confirmation dialog skips perform; with no confirmation message the
            // action runs at once.
            if (confirmation != null
                    && !MessageDialog.openConfirm(editor.getSite().getShell(), action.getLabel(), confirmation)) {
                return;
            }
            action.perform();
        }
    }
}
