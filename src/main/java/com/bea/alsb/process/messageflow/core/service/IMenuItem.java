/*
 * Read-only view of a menu entry: its id, the id of the entry it nests under, and the label that
 * is shown.
 */
package com.bea.alsb.process.messageflow.core.service;

public interface IMenuItem {

    public String getId();
    
    public String getParentId();

    public String getLabel();

}
