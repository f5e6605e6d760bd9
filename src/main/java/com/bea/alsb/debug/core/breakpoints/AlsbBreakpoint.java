/*
 * Base for breakpoints whose model identifier is fixed to PLUGIN_ID. The resource constructor
 * creates a marker of the subclass's marker type, tags it with that identifier and enables it.
 * Subclasses supply the location and display text, and getDebuggerRef turns a workspace resource
 * into the debugger's Ref.
 */
package com.bea.alsb.debug.core.breakpoints;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.core.DebugCore;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.debug.core.model.IBreakpoint;

public abstract class AlsbBreakpoint extends Breakpoint {
	
	/**
	 * Leaves the marker unset; setMarker must be called before any marker-backed call such as
	 * setAttribute or isEnabled.
	 */
	public AlsbBreakpoint() {		
		
	}
	public AlsbBreakpoint(IResource resource) throws CoreException {
        // create the breakpoint marker
        setMarker(resource.createMarker(getMarkerType()));
        setAttribute(IBreakpoint.ID, getModelIdentifier());
        setEnabled(true);
	}
	
	public abstract String getModelName();
	public abstract ILocation getLocation();
	protected abstract String getMarkerType();
	public abstract String getDisplayLocation();

	/**
	 * Asks the resource metadata service for the resource's config Ref and copies its type id and
	 * full name into a debugger Ref; lookup exceptions reach the caller.
	 */
	protected Ref getDebuggerRef(IResource eResource) throws InvalidResourceException, NotInContainerException {
	    com.bea.wli.config.Ref element = AlsbCore.getResourceMetadataService().getRef(eResource);	    
	    return new com.bea.alsb.debug.Ref(element.getTypeId(),element.getFullName());
	}
	
	@Override
	public final String getModelIdentifier() {
		return DebugCore.PLUGIN_ID;
	}
}
