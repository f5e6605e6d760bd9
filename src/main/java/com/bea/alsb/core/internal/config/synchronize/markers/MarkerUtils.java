/*
 * Maps diagnostics to a marker message and severity, and reads back the highest severity among
 * existing markers of one type. The severity readers return the workspace severity code, or -1
 * when no marker is found, and stop as soon as they see an error.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.resource.Diagnostic;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class MarkerUtils
{
	public static MarkerSeverity getSeverity(final Diagnostic diagnostic)
	{
		// A diagnostic that fails isValidSeverity is always an error. One that passes becomes a
		// warning only when its user severity is Warning; otherwise it gets null, which tells the
		// factory to make no marker.
		if (diagnostic.getSeverity().isValidSeverity())
		{
			if (diagnostic.getUserSeverity() == Diagnostic.UserSeverity.Warning)
            {
				return MarkerSeverity.warning;
            }
			else
			{
				return null;
			}
		}
		else
		{
			return MarkerSeverity.error;
		}
	}

	public static String getMessage(final Diagnostic diagnostic)
	{
		String msg = diagnostic.getMessage();
		
		// Falls back to the exception's message when the diagnostic has none. Both may be null,
		// and AbstractMarker writes a null message as empty text.
		if (msg == null && diagnostic.getException() != null)
		{
			msg = diagnostic.getException().getMessage();
		}
		
		return msg;
	}
	
	public static String serializePath(final XmlObject xml)
	{
		if (xml == null)
		{
			return null;
		}
		
	    return xml.xmlText();
	}
	
	public static int getSyncSeverity(final IResource r) throws CoreException
	{
		return getMarkerSeverity(r, MarkerType.synchronizer);
	}
	
	public static int getSyncSeverity(final IContainer container) throws CoreException
	{
		int severityLevel = -1;
		
		// Only accessible projects are scanned; if there are none, the result stays -1.
		for(IProject p : container.getProjects(true))
		{	
			if (p.isAccessible())
			{
				int nextSeverityLevel = getMarkerSeverity(p, MarkerType.synchronizer);
				
				if (nextSeverityLevel == IMarker.SEVERITY_ERROR)
				{
					return IMarker.SEVERITY_ERROR;
				}
				else if (nextSeverityLevel > severityLevel)
				{
					severityLevel = nextSeverityLevel;
				}
			}
		}
		
		return severityLevel;
	}
	
	public static int getConflictSeverity(final IResource r) throws CoreException
	{
		return getMarkerSeverity(r, MarkerType.conflict);
	}
	
	public static int getConflictSeverity(final IContainer container) throws CoreException
	{
		int severityLevel = -1;
		
		for(IProject p : container.getProjects(true))
		{
			if (p.isAccessible())
			{
				int nextSeverityLevel = getMarkerSeverity(p, MarkerType.conflict);
				
				if (nextSeverityLevel == IMarker.SEVERITY_ERROR)
				{
					return IMarker.SEVERITY_ERROR;
				}
				else if (nextSeverityLevel > severityLevel)
				{
					severityLevel = nextSeverityLevel;
				}
			}
		}
		
		return severityLevel;
	}
	
	public static int getMarkerSeverity(final IResource r, final MarkerType type) throws CoreException
	{
		// Files are searched alone, while folders and projects include all members below them, so
		// a project reports the worst marker in its tree.
		int depth = (r.getType() == IResource.FILE) ? IResource.DEPTH_ZERO : IResource.DEPTH_INFINITE;
		IMarker markers[] = r.findMarkers(type.getId(), false, depth);
		int severityLevel = -1;
		
		if (markers == null || markers.length <= 0)
		{
			return severityLevel;
		}
		
		for (IMarker m : markers)
		{
			// Markers without a severity count as -1. With the platform codes info 0 and warning
			// 1, a warning marker and an info marker give 1; any error marker returns 2 at once.
			int x = m.getAttribute(IMarker.SEVERITY, -1);
			
			if (x == IMarker.SEVERITY_ERROR)
			{
				return x;
			}
			else if (x > severityLevel)
			{
				severityLevel = x;
			}
		}
		
		return severityLevel;
	}
}
