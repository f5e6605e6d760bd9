/*
 * Holds one stored item's ref, identity id, version, last change time and user, all immutable. Its
 * bytes come from a Callable, which runs each time getData is called.
 */
package com.bea.wli.config.persistence;

import com.bea.wli.config.Ref;

import java.util.concurrent.Callable;

/**
 * One item as kept in the config directory. Its bytes are fetched through {@link #getData()}.
 */
public class StoredItem {

  private final Ref _ref;
  private final String _id;
  private final long _version;
  private final long _time;
  private final String _user;
  /**
   * The Callable may return captured bytes or read them when it is called. Any exception it throws
   * passes out of getData unchanged.
   */
  private final Callable<byte[]> _data;

  public StoredItem(Ref ref, String id, long version, long time, String user, Callable<byte[]> data) {
    _ref = ref;
    _id = id;
    _version = version;
    _time = time;
    _user = user;
    _data = data;
  }

  public Ref getRef() {
    return _ref;
  }

  public String getId() {
    return _id;
  }

  public long getVersion() {
    return _version;
  }

  public long getTime() {
    return _time;
  }

  public String getUser() {
    return _user;
  }

  public byte[] getData() throws Exception {
    return _data.call();
  }
}
