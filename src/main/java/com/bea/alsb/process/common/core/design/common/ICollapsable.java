package com.bea.alsb.process.common.core.design.common;

/**
 * An interface whose object may be collapsed and expanded.
 */
public interface ICollapsable {
    /**
     * The collapsed state is read and written through this pair alone.
     */
    public boolean isCollapsed();
    public void setCollapsed(boolean state);
}
