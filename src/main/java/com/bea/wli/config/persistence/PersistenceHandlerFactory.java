package com.bea.wli.config.persistence;

import java.io.File;

/**
 * Makes the handler that keeps the committed configuration in a config directory.
 */
public interface PersistenceHandlerFactory {

  PersistenceHandler create(File configDir) throws java.io.IOException;

  /** True when values are decoded when first used rather than all at start. */
  boolean isLazy();
}
