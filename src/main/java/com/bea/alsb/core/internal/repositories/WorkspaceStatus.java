package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;

import java.util.Collections;
import java.util.List;

/**
 * Import status that also carries errors raised while updating the workspace. These are kept apart
 * from the import errors.
 */
public class WorkspaceStatus< R extends IResourceInfo > extends Status< R > 
                                                        implements IWorkspaceStatus< R >
{
	protected List< IStatus.IResourceError< R >> _updateErrors;

	/**
	 * Creates new instance representing success.
	 */
	public WorkspaceStatus()
	{
		super();
	}

	/**
	 * Creates new instance representing failure with reported exception.
	 * 
	 * @param exception
	 *            exception that happened during the import
	 */
	public WorkspaceStatus( Throwable exception )
	{
		super( exception );
	}

	public List< IStatus.IResourceError< R >> getUpdateErrors()
	{
		// Unset update errors read as an empty, unmodifiable list rather than null.
		return _updateErrors != null ? 
		           _updateErrors : 
		           Collections.< IStatus.IResourceError< R >> emptyList();
	}

	/**
	 * Sets errors encountered while updating workspace.
	 * 
	 * @param errors
	 *            list of update errors
	 */
	public void setUpdateErrors( List< IStatus.IResourceError< R >> errors )
	{
		_updateErrors = errors;
	}
}
