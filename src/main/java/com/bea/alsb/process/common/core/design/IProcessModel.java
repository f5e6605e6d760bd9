package com.bea.alsb.process.common.core.design;

import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.INavigationService;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.common.core.source.ISourceNode;

import org.eclipse.core.resources.IProject;

/**
 * Interface for the root of the model of a BPEL process
 */
public interface IProcessModel extends IProcessModelObject {
    
    /**
     * Callback interface for requests to open the design view with a given object selected. Any
     * number may be registered through addListener. openAndSelect receives the object asking to be
     * shown and returns true only if the editor was opened.
     */
    public static interface Listener {
        /**
         * Called when a request is made to open the design view with the specified component selected
         * @param requester the model object that is requesting to be opened
         * 
         * @return true if the editor was successfully opened
         */
        public boolean openAndSelect(IProcessModelObject requester);
    }
    
    /**
     * Retrieve the object that is the root of the Business Process.
     * 
     * @return The Business Process root object.
     */
    IProcessModelObject getProcessRoot();
    
    /**
     * Get the factory for creating process model objects.
     * 
     * @return The factory.
     */
    IProcessModelObjectFactory getFactory();
    
    /**
     * Determines the current loading state of the model.
     * 
     * @return the current loading state
     */
    LoadingState getState();
    
    /**
     * Determines if the model is in a state where it can be edited.
     * 
     * @return true if the model is usable
     */
    boolean isReady();
    
    /** Called to release any resources (eg. sources being listened to) held by this model */
    void releaseResources();
    
    /**
     * Gets the project that this process is contained in
     * 
     * @return the project
     */
    IProject getProject();

    /**
     * Get the change manager for this model. This manager raises events as the model changes and allows
     * clients to invoke UndoAction and RedoAction objects that can be used to interface with Eclipse's
     * UndoContext mechanism.
     */
    IChangeManager getChangeManager();
    
    /**
     * Retrieve the object representing the process model.
     * 
     * @return The ProcessModel
     */
    Object getModel();
    
    /**
     * Adds a listener for this model. Multiple listeners can be added.
     * 
     * @param listener the listener to add
     */
    void addListener(Listener listener);
    
    /**
     * Removes a listener
     * 
     * @param listener the listener to remove
     */
    void removeListener(Listener listener);
    
    /**
     * Returns the service responsible for handling navigation.
     */
    INavigationService getNavigationService();
    
    /**
     * Creates a process model object of the specified type. If a model object cannot be created
     * then null is returned.
     * 
     * <P> If attachSource is true then the process model object will be inserted as a child into 
     * the domain source by this method. Otherwise attaching the model object to the source tree 
     * becomes responsibility of the caller.
     * 
     * @param type the type of model object that is to be created
     * @param parent the ISourceNode that should be parent of the created node (if attach is set to true)
     * @param attach whether the created object is inserted into the parent by this method
     * 
     * @return the newly created object or null if the type cannot be created.
     */
    IProcessModelObject createProcessModelObject(POType type, ISourceNode parent, boolean attach);
    
    /** 
     * Creates a source node that can wrap a new IProcessModelObject of the specified type. Returns null 
     * if the requested ISourceNode cannot be provided.
     * 
     * @param type
     * @return an ISourceNode of the specified type or null
     */
    ISourceNode createSourceNode(POType type);
    
    /**
     * When true the model itself and all process model objects belonging to the model will not reload in response to 
     * changes to the domain source.
     */
    void setIgnoreSourceEvents(boolean ignoreSourceEvents);
    
    /**
     * @see {@link IProcessModel#setIgnoreSourceEvents(boolean)}
     */
    boolean getIgnoreSourceEvents();

}
