// Stand-in for the IDE host's resource-change listener (com.bea.ide.common.util): walks each workspace
// delta and hands added, changed and removed files and removed or closed projects to its handler.
package com.bea.ide.common.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Pre-delete and pre-close events report only their resource, when it is a project. Otherwise the
 * delta is walked: a removed or just-closed project is reported and its subtree skipped. A file
 * the handler finds interesting is reported as added, as removed, or as changed only when its
 * content or replacement flag is set.
 */
public class ResourceDeltaProcessor implements IResourceChangeListener {

    private final ResourceDeltaHandler handler;

    public ResourceDeltaProcessor(ResourceDeltaHandler handler) {
        this.handler = handler;
    }

    public void resourceChanged(IResourceChangeEvent event) {
        if (event.getType() == IResourceChangeEvent.PRE_DELETE || event.getType() == IResourceChangeEvent.PRE_CLOSE) {
            if (event.getResource() instanceof IProject) {
                handler.projectRemoved((IProject) event.getResource());
            }
            return;
        }
        IResourceDelta delta = event.getDelta();
        if (delta == null) {
            return;
        }
        try {
            delta.accept(new IResourceDeltaVisitor() {
                public boolean visit(IResourceDelta d) throws CoreException {
                    IResource resource = d.getResource();
                    if (resource instanceof IProject) {
                        if (d.getKind() == IResourceDelta.REMOVED
                                || ((d.getFlags() & IResourceDelta.OPEN) != 0 && !((IProject) resource).isOpen())) {
                            handler.projectRemoved((IProject) resource);
                            return false;
                        }
                    }
                    if (resource instanceof IFile) {
                        IFile file = (IFile) resource;
                        if (!handler.isFileInteresting(file)) {
                            return false;
                        }
                        switch (d.getKind()) {
                        case IResourceDelta.ADDED:
                            handler.fileAdded(file);
                            break;
                        case IResourceDelta.REMOVED:
                            handler.fileRemoved(file);
                            break;
                        case IResourceDelta.CHANGED:
                            if ((d.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
                                handler.fileChanged(file);
                            }
                            break;
                        default:
                        }
                        return false;
                    }
                    return true;
                }
            });
        } catch (CoreException e) {
            throw new RuntimeException(e);
        }
    }
}
