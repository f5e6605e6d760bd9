/*
 * Node breakpoint for a pipeline's request side. It keeps NodeBreakpoint's node attributes and
 * location handling but uses its own marker type, and it shows the node name followed by the
 * localized request label.
 */
package com.bea.alsb.process.messageflow.core.debug;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.ui.common.CommonPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class PipelineRequestBreakpoint extends NodeBreakpoint {
    public static final String MARKER_TYPE = "com.bea.alsb.process.messageflow.core.requestBreakpointMarker";

    public PipelineRequestBreakpoint(IResource resource, String locationType, String nodeName) throws CoreException {
        super(resource, locationType, nodeName);
    }

    public PipelineRequestBreakpoint() {
        super();
    }

    @Override
    protected String getMarkerType() {
        return MARKER_TYPE;
    }

    public String getDisplayLocation() {
        try {
            // If the marker can't be read, the error is logged under this plug-in's ID and null is
            // returned, not a partial label.
            return getNodeName() + BreakpointMessages.PipelineRequestBreakpoint_request_label;
        } catch (CoreException e) {
            CommonPlugin.logError(CorePlugin.PLUGIN_ID, "Error reading breakpoint location", e); 
            return null;
        }
    }
}
