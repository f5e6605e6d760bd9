package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;

import javax.xml.namespace.QName;

/*
 * Interface for Reply 
 */
public interface IReply extends IActivity, ICommunication
{

  /**
   * Returns the variable name
   */
  String getVariableName();

  /**
   * Sets the variable name
   */
  void setVariableName(String variableName);

  /**
   * Returns the Fault Name
   * 
   */
  QName getFaultQName();
  
  /**
   * Returns the Fault String name
   */
  public String getFaultStringName();

  /**
   * Sets the fault name
   * 
   */
  void setFaultQName(QName faultName);

  /**
   * Sets the SOAP Fault variable
   * @param faultName Sets the Soap Fault variable
   */

  public void setSoapFault(String faultName);
  
  /**
   * Returns the SOAP Fault variable
   */

  public String getSoapFaultVariable();
  
}
