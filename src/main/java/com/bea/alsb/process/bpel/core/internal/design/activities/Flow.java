/*
 * Models a group of activities whose branches can be tied together by named links, and relays link
 * and connection changes to registered IFlowLinksListener objects. The links live in one Links
 * child. fireChildInserted caches that child and attaches a LinksListener, which turns the child's
 * insertions, removals and replacements into linkAdded and linkRemoved calls. Each Link in turn
 * gets one shared MyLinkListener, which forwards connection changes to the same listener list with
 * this Flow as the event source. fireChildRemoved undoes all of this when the Links child goes
 * away, so the link accessors fall back to empty lists.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Link;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Links;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityGroup;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Flow extends CollapsableActivityGroup implements IFlow {

    /**
     * The attached Links child, or null when there is none. It is set by fireChildInserted and by
     * addLink and cleared by fireChildRemoved, and every link accessor checks it for null.
     */
    private Links links;

    private ArrayList<IFlowLinksListener> flowLinkListeners = new ArrayList<IFlowLinksListener>();

    /**
     * Created lazily the first time a Links child is inserted, and reused for later Links
     * children.
     */
    private LinksListener linksListener;

    /**
     * Created lazily on the first linkAdded; a single instance is attached to every link.
     */
    private MyLinkListener linkListener;

    public Flow(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    @Override
    public void initializeDefault() {
        // A new flow gets two branches, each a default-initialized Scope.
        Scope scope = new Scope(processModel, null);
        scope.initializeDefault();
        addProcessModelObject(scope);

        scope = new Scope(processModel, null);
        scope.initializeDefault();
        addProcessModelObject(scope);
    }

    /**
     * Returns an immutable empty list rather than null when no Links child exists, so callers can
     * iterate without a null check.
     */
    public List<Link> getLinks() {
        if (links != null)
            return links.getLinks();

        return Collections.emptyList();
    }

    public List<Link.LinkConnection> getConnections() {
        if (links != null)
            return links.getConnections();

        return Collections.emptyList();
    }

    /**
     * Does nothing when there is no Links child.
     */
    public void removeLink(ILink link) {
        if (links != null)
            links.removeLink(link);
    }

    /**
     * Creates and adds the Links container only on first use, so a flow without links carries no
     * Links element.
     */
    public ILink addLink(String name) {
        if (links == null) {
            // create new Links element
            links = new Links(processModel, null);
            addProcessModelObject(links);
        }
        return links.addLink(name);
    }

    public void addFlowLinksListener(IFlowLinksListener listener) {
        flowLinkListeners.add(listener);
    }

    public void removeFlowLinksListener(IFlowLinksListener listener) {
        flowLinkListeners.remove(listener);
    }

    /**
     * Wraps the branch in a fresh Scope and adds it to that scope's first Sequence, which default
     * initialization is expected to supply. The scope is then inserted relative to sibling.
     */
    public void insertBranch(IActivity sibling, IActivity branch) {
        Scope scope = new Scope(processModel, null);
        scope.initializeDefault();
        scope.getFirstChild(ISequence.class).addEntity(branch);
        insertEntity(sibling, scope);
    }

    /**
     * Attaches the shared link listener so that later connection changes on this link reach flow
     * listeners, then announces the link itself.
     */
    private void linkAdded(ILink link) {
        if (linkListener == null)
            linkListener = new MyLinkListener();

        link.addListener(linkListener);

        if (flowLinkListeners != null) {
            // Notifies from an array copy, so a listener that adds or removes listeners during its
            // callback does not disturb the loop.
            IFlowLinksListener[] listeners = flowLinkListeners.toArray(new IFlowLinksListener[0]);
            for (IFlowLinksListener listener : listeners) {
                listener.linkAdded(this, link);
            }
        }
    }

    private void linkRemoved(ILink link) {
        // Detaching is skipped when no link was ever added, because the listener would not exist
        // yet.
        if (linkListener != null)
            link.removeListener(linkListener);

        IFlowLinksListener[] listeners = flowLinkListeners.toArray(new IFlowLinksListener[0]);
        for (IFlowLinksListener listener : listeners) {
            listener.linkRemoved(this, link);
        }
    }

    /**
     * Passes the connection collection through unchanged to every listener.
     */
    private void fireConnectionsAdded(Collection<? extends ILink.Connection> connections) {
        if (flowLinkListeners != null) {
            IFlowLinksListener[] listeners = flowLinkListeners.toArray(new IFlowLinksListener[0]);
            for (IFlowLinksListener listener : listeners) {
                listener.connectionsAdded(this, connections);
            }
        }
    }

    private void fireConnectionsRemoved(Collection<? extends ILink.Connection> connections) {
        if (flowLinkListeners != null) {
            IFlowLinksListener[] listeners = flowLinkListeners.toArray(new IFlowLinksListener[0]);
            for (IFlowLinksListener listener : listeners) {
                listener.connectionsRemoved(this, connections);
            }
        }
    }

    @Override
    protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) {
        super.fireChildInserted(parent, child);

        // A Links child replaces the cached one. Each link it already holds is announced through
        // linkAdded, so listeners learn of existing links and not only of later ones.
        if (child instanceof Links) {
            this.links = (Links) child;
            if (linksListener == null)
                linksListener = new LinksListener();
            this.links.addProcessModelObjectListener(linksListener);

            List<Link> linkList = links.getLinks();
            if (linkList != null) {
                for (Link link : linkList) {
                    linkAdded(link);
                }
            }
        }
    }

    @Override
    protected void fireChildRemoved(IProcessModelObject child) {
        super.fireChildRemoved(child);

        // Only the cached Links instance, matched by identity, triggers teardown. Its listener is
        // detached first, every link is reported removed, and then the field is cleared so the
        // accessors return empty lists.
        if (child == this.links) {
            this.links.removeProcessModelObjectListener(linksListener);

            List<Link> linkList = links.getLinks();
            if (linkList != null) {
                for (Link link : linkList) {
                    linkRemoved(link);
                }
            }

            this.links = null;
        }
    }

    /**
     * Bridges child events of the Links element into link notifications. Property changes are
     * ignored and children that are not Links are skipped.
     */
    class LinksListener implements IProcessModelObjectListener {
        public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
        }

        public void childInserted(IProcessModelObject parent, IProcessModelObject insertionPoint, IProcessModelObject child) {
            if (child instanceof Link)
                linkAdded((Link) child);
        }

        public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
            if (child instanceof Link) {
                linkRemoved((Link) child);
            }
        }

        /**
         * A replacement is reported as removal of the old link followed by addition of the new
         * one, which also moves the shared link listener to the new link.
         */
        public void childReplaced(IProcessModelObject parent, IProcessModelObject oldObject, IProcessModelObject newObject) {
            if (oldObject instanceof Link) {
                linkRemoved((Link) oldObject);
            }
            if (newObject instanceof Link) {
                linkAdded((Link) newObject);
            }
        }
    }

    /**
     * The source Link is dropped and listeners receive this Flow as the source, so they cannot
     * tell which link changed.
     */
    class MyLinkListener implements ILink.Listener {

        public void connectionsAdded(Link source, Collection<? extends ILink.Connection> connections) {
            fireConnectionsAdded(connections);
        }

        public void connectionsRemoved(Link source, Collection<? extends ILink.Connection> connections) {
            fireConnectionsRemoved(connections);
        }

    }

}
