package com.bea.alsb.process.common.core.design.handler;

/**
 * Interface for an entity that owns a flyout.
 */
public interface IFlyout {
    /**
     * Children and flyout collapse state of the owning entity.
     */
    public boolean hasChildren();
    public boolean isFlyoutCollapsed();
    public void setFlyoutCollapsed(boolean collapsed);
}
