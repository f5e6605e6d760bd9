package com.bea.alsb.process.common.core.design.common;

/**
 * Provide access to the display name of the model object.
 * @see IEntity
 */
public interface IHasDisplayName {
    
    /** 
     * Access the value of the object's display name.
     */
    String getDisplayName();
    
    /** Set the display name. */
    void setDisplayName(String displayName);
}
