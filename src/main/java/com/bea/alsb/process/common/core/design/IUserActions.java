package com.bea.alsb.process.common.core.design;

/**
 * Implemented to delegate indication of allowable user actions of
 * a process model object customized implementations.
 */
public interface IUserActions {
    
    /**
     * Each query says whether the user may perform that action on the object. canMove is asked
     * with both the source and the destination.
     */
    public boolean canCopy();
    public boolean canDelete();
    public boolean canCut();
    public boolean canPaste();
    public boolean canMove(IProcessModelObject from, IProcessModelObject to);
    public boolean canBreak();
    public boolean canCollapse();

}
