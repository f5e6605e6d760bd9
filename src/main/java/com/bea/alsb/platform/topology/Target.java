package com.bea.alsb.platform.topology;

/**
 * Smallest topology element, identified only by its name.
 */
public interface Target {
    /**
     * Gets name for this target.
     */
    public String getName();
}
