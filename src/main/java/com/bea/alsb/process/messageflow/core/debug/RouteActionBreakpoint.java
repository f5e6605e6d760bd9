/*
 * Breakpoint on a route action, which the debugger identifies by the action's ID under location
 * type route-action. update takes the ID from the action node's element and also stores a
 * breakpoint path. getLocation sends only the location type and the action ID, together with a
 * debugger reference for the marker's resource. The path stays on the marker for
 * getDisplayLocation.
 */
package com.bea.alsb.process.messageflow.core.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.sb.stages.config.BaseActionType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class RouteActionBreakpoint extends PipelineBreakpoint {
    public static final String MARKER_TYPE = "com.bea.alsb.process.messageflow.core.routeActionBreakpointMarker";

    /**
     * Marker key for the display path. StageActionBreakpoint uses the same string.
     */
    public static final String KEY_ACTION_PATH = "KEY_ACTION_PATH";

    public RouteActionBreakpoint(IResource resource, StageActionSourceNode actionNode) throws CoreException {
        super(resource);
        update(actionNode);
    }

    public RouteActionBreakpoint() {
        super();
    }

    public void update(StageActionSourceNode actionNode) throws CoreException {
        ensureMarker().setAttribute("location-type", "route-action");
        // The action node's element must be a BaseActionType, or this cast throws
        // ClassCastException.
        ensureMarker().setAttribute("action-id", ((BaseActionType) actionNode.getElement()).getId());
        ensureMarker().setAttribute(KEY_ACTION_PATH, StageActionSourceNodeUtils.getBreakpointPath(actionNode));
    }

    public String getLocationType() throws CoreException {
        return (String) getMarker().getAttribute("location-type");
    }

    public String getActionId() throws CoreException {
        return (String) getMarker().getAttribute("action-id");
    }

    public String getActionPath() throws CoreException {
        return (String) getMarker().getAttribute(KEY_ACTION_PATH);
    }

    public ILocation getLocation() {
        Map props = new HashMap();
        Ref debuggerRef;
        try {
            debuggerRef = getDebuggerRef(ensureMarker().getResource());
            props.put("location-type", getLocationType());
            props.put("action-id", getActionId());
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
            String path = BreakpointMessages.ActionBreakpoint_id_label + getActionId();
            String actionPath = getActionPath();
            // Uses the stored path when there is one. Otherwise it shows the localized ID label
            // followed by the action ID.
            return actionPath == null ? path : actionPath;
        } catch (CoreException e) {
            CommonPlugin.logError(CorePlugin.PLUGIN_ID, "Error reading breakpoint location", e); 
            return null;
        }
    }    
}
