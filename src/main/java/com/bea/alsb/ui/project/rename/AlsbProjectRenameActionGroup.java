/*
 * Offers move and rename actions for a resource tree viewer through its context menu, its global
 * action handlers and the F2 key. The constructor builds both actions against the shell, and the
 * rename action also gets the tree. fillContextMenu and updateActionBars read the selection from
 * the group's context and pass it to both actions, so a context must be set before either is
 * called.
 */
package com.bea.alsb.ui.project.rename;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.MoveResourceAction;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

public class AlsbProjectRenameActionGroup extends ActionGroup {

  private AlsbProjectRenameAction renameAction;
  private MoveResourceAction moveAction;
  private Shell shell;
  private Tree tree;
  
  public AlsbProjectRenameActionGroup(Shell shell, Tree tree)
  {
    this.shell = shell;
    this.tree = tree;
    makeActions();
  }

  @Override
  public void fillContextMenu(IMenuManager menu) {
    IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
    // Entries are added only when the selection is non-empty and every element is a file, folder
    // or project; a mixed selection gets neither entry.
    boolean anyResourceSelected = !selection.isEmpty() && ResourceSelectionUtil.allResourcesAreOfType(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
    if (anyResourceSelected) {
      moveAction.selectionChanged(selection);
      menu.appendToGroup("group.reorganize", moveAction); //$NON-NLS-1$
      renameAction.selectionChanged(selection);
      // The move entry appended just above supplies the anchor id, so rename always lands directly
      // after move.
      menu.insertAfter(moveAction.getId(), renameAction);
    }
  }

  @Override
  public void fillActionBars(IActionBars actionBars) {
    // Enablement is refreshed from the current selection before the actions become the global move
    // and rename handlers.
    updateActionBars();
    actionBars.setGlobalActionHandler(ActionFactory.MOVE.getId(), moveAction);
    actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), renameAction);
  }

  public void handleKeyPressed(KeyEvent event) {
    // Only a bare F2 counts; with any modifier held the event passes through untouched.
    if (event.keyCode == SWT.F2 && event.stateMask == 0) {
      if (renameAction.isEnabled())
        renameAction.run();
      // The key is consumed even when rename is disabled, so the tree never handles F2 itself.
      event.doit = false;
    }
  }
  
  protected void makeActions() {
    moveAction = new MoveResourceAction(shell);
    moveAction.setActionDefinitionId("org.eclipse.ui.edit.move"); //$NON-NLS-1$
    
    renameAction = new AlsbProjectRenameAction(shell, tree);
    renameAction.setActionDefinitionId("org.eclipse.ui.edit.rename"); //$NON-NLS-1$
    
  }

  public void updateActionBars() {
    IStructuredSelection selection= (IStructuredSelection) getContext().getSelection();
    moveAction.selectionChanged(selection);
    renameAction.selectionChanged(selection);
  }

}
