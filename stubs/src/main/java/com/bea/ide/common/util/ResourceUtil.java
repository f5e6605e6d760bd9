// Stand-in for the IDE host's resource helpers (com.bea.ide.common.util): a workspace resource's file on
// the local disk.
package com.bea.ide.common.util;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** The local file of the resource, or null when it has none (not in the local file system). */
    public static File resourceToFile(IResource resource) {
        if (resource == null) {
            return null;
        }
        IPath location = resource.getLocation();
        return location == null ? null : location.toFile();
    }
}
