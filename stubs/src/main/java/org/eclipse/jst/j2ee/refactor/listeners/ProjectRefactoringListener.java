// Stands in for WTP's J2EE refactoring (org.eclipse.jst.j2ee, whose 2007 bundle does not resolve in the IDE host):
// when a project that is a server module is deleted or renamed, the servers holding its module are updated (the
// module removed, or the renamed project's module put in its place), unless a contributed handler vetoes it.
package org.eclipse.jst.j2ee.refactor.listeners;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.refactor.operations.OptionalRefactorHandler;
import org.eclipse.jst.j2ee.refactor.operations.ProjectRefactorMetadata;
import org.eclipse.ui.IStartup;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;

public class ProjectRefactoringListener implements IStartup, IResourceChangeListener {

    public void earlyStartup() {
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
                IResourceChangeEvent.PRE_DELETE | IResourceChangeEvent.POST_CHANGE);
    }

    /**
     * Only the servers' modules are refactored here. This stub never asks the handlers about
     * dependent projects, so other projects' references to a deleted or renamed module stay as
     * they were; WTP's listener updates those references as well.
     */
    public void resourceChanged(IResourceChangeEvent event) {
        if (event.getType() == IResourceChangeEvent.PRE_DELETE) {
            ProjectRefactorMetadata deleted = new ProjectRefactorMetadata((IProject) event.getResource());
            if (deleted.getModule() != null && OptionalRefactorHandler.getInstance().shouldRefactorDeletedProject(deleted)) {
                updateServers(deleted.getProject().getName(), null);
            }
            return;
        }
        for (IResourceDelta d : event.getDelta().getAffectedChildren(IResourceDelta.REMOVED)) {
            if ((d.getFlags() & IResourceDelta.MOVED_TO) == 0 || d.getMovedToPath().segmentCount() != 1) {
                continue;
            }
            ProjectRefactorMetadata renamed = new ProjectRefactorMetadata(
                    ResourcesPlugin.getWorkspace().getRoot().getProject(d.getMovedToPath().lastSegment()));
            if (renamed.getModule() != null && OptionalRefactorHandler.getInstance().shouldRefactorRenamedProject(renamed)) {
                updateServers(d.getResource().getName(), renamed.getModule());
            }
        }
    }

    /** On every server holding the module of the project of the old name: that module removed, the new one added. */
    private static void updateServers(final String oldName, final IModule replacement) {
        Job job = new Job("Updating the servers' modules") {
            protected IStatus run(IProgressMonitor monitor) {
                for (IServer server : ServerCore.getServers()) {
                    for (IModule module : server.getModules()) {
                        if (!oldName.equals(module.getName())
                                || module.getProject() != null && module.getProject().exists()) {
                            continue;
                        }
                        try {
                            IServerWorkingCopy wc = server.createWorkingCopy();
                            wc.modifyModules(replacement == null ? null : new IModule[] {replacement},
                                    new IModule[] {module}, monitor);
                            wc.save(true, monitor);
                        } catch (CoreException e) {
                            Platform.getLog(ProjectRefactoringListener.class).log(e.getStatus());
                        }
                    }
                }
                return Status.OK_STATUS;
            }
        };
        job.setRule(ResourcesPlugin.getWorkspace().getRoot());
        job.schedule();
    }
}
