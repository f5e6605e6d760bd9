/*
 * Ties an activity to a link, which can be set either as an object or by name.
 * getTransitionCondition takes a boolean create flag, so each caller decides whether a missing
 * condition may be produced.
 */
package com.bea.alsb.process.bpel.core.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.common.ILink;

public interface ISource extends IBPELProcessModelObject {
  public ILink getLink();
  public void setLink(ILink l);
  public String getLinkName();
  public void setLinkName(String linkName);
  public IActivity getActivity();
  public ITransitionCondition getTransitionCondition(boolean create);
}
