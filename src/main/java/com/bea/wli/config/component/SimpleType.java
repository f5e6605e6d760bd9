package com.bea.wli.config.component;

import java.util.Set;

/**
 * A store of values by id, kept by the config service under a simple type: each value is an item
 * of the type whose ref is (type id, value id).
 */
public interface SimpleType {

  /** Registers the type with the config service (once). */
  void init() throws Exception;

  boolean exists(String id) throws NotFoundException;

  Object getValue(String id) throws NotFoundException;

  void create(String id, Object value) throws Exception;

  void update(String id, Object value) throws Exception;

  void delete(String id) throws Exception;

  Set<String> getInstanceIds() throws NotFoundException;
}
