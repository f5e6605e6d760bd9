/*
 * Static helpers that create and look up markers on a source manager's resource.
 * createCollapsedMarker stores a property code string, an expand flag and the node's location
 * attributes on a new collapsed marker. findMarker matches a marker by turning its property
 * attribute back into a code and comparing the location the node builds from the marker with the
 * node's own location. findBreakpoint does the same location match for a given marker type and
 * returns the breakpoint that the debug plug-in's breakpoint manager holds for the match. Failures
 * are printed and reported as null.
 */
package com.bea.alsb.process.common.core.internal.source;

import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;

public class MarkerUtils {
    /**
     * create a "collapsed view" marker for the source node.
     */
    public static IMarker createCollapsedMarker(ISourceNode node, ISourceManager manager, IPropertyCode code, Boolean expand) {
        // Returns null if the marker can't be created or given its property and value attributes.
        // A failure while copying the location is only printed, and the marker is still returned.
        try {
            IMarker marker = manager.getResource().createMarker("com.bea.alsb.process.common.core.collapsedMarker");
            marker.setAttribute("property", PropertyCodeRegistry.getPropertyCodeString(code));
            marker.setAttribute("value", expand);
            addLocation(node, marker);
            return marker;
        } catch (CoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each of the node's location attributes onto the marker under the same key. The raw
     * cast assumes the keys are strings. Any exception stops copying at that point, leaving only
     * the attributes set so far.
     */
    private static void addLocation(ISourceNode node, IMarker marker) {
        try {
            for (String key : (Set<String>) (Set) node.getLocation().attributes().keySet()) {
                marker.setAttribute(key, node.getLocation().attributes().get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static IMarker findMarker(ISourceNode node, ISourceManager manager, IPropertyCode code) {
        try {
            if (node == null) return null;
            IMarker[] markers = manager.getResource().findMarkers("com.bea.alsb.process.common.core.collapsedMarker", true, IProject.DEPTH_INFINITE);
            if (markers != null) {
                for (IMarker m : markers) {
                    // A marker without a property attribute is read as the empty string. Codes are
                    // compared with ==, so a match needs the registry to return the very same code
                    // instance. The first match in array order wins.
                    if (PropertyCodeRegistry.getPropertyCode(m.getAttribute("property", "")) == code) {
                        if (node.getLocation().equals(node.createLocation(m))) {
                            return m;
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IBreakpoint findBreakpoint(ISourceNode node, ISourceManager manager, String mId) {
        try {
            if (node == null) return null;
            IMarker[] markers = manager.getResource().findMarkers(mId, true, IProject.DEPTH_INFINITE);
            if (markers != null) {
                for (IMarker marker : markers) {
                    // The first location match is returned even when the breakpoint manager has no
                    // breakpoint for that marker. The result is then null, and later markers are
                    // not checked.
                    if (node.getLocation().equals(node.createLocation(marker))) return DebugPlugin.getDefault().getBreakpointManager()
                        .getBreakpoint(marker);
                }
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
