/*
 * Supplies the navigator's refactoring actions. On Windows every lifecycle call goes to the
 * inherited provider. On other systems init builds an undo/redo group and an
 * AlsbProjectRenameActionGroup, and each later call is forwarded to both. On those systems the
 * groups stay null until init runs, so init has to come before any other call.
 */
package com.bea.alsb.ui.project.rename;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.internal.navigator.resources.actions.RefactorActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.ui.operations.UndoRedoActionGroup;

public class AlsbProjectRenameActionProvider extends RefactorActionProvider
{
  /**
   * The platform is read once, when the class loads, so every instance takes the same branch in
   * each method.
   */
  private static final boolean IS_OS_WIN32 = "win32".equals(Platform.getOS());//$NON-NLS-1$;
  private UndoRedoActionGroup undoRedoGroup;
  private AlsbProjectRenameActionGroup refactorGroup;
  private ICommonActionExtensionSite site;
  
  public AlsbProjectRenameActionProvider()
  {
    super();
  }

  public void init(ICommonActionExtensionSite aConfig) {
    if (IS_OS_WIN32)
    {
      super.init(aConfig);
    }
    else
    {
      //instead of the default reorganize group use a custom one
      this.site = aConfig;
      // The cast assumes the viewer's control is a Tree; any other control throws
      // ClassCastException here.
      refactorGroup = new AlsbProjectRenameActionGroup(site.getViewSite().getShell(), (Tree)site.getStructuredViewer().getControl());
      // Undo and redo are bound to the undo context that the workspace supplies as an adapter.
      IUndoContext context = ResourcesPlugin.getWorkspace().getAdapter(IUndoContext.class);
      // The cast requires the view site to be an ICommonViewerWorkbenchSite, because the undo/redo
      // group needs the underlying workbench part site.
      undoRedoGroup= new UndoRedoActionGroup(((ICommonViewerWorkbenchSite) aConfig.getViewSite()).getSite(), context, true);
    }
  }
  
  @Override
  public void dispose() {
    if (IS_OS_WIN32)
    {
      super.dispose();
    }
    else
    {
      undoRedoGroup.dispose();
      refactorGroup.dispose();
    }
  }
  
  @Override
  public void fillActionBars(IActionBars actionBars) {
    if (IS_OS_WIN32)
    {
      super.fillActionBars(actionBars);
    }
    else
    {
      undoRedoGroup.fillActionBars(actionBars);
      refactorGroup.fillActionBars(actionBars);
    }
  }
  
  @Override
  public void fillContextMenu(IMenuManager menu) {
    if (IS_OS_WIN32)
    {
      super.fillContextMenu(menu);
    }
    else
    {
      // Undo and redo entries are added to the menu before the move and rename entries.
      undoRedoGroup.fillContextMenu(menu);
      refactorGroup.fillContextMenu(menu);
    }
  }

  @Override
  public void setContext(ActionContext context) {
    if (IS_OS_WIN32)
    {
      super.setContext(context);
    }
    else
    {
      // Both groups need the context; the refactor group reads its selection from it when filling
      // menus and updating action bars.
      undoRedoGroup.setContext(context);
      refactorGroup.setContext(context);
    }
  }

  @Override
  public void updateActionBars() {
    if (IS_OS_WIN32)
    {
      super.updateActionBars();
    }
    else
    {
      undoRedoGroup.updateActionBars();
      refactorGroup.updateActionBars();
    }
  }  
  
}
