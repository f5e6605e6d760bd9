/*
 * Breakpoint on a named message-flow node that stores the location type and node name as
 * attributes on its marker. update writes the two attributes, and the getters read them back.
 * getLocation packs both, together with a debugger reference for the marker's resource, into a
 * location for the pipeline debugger. Subclasses reuse this storage and change only the marker
 * type and the display text.
 */
package com.bea.alsb.process.messageflow.core.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.ui.common.CommonPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class NodeBreakpoint extends PipelineBreakpoint {
    public static final String MARKER_TYPE = "com.bea.alsb.process.messageflow.core.nodeBreakpointMarker";

    public NodeBreakpoint(IResource resource, String locationType, String nodeName) throws CoreException {
        super(resource);
        update(locationType, nodeName);
    }

    public NodeBreakpoint() {
        super();
    }

    public void update(String locationType, String nodeName) throws CoreException {
        ensureMarker().setAttribute("location-type", locationType);
        ensureMarker().setAttribute("node-name", nodeName);
    }

    public String getLocationType() throws CoreException {
        return (String) getMarker().getAttribute("location-type");
    }

    public String getNodeName() throws CoreException {
        return (String) getMarker().getAttribute("node-name");
    }

    public ILocation getLocation() {
        Map props = new HashMap();
        Ref debuggerRef;
        try {
            // A failure to get the debugger reference or to read the attributes returns a null
            // location instead of throwing.
            debuggerRef = getDebuggerRef(ensureMarker().getResource());
            props.put("location-type", getLocationType());
            props.put("node-name", getNodeName());
        } catch (Exception ex) {
            return null;
        }
        return new Location("com.bea.alsb.pipeline.debug", debuggerRef, props);
    }

    protected String getMarkerType() {
        return MARKER_TYPE;
    }

    public String getDisplayLocation() {
        try {
            // Shows the bare node name. If the marker can't be read, the error is logged and null
            // is returned.
            return getNodeName();
        } catch (CoreException e) {
            CommonPlugin.logError(CorePlugin.PLUGIN_ID, "Error reading breakpoint location", e); 
            return null;
        }
    }
}
