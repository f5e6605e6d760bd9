package com.bea.alsb.process.common.core.design.handler;

/**
 * Entities implementing this interface own a data flyout.
 */
public interface IEntityWithDataFlyout extends IFlyout {
    /**
     * This collapse state is separate from the general flyout state in IFlyout.
     */
    public boolean isDataFlyoutCollapsed();
    public void setDataFlyoutCollapsed(boolean collapsed);
}
