package com.bea.wli.config.env;

import java.io.Serializable;

/**
 * An environment value of a resource (a value that differs between environments, such as an URI or
 * a work manager name): its type, its location within the resource (null when the type occurs once)
 * and its value.
 */
public class NonQualifiedEnvValue implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _envValueType;
  private final String _location;
  private final Object _value;

  public NonQualifiedEnvValue(String envValueType, String location, Object value) {
    _envValueType = envValueType;
    _location = location;
    _value = value;
  }

  public String getEnvValueType() {
    return _envValueType;
  }

  public String getLocation() {
    return _location;
  }

  public Object getValue() {
    return _value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) return false;
    NonQualifiedEnvValue v = (NonQualifiedEnvValue) o;
    return eq(_envValueType, v._envValueType) && eq(_location, v._location) && eq(_value, v._value);
  }

  static boolean eq(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public int hashCode() {
    return (_envValueType == null ? 0 : _envValueType.hashCode()) * 31
           + (_location == null ? 0 : _location.hashCode());
  }

  @Override
  public String toString() {
    return _envValueType + (_location == null ? "" : "[" + _location + "]") + "=" + _value;
  }
}
