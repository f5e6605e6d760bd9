// Stand-in for the IDE host's resource-change callbacks (com.bea.ide.common.util): what a
// ResourceDeltaProcessor tells its handler about the files it finds interesting and removed projects.
package com.bea.ide.common.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public abstract class ResourceDeltaHandler {

    /** Only the files this answers true for are passed to fileAdded, fileChanged and fileRemoved. */
    public abstract boolean isFileInteresting(IFile file);

    public abstract void fileAdded(IFile file);

    public abstract void fileChanged(IFile file);

    public abstract void fileRemoved(IFile file);

    /** A project was deleted or closed. */
    public abstract void projectRemoved(IProject project);

    public abstract void dispose();
}
