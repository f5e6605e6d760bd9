package com.bea.alsb.process.bpel.core.debug;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.process.bpel.core.util.CoreUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A breakpoint on a BPEL element, located by line, column and element path.
 * 
 */
public class LineBreakpoint extends AlsbBreakpoint {

    private static final String MARKER_TYPE = "com.bea.alsb.process.bpel.core.bpelBreakpointMarker";

    public static final String ELEMENT_PATH = "ELEMENT_PATH";

    /**
     * Needed by the Eclipse debug framework, which recreates persisted breakpoints through a
     * no-argument constructor and then attaches their existing marker.
     */
    public LineBreakpoint() {
    }

    /**
     * Add a line breakpoint to the specified resource
     * 
     * @param resource
     *            resource to create the marker on
     * @param lineNumber
     * @param columnNumber
     * @param receptor
     * @throws CoreException
     *             if unable to create the breakpoint
     */
    public LineBreakpoint(IResource resource, int lineNumber, int columnNumber, BPELSourceReceptor receptor) throws CoreException {
        super(resource);
        update(lineNumber, columnNumber, receptor);
    }

    /**
     * Line, column and element path are stored as marker attributes. They are the breakpoint's
     * only persisted state, and the getters below read them back from the marker.
     */
    public void update(int lineNumber, int columnNumber, BPELSourceReceptor receptor) throws CoreException {
        ensureMarker().setAttribute(IMarker.LINE_NUMBER, lineNumber);
        ensureMarker().setAttribute("columnNumber", columnNumber);
        ensureMarker().setAttribute(ELEMENT_PATH, CoreUtil.getNodePath(receptor));
    }

    /**
     * Return the macro Model this breakpoint is applicable to.
     * 
     * @return
     */
    public String getModelName() {
        return "OSB Flow";
    }

    /**
     * Marker type for a flow breakpoint
     */
    protected String getMarkerType() {
        return MARKER_TYPE;
    }

    /**
     * The string tied to the marker
     * 
     * @return
     */
    public String getDisplayLocation() {
        return getElementPath();
    }

    /**
     * Return line number for this breakpoint
     */
    public int getLineNumber() {
        return CoreUtil.getLineNumber(getMarker());
    }

    /**
     * Return column number for this breakpoint
     */
    public int getColumnNumber() {
        return CoreUtil.getColumnNumber(getMarker());
    }

    /**
     * Returns path for this breakpoint
     */
    public String getElementPath() {
        // Returns an empty string when the marker has no path attribute.
        return getMarker().getAttribute(ELEMENT_PATH, ""); //$NON-NLS-1$
    }
    /**
     * Returns null when the debugger reference for the resource cannot be obtained. Line and
     * column are sent as decimal strings, for example "12".
     */
    public ILocation getLocation() {
        Ref ref;
        try {
            ref = getDebuggerRef(ensureMarker().getResource());
        } catch (Exception e) {
            return null;
        }

        Map<String,String> properties = new HashMap<String,String>();
        // The values come from the marker, so they reflect any later update() call.
        properties.put("line","" + getLineNumber());
        properties.put("column","" + getColumnNumber());
        return new Location("com.bea.alsb.flow.debug",ref,properties);
    }
}
