/*
 * Conflict marker for a service definition, pointing at a category of service settings and an
 * optional serialized config path. The category is chosen from the location's first property when
 * the marker is built. setAttributes writes the service location type, followed by whichever of
 * category and path are set.
 */
package com.bea.alsb.core.internal.config.synchronize.markers;

import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.core.resources.synchronizer.ConflictMarkerAttributes;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ServiceDefMarker extends AbstractMarker
{
    private int _category = -1;
    private String _path;

	public ServiceDefMarker(final IResource resource, final Diagnostic diagnostic, final ResourceDiagnosticLocation loc)
	{
		super(resource, MarkerType.conflict, diagnostic);

		_category = getCategory(loc);
	    _path = MarkerUtils.serializePath(loc.getConfig());
	}
	
	@Override
	protected void setAttributes(IMarker m) throws CoreException
	{
        m.setAttribute(ConflictMarkerAttributes.ERROR_LOCATION_TYPE_ATTR, ConflictMarkerAttributes.ERROR_LOCATION_SERVICE);

        if (_category != -1)
		{
	        m.setAttribute(ConflictMarkerAttributes.SERVICE_CATEGORY_ATTR, _category);
		}
        
        if (_path != null)
        {
            m.setAttribute(ConflictMarkerAttributes.SERVICE_PATH_ATTR, _path);
        }
	}

	private int getCategory(final ResourceDiagnosticLocation loc)
	{
		String prop = null;
		
		// An empty property list leaves prop null, and that null is passed to each check below.
		if (loc.getProperties().isEmpty() == false)
		{
			prop = loc.getProperties().get(0);
		}
		
    	// Checks run in a fixed order and the first match wins. A property that no check accepts
    	// gives -1, and then no category attribute is written.
    	if (ServiceHelper.isGeneralTabAttribute(prop))
    	{
    		return ConflictMarkerAttributes.SERVICE_CATEGORY_GENERAL;
    	}
    	else if (ServiceHelper.isOperationalTabAttribute(prop))
    	{
    		return ConflictMarkerAttributes.SERVICE_CATEGORY_OPERATIONAL;
    	}
    	else if (ServiceHelper.isAlertRulesTabAttribute(prop))
    	{
    		return ConflictMarkerAttributes.SERVICE_CATEGORY_ALERT_RULES;
    	}
    	else if (ServiceHelper.isSecurityTabAttribute(prop))
    	{
    		return ConflictMarkerAttributes.SERVICE_CATEGORY_SECURITY;
    	}
    	else if (ServiceHelper.isPolicyTabAttribute(prop))
    	{
    		return ConflictMarkerAttributes.SERVICE_CATEGORY_POLICIES;
    	}
    	
    	return -1;
	}
}
