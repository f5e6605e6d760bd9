package com.bea.alsb.console.services.model;

import com.bea.wli.sb.service.PolicyBindingProperty;

/**
 * A property of a bound policy as the security tab shows it: its value in the policy (the
 * default) and the value the service gives it (the override), with the id of its input field.
 * As a binding property, its key is the name and its value the override.
 */
public class MergedPolicyProperty extends PolicyBindingProperty
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String uniqueId;
  private String defaultValue;
  private String overrideValue;
  private boolean editable;

  public MergedPolicyProperty()
  {
    super(null, null);
  }

  public String getName() 
  {
    return name;
  }

  public void setName(String name) 
  {
    this.name = name;
  }

  public String getUniqueId() 
  {
    return uniqueId;
  }

  public void setUniqueId(String uniqueId) 
  {
    this.uniqueId = uniqueId;
  }

  public String getDefaultValue() 
  {
    return defaultValue;
  }

  public void setDefaultValue(String defaultValue) 
  {
    this.defaultValue = defaultValue;
  }

  public String getOverrideValue() 
  {
    return overrideValue;
  }

  public void setOverrideValue(String overrideValue) 
  {
    this.overrideValue = overrideValue;
  }

  public boolean isEditable() 
  {
    return editable;
  }

  public void setEditable(boolean editable) 
  {
    this.editable = editable;
  }

  public String getKey()
  {
    return name;
  }

  public String getStringValue()
  {
    return overrideValue;
  }
}
