package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.IStatus;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Outcome of an import. The no-argument constructor leaves the code at OK with no failure. The
 * resource and error getters never return null.
 */
public abstract class Status< R extends IResourceInfo > implements IStatus< R >
{
	protected IStatus.Code       _code = IStatus.Code.OK;
	protected Throwable          _failure;
	protected Set< R >           _resources;
	protected List< IStatus.IResourceError< R >> _errors;

	/**
	 * Creates new instance representing success.
	 */
	public Status()
	{
		// empty
	}

	/**
	 * Creates new instance representing failure with reported exception.
	 * 
	 * @param exception
	 *            exception that happened during the import
	 */
	public Status( Throwable exception )
	{
		// Code and cause are set together, so a caller checking either one sees the failure.
		_code = IStatus.Code.FAILED;
		_failure = exception;
	}

	public IStatus.Code getCode()
	{
		return _code;
	}

	/**
	 * Sets status code.
	 * 
	 * @param code
	 *            status code
	 */
	public void setCode( IStatus.Code code )
	{
		// Checked only when assertions are enabled; otherwise a null code is stored.
		assert code != null;

		_code = code;
	}

	public Throwable getFailure()
	{
		return _failure;
	}

	/**
	 * Sets the exception if import failed.
	 * 
	 * @param failure
	 *            exception that happened during the import
	 */
	public void setFailure( Throwable failure )
	{
		_failure = failure;
	}

	public Set< R > getResources()
	{
		// Unset resources read as an empty, unmodifiable set, so callers can iterate without null
		// checks.
		return _resources != null ? _resources : Collections.< R > emptySet();
	}

	/**
	 * Sets the resources imported during operation.
	 * 
	 * @param resources
	 *            imported resources
	 */
	public void setResources( Set< R > resources )
	{
		// Keeps the caller's set itself; later changes to that set show through getResources.
		_resources = resources;
	}

	public List< IStatus.IResourceError< R >> getImportErrors()
	{
		return _errors != null ? _errors : Collections.< IStatus.IResourceError< R >> emptyList();
	}

	/**
	 * Sets errors encountered during import.
	 * 
	 * @param errors
	 *            list of import errors
	 */
	public void setImportErrors( List< IStatus.IResourceError< R >> errors )
	{
		_errors = errors;
	}
}
