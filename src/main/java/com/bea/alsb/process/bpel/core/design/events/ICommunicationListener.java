/*
 * Listener for correlation changes on a communication activity: one callback each for a single
 * correlation added or removed, plus a bulk change notice that carries no details.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;

import java.util.EventListener;

public interface ICommunicationListener extends EventListener 
{
    public void correlationAdded( ICorrelation correlation );

    public void correlationRemoved( ICorrelation correlation );


    public void correlationsChanged();
}
