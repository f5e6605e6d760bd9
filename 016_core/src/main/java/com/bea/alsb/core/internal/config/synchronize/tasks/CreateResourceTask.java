package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class CreateResourceTask extends AbstractSynchronizerTask {

    /**
     * The Create Resource Task contructor.
     */
    public CreateResourceTask(IContainer container, IFile file) {
        super("Create Resource", container, file);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        // A read or parse failure throws MarkerException, so nothing in the configuration changes
        // and the markers are returned.
        Object obj = toValue(read(getFile()));

        // If the ref already exists it is updated instead, so creating over an existing resource
        // does not fail.
        if (getConfigContext().exists(_ref))
            com.bea.wli.config.task.impl.UpdateResourceTask.updateResource(getConfigService(),getSession(), _ref, obj);
        else
            com.bea.wli.config.task.impl.CreateResourceTask.createResource(getConfigService(),getSession(), _ref, obj);

        return null;
    }
}
