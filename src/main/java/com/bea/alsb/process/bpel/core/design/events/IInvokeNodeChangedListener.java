/*
 * Adds callbacks for input and output changes on invoke activities, on top of the partner link,
 * operation and port type callbacks it inherits.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;

import java.util.EventListener;

public interface IInvokeNodeChangedListener extends EventListener, ICommunicationNodeChangedListener 
{
    public void inputsChanged(IInvoke node);


    public void outputsChanged(IInvoke node);
}
