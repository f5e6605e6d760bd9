/*
 * Keeps a collapsed flag for a design entity in a plain field. Each call to setCollapsed stores
 * the value and fires a COLLAPSED property change, even when the value is unchanged.
 */
package com.bea.alsb.process.common.core.internal.design.common;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;

public abstract class Collapsable extends DefaultEntity {

  private boolean collapsed = false;

  public Collapsable(IProcessModel processModel, ISourceNode processSource) {
    super(processModel, processSource);
  }
  
  public boolean isCollapsed() {
    return collapsed;
  }
  
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.COLLAPSED);
  }

}
