// Stands in for the IDE host's project-upgrade framework (oracle.eclipse.tools.common.upgrade): when the workbench
// opens, the participants contributed to oracle.eclipse.tools.common.upgrade.participants check the open projects,
// and the projects of an older version are offered for upgrade; the participants upgrade those the user accepts.
package oracle.eclipse.tools.common.upgrade.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

public class ProjectUpgradeStartup implements IStartup {

    public void earlyStartup() {
        final Map<IProject, List<IProjectUpgradeParticipant>> needed = new LinkedHashMap<IProject, List<IProjectUpgradeParticipant>>();
        for (IConfigurationElement e : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("oracle.eclipse.tools.common.upgrade.participants")) {
            try {
                IProjectUpgradeParticipant participant = (IProjectUpgradeParticipant) e.createExecutableExtension("class");
                for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
                    if (project.isOpen() && participant.check(project)) {
                        needed.computeIfAbsent(project, p -> new ArrayList<IProjectUpgradeParticipant>()).add(participant);
                    }
                }
            } catch (CoreException ex) {
                Platform.getLog(ProjectUpgradeStartup.class).log(ex.getStatus());
            }
        }
        if (needed.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (IProject project : needed.keySet()) {
            names.append("\n    ").append(project.getName());
        }
        final String message = "These projects were made by an older version and need to be upgraded:" + names
                + "\n\nUpgrade them now?";
        PlatformUI.getWorkbench().getDisplay().asyncExec(() -> {
            if (!MessageDialog.openQuestion(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(),
                    "Project Upgrade", message)) {
                return;
            }
            WorkspaceJob job = new WorkspaceJob("Upgrading projects") {
                public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                    for (Map.Entry<IProject, List<IProjectUpgradeParticipant>> e : needed.entrySet()) {
                        for (IProjectUpgradeParticipant participant : e.getValue()) {
                            participant.execute(e.getKey(), monitor);
                        }
                    }
                    return Status.OK_STATUS;
                }
            };
            job.setRule(ResourcesPlugin.getWorkspace().getRoot());
            job.schedule();
        });
    }
}
