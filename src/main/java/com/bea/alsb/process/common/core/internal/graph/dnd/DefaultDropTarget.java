package com.bea.alsb.process.common.core.internal.graph.dnd;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.dnd.IDragDropContext;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.graph.dnd.events.IDropTargetListener;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Base for graph drop targets. Feedback goes only to the IDropTargetListener entries of
 * getDropTargetListeners(). Accepted flavors are the entries of dropActionFlavors.
 */
public abstract class DefaultDropTarget implements IGraphDropTarget {

    protected List<DataFlavor> dropActionFlavors;
    protected boolean showTarget;
    
    abstract public String getDropTargetIconPath();
    abstract public void setDropTargetIconPath();
    abstract public String getDropActiveTargetIconPath();
    abstract public void setDropActiveTargetIconPath();
    abstract public EventListenerList getDropTargetListeners();    
    abstract public boolean drop(IDragDropContext dropContext, IGraphModel graphModel);
    abstract public boolean isDropValid(IDragDropContext dropContext);
    abstract public IGraphObject getGraphObject();

    /**
     * Register a listener for IDropTargetListener events
     * from this drop target.
     */
    public void addDropTargetListener(IDropTargetListener l) {
        getDropTargetListeners().add(IDropTargetListener.class, l);
    }

    /**
     * Remove a listener for IDropTargetListener events
     * from this drop target.
     */
    public void removeDropTargetListener(IDropTargetListener l) {
        getDropTargetListeners().remove(IDropTargetListener.class, l);
    }
    
    /**
     * Notifies this drop target that the mouse is currently over it during
     * a Drag and Drop operation.
     * This operation will force the 'active' drop target icon to show.
     * 
     * @param draggedObjectType Class of the dragged object.
     * @param source The object being dropped.
     */
    public void showTargetFeedback(Object draggedObjectType, Object source) {
        showTargetActive();
    }
    
    /**
     * Notifies this drop target that the mouse was previously over it during
     * a Drag and Drop operation.
     * This operation will force the regular drop target icon to show.
     * 
     * @param draggedObjectType Class of the dragged object.
     * @param source The object being dropped.
     */
    public void eraseTargetFeedback(Object draggedObjectType, Object source) {
        showTarget();
    }

    /**
     * Set whether this drop target is currently active
     * for drop.  Once the drop target is no longer available
     * to be dropped on, calling this method will also turn off
     * the active drop target icon.
     * 
     * @param available
     */
    public void setAvailable(boolean available) {
        // Order matters: the flag is stored, then listeners are told about visibility. When the
        // target becomes unavailable, the active state is also cleared so the active icon does not
        // stay shown.
        showTarget = available;
        setVisible(showTarget);
        if(showTarget == false){
            setShowTargetActive(showTarget);
        }
    }
    
    /**
     * Determines whether this drop target is currently active
     * 
     * @return true if this drop target is currently active
     */
    public boolean getAvailable() {
        return showTarget;
    }

    /**
     * Determines if the data flavor associated with a drag event is supported by this drop target.
     * @param dropContext the context that specifies the current drag operation.
     * @return DnDConstants.ACTION_COPY if supported else DnDConstants.ACTION_NONE
     */
    public int computeAcceptableDrop(IDragDropContext dropContext) {
        DataFlavor flavor = getSupportedFlavor(dropContext.getDataFlavors());
        // Copy is the only action ever offered. Any other drag gets ACTION_NONE.
        return (flavor != null) ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_NONE;
    }
    
    /**
     * Returns the first supported flavor corresponding to a given array of flavors.
     * @param flavors the current flavors from the drop object.
     * @return a supported DataFlavor from flavors
     */
    public DataFlavor getSupportedFlavor(DataFlavor[] flavors) {
        // A null or empty list accepts nothing. Otherwise flavors must not be null.
        if (dropActionFlavors == null || dropActionFlavors.isEmpty()) {
            return null;
        }

        for (DataFlavor supportedFlavor : dropActionFlavors) {
            for (int i = 0; i < flavors.length; i++) {
                // Flavors are compared by identity, not equals(), so callers must pass the same
                // DataFlavor instances that were registered. The first match in registration order
                // wins.
                if (supportedFlavor == flavors[i]) {
                    return supportedFlavor;
                }
            }
        }
        return null;
    }

    public void addDropActionFlavor(DataFlavor flavor) {
        if (dropActionFlavors == null) {
            dropActionFlavors = new ArrayList<DataFlavor>();
        }
        // Duplicates are kept, and one removeDropActionFlavor call removes only one of them.
        dropActionFlavors.add(flavor);
    }



    public void removeAllDropActionFlavors() {
        if (dropActionFlavors != null) {
            dropActionFlavors.clear();
        }
    }

    public void removeDropActionFlavor(DataFlavor flavor) {
        if (dropActionFlavors != null) {
            int index = 0;
            for (DataFlavor supportedFlavor : dropActionFlavors) {
                if (flavor == supportedFlavor) {
                    // The break is required: removing inside the for-each loop would make the next
                    // iteration throw ConcurrentModificationException. Only the first identical
                    // entry is removed.
                    dropActionFlavors.remove(index);
                    break;
                }
                index++;
            }
        }
    }
    
    /**
     * Set whether to show the active drop target
     * @param flag true to show the active drop target
     */
    public void setShowTargetActive(boolean flag) {
        // Stores the state before notifying listeners, so a listener reading it sees the new
        // value.
        showTargetActive = flag;
        if(showTargetActive) {
            showTargetActive();
        } else {
            showTarget();
        }
    }

    /**
     * Sets the icon for this drop target.
     */
    private void showTarget() {

        Object[] listeners = getDropTargetListeners().getListenerList();

        // notify the listeners that are interested in this event
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == IDropTargetListener.class) {
                ((IDropTargetListener) listeners[i + 1]).showTarget();
            }
        }
    }

    /**
     * Sets the active icon for this drop target.
     */
    private void showTargetActive() {
   
        Object[] listeners = getDropTargetListeners().getListenerList();

        // notify the listeners that are interested in this event
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == IDropTargetListener.class) {
                ((IDropTargetListener) listeners[i + 1]).showActiveTarget();
            }
        }
    }

    /**
     * Notify drop target listeners
     * 
     * @param visible
     */
    private void setVisible(boolean visible) {

        Object[] listeners = getDropTargetListeners().getListenerList();

        // notify the listeners that are interested in this event
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == IDropTargetListener.class) {
                ((IDropTargetListener) listeners[i + 1]).setAvailable(visible);
            }
        }
    }
    
    /** flag indicating the target state */
    private boolean showTargetActive;
}
