package com.bea.wli.config.spi;

import java.io.Serializable;

/**
 * Name and version of the product whose configuration a config service holds; the version is
 * written into exported config jars and compared on import.
 */
public class ProductInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _productName;
  private final String _productVersion;

  public ProductInfo(String productName, String productVersion) {
    _productName = productName;
    _productVersion = productVersion;
  }

  public String getProductName() {
    return _productName;
  }

  public String getProductVersion() {
    return _productVersion;
  }
}
