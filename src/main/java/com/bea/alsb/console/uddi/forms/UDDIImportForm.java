package com.bea.alsb.console.uddi.forms;

/**
 * The class UDDIImportForm is used in the JSPs for UDDI Registry import and publish: one business
 * entity of a registry (its key, name and description), and whether it is selected.
 */
public class UDDIImportForm
{
  private String key;
  private String name;
  private String description;
  private String busEntityName;
  private boolean checked;

  public String getKey()
  {
    return key;
  }
  public void setKey(String key)
  {
    this.key = key;
  }
  public String getName()
  {
    return name;
  }
  public void setName(String name)
  {
    this.name = name;
  }
  public String getDescription()
  {
    return description;
  }
  public void setDescription(String description)
  {
    this.description = description;
  }
  public String getBusEntityName()
  {
    return busEntityName;
  }
  public void setBusEntityName(String busEntityName)
  {
    this.busEntityName = busEntityName;
  }
  public boolean isChecked()
  {
    return checked;
  }
  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }

}
