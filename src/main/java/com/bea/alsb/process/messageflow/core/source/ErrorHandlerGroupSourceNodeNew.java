/*
 * Editor node that groups the error-handler nodes for one pipeline (PipelineType) of a router.
 * Given a pipeline, the constructor adds an ErrorHandlerSourceNode child and builds the debug
 * location at once. setElement rebinds the pipeline on the first child and then, through copy,
 * flushes and rebuilds the location. getLocation describes the group as a "pair" location keyed by
 * the pipeline name. getSourceNodeFor returns this group for locations that carry both a node name
 * and a pipeline name, and otherwise defers to the first child.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerGroupType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a grouping of error handler nodes.
 */
public class ErrorHandlerGroupSourceNodeNew extends SourceNode {

	private PipelineType element;

	private ErrorHandlerGroupSourceNodeNew() {
		super((ISourceManager) null);		
	}
	
	public ErrorHandlerGroupSourceNodeNew(ISourceManager manager) {
		this(manager, null, null, null);
	}
	
	public ErrorHandlerGroupSourceNodeNew(ISourceManager manager, ISourceNode parent, PipelineType element, RouterType routerElement) {
		super(manager, parent);
		this.element = element;

		if (element != null) {
			addErrorHandler(element, routerElement);
			// The location is built now that the element is known, so the cached value reflects
			// the pipeline name.
			getLocation(); // Force refresh of location value.
		}
	}


	// Override methods called from super.
	
	public void addChild(ISourceNode node) {
		ISourceNode last = null;
		
		try {
			// lastElement throws when the list is empty; the exception is swallowed so last stays
			// null and insertChild receives null.
			last = children.lastElement();
		}
		catch (Exception e) {}
		
		if (last != null) {
			insertChild(last, node);
		}
		else {
			insertChild(null, node);
		}
	}

	public PipelineType getElement() {
		return element;
	}

	public Diagnostics validate() {
		// A group raises no diagnostics of its own.
		return null;
	}

	
	// Override specific behaviours.
	
	public void removeChild(ISourceNode node) {
		((SourceNode)node).releaseResources();
		// Resources are released before the node is dropped, while it is still reachable for
		// cleanup.
		children.remove(node);
	}

	public void addErrorHandler(PipelineType errorHandler, RouterType routerElement) {
		ErrorHandlerSourceNode ehsn = new ErrorHandlerSourceNode(manager, this, errorHandler, routerElement);
		children.add(ehsn);
	}
	

	public POType getPOType() {
		return new ErrorHandlerGroupType();
	}

	/**
	 * Inserts the node directly after the given child.
	 */
	public void insert(ISourceNode before, ISourceNode node) {
		int index = children.indexOf(before) + 1;
		// A before that is not a child yields -1, so the node is inserted at position 0.
		children.insertElementAt(node, index);
	}

	public void setElement(PipelineType element, RouterType routerElement) {
		this.element = element;
		((ErrorHandlerSourceNode)children.get(0)).setElement(element, routerElement);
		// Runs after the child is rebound so the rebuilt location uses the new pipeline's name.
		copy();
	}

	protected void copy() {
		// Flush the location - will force it to be recalculated.
		location = null;
		// Clearing the cache first makes getLocation rebuild it from the current element.
		getLocation();
	}

	public ISourceNode getSourceNodeFor(ILocation l) {
		ILocation location = l;
		try {
			// A location naming both a node and a pipeline addresses the group itself.
			if(location.attributes().get("node-name") != null &&
					location.attributes().get("pipeline-name") != null) {
				return this;
			} else if(children.size() > 0){
				// Only the first child is consulted for any other location.
				return ((ErrorHandlerSourceNode)children.get(0)).getSourceNodeFor(location);
			} else {
				return null;
			}
		} catch (Exception e) {
			// Any failure, such as a null location or null attributes, is logged and reported as
			// no match.
			CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
			return null;
		}
	}
	
	public ILocation getLocation() {
		if (location == null) {
			Map<String, String> attributes = new HashMap<String, String>();
			// Both node-name and pipeline-name get the pipeline's name; with no element only
			// location-type is set, so such a location fails the first test in getSourceNodeFor.
			attributes.put("location-type", "pair");
			if (getElement() != null) {
				attributes.put("node-name", getElement().getName());
				attributes.put("pipeline-name", getElement().getName());
			}
			location = new Location("com.bea.alsb.pipeline.debug", getRef(), attributes);
		}
		return location;
	}
}
