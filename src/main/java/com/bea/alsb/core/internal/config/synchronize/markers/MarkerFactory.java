/*
 * Turns messages and diagnostics into marker objects without applying them. Diagnostics are routed
 * by resource kind and by the location object they carry: text positions, service definition
 * locations and router locations each get their own subclass, and anything else gets a
 * DefaultMarker. A diagnostic whose severity maps to null yields no marker at all.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.validator.TextLocation;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;
import com.bea.wli.sb.util.RouterDiagnosticLocation;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class MarkerFactory
{
	public static AbstractMarker create(final IResource resource, final String msg, final MarkerSeverity severity)
	{
		return new DefaultMarker(resource, MarkerType.synchronizer, msg, severity);
	}
	
	public static void create(final IContainer container, final List<AbstractMarker> markers, final Diagnostics diag)
	{
		IResource r;
		
		try
		{
			// Any failure while resolving the diagnostics' reference ends the call with nothing
			// added to the list.
			r = AlsbCore.getResourceMetadataService().getResource(diag.getRef(), container);
		}
		catch(final Exception e)
		{
			return;
		}
		
	    // Every diagnostic becomes a conflict marker on the one resolved resource. Null results
	    // come from diagnostics that map to no severity and are skipped.
	    for(final Diagnostic d : (Set<Diagnostic>) (Set) diag.getDiagnostics())
	    {
	    	final AbstractMarker marker = create(r, MarkerType.conflict, d); 
	    	
	    	if (marker != null)
	    	{
	    		markers.add(marker);
	    	}
	    }
	}
	
	public static AbstractMarker create(final IResource resource, final MarkerType type, final Diagnostic diagnostic)
	{
		if (MarkerUtils.getSeverity(diagnostic) == null)
		{
			return null;
		}
		
		if (resource.getType() != IResource.FILE)
		{
			return new DefaultMarker(resource, type, diagnostic);
		}
		
		Object loc = diagnostic.getLocation();
		
		// Only conflict diagnostics get a fallback location. For example, a conflict with no
		// location on a file whose type id is ProxyService gets a service location and so becomes
		// a ServiceDefMarker.
		if (loc == null && type == MarkerType.conflict)
		{
			loc = getDefaultLocation((IFile)resource);
		}
		
		if (loc == null)
		{
			return new DefaultMarker(resource, type, diagnostic);
		}
		
		if (loc instanceof TextLocation)
		{
			return new TextMarker(resource, type, diagnostic, (TextLocation)loc);
		}
		
		if (loc instanceof ResourceDiagnosticLocation)
		{
			assert(type == MarkerType.conflict);
			return new ServiceDefMarker(resource, diagnostic, (ResourceDiagnosticLocation) loc);
		}

		if (loc instanceof RouterDiagnosticLocation)
		{
			assert(type == MarkerType.conflict);
			return new RouterMarker(resource, diagnostic, (RouterDiagnosticLocation)loc);
		}
		
		return new DefaultMarker(resource, type, diagnostic);
	}

	private static Object getDefaultLocation(IFile resource)
	{
		IResourceType rt = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(resource.getFileExtension());
		
		if (rt == null)
		{
			return null;
		}
		
		// Only proxy and business service files get the fallback. Unknown extensions and other
		// types return null, which leads to a DefaultMarker.
		if (!"ProxyService".equals(rt.getId()) && !"BusinessService".equals(rt.getId()))
		{
			return null;
		}
		
		return new ResourceDiagnosticLocation(null, "diagnostic.svc.general");
	}
}
