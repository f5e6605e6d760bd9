/*
 * Carries the customization entries listed for one file, together with a flag telling whether all
 * of them are shown expanded.
 */
package com.bea.alsb.console.customization;

import java.util.ArrayList;
import java.util.Collection;

public class CustomizationFileInfo {
    private boolean _isAllExpanded;
    private Collection<CustomizationUIHelper.CustomizationRefInfo> _items = new ArrayList<CustomizationUIHelper.CustomizationRefInfo>();

    /**
     * Copies items into its own list, so later changes to the caller's collection do not show
     * here; a null collection makes addAll throw NullPointerException.
     */
    public CustomizationFileInfo(Collection<CustomizationUIHelper.CustomizationRefInfo> items, boolean isAllExpanded) {
        this._items.addAll(items);
        this._isAllExpanded = isAllExpanded;
    }

    public boolean isAllExpanded() {
        return _isAllExpanded;
    }

    public Collection<CustomizationUIHelper.CustomizationRefInfo> getItems() {
        return _items;
    }
    
    public void setExpandAll(boolean expandAll) {
        _isAllExpanded = expandAll; 
    }
    
    /**
     * Unlike the constructor, this stores the given collection itself, so the caller and this
     * object then share it.
     */
    public void setItems(Collection<CustomizationUIHelper.CustomizationRefInfo> items) {
        _items = items;
    }
}
