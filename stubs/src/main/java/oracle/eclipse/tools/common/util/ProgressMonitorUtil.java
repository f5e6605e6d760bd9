// Stand-in for the IDE host's progress monitor helpers (oracle.eclipse.tools.common.util): the monitor calls,
// each doing nothing for a null monitor.
package oracle.eclipse.tools.common.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public final class ProgressMonitorUtil {

    private ProgressMonitorUtil() {
    }

    public static void beginTask(IProgressMonitor monitor, int totalWork) {
        beginTask(monitor, "", totalWork);
    }

    public static void beginTask(IProgressMonitor monitor, String name, int totalWork) {
        if (monitor != null) {
            monitor.beginTask(name, totalWork);
        }
    }

    public static void worked(IProgressMonitor monitor, int work) {
        if (monitor != null) {
            monitor.worked(work);
        }
    }

    public static void done(IProgressMonitor monitor) {
        if (monitor != null) {
            monitor.done();
        }
    }

    /** A monitor for ticks of the monitor's work; a monitor that reports nothing for null. */
    @SuppressWarnings("deprecation")
    public static IProgressMonitor submon(IProgressMonitor monitor, int ticks) {
        return monitor == null ? new NullProgressMonitor() : new SubProgressMonitor(monitor, ticks);
    }
}
