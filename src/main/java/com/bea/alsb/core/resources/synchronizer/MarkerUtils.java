/*
 * Public helpers that read synchronization and conflict marker severity for a resource or
 * container. Each lookup goes to the internal marker utility of the same name, and each has-errors
 * check reduces that severity to whether it equals IMarker.SEVERITY_ERROR.
 */
package com.bea.alsb.core.resources.synchronizer;

import com.bea.alsb.core.containers.IContainer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class MarkerUtils {

    /**
     * Returns the mark severity associated with synchronization errors.
     * 
     * @param resource
     * @return severity of marker
     * @throws CoreException
     */
    public static int getSyncSeverity(IResource resource) throws CoreException {
        // Checked only when assertions are enabled; otherwise null reaches the internal call.
        assert (resource != null);
        return com.bea.alsb.core.internal.config.synchronize.markers.MarkerUtils.getSyncSeverity(resource);
    }

    /**
     * Returns whether the resource has synchronization errors.
     * 
     * @param resource
     * @return <code>true</code> if the sync severity is an error
     * @throws CoreException
     */
    public static boolean hasSyncErrors(IResource resource) throws CoreException {
        assert (resource != null);
        // Only error severity counts; a warning or info severity returns false.
        if (getSyncSeverity(resource) == IMarker.SEVERITY_ERROR) {
            return true;
        }
        return false;
    }

    /**
     * Container overload of the resource form above, with the same severity values.
     */
    public static int getSyncSeverity(IContainer container) throws CoreException {
        assert (container != null);
        return com.bea.alsb.core.internal.config.synchronize.markers.MarkerUtils.getSyncSeverity(container);
    }

    /**
     * True only when the container's sync severity is exactly SEVERITY_ERROR.
     */
    public static boolean hasSyncErrors(IContainer container) throws CoreException {
        assert (container != null);
        if (getSyncSeverity(container) == IMarker.SEVERITY_ERROR) {
            return true;
        }
        return false;
    }

    public static int getConflictSeverity(IResource resource) throws CoreException {
        assert (resource != null);
        return com.bea.alsb.core.internal.config.synchronize.markers.MarkerUtils.getConflictSeverity(resource);
    }

    /**
     * Null checking here comes from getConflictSeverity's assertion.
     */
    public static boolean hasConflictErrors(IResource resource) throws CoreException {
        if (getConflictSeverity(resource) == IMarker.SEVERITY_ERROR) {
            return true;
        }
        return false;
    }

    public static int getConflictSeverity(IContainer container) throws CoreException {
        assert (container != null);
        return com.bea.alsb.core.internal.config.synchronize.markers.MarkerUtils.getConflictSeverity(container);
    }

    /**
     * As in the resource form, any severity below error returns false.
     */
    public static boolean hasConflictErrors(IContainer container) throws CoreException {
        if (getConflictSeverity(container) == IMarker.SEVERITY_ERROR) {
            return true;
        }

        return false;
    }
}
