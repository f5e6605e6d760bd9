package com.bea.alsb.console.alertrules;

import com.bea.wli.monitoring.alert.BaseActionType;

import java.io.Serializable;

/**
 * One action of an alert destination (an e-mail or JMS target) as the pages edit it: its
 * configuration, its kind (the action provider's id), its description for the tables and an id
 * that names it while it is edited.
 */
public class AlertRuleActionObject implements Serializable {

  private static final long serialVersionUID = 1L;

  private BaseActionType action;
  private String type;
  private String desc;
  private String id;

  public BaseActionType getAction() { return action; }
  public void setAction(BaseActionType action) { this.action = action; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getDesc() { return desc; }
  public void setDesc(String desc) { this.desc = desc; }
  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
}
