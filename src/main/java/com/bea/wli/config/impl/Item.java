package com.bea.wli.config.impl;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Digest;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The state of one project, folder or resource at one version. An item is never changed once
 * made: a change makes a new item, so the core configuration and every session can share items.
 * The value of an item read from the config directory is only decoded when first asked for.
 */
public final class Item {

  private final Ref _ref;
  private final String _id;
  private final long _version;
  private final long _time;
  private final String _user;

  private Object _data;
  private boolean _loaded;
  private Callable<Object> _loader;
  private Set<Ref> _deps;

  public Item(Ref ref, String id, Object data, long version, long time, String user) {
    _ref = ref;
    _id = id;
    _data = data;
    _loaded = true;
    _version = version;
    _time = time;
    _user = user;
  }

  /** An item whose value is made by {@code loader} on first use. */
  public Item(Ref ref, String id, Callable<Object> loader, long version, long time, String user) {
    _ref = ref;
    _id = id;
    _loader = loader;
    _version = version;
    _time = time;
    _user = user;
  }

  public Ref getRef() {
    return _ref;
  }

  /** Identity id, kept when the item is renamed or moved. */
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

  public synchronized Object getData() throws Exception {
    if (!_loaded) {
      _data = _loader.call();
      _loaded = true;
      _loader = null;
    }
    return _data;
  }

  public synchronized boolean isLoaded() {
    return _loaded;
  }

  /** The refs the value references, computed once by the caller and kept. */
  public synchronized Set<Ref> getDeps() {
    return _deps;
  }

  public synchronized void setDeps(Set<Ref> deps) {
    _deps = deps;
  }

  /** The same item (identity, version) under another ref. */
  public Item moveTo(Ref ref) throws Exception {
    return new Item(ref, _id, getData(), _version, _time, _user);
  }

  public Digest getDigest() {
    return new Digest(_ref, _id, _version, _time, _user);
  }

  @Override
  public String toString() {
    return "Item[" + _ref + " v" + _version + "]";
  }
}
