package com.bea.alsb.ui.project.rename;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.projects.IProjectService;
import com.bea.alsb.ui.internal.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.actions.RenameResourceAction;

/**
 * Renames files, folders and projects. A resource project or configuration project is renamed only
 * to a name the product's projects may have (the project service checks it) that no other project
 * of the workspace has; the rename then reaches the configuration through the workspace
 * synchronizer.
 */
public class AlsbProjectRenameAction extends RenameResourceAction {

  private final Shell shell;

  public AlsbProjectRenameAction(Shell shell, Tree tree) {
    super(shell, tree);
    this.shell = shell;
  }

  @Override
  protected String queryNewResourceName(final IResource resource) {
    if (!(resource instanceof IProject) || !isAlsbProject((IProject) resource)) {
      return super.queryNewResourceName(resource);
    }
    InputDialog dialog = new InputDialog(shell, Messages.AlsbProjectRenameAction_title,
        NLS.bind(Messages.AlsbProjectRenameAction_message, resource.getName()), resource.getName(),
        new IInputValidator() {
          public String isValid(String newName) {
            return validateNewName((IProject) resource, newName);
          }
        });
    return dialog.open() == Window.OK ? dialog.getValue().trim() : null;
  }

  private static boolean isAlsbProject(IProject project) {
    IProjectService service = AlsbCore.getProjectService();
    return project.isOpen() && (service.isALSBProject(project) || service.isContainerProject(project));
  }

  /**
   * Why the project cannot be renamed to the name, or null when it can: the name must be a valid
   * resource name, a name the project service accepts, and no other project's.
   */
  public static String validateNewName(IProject project, String newName) {
    String name = newName == null ? "" : newName.trim();
    if (name.equals(project.getName())) {
      return ""; // unchanged: OK stays disabled
    }
    IStatus status = ResourcesPlugin.getWorkspace().validateName(name, IResource.PROJECT);
    if (!status.isOK()) {
      return status.getMessage();
    }
    try {
      AlsbCore.getProjectService().validateProject(name, null);
    } catch (Exception e) {
      return e.getMessage();
    }
    if (ResourcesPlugin.getWorkspace().getRoot().getProject(name).exists()) {
      return NLS.bind(Messages.AlsbProjectRenameAction_exists, name);
    }
    return null;
  }
}
