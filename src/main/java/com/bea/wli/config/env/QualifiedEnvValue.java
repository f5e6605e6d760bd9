/*
 * An environment value plus the ref of the resource that holds it. Equality and hashing take in
 * both the inherited fields and the owner.
 */
package com.bea.wli.config.env;

import com.bea.wli.config.Ref;

/**
 * An environment value together with the resource that holds it.
 */
public class QualifiedEnvValue extends NonQualifiedEnvValue {

  private static final long serialVersionUID = 1L;

  private final Ref _owner;

  public QualifiedEnvValue(Ref owner, String envValueType, String location, Object value) {
    super(envValueType, location, value);
    _owner = owner;
  }

  public Ref getOwner() {
    return _owner;
  }

  @Override
  public boolean equals(Object o) {
    // super.equals also requires the exact same class, and the instanceof check makes the cast
    // safe before the owners are compared.
    return o instanceof QualifiedEnvValue && super.equals(o) && eq(_owner, ((QualifiedEnvValue) o)._owner);
  }

  @Override
  public int hashCode() {
    return super.hashCode() * 31 + (_owner == null ? 0 : _owner.hashCode());
  }

  @Override
  public String toString() {
    // Example: owner R with type T, location L and value v prints as R followed by ":T[L]=v".
    return _owner + ":" + super.toString();
  }
}
