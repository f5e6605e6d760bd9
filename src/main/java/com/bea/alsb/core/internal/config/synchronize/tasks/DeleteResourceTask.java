/*
 * Deletes a file's resource from the configuration when its ref exists, and returns no markers.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.DeleteTask;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class DeleteResourceTask extends AbstractSynchronizerTask {

    public DeleteResourceTask(IContainer container, IFile file) {
        super("Delete Resource", container, file);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        if (getConfigContext().exists(_ref)) {
            DeleteTask.delete(getConfigService(), getSession(), _ref);
        }
        return null;
    }

    /**
     * Builds the ref straight from the workspace file instead of through the metadata service that
     * the base getRef0 uses.
     */
    @Override
    protected Ref getRef0() throws Exception {
        return getRef0(false, _resource);
    }
}
