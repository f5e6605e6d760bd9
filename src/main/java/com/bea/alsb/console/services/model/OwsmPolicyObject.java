package com.bea.alsb.console.services.model;

import java.util.Collection;

/**
 * <code>OwsmPolicyObject</code> is a model for an OWSM policy that is 
 * referenced by a business service or proxy service.
 *
 */

public class OwsmPolicyObject
{
  /**
   * Both fields start null and the getters return null until set; the collection is stored and
   * returned as given, not copied.
   */
  private String policyId = null;
  private Collection<MergedPolicyProperty> properties = null;

  public String getPolicyId() 
  {
    return this.policyId;
  }

  public void setPolicyId(String newPolicyId) 
  {
    this.policyId = newPolicyId;
  }

  public Collection<MergedPolicyProperty> getProperties() 
  {
    return this.properties;
  }

  public void setProperties(Collection<MergedPolicyProperty> newProperties)
  {
    this.properties = newProperties;
  }

}
