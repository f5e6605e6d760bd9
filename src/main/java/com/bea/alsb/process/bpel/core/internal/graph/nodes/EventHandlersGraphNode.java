/*
 * Handlers group node for event handlers that plugs onEvent specifics into HandlersGraphNode. It
 * names IOnEvent as the event type, reads the last onEvent from the event-handlers model and
 * inserts new onEvents through that model. The casts rely on the constructor taking an
 * IEventHandlers process and on both elements given to insertEvent being IOnEvent.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.handler.IEventHandlers;
import com.bea.alsb.process.bpel.core.design.handler.eventhandler.IOnEvent;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

/**
 * Graph Node for the Event Handlers
 */
public class EventHandlersGraphNode extends HandlersGraphNode {
    public EventHandlersGraphNode(AbstractGraphObject model, INodeManager nodeManager, IEventHandlers process) {
        super(model, nodeManager, process);
    }

    @Override
    protected Class getEventInterface() {
        return IOnEvent.class;
    }
    
    @Override
    protected IProcessModelObject getLastEvent() {
        return ((IEventHandlers) this.mProcess).getLastOnEvent();
    }

    @Override
    protected void insertEvent(IProcessModelObject oldElem, IProcessModelObject newElem) {
        ((IEventHandlers) this.mProcess).insertOnEvent((IOnEvent) oldElem, 
        		(IOnEvent) newElem);
    }
}
