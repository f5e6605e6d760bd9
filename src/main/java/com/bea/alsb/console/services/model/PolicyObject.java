package com.bea.alsb.console.services.model;

import com.bea.alsb.console.services.ServiceHelper;
import com.bea.wli.config.Ref;

/**
 * A policy bound to a service as the policy tables show it: its name, kind, category,
 * description and status, and the WS-Policy resource it is (for a policy reference), to which
 * the name may link.
 */
public class PolicyObject
{
  private String name;
  private ServiceHelper.PolicyType type;
  private String category;
  private String description;
  private String status;
  private Ref policyRef;
  private boolean enableNavigation;

  public String getName() 
  {
    return name;
  }

  public void setName(String name) 
  {
    this.name = name;
  }

  public ServiceHelper.PolicyType getType() 
  {
    return type;
  }

  public void setType(ServiceHelper.PolicyType type) 
  {
    this.type = type;
  }

  public String getCategory() 
  {
    return category;
  }

  public void setCategory(String category) 
  {
    this.category = category;
  }

  public String getDescription() 
  {
    return description;
  }

  public void setDescription(String description) 
  {
    this.description = description;
  }

  public String getStatus() 
  {
    return status;
  }

  public void setStatus(String status) 
  {
    this.status = status;
  }

  public Ref getPolicyRef() 
  {
    return policyRef;
  }

  public void setPolicyRef(Ref policyRef) 
  {
    this.policyRef = policyRef;
  }

  public boolean isEnableNavigation() 
  {
    return enableNavigation;
  }

  public void setEnableNavigation(boolean enableNavigation) 
  {
    this.enableNavigation = enableNavigation;
  }
}
