/*
 * Receives batched workspace resource changes: one starting call, then added, changed, moved or
 * removed notices per resource, then one finished call.
 */
package com.bea.alsb.core.resources.events;

import org.eclipse.core.resources.IResource;

public interface IResourceChangeHandler {
    void starting();
    void added(IResource resource);
    void changed(IResource resource);
    void moved(IResource from, IResource to);
    void removed(IResource resource);
    void finished();
}
