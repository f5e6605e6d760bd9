package com.bea.alsb.process.common.core.design;

import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.source.ISourceInfo;

import java.util.List;

/**
 * A IProcessModelObject represents an object in a model for a executable process.
 * All process model objects are arranged in a hierarchy descended from the root
 * process model object.
 */
public interface IProcessModelObject {
    
    /**
     * Returns the POType for this IProcessModelObject.
     */
    POType getPOType();
    
    /**
     * Returns an ordered IProcessModelObject collection with the children objects of this object.
     */
    List<? extends IProcessModelObject> getChildren();
    
    <T> T getFirstChild(Class<T> processModelType);
    
    /**
     * Returns the children of this object that match the specified type.
     * 
     * @param processModelType
     */
    <T> List<T> getChildren(Class<T> processModelType);
    
    <T> int getChildCount(Class<T> processModelType);
    
    /**
     * Return the parent of this object. If this object is the root then this
     * method will return null.
     * 
     * @return The parent process model object.
     */
    IProcessModelObject getParent();
    
    /**
     * Retrieve the model that contains this object.
     * 
     * @return The root model for this object.
     */
    IProcessModel getProcessModel(); 
    
    /**
     * Get the change manager for the model of this object. This manager raises events as the model changes 
     * and allows clients to invoke UndoAction and RedoAction objects that can be used to interface with 
     * Eclipse's UndoContext mechanism.
     * 
     * @return the change manager
     */
    IChangeManager getChangeManager();
    
    /**
     * Creates a copy of the process model object implementation.
     * 
     * @return
     *     A copy with no connection to the model.
     *     Abstract objects return null.
     */
    IProcessModelObject copy();
    
    /**
     * Creates a copy of the process model object associated with a model.
     * 
     * @param associatedModel 
     *     model to be associated with copy.
     * 
     * @return
     *     A copy associated with model. 
     *     Abstract objects return null.
     */
    IProcessModelObject copy(IProcessModel associatedModel);
    
    /**
     * Get the ID for the model object.
     * 
     * @return
     *     A numeric ID that identifies the object in the model.
     *     Abstract objects return -1.
     */
    int getId();

    /**
     * Detaches this object from its parent. Per getParent, the root has no parent.
     */
    void removeFromParent();
    
    /**
     * Registers for the property, insert, remove and replace notifications declared in
     * IProcessModelObjectListener.
     */
    void addProcessModelObjectListener(IProcessModelObjectListener l);

    /**
     * Pass the same listener instance that was registered.
     */
    void removeProcessModelObjectListener(IProcessModelObjectListener l);
    
    /**
     * The parameter name stands as written.
     */
    boolean isAncestor(IProcessModelObject fo);
    
    /**
     * Returns a reference to the source info data structure.
     */
    ISourceInfo getSourceInfo();
    
}
