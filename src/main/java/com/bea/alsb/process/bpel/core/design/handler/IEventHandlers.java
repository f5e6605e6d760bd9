/*
 * Container of onEvent and onAlarm handlers. Either kind can be appended, or inserted ahead of an
 * existing element of the same kind, and the most recent onEvent can be read back through
 * getLastOnEvent.
 */
package com.bea.alsb.process.bpel.core.design.handler;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.bpel.core.design.handler.eventhandler.IOnEvent;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IEventHandlers extends IBPELProcessModelObject, ICollapsable, IHasDisplayName {

    public IOnEvent addOnEvent();
    
    public IOnAlarm addOnAlarm();
    
    /**
     * beforeElement is the existing entry that the new handler goes in front of; its parameter
     * type matches the kind being inserted.
     */
    public void insertOnEvent( IOnEvent onEvent, IOnEvent beforeElement );

    public void insertOnAlarm( IOnAlarm onAlarm, IOnAlarm beforeElement );
    
    public IOnEvent getLastOnEvent();

}
