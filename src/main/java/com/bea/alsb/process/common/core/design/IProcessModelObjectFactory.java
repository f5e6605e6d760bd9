package com.bea.alsb.process.common.core.design;

import com.bea.alsb.process.common.core.design.entities.IFlattenable;

/**
 * Provides factory methods for the creation of objects that have a
 * model representation.
 */
public interface IProcessModelObjectFactory {
        
    /** 
     * Creates a flattenable container
     */
    IFlattenable createFlattenable();

    /** 
     * Creates an process object of the specified type. The caller will need to add the new object to the model
     */
     IProcessModelObject createProcessModelObject(POType type);
    
}
