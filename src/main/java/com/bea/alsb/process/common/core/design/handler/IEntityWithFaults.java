package com.bea.alsb.process.common.core.design.handler;

/**
 * This interface is implemented by entities that own a fault handlers.
 */ 
public interface IEntityWithFaults {
    /**
     * Read the existing fault handlers, or add them to the entity.
     */
    public IFaultHandlers getFaultHandlers();
    public IFaultHandlers addFaultHandlers();
}
