package com.bea.wli.config.spi;

import com.bea.wli.config.Ref;

/**
 * Upgrades the exported bytes of resources of one type written by an older product version,
 * before they are imported. Registered with
 * {@link com.bea.wli.config.ConfigService#registerConfigUpgrader}.
 */
public interface ConfigUpgrader {

  String getTypeId();

  /**
   * @param fromVersion the product version that exported the bytes
   * @return the bytes in the current format (the same bytes when nothing changes)
   */
  byte[] upgrade(Ref ref, byte[] data, String fromVersion) throws Exception;
}
