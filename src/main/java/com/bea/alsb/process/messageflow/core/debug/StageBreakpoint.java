/*
 * Breakpoint on a whole stage, located by its parent pipeline's name and the stage's own name
 * under location type stage. update reads both names from the stage node and also stores a
 * breakpoint path. getLocation sends the location type and the two names, with a debugger
 * reference for the marker's resource. getDisplayLocation shows the path when one is stored.
 */
package com.bea.alsb.process.messageflow.core.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.process.messageflow.core.source.StageSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class StageBreakpoint extends PipelineBreakpoint {
    public static final String MARKER_TYPE = "com.bea.alsb.process.messageflow.core.stageBreakpointMarker";

    /**
     * Marker key under which update stores the display path.
     */
    public static final String KEY_STAGE_PATH = "KEY_STAGE_PATH";

    public StageBreakpoint(IResource resource, StageSourceNode stageNode) throws CoreException {
        super(resource);
        update(stageNode);
    }

    public StageBreakpoint() {
        super();
    }

    public void update(StageSourceNode stageNode) throws CoreException {
        ensureMarker().setAttribute("location-type", "stage");
        // The pipeline name comes from getParentName here, while StageActionBreakpoint uses
        // getPipeName for its action's pipeline.
        ensureMarker().setAttribute("pipeline-name", StageActionSourceNodeUtils.getParentName(stageNode));
        ensureMarker().setAttribute("stage-name", stageNode.getElement().getName());
        ensureMarker().setAttribute(KEY_STAGE_PATH, StageActionSourceNodeUtils.getBreakpointPath(stageNode));
    }

    public String getLocationType() throws CoreException {
        return (String) getMarker().getAttribute("location-type");
    }

    public String getPipelineName() throws CoreException {
        return (String) getMarker().getAttribute("pipeline-name");
    }

    public String getStageName() throws CoreException {
        return (String) getMarker().getAttribute("stage-name");
    }

    public String getStagePath() throws CoreException {
        return (String) getMarker().getAttribute(KEY_STAGE_PATH);
    }
    
    public ILocation getLocation() {
        Map props = new HashMap();
        Ref debuggerRef;
        try {
            debuggerRef = getDebuggerRef(ensureMarker().getResource());
            props.put("location-type", getLocationType());
            props.put("pipeline-name", getPipelineName());
            props.put("stage-name", getStageName());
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
            // The fallback label joins the two names with a colon: pipeline "Pipeline1" and stage
            // "Stage1" give "Pipeline1:Stage1". It is used only when no stage path is stored.
            String path = getPipelineName() + ':' + getStageName();
            String stagePath = getStagePath();
            return stagePath == null ? path : stagePath;
        } catch (CoreException e) {
            CommonPlugin.logError(CorePlugin.PLUGIN_ID, "Error reading breakpoint location", e); 
            return null;
        }
    }    
}
