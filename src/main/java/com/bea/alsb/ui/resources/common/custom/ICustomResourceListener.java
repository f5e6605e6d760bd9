/*
 * Callbacks for refreshing the workbench and control values, and for a field-driven dynamic update
 * that may throw.
 */
package com.bea.alsb.ui.resources.common.custom;

public interface ICustomResourceListener {
    void updateWorkbench();

    void updateControlValues(boolean recalculateEnableState, boolean updateValues);
    
    void updateDynamicControls(String fieldName) throws Exception;
}
