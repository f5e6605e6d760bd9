/*
 * Holds a flow's Link children, relays their connection changes to its own listeners, and keeps
 * links matched with their sources and targets by name as links come and go. When a link is
 * removed, its source and target are parked in side lists with their link cleared. When a link of
 * the same name is later inserted, the first parked source and target with that name are attached
 * to it again. Links are created and looked up by name, and the flow is the parent when that
 * parent is an IFlow.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Links
	extends BPELDefaultProcessModelObject
	implements ILink.Listener
{
	interface Listener
	{
		void connectionsAdded(Link link, Collection<? extends ILink.Connection> connections);

		void connectionsRemoved(Link link, Collection<? extends ILink.Connection> connections);
	}

	/**
	 * Created lazily on the first addListener; null means no listener has registered.
	 */
	private ArrayList<Listener> listeners = null;

	/**
	 * Sources parked by fireChildRemoved, waiting for a link with their link name; null until the
	 * first such removal.
	 */
	private Vector<ISource> sources = null;

	private Vector<ITarget> targets = null;

	public Links(IProcessModel processModel, ISourceNode node) {
		super(processModel, node);
	}

	@Override
	protected void fireChildInserted(IProcessModelObject parent,
			IProcessModelObject child) {
		super.fireChildInserted(parent, child);
		if (child instanceof Link) {
			Link link = (Link) child;
			link.addListener(this);
			// Announces the connections the link already holds, since they were built before this
			// object was listening.
			this.connectionsAdded(link, link.getConnections());
			if (sources != null) {
				ISource removeSource = null;
				// Only the first parked source with a matching name is reattached and taken off
				// the parked list; any others stay parked.
				for (ISource source : sources) {
					if (source.getLinkName().equals(link.getName())) {
						link.addSource(source);
						source.setLink(link);
						removeSource = source;
						break;
					}
				}
				if (removeSource != null) {
					sources.remove(removeSource);
				}
			}
			if (targets != null) {
				ITarget removeTarget = null;
				for (ITarget target : targets) {
					if (target.getLinkName().equals(link.getName())) {
						link.addTarget(target);
						target.setLink(link);
						removeTarget = target;
						break;
					}
				}
				if (removeTarget != null) {
					targets.remove(removeTarget);
				}
			}
		}
	}

	@Override
	protected void fireChildRemoved(IProcessModelObject child) {
		super.fireChildRemoved(child);
		if (child instanceof Link) {
			Link link = (Link) child;
			link.removeListener(this);
			this.connectionsRemoved(link, link.getConnections());
			// A link lacking either a source or a target is dropped without parking anything.
			if (link.getLinkSource() == null || link.getLinkTarget() == null) {
				return;
			}
			if (sources == null) {
				sources = new Vector<ISource>();
			}
			if (targets == null) {
				targets = new Vector<ITarget>();
			}
			ISource linkSource = link.getLinkSource();
			ITarget linkTarget = link.getLinkTarget();

			sources.add(linkSource);
			targets.add(linkTarget);

			linkSource.setLink(null);
			linkTarget.setLink(null);
		}
	}

	public IFlow getFlow() {
		DefaultProcessModelObject parent = getParent();
		return parent != null && parent instanceof IFlow ? (IFlow) parent
				: null;
	}

	public List<Link> getLinks() {
		return Collections.unmodifiableList(this
				.<Link> getChildren(Link.class));
	}

	public Link getLink(String linkName) {
		if (linkName != null) {
			for (Link link : this.getLinks()) {
				String name = link.getName();
				if (name != null && name.equals(linkName)) {
					return link;
				}
			}
		}
		return null;
	}

	public List<Link.LinkConnection> getConnections() {
		List<Link.LinkConnection> connections = new ArrayList<Link.LinkConnection>();

		for (Link link : this.getLinks()) {
			connections.addAll(link.getConnections());
		}

		return connections;
	}

	public void removeLink(ILink link) {
		this.removeProcessModelObject(link);
	}

	/**
	 * Reuses an existing link of that name, so naming one already present adds nothing. A null
	 * name never matches, so it always creates a new link.
	 */
	public ILink addLink(String linkName) {
		Link link = this.getLink(linkName);

		if (link == null) {
			link = new Link(this.processModel, null);
			link.setName(linkName);
			this.addProcessModelObject(link);
		}

		return link;
	}

	public void addListener(Listener listener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<Listener>();
		}
		this.listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		if (this.listeners != null) {
			this.listeners.remove(listener);
		}
	}

	/**
	 * Forwarding from each child Link to this object's own listeners; with no listener registered,
	 * the events are dropped.
	 */
	public void connectionsAdded(Link link,
			Collection<? extends ILink.Connection> connections) {
		if (this.listeners != null) {
			for (Listener listener : this.listeners) {
				listener.connectionsAdded(link, connections);
			}
		}
	}

	public void connectionsRemoved(Link link,
			Collection<? extends ILink.Connection> connections) {
		if (this.listeners != null) {
			for (Listener listener : this.listeners) {
				listener.connectionsRemoved(link, connections);
			}
		}
	}
}
