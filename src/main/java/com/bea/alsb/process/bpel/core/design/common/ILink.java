/*
 * A named link inside a flow that records its source and target ends and exposes them as
 * Connection objects. Connection listeners are told when connections are added or removed, in
 * batches given as collections. The sources and targets themselves change only through the add and
 * remove methods.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Link;

import java.util.Collection;
import java.util.List;

public interface ILink extends IBPELProcessModelObject {
    public String getName();
    public void setName(String name);
    
    public IFlow getFlow();
    public List<? extends Connection> getConnections();
    
    public void addListener(Listener listener);
    public void removeListener(Listener listener);
    
    /**
     * Describes a single source-to-target pairing on a link; each end is an ISource or an ITarget,
     * and each of those refers back to the link.
     */
    public interface Connection {
        ILink getLink();
        ISource getSource();
        ITarget getTarget();
    }

    /**
     * Its callbacks receive the concrete internal Link class rather than ILink, so any implementer
     * depends on that class.
     */
    public interface Listener {
       void connectionsAdded(Link link, Collection<? extends Connection> connections);
       void connectionsRemoved(Link link, Collection<? extends Connection> connections);
    }
    
    /**
     * These return a single source and a single target, while getConnections returns a list.
     */
    ISource getLinkSource();
    ITarget getLinkTarget();
    void removeSource(ISource s);
    void addSource(ISource s);
    void removeTarget(ITarget t);
    void addTarget(ITarget t);
}
