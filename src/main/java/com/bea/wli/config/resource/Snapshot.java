package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values (e.g. digests) of a set of items at one moment.
 */
public class Snapshot<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<Ref, T> _values;

  public Snapshot(Map<Ref, T> values) {
    _values = Collections.unmodifiableMap(new LinkedHashMap<Ref, T>(values));
  }

  public Map<Ref, T> getValues() {
    return _values;
  }

  public T get(Ref ref) {
    return _values.get(ref);
  }
}
