package com.bea.alsb.console.resources.custom;

import com.bea.alsb.console.common.support.Filter;

/**
 * The search criteria of a list of custom resources: those of the list's provider (resource
 * type), with name, path and the provider's own search fields.
 */
public class CustomResourceFilter extends Filter {

  private static final long serialVersionUID = 1L;

  private String providerId;

  public String getProviderId() {
    return providerId;
  }

  public void setProviderId(String providerId) {
    this.providerId = providerId;
  }
}
