/*
 * A collapsable entity group for flyouts that keeps a second collapsed flag of its own next to the
 * inherited PC_COLLAPSED_CODE property. setFlyoutCollapsed writes both, but the inherited
 * setCollapsed writes only the property, so isFlyoutCollapsed and isCollapsed can differ.
 */
package com.bea.alsb.process.common.core.internal.design.common;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

public abstract class FlyoutGroup extends CollapsableEntityGroup implements IFlyoutGroup {

  /**
   * Read only by isFlyoutCollapsed; it starts false whatever the stored property holds.
   */
  private boolean collapsed = false;  

  public FlyoutGroup(IProcessModel processModel, ISourceNode processSource) {
    super(processModel, processSource);
  }
  
  public boolean hasChildren() {
    if (getChildCount() > 0)
      return true;
    else
      return false;
  }
  
  public boolean isFlyoutCollapsed() {
    return collapsed;
  }

  public void setFlyoutCollapsed(boolean collapsed) {
    this.collapsed = collapsed;  
    // Writing the property as well means the inherited isCollapsed reports the same value after
    // this call.
    setPropertyFromDesignModel(PropertyCodeRegistry.PC_COLLAPSED_CODE, collapsed);  
  }

}
