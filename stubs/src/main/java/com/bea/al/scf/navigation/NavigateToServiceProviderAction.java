// Stand-in for the IDE host's service consumption framework (com.bea.al.scf): going from a resource
// consumed from a service provider (a registry, a URL) back to its origin. The origin is the
// resource's persistent property ORIGIN (a URL), which consuming a resource records; run() opens it
// in the workbench's browser.
package com.bea.al.scf.navigation;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class NavigateToServiceProviderAction extends Action {
    public static final QualifiedName ORIGIN = new QualifiedName("com.bea.al.scf", "origin");

    private final IProject project;
    private final IPath path;

    public NavigateToServiceProviderAction(IProject project, IPath projectRelativePath) {
        this.project = project;
        this.path = projectRelativePath;
    }

    /** Whether the resource records the provider it was consumed from. */
    public static boolean canNavigate(IProject project, IPath projectRelativePath) throws CoreException {
        return origin(project, projectRelativePath) != null;
    }

    private static String origin(IProject project, IPath projectRelativePath) throws CoreException {
        IFile file = project.getFile(projectRelativePath);
        return file.exists() ? file.getPersistentProperty(ORIGIN) : null;
    }

    public void run() {
        try {
            String origin = origin(project, path);
            if (origin != null) {
                PlatformUI.getWorkbench().getBrowserSupport().createBrowser(getClass().getName()).openURL(new URL(origin));
            }
        } catch (Exception e) {
            MessageDialog.openError(null, "Navigate to Service Provider", e.getMessage());
        }
    }
}
