/*
 * Tracks the collapsed-state markers found on the source manager's resource and its descendants,
 * mapping each marker to the source node it resolves to. initialize scans once and registers each
 * marker through added. updateMarkerInfo rescans and hands each marker to the subclass's
 * updateMarker. A separate second-open marker type records whether the resource has been opened
 * before.
 */
package com.bea.alsb.process.common.core.internal.source;

import com.bea.alsb.process.common.core.CorePlugin;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class MarkerManager {

    protected ISourceManager sourceManager;

    /**
     * Filled only by added, and only for markers that resolve to a node, so no null value ever
     * reaches the Hashtable, which would reject it.
     */
    protected Map<IMarker, ISourceNode> markerToSourceReceptor;

    public MarkerManager(ISourceManager sourceManager) {
        this.sourceManager = sourceManager;
        markerToSourceReceptor = new Hashtable<IMarker, ISourceNode>();
    }

    public void initialize() {
        IMarker[] bks = getMarkers();
        for (IMarker m : bks) {
            added(m);
        }
    }

    /**
     * The true argument also matches subtypes of the marker type. A CoreException yields an empty
     * array, so the loops in initialize and updateMarkerInfo simply do nothing.
     */
    protected IMarker[] getMarkers() {
        try {
            return sourceManager.getResource().findMarkers("com.bea.alsb.process.common.core.collapsedMarker", true, IProject.DEPTH_INFINITE);
        } catch (CoreException e) {
            return new IMarker[0];

        }
    }

    /**
     * Returns true when no second-open marker exists and also when the search fails, so a failed
     * lookup counts as a first open.
     */
    protected boolean isFirstOpen() {
        IMarker[] openMarker = null;
        try {
            openMarker = sourceManager.getResource().findMarkers("com.bea.alsb.process.common.core.secondOpenMarker", true, IProject.DEPTH_INFINITE);
        } catch (CoreException e) {

        }

        if (openMarker == null || openMarker.length == 0) return true;

        return false;
    }

    /**
     * Each call creates one more marker. isFirstOpen only checks for at least one, so repeated
     * calls don't change its answer.
     */
    protected void setSecondOpen() {
        try {
            sourceManager.getResource().createMarker("com.bea.alsb.process.common.core.secondOpenMarker");
        } catch (CoreException e) {
            e.printStackTrace();
        }

    }

    /**
     * Any exception from the lookup is logged and turned into null, which added treats as no node.
     */
    private ISourceNode getSourceReceptor(IMarker marker) {
        try {
            return sourceManager.getSourceNode(marker);
        } catch (Exception e) {
            CorePlugin.log("Error getting source node for IBreakpoint", e);
        }
        return null;
    }

    void added(IMarker marker) {
        ISourceNode sr = getSourceReceptor(marker);
        if (sr != null) {
            markerToSourceReceptor.put(marker, sr);
            sr.setProperty(marker);
        }
    }

    /**
     * Called by updateMarkerInfo for every collapsed marker present at call time, including
     * markers that added skipped because they had no node.
     */
    protected abstract void updateMarker(IMarker marker);
    
    public void updateMarkerInfo() {
        IMarker[] bks = getMarkers();
        for (IMarker m : bks) {
            updateMarker(m);
        }
    }    
    
}
