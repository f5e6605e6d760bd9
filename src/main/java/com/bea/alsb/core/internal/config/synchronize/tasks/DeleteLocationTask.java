/*
 * Deletes a folder's or project's location from the configuration when it exists, and returns no
 * markers.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.DeleteTask;

import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * The Delete Location Task
 */
public class DeleteLocationTask extends AbstractSynchronizerTask {

    public DeleteLocationTask(IContainer container, IResource location) {
        super("Delete Location", container, location);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        if (getConfigContext().exists(_ref)) {
            DeleteTask.delete(getConfigService(), getSession(), _ref);
        }
        return null;
    }

    /**
     * Builds the ref straight from the workspace resource instead of through the metadata service
     * that the base getRef0 uses.
     */
    @Override
    protected Ref getRef0() throws Exception {
        return getRef0(false, _resource);
    }
}
