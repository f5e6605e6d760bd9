package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

/**
 * Base of every action an extension assign operation can hold. The parent pushes property events
 * and variable renames down through these methods, so a renamed variable stays referenced
 * correctly.
 */
public interface IExtensionAssignOperationChild extends IBPELProcessModelObject, IEntity, IHasDocument {

	/**
     * Propagates an event of PropType propType to this object.
     * 
     * @param propType
     */
    public void propagatePropertyEventFromParent(ProcessObjectPropertyChangeEvent.PropType propType);
    
    /**
     * Called on any changes to variable names in order to update references on self if necessary. 
     * @param var 
     * @param oldName 
     * @param newName 
     */
    public void changeVariableName(IVariable var, String oldName, String newName);
}
