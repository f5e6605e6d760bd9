/*
 * Changes a resource's identity in the configuration from the old file's ref to the new file's
 * ref, both built directly from the workspace files.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.ChangeResourceIdentityTask;

import java.util.List;

import org.eclipse.core.resources.IFile;

public class RenameResourceTask extends AbstractSynchronizerTask {

    private IFile _oldFile;
    private IFile _newFile;

    /**
     * The Rename Resource Task contructor.
     */
    public RenameResourceTask(IContainer container, IFile oldFile, IFile newFile) {
        // The new file is the task's resource, so getFile and _ref refer to it, not to the old
        // file.
        super("Rename Resource", container, newFile);
        this._oldFile = oldFile;
        this._newFile = newFile;
    }

    @Override
    protected List<AbstractMarker> execute0() throws Exception {
        Ref oldRef = getRef0(false, _oldFile);
        Ref newRef = getRef0(false, _newFile);
        ChangeResourceIdentityTask.changeResourceIdentity(getConfigService(), getSession(), oldRef, newRef);
        return null;
    }
}
