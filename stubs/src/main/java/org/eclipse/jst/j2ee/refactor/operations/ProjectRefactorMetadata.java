// Stands in for WTP's J2EE refactoring (org.eclipse.jst.j2ee, whose 2007 bundle does not resolve in the IDE host):
// a project being deleted or renamed, with the server module it is.
package org.eclipse.jst.j2ee.refactor.operations;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

public class ProjectRefactorMetadata {

    private final IProject project;

    private final IModule module;

    /** Taken while the project exists (before a delete, after a rename). */
    public ProjectRefactorMetadata(IProject project) {
        this.project = project;
        this.module = ServerUtil.getModule(project);
    }

    public IProject getProject() {
        return project;
    }

    /** The project's server module, or null when it is none. */
    public IModule getModule() {
        return module;
    }
}
