package com.bea.alsb.process.common.core.design.common;

/**
 * Provide access to a description of the model object.
 * @see IHasDisplayName
 */
public interface IHasDescription {
    
    /** Access a localized description of the object. */
    public String getDescription();
    
}
