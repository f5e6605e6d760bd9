/*
 * Marker with no location of its own, built either from a plain message and severity or from a
 * diagnostic.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.wli.config.resource.Diagnostic;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class DefaultMarker extends AbstractMarker
{
	public DefaultMarker(final IResource resource, final MarkerType type, final String msg, final MarkerSeverity severity)
	{
		super(resource, type);

		_msg = msg;
		_severity = severity;
	}
	
	public DefaultMarker(final IResource resource, final MarkerType type, final Diagnostic diagnostic)
	{
		super(resource, type, diagnostic);
	}
	
	@Override
	protected void setAttributes(IMarker m) throws CoreException
	{
		if (_resource.getType() == IResource.FILE)
		{
			m.setAttribute(IMarker.LINE_NUMBER, 1);
		}
	}
}
