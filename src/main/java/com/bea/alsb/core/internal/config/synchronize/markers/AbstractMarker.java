/*
 * Holds what one workspace marker needs (resource, marker type, message, severity) and writes it
 * in apply(), which creates the marker, sets the shared message and severity, then hands the new
 * marker to the subclass for its own location attributes. Severity must be set before apply()
 * runs, either from a diagnostic through MarkerUtils or by the subclass after the two-argument
 * constructor.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.alsb.core.AlsbCore;
import com.bea.wli.config.resource.Diagnostic;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractMarker
{
	protected IResource _resource;
	
	protected MarkerType _type;

	protected MarkerSeverity _severity;
	
	protected String _msg;
	
	protected AbstractMarker(final IResource resource, final MarkerType type)
	{
		_resource = resource;
		_type = type;
	}
	
	protected AbstractMarker(final IResource resource, final MarkerType type, final Diagnostic diagnostic)
	{
		_resource = resource;
		_type = type;
		_msg = MarkerUtils.getMessage(diagnostic);
		_severity = MarkerUtils.getSeverity(diagnostic);
	}
	
	public void apply()
	{
		assert(_resource != null);
		assert(_type != null);
		assert(_severity != null);
		
		// Closed or missing projects get no marker, and the call returns without logging anything.
		if (_resource.getProject().isAccessible() == false)
		{
			return;
		}
		
		try
		{
			final IMarker m = _resource.createMarker(_type.getId());
			
			setAttributes(m, _msg, _severity);
			
			setAttributes(m);
		}
		catch (final CoreException e)
		{
			// Failures are logged, not rethrown, so callers cannot tell whether the marker was
			// created.
			AlsbCore.logError("Error adding marker", e);
		}
	}
	
	protected abstract void setAttributes(IMarker m) throws CoreException;

	protected void setAttributes(final IMarker m, final String message, final MarkerSeverity severity) throws CoreException
	{
		m.setAttribute(IMarker.MESSAGE, (message == null) ? "" : message);
        m.setAttribute(IMarker.SEVERITY, severity.getCode());
	}
}
