/*
 * Loads a changed file into the configuration, updating the existing resource or creating it when
 * absent, and returns no markers.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.task.impl.DeleteTask;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class UpdateResourceTask extends AbstractSynchronizerTask {

    /**
     * The Update Resource Task constructor.
     */
    public UpdateResourceTask(IContainer container, IFile file) {
        super("Update Resource", container, file);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        Object obj = null;
        try {
            // If reading or parsing fails, the existing configuration entry is deleted before the
            // error is rethrown, so no outdated value stays; a MarkerException then becomes
            // markers in the base class.
            obj = toValue(read(getFile()));
        } catch (Exception e) {
            // delete from configuration  if value representation cause troubles
            if (getConfigContext().exists(_ref)) {
                DeleteTask.delete(getConfigService(),getSession(), _ref); 
            }
            throw e;
        }

        // Existence is checked again because the failure path above may have deleted the ref; a
        // file the configuration has not seen is created.
        if (getConfigContext().exists(_ref))
            com.bea.wli.config.task.impl.UpdateResourceTask.updateResource(getConfigService(), getSession(), _ref, obj);
        else 
            com.bea.wli.config.task.impl.CreateResourceTask.createResource(getConfigService(),getSession(), _ref, obj);
        
        return null;
    }
}
