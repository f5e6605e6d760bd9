/*
 * Declares a node in a tree of source elements: a parent and ordered children that can be
 * appended, inserted before a sibling or removed, a POType, diagnostics, and a set of properties
 * keyed by IPropertyCode that can be set directly, asynchronously, from a marker, or removed.
 * Registered Listeners receive callbacks for single and batched property changes, child insertion
 * and removal, and property removal.
 */
package com.bea.alsb.process.common.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.props.IDiagnostics;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IMarker;

public interface ISourceNode {
    
    ISourceNode getParent();
    
    void addChild(ISourceNode child);
    
    void insertChild(ISourceNode child, ISourceNode before);

    public void removeChild(ISourceNode nodeToRemove);
    
    void copyFrom(ISourceNode copy);
    
    List<? extends ISourceNode> getChildren();

    POType getPOType();

    IDiagnostics getDiagnostics();

    void addListener(Listener listener);
    
    void removeListener(Listener listener);

    ISourceProperty setProperty(IPropertyCode propCode, Object value);

    ISourceProperty setProperty(IMarker marker);

    /**
     * Unlike the setProperty overloads, this returns no ISourceProperty, so a caller gets nothing
     * back from the call.
     */
    void setPropertyAsync(IPropertyCode propCode, Object value);

    void removeProperty(IPropertyCode propCode);

    Set<? extends ISourceProperty> getProperties();
    
    ILocation getLocation();
    
    ILocation createLocation(IMarker m);
    
    public interface Listener {
        
        /**
         * One propertyChanged overload takes a design-event PropType, the other the
         * ISourceProperty itself.
         */
        void propertyChanged(ProcessObjectPropertyChangeEvent.PropType propType);

        void propertyChanged(ISourceProperty property);
        
        void propertiesChanged(Set<? extends ISourceProperty> properties);

        void childInserted(ISourceNode parentNode, ISourceNode nodeToInsert);

        void childRemoved(ISourceNode nodeToRemove);

        void propertyRemoved(IPropertyCode propCode);
        
    }
   
    
}
