/*
 * Maps an old folder location to a new one in the configuration session, with both refs built
 * directly from the workspace resources rather than through the metadata service.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.MapLocationTask;

import java.util.List;

import org.eclipse.core.resources.IResource;

public class RenameLocationTask extends AbstractSynchronizerTask {

    private IResource _oldLocation;
    private IResource _newLocation;

    /**
     * The Rename Location Task contructor.
     */
    public RenameLocationTask(IContainer container, IResource oldLocation, IResource newLocation) {
        // The new location becomes the task's resource, so the base class resolves _ref for it
        // through the metadata service before execute0 runs.
        super("Rename Folder", container, newLocation);
        this._oldLocation = oldLocation;
        this._newLocation = newLocation;
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        Ref oldLocationRef = getRef0(false, _oldLocation);
        Ref newLocationRef = getRef0(false, _newLocation);
        MapLocationTask.mapLocation(getConfigService(), getSession(), oldLocationRef, newLocationRef, false);
        return null;
    }
}
