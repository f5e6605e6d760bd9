package com.bea.alsb.process.common.core.design.events;

import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.EventListener;

/**
 * Every implementer must provide all four callbacks. A change is reported either as a property
 * event or as a structural insert, remove or replace.
 */
public interface IProcessModelObjectListener extends EventListener
{
    /**
     * Used for notifying listeners that a property of a BPEL IProcessModelObject has changed
     * 
     * @param event the event
     */
    public void propertyChanged(ProcessObjectPropertyChangeEvent event);

    /**
     * Used for notifying listeners that a BPEL IProcessModelObject has been inserted to another IProcessModeObject
     * as a child.
     * 
     * @param newParent the new parent
     * @param child the inserted child
     * @param previousSibling the sibling preceding the inserted child
     */
    public void childInserted(IProcessModelObject newParent, IProcessModelObject child, IProcessModelObject previousSibling);
    
    /**
     * Called when a child of a model object has been deleted.
     * 
     * @param parent parent model object
     * @param child deleted child
     */
    public void childRemoved(IProcessModelObject parent, IProcessModelObject child);
    
    
    
    /**
     * Called when a child of a model object has been replaced.
     * 
     * @param parent parent model object
     * @param oldChild replaced child
     * @param newChild
     */
    public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild, IProcessModelObject newChild);
    
    
}
