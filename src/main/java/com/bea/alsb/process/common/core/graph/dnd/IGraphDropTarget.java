package com.bea.alsb.process.common.core.graph.dnd;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.dnd.events.IDropTargetListener;

import java.awt.datatransfer.DataFlavor;

/**
 * Encapsulates the notion of a graph object that is capable of accepting a drop
 * from a DND operation.
 * 
 *   
 */
public interface IGraphDropTarget
{    
    /**
     * Get whether the drop target is available.
     * @return If the drop target is available.
     */
    boolean getAvailable();

    /**
     * Set if the drop target is currently available.
     * @param available If the drop target is available.
     */
    void setAvailable(boolean available);
    
    /**
     * Set if the drop target should show target as active.
     * @param active If the drop target is active.
     */
    void setShowTargetActive(boolean active);
    
    /**
     * Query if the given object can accept the drop.
     * 
     * @param request The request to test if a drop can be accepted.
     * @return True if the request can be accepted otherwise false.
     */
    public boolean canAcceptDrop(Object request);
    
    /**
     * Compute what actions have been specified to be permissible
     * based upon whether a flavour match is available between the supplied context and
     * what are declared to be acceptable drop prototypes.
     *   
     * @param context The context to query.
     */
    int computeAcceptableDrop(IDragDropContext context);
    
    /**
     * Get the supported flavour of this drop target.
     * 
     * @return The flavour supported or null if no flavour is supported.
     */
    public DataFlavor getSupportedFlavor(DataFlavor[] flavors);
    
    /**
     * Perform a drop based upon the supplied context.<p>
     * 
     * If it a drop is accepted then it will be executed in the model 
     * and true will be returned otherwise false will be returned. 
     * 
     * @param context The context to drop.
     * @param model The model to initialized if successful.
     * @returns True if it was a valid drop and was performed otherwise false.
     */
    boolean drop(IDragDropContext context, IGraphModel model);

    /**
     * Add drop target listener.
     * 
     * @param listener The listener to add.
     */
    public void addDropTargetListener(IDropTargetListener listener);
    
    /**
     * Remove drop target listener.
     * 
     * @param listener The listener to remove.
     */
    public void removeDropTargetListener(IDropTargetListener listener);
    
    /**
     * Get the graph object that this drop target represents.
     * @return The graph object that this drop target represents, that can
     * be NULL if a model has not been set.
     */
    IGraphObject getGraphObject();
    

    /**
     * Show the drop target feedback based upon the supplied request.
     * 
     * @param request The request to process the show feedback.
     * @param model The model to process the lock against.
     */
    public void showTargetFeedback(Object request, Object model);
    
    /**
     * Hide the drop target feedback that was previously shown using the 
     * supplied request.
     * 
     * @param request The request to process the hide feedback.
     * @param model The model to process the lock against.
     */
    public void eraseTargetFeedback(Object request, Object model);

    /**
     * Execute the drop target based upon the supplied request.
     * 
     * @param request The request to process the drop.
     * @param model The model to process the lock against.
     */
    public void drop(Object request, Object model, IGraphModel processModel);

    /**
     * Query if the drop is valid.
     * @return true if the drop is valid otherwise false.
     */
    public boolean isDropValid(IDragDropContext context);
    
}
