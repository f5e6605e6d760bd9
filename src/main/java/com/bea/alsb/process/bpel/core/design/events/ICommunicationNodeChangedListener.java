/*
 * Callbacks for a communication activity whose partner link, operation or port type changes; each
 * one receives the changed activity itself.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;

import java.util.EventListener;

public interface ICommunicationNodeChangedListener extends EventListener 
{
    public void partnerLinkChanged(ICommunication reply);

    public void operationChanged(ICommunication reply);

    public void portTypeChanged(ICommunication reply);
}
