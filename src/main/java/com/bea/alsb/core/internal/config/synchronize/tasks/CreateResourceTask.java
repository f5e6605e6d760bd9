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
        else {
            // A system resource (a file of the configuration project) lives in a location of the
            // System project that no workspace folder stands for: it is made here when missing.
            java.util.LinkedList<com.bea.wli.config.Ref> locations = new java.util.LinkedList<com.bea.wli.config.Ref>();
            for (com.bea.wli.config.Ref p = _ref.getParentRef(); p != null && p.getNameCount() > 0 && !getConfigContext().exists(p); p = p.getParentRef())
                locations.addFirst(p);
            for (com.bea.wli.config.Ref p : locations)
                com.bea.wli.config.task.impl.CreateLocationTask.createLocation(getConfigService(), getSession(), p, com.bea.wli.config.spi.LocationProperties.DEFAULT_PROPS);
            com.bea.wli.config.task.impl.CreateResourceTask.createResource(getConfigService(),getSession(), _ref, obj);
        }

        return null;
    }
}
