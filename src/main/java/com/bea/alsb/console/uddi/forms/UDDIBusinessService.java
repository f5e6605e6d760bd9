/*
 * Carries one row as plain fields, each with a getter and setter and no checks or derived values.
 * The UI helper's import delegates read serviceKey as the checkbox value, serviceName and
 * serviceAccessPoint for the name cell, and serviceType for the type column.
 */
package com.bea.alsb.console.uddi.forms;

/**
 * The class UDDIBusinessService is used in the JSPs for UDDI Registry import and publish: one
 * business service of a registry (or a proxy service to publish), shown in a table that nests the
 * services of a parent service under it.
 */
public class UDDIBusinessService extends UDDIBaseForm
{
  /**
   * Also names the row's hidden yes field in the import review table.
   */
  private String serviceKey;
  private String serviceName;
  private String serviceDescription;
  /**
   * Shown as the hover title of the name cell; a null value appears as the text null.
   */
  private String serviceAccessPoint;
  private String serviceType;
  private String servicePath;
  private String parentService;
  private boolean parent;
  /**
   * Sets the row checkbox's initial checked state in the import review table.
   */
  private boolean checked;
  private boolean expanded;

  public String getServiceKey()
  {
    return serviceKey;
  }
  public void setServiceKey(String serviceKey)
  {
    this.serviceKey = serviceKey;
  }
  public String getServiceName()
  {
    return serviceName;
  }
  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }
  public String getServiceDescription()
  {
    return serviceDescription;
  }
  public void setServiceDescription(String serviceDescription)
  {
    this.serviceDescription = serviceDescription;
  }
  public String getServiceAccessPoint()
  {
    return serviceAccessPoint;
  }
  public void setServiceAccessPoint(String serviceAccessPoint)
  {
    this.serviceAccessPoint = serviceAccessPoint;
  }
  public String getServiceType()
  {
    return serviceType;
  }
  public void setServiceType(String serviceType)
  {
    this.serviceType = serviceType;
  }
  public String getServicePath()
  {
    return servicePath;
  }
  public void setServicePath(String servicePath)
  {
    this.servicePath = servicePath;
  }
  public String getParentService()
  {
    return parentService;
  }
  public void setParentService(String parentService)
  {
    this.parentService = parentService;
  }
  public boolean isParent()
  {
    return parent;
  }
  public void setParent(boolean parent)
  {
    this.parent = parent;
  }
  public boolean isChecked()
  {
    return checked;
  }
  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }
  public boolean isExpanded()
  {
    return expanded;
  }
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }

}
