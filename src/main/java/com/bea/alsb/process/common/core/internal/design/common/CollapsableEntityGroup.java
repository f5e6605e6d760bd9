/*
 * An entity group whose collapsed state lives in the custom property PC_COLLAPSED_CODE rather than
 * in a field, so it is read and written through the design model's property storage.
 */
package com.bea.alsb.process.common.core.internal.design.common;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

public class CollapsableEntityGroup extends EntityGroup implements ICollapsable {

  public CollapsableEntityGroup(IProcessModel processModel, ISourceNode processSource) {
    super(processModel, processSource);
  }

  @Override
  public boolean isCollapsed() {
    
    // A missing property reads as not collapsed; a stored value is cast to Boolean, so any other
    // type there throws ClassCastException.
    Object pval = getCustomProperty(PropertyCodeRegistry.PC_COLLAPSED_CODE);
    if (pval != null) {
      if (((Boolean)pval).booleanValue())
        return true;
    }
    return false;
  }

  @Override
  public void setCollapsed(boolean collapsed) {
    // The boolean is autoboxed and stored under the same code that isCollapsed reads back.
    setPropertyFromDesignModel(PropertyCodeRegistry.PC_COLLAPSED_CODE, collapsed);  
  }
  
}
