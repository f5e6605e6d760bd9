package com.bea.alsb.process.common.core.graph.dnd;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * A simple interface representing a drag and drop operation
 * context
 * 
 */
public interface IDragDropContext
{
    /**
     * Get the action encountered during the dragOver()
     * 
     * @return The action being performed.
     */
    int getAction();

    /**
     * Get the component that the event originates from.
     * (this would be null for drags originating outside the process if supported)
     * 
     * @return The source component.
     */
    Component getComponent();

    /**
     * Get the current dataflavours of the current drag source.
     * 
     * @return The supported dataflavours
     */
    DataFlavor[] getDataFlavors();

    /**
     * Get the location that the event occurred in the context
     * of the current process diagram.
     * 
     * @return The location.
     */
    Point getLocation();

    /**
     * Get the source actions allowed by the source.
     * 
     * @return The source actions allowed.
     */
    int getSourceActions();

    /**
     * Get the transferable capable of perform a drag and drop data exchange
     * between components (Note: This is not the same thing as dnd style clipboard operations).
     * 
     * @return The transferable requested.
     */
    Transferable getTransferable();

    /**
     * Query if the given dataflavour is supported.
     * 
     * @param type The type to check
     * @return True if the given dataflavour is supported otherwise false.
     */
    boolean isDataFlavorSupported(DataFlavor type);

}
