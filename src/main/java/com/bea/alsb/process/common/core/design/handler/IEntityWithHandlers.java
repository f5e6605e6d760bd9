package com.bea.alsb.process.common.core.design.handler;

/**
 * This interface defines an entity that may have fault, compensation and/or event handlers.
 */
public interface IEntityWithHandlers extends IFlyout {
    
    /**
     * hasHandlers covers the three kinds checked one by one below.
     */
    public boolean hasHandlers();          // Has a fault, compensation and/or event handler
    public boolean isHandlersCollapsed();
    public void setHandlersCollapsed(boolean collapsed);
    
    public boolean hasFaults();
    public boolean hasCompensationHandler();
    public boolean hasEventHandlers();
    
    /**
     * Tells whether a collapse state has been set for the handlers.
     */
    public boolean isHandlerCollapseStateSet();
    
}
