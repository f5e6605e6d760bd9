/*
 * Throw activity contract that exposes a fault string name and a settable variable, plus a
 * constant user-fault name.
 */
package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasFaultName;

public interface IThrow extends IActivity, IHasFaultName
{
  public String USER_FAULT = "userFault";

  String getFaultStringName();
  
  String getVariable();
  
  void setVariable(String rthsVar);
}
