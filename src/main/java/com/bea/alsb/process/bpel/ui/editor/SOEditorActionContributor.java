/*
 * Routes the workbench's global edit actions to whichever page of the multi-page editor is active.
 * setActivePage does all the work. It remembers the page and looks up each global action id in the
 * page's GEF action registry or, when there is none, among the page's text-editor actions. It then
 * installs the result as the handler on the shared action bars and refreshes them.
 */
package com.bea.alsb.process.bpel.ui.editor;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionConstants;

/**
 * Points the workbench's global actions (undo, redo, cut, copy, paste, delete, select all, find,
 * zoom) at the active page of a split-join editor: the design page's action registry, or the
 * source page's text actions.
 */
public class SOEditorActionContributor extends MultiPageEditorActionBarContributor {

    /**
     * These are the ids whose handlers are reset on each page switch; the new page's action for an
     * id may be null.
     */
    private static final String[] GLOBAL_ACTIONS = {ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
            ActionFactory.CUT.getId(), ActionFactory.COPY.getId(), ActionFactory.PASTE.getId(),
            ActionFactory.DELETE.getId(), ActionFactory.SELECT_ALL.getId(), ActionFactory.FIND.getId(),
            IDEActionFactory.BOOKMARK.getId(), GEFActionConstants.ZOOM_IN, GEFActionConstants.ZOOM_OUT};

    private IEditorPart activePage;

    @Override
    public void setActivePage(IEditorPart part) {
        // Re-activating the page that is already active does nothing, so the bars are not rebuilt.
        if (activePage == part) {
            return;
        }
        activePage = part;
        IActionBars bars = getActionBars();
        // Without bars nothing is installed, but activePage is already recorded, so a repeat call
        // for this same page returns at the check above.
        if (bars == null) {
            return;
        }
        // A page that adapts to an ActionRegistry (the design page) takes precedence; the
        // text-editor branch runs only when there is no registry.
        ActionRegistry registry = part == null ? null : part.getAdapter(ActionRegistry.class);
        ITextEditor textEditor = part instanceof ITextEditor ? (ITextEditor) part : null;
        for (String id : GLOBAL_ACTIONS) {
            IAction action = null;
            if (registry != null) {
                action = registry.getAction(id);
            } else if (textEditor != null) {
                action = textEditor.getAction(id);
                // When the text editor has no action under the workbench's find id, its own
                // find-and-replace id is tried as a fallback.
                if (action == null && id.equals(ActionFactory.FIND.getId())) {
                    action = textEditor.getAction(ITextEditorActionConstants.FIND);
                }
            }
            // A null handler is set too, so an action the new page lacks no longer reaches the
            // previous page.
            bars.setGlobalActionHandler(id, action);
        }
        // Needed for the menus and toolbars to pick up the new handlers.
        bars.updateActionBars();
    }
}
