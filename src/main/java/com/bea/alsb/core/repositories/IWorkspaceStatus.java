package com.bea.alsb.core.repositories;

import java.util.List;

/**
 * IWorkspaceStatus contains in addition to IStatus fields failure causes that are associated with import into
 * workspace.
 *
 */
public interface IWorkspaceStatus <R extends IResourceInfo> extends IStatus<R> {

    /**
     * Gets any encountered errors during imported workspace update.
     */
    public List<IResourceError<R>> getUpdateErrors();
}
