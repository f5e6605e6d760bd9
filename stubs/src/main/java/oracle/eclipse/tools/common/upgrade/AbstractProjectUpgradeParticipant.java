// Stands in for the IDE host's project-upgrade framework (oracle.eclipse.tools.common.upgrade): the base of participants, which collect their changes into a set.
package oracle.eclipse.tools.common.upgrade;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractProjectUpgradeParticipant implements IProjectUpgradeParticipant {

    public Set<Action> prepare(IProject project) throws CoreException {
        Set<Action> result = new HashSet<Action>();
        prepare(project, result);
        return result;
    }

    protected abstract void prepare(IProject project, Set<Action> result) throws CoreException;
}
