/*
 * Models one named link as recorded sources and targets plus the connections derived from them.
 * Source and Target objects call addSource/addTarget and removeSource/removeTarget as they resolve
 * their link by name. Each change builds or drops LinkConnection pairs, kept in connections and
 * pushed to registered ILink.Listener objects, such as the parent Links, which registers itself
 * when the link is inserted. The name lives in the PC_NAME model property, and the flow is reached
 * through the parent Links.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Link
	extends BPELDefaultProcessModelObject
	implements ILink
{
	/**
	 * Every source-target pair created so far; getConnections hands out this live list, not a
	 * copy.
	 */
	private List<LinkConnection> connections;

	private List<ISource> sources = new ArrayList<ISource>();
	private List<ITarget> targets = new ArrayList<ITarget>();

	private List<ILink.Listener> listeners = new ArrayList<ILink.Listener>();

	public Link(IProcessModel procModel, ISourceNode sourceNode) {
		super(procModel, sourceNode);
		connections = new ArrayList<LinkConnection>();
	}

	public String getName() {
		return getStringProperty(PropertyCode.PC_NAME);
	}

	public void setName(String name) {
		setPropertyFromDesignModel(PropertyCode.PC_NAME, name);
	}

	public List<LinkConnection> getConnections() {
		return connections;
	}

	Links getLinks() {
		DefaultProcessModelObject parent = getParent();
		if (parent instanceof Links) {
			return (Links) parent;
		}
		else {
			return null;
		}
	}

	public IFlow getFlow() {
		Links links = getLinks();
		if (links != null) {
			return links.getFlow();
		}
		else {
			return null;
		}
	}

	/**
	 * Only the first source is recorded. If no target is recorded yet, nothing is connected.
	 * Otherwise the given source is paired with each recorded target: one target gives one new
	 * connection, and listeners receive just the new pairs.
	 */
	public void addSource(ISource source) {
		if (sources.size() == 0) {
			sources.add(source);
		}
		if (targets.size() == 0) {
			return;
		}
		List<LinkConnection> newConnections = new ArrayList<LinkConnection>();

		for (ITarget target : targets) {
			newConnections.add(new LinkConnection(source, target));
		}
		connections.addAll(newConnections);
		this.fireConnectionsAdded(newConnections);
	}

	public void addTarget(ITarget target) {
		if (targets.size() == 0) {
			targets.add(target);
		}
		if (sources.size() == 0) {
			return;
		}
		List<LinkConnection> newConnections = new ArrayList<LinkConnection>();
		for (ISource source : sources) {
			newConnections.add(new LinkConnection(source, target));
		}
		connections.addAll(newConnections);
		this.fireConnectionsAdded(newConnections);
	}

	/**
	 * Drops the source and every connection whose source equals it. Listeners are told only when
	 * the link had any connections, and the removed batch may be empty.
	 */
	public void removeSource(ISource source) {
		sources.remove(source);
		List<LinkConnection> deleteList = new ArrayList<LinkConnection>();
		for (LinkConnection connection : this.connections) {
			if (connection.getSource().equals(source)) {
				deleteList.add(connection);
			}
		}
		if (connections.size() > 0) {
			connections.removeAll(deleteList);
			this.fireConnectionsRemoved(deleteList);
		}
	}

	/**
	 * Mirror of removeSource, matching connections on their target instead.
	 */
	public void removeTarget(ITarget target) {
		targets.remove(target);
		List<LinkConnection> deleteList = new ArrayList<LinkConnection>();
		for (LinkConnection connection : this.connections) {
			if (connection.getTarget().equals(target)) {
				deleteList.add(connection);
			}
		}
		if (connections.size() > 0) {
			connections.removeAll(deleteList);
			this.fireConnectionsRemoved(deleteList);
		}
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * A fixed source-target pair bound to its enclosing Link, which getLink returns.
	 */
	public class LinkConnection
		implements ILink.Connection
	{
		private ISource source;

		private ITarget target;

		LinkConnection(ISource linkSource, ITarget linkTarget) {
			this.source = linkSource;
			this.target = linkTarget;
		}

		public Link getLink() {
			return Link.this;
		}

		public ISource getSource() {
			return this.source;
		}

		public ITarget getTarget() {
			return this.target;
		}
	}

	/**
	 * Returns the first recorded source, cast to Source, or null when none has been added.
	 */
	public ISource getLinkSource() {
		if (sources.size() > 0) {
			return (Source) sources.get(0);
		}
		return null;

	}

	public ITarget getLinkTarget() {
		if (targets.size() > 0) {
			return (Target) targets.get(0);
		}
		return null;
	}

	/**
	 * Listeners are called in registration order with the same collection instance.
	 */
	private void fireConnectionsAdded(Collection<LinkConnection> connections) {
		for (Listener listener : this.listeners) {
			listener.connectionsAdded(this, connections);
		}
	}

	private void fireConnectionsRemoved(Collection<LinkConnection> connections)
	{
		for (Listener listener : this.listeners) {
			listener.connectionsRemoved(this, connections);
		}
	}
}
