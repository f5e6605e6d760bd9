/*
 * Flyout group, placed to the right of its owner, that wraps an error handler. initializeDefault
 * fills it with one default ErrorHandlerActivity, and it cannot be broken.
 * ErrorHandlerGroupActivity places it after other children; MessageFlowBranchActivity skips it
 * when moving entities and discounts it when counting them.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ErrorHandlerGroupType;

public class ErrorHandlerGroupActivityNew extends FlyoutGroup {
  public ErrorHandlerGroupActivityNew(IProcessModel model, ISourceNode node) {
    super(model, node);
  }

  @Override
  public void initializeDefault() {
    ErrorHandlerActivity activity = new ErrorHandlerActivity(processModel, null);
    activity.initializeDefault();
    addProcessModelObject(activity);
  }

  public POType getPOType() {
    return new ErrorHandlerGroupType();
  }

  public IFlyoutGroup.Location getLocation() {
    return IFlyoutGroup.Location.RIGHT;
  }
  
  public boolean canBreak() {
    return false;
  }
}
