/*
 * Implements ISourceNode with no behavior: structure, property and listener calls are ignored, and
 * every getter returns null.
 */
package com.bea.alsb.process.messageflow.core.internal.service;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IMarker;

public class NullSourceNode implements ISourceNode {
    /**
     * Children are not kept: addChild, insertChild and removeChild change nothing, and getChildren
     * stays null rather than empty.
     */
    public void addChild(ISourceNode child) {


    }

    /**
     * Listeners are discarded and never notified.
     */
    public void addListener(Listener l) {


    }

    public ILocation createLocation(IMarker marker) {
        return null;
    }

    /**
     * copyFrom reads nothing from the source node, so this node stays empty.
     */
    public void copyFrom(ISourceNode src) {


    }

    public List<? extends ISourceNode> getChildren() {
        return null;
    }

    public IDiagnostics getDiagnostics() {
        return null;
    }

    public ILocation getLocation() {
        return null;
    }

    public POType getPOType() {
        return null;
    }

    public ISourceNode getParent() {
        return null;
    }

    public Set<? extends ISourceProperty> getProperties() {
        return null;
    }

    public void insertChild(ISourceNode node, ISourceNode newNode) {


    }

    public void removeChild(ISourceNode child) {


    }

    public void removeListener(Listener l) {
        
    }

    public void removeProperty(IPropertyCode value) {


    }

    /**
     * Both setProperty forms store nothing and return null, and setPropertyAsync has no effect
     * either, so getProperties stays null.
     */
    public ISourceProperty setProperty(IPropertyCode value, Object childProperty) {
        return null;
    }

    public ISourceProperty setProperty(IMarker marker) {
        return null;
    }

    public void setPropertyAsync(IPropertyCode value, Object property) {


    }
}
