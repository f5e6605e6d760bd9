/*
 * A flyout group shown on the right whose model children are listed in this object while their
 * source nodes sit directly under the parent's source node. Insert and remove therefore edit the
 * parent's source tree while source events are ignored, then update the local child list and fire
 * model events. Collapsed-state properties are kept as markers on the parent's source node and
 * mirrored in the parent's property map. setParent also passes a new parent down to each child as
 * its local parent.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.types.LogicFlyoutType;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.source.BPELSourceReceptor;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;
import com.bea.alsb.process.common.core.internal.source.MarkerUtils;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Vector;

import org.eclipse.core.resources.IMarker;

public class BPELFlyout extends FlyoutGroup {
  public BPELFlyout( IProcessModel processModel, ISourceNode sourceNode ) {
    super( processModel, sourceNode );
  }

  @Override
  public void initializeDefault() {
  }

  @Override
  public POType getPOType() {
    return new LogicFlyoutType();
  }
  
  @Override
  public void removeProcessModelObject( IProcessModelObject po ) {
    // The assertion runs only when assertions are enabled; otherwise a
    // non-DefaultProcessModelObject fails at the cast below.
    assert (((children != null) && children.contains(po)) && po instanceof DefaultProcessModelObject) : 
      "Can only remove DefaultProcessModelObject from DefaultProcessModelObject parents.";
    DefaultProcessModelObject dpo = (DefaultProcessModelObject) po;
    // The child's source node is removed from the parent's source node, with source events ignored
    // during the edit; when the flyout is detached, only the model list changes.
    if ((getParent() != null) && (getParent().sourceNode != null)) {
      processModel.setIgnoreSourceEvents( true );
      getParent().sourceNode.removeChild(dpo.sourceNode);
      processModel.setIgnoreSourceEvents( false );
    }
    children.remove(dpo);
    dpo.setParent(null);
    fireChildRemoved(po);
  }
  
  @Override
  protected void insertProcessModelObject( IProcessModelObject previous,
      IProcessModelObject inserted )
  {
    assert (inserted instanceof DefaultProcessModelObject)
        : " Process model object should be a DefaultProcessModelObject. " +
        "Use the graph node factory interface to create process model objects";
    DefaultProcessModelObject newDPO = (DefaultProcessModelObject) inserted;
    if ((getParent() != null) && (getParent().sourceNode != null)) {
      processModel.setIgnoreSourceEvents( true );
      // The contains check keeps a source node that is already under the parent from being
      // inserted a second time.
      if (!getParent().sourceNode.getChildren().contains(newDPO.sourceNode)) {
        getParent().sourceNode.insertChild((previous == null)? null : ((DefaultProcessModelObject) previous).sourceNode, 
          newDPO.sourceNode);
      }
      processModel.setIgnoreSourceEvents( false );
    }
    if( children == null ) {
      children = new Vector<DefaultProcessModelObject>();
    }
    // A null previous gives position 0, so the node goes to the front; a previous at index 2 gives
    // 3, directly after it; a previous not in the list has indexOf -1, so it also gives 0.
    int pos = ((previous == null)? 0 : children.indexOf(previous) + 1);
    children.add(pos, newDPO);
    newDPO.setParent( this );
    // The inserted object is pointed at this flyout's process model.
    newDPO.processModel = processModel;
    fireChildInserted( previous, inserted );
  }
  
  public IFlyoutGroup.Location getLocation() {
    return IFlyoutGroup.Location.RIGHT;
  }

  public void setPropertyFromDesignModel( IPropertyCode code, Object value ) {
    
    // setProperty reads getParent() for the collapsed codes, so it is called only when the flyout
    // is attached; the property is always recorded locally and a change event is fired.
    if (getParent() != null)
      setProperty(code, value);
    
    SourceProperty property = new SourceProperty( code, value );
    _mapProperties.put( code, property );
    firePropertyChangeEvent( PropertyCodeRegistry.getPropType( code ) );
  }

  @Override
  protected void removePropertyFromDesignModel(IPropertyCode code) {
    // Removes the code from this flyout's map and, when attached, from the parent's map, matching
    // where setProperty stores it.
    _mapProperties.remove(code);  
    if (getParent() != null)
      getParent()._mapProperties.remove(code);
  }

  
  public ISourceProperty setProperty( IPropertyCode code, Object value ) {
    // Only the three collapsed codes have any effect, and null is returned for every code.
    SourceProperty prop = null;
    // Collapsed state is kept as a marker on the parent's source node
    if(code == PropertyCodeRegistry.PC_COLLAPSED_CODE 
      || code == PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE 
      || code == PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE) {
      // Each call flips whether the marker exists; value is only stored in the parent's map.
      toggleCollapsed(code);
      prop = new SourceProperty( code, value );
      getParent()._mapProperties.put( code, prop );
      return null;
    } else {
      return null;
    }
  }

  private void toggleCollapsed(IPropertyCode code) {
    try {
      // The parent's source node must be a BPELSourceReceptor. Any exception, including a failed
      // cast, is printed and swallowed, so setProperty still updates the parent's map.
      IMarker marker= MarkerUtils.findMarker(getParent().sourceNode, ((BPELSourceReceptor) getParent().sourceNode).getSourceManager(), code);
      if(marker == null) {
        MarkerUtils.createCollapsedMarker(getParent().sourceNode, 
          ((BPELSourceReceptor) getParent().sourceNode).getSourceManager(), code, this.getMarkerValue());
      } else {
        marker.delete();
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Value written into a newly created collapsed marker; subclasses can override it.
   */
  protected boolean getMarkerValue() { return true; }
  
  public boolean canBreak()
    { return false; }

  @Override
  public void setParent(DefaultProcessModelObject parent) {
    // Children get the flyout's parent as their local parent only when that parent is a
    // BPELDefaultProcessModelObject; passing null leaves their local parent unchanged.
    if((children != null) && (parent instanceof BPELDefaultProcessModelObject)) {
      for(DefaultProcessModelObject po: children) {
        if(po instanceof BPELDefaultProcessModelObject) {
          ((BPELDefaultProcessModelObject) po).setLocalParent((BPELDefaultProcessModelObject) parent);
        }
      }
    }
    super.setParent(parent);
  }
  
  
}
