// Stands in for the IDE host's project-upgrade framework (oracle.eclipse.tools.common.upgrade): what a participant that upgrades projects made by an older version does.
package oracle.eclipse.tools.common.upgrade;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectUpgradeParticipant {

    /** True when the project needs this participant's upgrade. */
    boolean check(IProject project) throws CoreException;

    /** The changes the upgrade of a checked project makes. */
    Set<Action> prepare(IProject project) throws CoreException;

    void execute(IProject project, IProgressMonitor monitor) throws CoreException;

    /** One change an upgrade makes to a resource. */
    final class Action {

        public enum Type {
            EDIT
        }

        private final Type type;

        private final IResource resource;

        public Action(Type type, IResource resource) {
            this.type = type;
            this.resource = resource;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Action && ((Action) o).type == type && ((Action) o).resource.equals(resource);
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + resource.hashCode();
        }
    }
}
