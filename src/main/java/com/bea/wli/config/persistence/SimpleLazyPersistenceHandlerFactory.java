package com.bea.wli.config.persistence;

import java.io.File;
import java.io.IOException;

/**
 * The handlers of the given factory, with values decoded only when first used: a start over a
 * large config directory then reads the files but turns no value into its object.
 */
public class SimpleLazyPersistenceHandlerFactory implements PersistenceHandlerFactory {

  private final PersistenceHandlerFactory _factory;

  public SimpleLazyPersistenceHandlerFactory(PersistenceHandlerFactory factory) {
    _factory = factory;
  }

  public PersistenceHandler create(File configDir) throws IOException {
    return _factory.create(configDir);
  }

  public boolean isLazy() {
    return true;
  }
}
