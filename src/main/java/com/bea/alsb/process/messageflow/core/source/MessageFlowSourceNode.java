/*
 * Serves as the root of the source tree. Built from a service definition, it parses the
 * definition's router configuration into a RouterType and wraps it in a single ServiceSourceNode
 * child. Insertion, removal, location lookup and marker-to-location conversion are all passed on
 * to that service node. Diagnostics are gathered over the same children list.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.messageflow.core.types.MessageFlowProcessType;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.stages.StageManager;
import com.bea.wli.sb.stages.StageManagerImpl;

import java.util.Collections;
import java.util.Set;
import java.util.Vector;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IMarker;

public class MessageFlowSourceNode  extends SourceNode {

	private ServiceSourceNode service;

	public MessageFlowSourceNode(ISourceManager manager,
			ServiceDefinition serviceDefn) {
		super(manager,manager);
		
		// The list is created before SourceDiagnostics because that object is handed this list to
		// read the children's diagnostics from.
		children=new Vector<ISourceNode>();
		diagnostics=new SourceDiagnostics(children);		
		
		// StageManager parses the router element against the RouterType schema type, and the
		// result is cast to RouterType for the service node.
		RouterType pipeline=(RouterType) ((StageManager) StageManagerImpl.getInstance()).parseConfig(serviceDefn.getRouter(), RouterType.type,null);
		service=new ServiceSourceNode(manager,this,pipeline);
		children.add(service);
	}

	public void copyFrom(ISourceNode node) {
	}

	public void addChild(ISourceNode newChild) {
		System.out.print("MessageFlowSourceNode.addChild");
	}

	/**
	 * If the anchor is the service node itself, the insert is passed on with a null anchor; any
	 * other anchor is passed through unchanged. Afterwards the listener is told diagnostics
	 * changed, so a listener must already be set.
	 */
	public void insertChild(ISourceNode existingChild,ISourceNode newChild) {
		if (existingChild instanceof ServiceSourceNode)
			service.insertChild(null,newChild);
		else 
			service.insertChild(existingChild,newChild);
			
		listener.propertyChanged(ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS);
	}

	/**
	 * The service node itself is never removed; any other node is removed from under it.
	 */
	public void removeChild(ISourceNode userNode) {
		if (!(userNode instanceof ServiceSourceNode))
			service.removeChild(userNode);
	}

	public POType getPOType() {
		return new MessageFlowProcessType();
	}

	public ISourceProperty setProperty(IPropertyCode propertyCode,Object propertyValue) {
		return null;
	}

	public ISourceNode getSourceNodeFor(ILocation location) {
		return service.getSourceNodeFor(location);
	}

	public Set<ISourceProperty> getProperties() {
		return Collections.emptySet();
	}


	public ISourceProperty setProperty(IMarker marker) {
		return null;
	}
	public ILocation createLocation(IMarker marker) {
		return service.createLocation(marker);
	}

	public void setPropertyAsync(IPropertyCode propertyCode, Object propertyValue) {		
	}

	@Override
	public XmlObject getElement() {
		return null;
	}

	@Override
	public void insert(ISourceNode currentNode, ISourceNode newNode) {		
	}

	@Override
	public Diagnostics validate() {
		return null;
	}
}
