/*
 * Creates the configuration location for a workspace folder or project with default properties,
 * only when it does not exist yet, so running it again changes nothing and no markers are
 * returned.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.spi.LocationProperties;

import java.util.List;

import org.eclipse.core.resources.IResource;

public class CreateLocationTask extends AbstractSynchronizerTask {

    public CreateLocationTask(IContainer container, IResource resource) {
        super("Create Location", container, resource);
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        if (!getConfigContext().exists(_ref)) {
            com.bea.wli.config.task.impl.CreateLocationTask.createLocation(getConfigService(), getSession(), _ref, LocationProperties.DEFAULT_PROPS);
        }
        return null;
    }
}
