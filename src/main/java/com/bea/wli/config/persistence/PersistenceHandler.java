package com.bea.wli.config.persistence;

import com.bea.wli.config.Ref;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes the items of the committed configuration (projects, folders, resources) with
 * their identity id, version, last change and bytes.
 */
public interface PersistenceHandler {

  List<StoredItem> load() throws IOException;

  void store(StoredItem item, byte[] data) throws IOException;

  void remove(Ref ref) throws IOException;
}
