/*
 * Copies a source folder or project to a target location in the configuration session, with both
 * refs built directly from the workspace resources rather than through the metadata service.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CloneTask;

import java.util.List;

import org.eclipse.core.resources.IResource;

public class CloneLocationTask extends AbstractSynchronizerTask {

    private IResource _srcLocation;
    private IResource _targetLocation;

    /**
     * The Clone Location Task contructor.
     */
    public CloneLocationTask(IContainer container, IResource srcLocation, IResource targetLocation) {
        // The base class still resolves _ref for the source through the metadata service before
        // execute0, though execute0 uses only the two refs it builds itself.
        super("Clone Folder/Project", container, srcLocation);
        this._srcLocation = srcLocation;
        this._targetLocation = targetLocation;
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        Ref srcLocationRef = getRef0(false, _srcLocation);
        Ref targetLocationRef = getRef0(false, _targetLocation);
        CloneTask.clone(getConfigService(), getSession(), srcLocationRef, targetLocationRef, true);
        return null;
    }
}
