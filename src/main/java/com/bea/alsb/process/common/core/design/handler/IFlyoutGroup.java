/*
 * Declares a collapsible entity group that also reports which side, LEFT or RIGHT, it is placed
 * on.
 */
package com.bea.alsb.process.common.core.design.handler;

import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;

/**
 * Flyout groups should implement this interface.
 */
public interface IFlyoutGroup extends IEntityGroup, ICollapsable {
    public enum Location { LEFT, RIGHT, };
    public Location getLocation();
}
