/*
 * Declares a collapsible entity that holds catch branches and at most one catch-all branch, with
 * methods to add them, insert one catch after another, and insert an activity into a catch.
 */
package com.bea.alsb.process.common.core.design.handler;

import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.entities.IEntity;

/**
 * This interface is implemented by any object that catches faults
 */
public interface IFaultHandlers extends IEntity, ICollapsable {

    /**
     * Both nested types are empty markers, so any behaviour comes from the implementing classes.
     */
    public interface ICatchAll { }
    public interface ICatch { }
    
    public ICatch addCatch();
    
    public ICatchAll getCatchAll();
    public ICatchAll addCatchAll();
    
    public void insertCatch(ICatch after, ICatch newCatch);
    
    public ICatch insertActivity(ICatch catchh, IEntity before);
    
}
