/*
 * Holds the description of a project or folder; DEFAULT_PROPS is one shared instance whose
 * description is null.
 */
package com.bea.wli.config.spi;

import java.io.Serializable;

/**
 * The data of a project or folder.
 */
public class LocationProperties implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final LocationProperties DEFAULT_PROPS = new LocationProperties(null);

  private final String _description;

  public LocationProperties(String description) {
    _description = description;
  }

  public String getDescription() {
    return _description;
  }
}
