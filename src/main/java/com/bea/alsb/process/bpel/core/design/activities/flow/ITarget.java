package com.bea.alsb.process.bpel.core.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.common.ILink;

/**
 * Ties an activity to a link, set either as an object or by name; unlike ISource, it carries no
 * transition condition.
 */
public interface ITarget extends IBPELProcessModelObject {
  public ILink getLink();
  public void setLink(ILink l);
  public String getLinkName();
  public void setLinkName(String linkName);
  public IActivity getActivity();
}
