package com.bea.alsb.process.bpel.ui.gef.action;

import org.eclipse.gef.Disposable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.Action;

/**
 * Action that sets one fixed zoom level; it is disabled while the manager already shows that
 * level.
 */
public class ZoomToAction extends Action implements ZoomListener, Disposable
{
    private double zoomTo;
    private ZoomManager zoomManager;

    /**
     * Constructor
     * 
     * @param zoomTo
     *            The zoom level this action will zoom to.
     * @param zoomManager
     *            The ZoomManager on which to set the zoom level.
     */
    public ZoomToAction(double zoomTo, ZoomManager zoomManager) 
    {
        // The label shows the level as a percentage, e.g. 1.5 gives "Zoom To 150".
        super("Zoom To " + Math.round(zoomTo * 100));
        this.zoomTo = zoomTo;
        this.zoomManager = zoomManager;
        zoomManager.addZoomListener(this);
        // Sets the initial enabled state from the current zoom, before any change event arrives.
        zoomChanged(zoomManager.getZoom());
    }

    /**
     * @see org.eclipse.gef.Disposable#dispose()
     */
    public void dispose() 
    {
        // Undoes the listener registration made in the constructor.
        zoomManager.removeZoomListener(this);
    }

    /**
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() 
    {
        zoomManager.setZoom(zoomTo);
    }

    /**
     * Called when the ZoomManager of the associated viewer zooms.
     * 
     * @see org.eclipse.gef.editparts.ZoomListener#zoomChanged(double)
     */
    public void zoomChanged(double newZoom) 
    {
        // Exact double comparison; only an identical level disables the action.
        setEnabled(zoomTo != newZoom);
    }

}
