/*
 * Holds the outcome of an import in two parts. The import status inherited from Status covers the
 * overall code, failure, resources and import errors. This class adds a customization stage and an
 * activation stage, each with its own code and failure, plus a collection of conflict diagnostics
 * for activation. It is a plain mutable holder: callers set each part separately and read each
 * part on its own.
 */
package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.wli.config.resource.Diagnostics;

import java.util.Collection;
import java.util.Collections;

public class ServerStatus extends Status<IConfigResourceInfo> implements IServerStatus<IConfigResourceInfo>
{
	/**
	 * Both stage codes start at OK, so a stage that is never set reads as succeeded. The
	 * failure-taking constructor sets only the inherited code to FAILED and leaves these at OK.
	 */
	private IStatus.Code              _customizationCode = IStatus.Code.OK;
	private Throwable                 _customizationFailure;
	private IStatus.Code              _activationCode    = IStatus.Code.OK;
	private Collection<Diagnostics>   _conflicts;
	private Throwable                 _activationFailure;

	/**
	 * Creates new instance.
	 */
	public ServerStatus()
	{
		super();
	}

	/**
	 * Creates new instance representing failure with reported exception.
	 * 
	 * @param exception
	 *            exception that happened during the import
	 */
	public ServerStatus( Throwable exception )
	{
		super( exception );
	}
	
	public IStatus.Code getCustomizationStatus()
	{
		return _customizationCode;
	}
	
	public void setCustomizationStatus( IStatus.Code code )
	{
		assert code != null;
		
		_customizationCode = code;
	}

	public Throwable getCustomizationFailure()
	{
		return _customizationFailure;
	}
	
	public void setCustomizationFailure( Throwable throwable )
	{
		_customizationFailure = throwable;
	}
	
	public IStatus.Code getActivationStatus()
	{
		return _activationCode;
	}
	
	public void setActivationStatus( IStatus.Code code )
	{
		assert code != null;
		
		_activationCode = code;
	}
	
	public Collection<Diagnostics> getActivationConflicts()
	{
		// A conflicts collection that is null or was never set comes back as an immutable empty
		// list, so callers can iterate without a null check. A collection that was set is returned
		// as is, not copied.
		return _conflicts != null ? _conflicts : Collections.<Diagnostics>emptyList();
	}
	
	public void setActivationConflicts( Collection<Diagnostics> conflicts )
	{
		_conflicts = conflicts;
	}

	public Throwable getActivationFailure()
	{
		return _activationFailure;
	}
	
	public void setActivationFailure( Throwable throwable )
	{
		_activationFailure = throwable;
	}
}
