/*
 * Holds one row of the UDDI auto import or publish status tables, as one service's names,
 * description, last sync time and a checkbox flag. The pageflow keeps lists of these in the
 * session and reads the flag to decide which rows the user selected. It also carries the
 * diagnostics and status code inherited from UDDIBaseForm.
 */
package com.bea.alsb.console.uddi.forms;

import java.util.Date;

/**
 * The class UDDIAutoSyncStatus is used in the JSPs for
 * UDDI Registry auto import and publish of services.
 */
public class UDDIAutoSyncStatus extends UDDIBaseForm
{
  private String serviceName;
  /**
   * The pageflow's getCheckedServices collects this value, not serviceName, for each checked row
   * and passes those values to the helpers as the service keys.
   */
  private String serviceGlobalName;
  private String serviceDescription;
  private Date lastSyncTime;
  /**
   * Defaults to false; updateCheckedItems sets it from the submitted request before the checked
   * rows are read, so a row counts as selected only after that update.
   */
  private boolean isChecked;

  public String getServiceName()
  {
    return serviceName;
  }
  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }
  public String getServiceGlobalName()
  {
    return serviceGlobalName;
  }
  public void setServiceGlobalName(String serviceGlobalName)
  {
    this.serviceGlobalName = serviceGlobalName;
  }
  public String getServiceDescription()
  {
    return serviceDescription;
  }
  public void setServiceDescription(String serviceDescription)
  {
    this.serviceDescription = serviceDescription;
  }
  public Date getLastSyncTime()
  {
    return lastSyncTime;
  }
  public void setLastSyncTime(Date lastSyncTime)
  {
    this.lastSyncTime = lastSyncTime;
  }
  public boolean isChecked()
  {
    return isChecked;
  }
  public void setChecked(boolean checked)
  {
    this.isChecked = checked;
  }

}
