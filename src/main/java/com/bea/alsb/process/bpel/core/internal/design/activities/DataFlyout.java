/*
 * A left-side flyout holding the partner link and variable declarations. A default instance gets
 * one PartnerLinks child and then one Variables child. Its collapsed state is read from the
 * parent's declarations-collapsed custom property and written through the marker-toggling path
 * inherited from BPELFlyout.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.types.DataFlyoutType;
import com.bea.alsb.process.bpel.core.internal.design.partnerlinks.PartnerLinks;
import com.bea.alsb.process.bpel.core.internal.design.variables.Variables;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

public class DataFlyout extends BPELFlyout {
  
  public DataFlyout(IProcessModel processModel, ISourceNode sourceNode) {
     super(processModel, sourceNode);
  }

  public void initializeDefault() {
    // Both containers are built without a source node, given their defaults, and then added in
    // this order.
    PartnerLinks partnerLink = new PartnerLinks(this.processModel, null);
    partnerLink.initializeDefault();
    addProcessModelObject( partnerLink );
    Variables variable = new Variables(this.processModel, null);
    variable.initializeDefault();
    addProcessModelObject( variable );
  }

  public POType getPOType() {
    return new DataFlyoutType();
  }
  
  public IFlyoutGroup.Location getLocation() {
    return IFlyoutGroup.Location.LEFT;
  }

  public boolean isCollapsed() {
    // A detached flyout always reports itself as expanded.
    if (getParent() == null)
      return false;
    
    Boolean val = (Boolean) getParent().getCustomProperty(PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE);
    if(val != null && val) {
      return true;
    }
    return false;
  }
  
  public void setCollapsed(boolean collapsed) {
    // This goes through BPELFlyout.setProperty, which toggles the parent's marker rather than
    // applying the passed value, and only when the flyout is attached.
    setPropertyFromDesignModel(PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE, collapsed);
  }

  public DefaultProcessModelObject copy() {
    // Children are deep-copied through child.copy(); the new flyout has no source node and no
    // parent.
    DefaultProcessModelObject copy = new DataFlyout(getProcessModel(), null);
    if(children != null) {
      for(DefaultProcessModelObject child : children) {
        copy.addProcessModelObject(child.copy());
      }
    }
    return copy;
  }
}
