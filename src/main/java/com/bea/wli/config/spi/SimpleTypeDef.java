/*
 * Gives default TypeDef behaviour for types whose values carry no references, environment values
 * or key values: those methods return empty results or the value unchanged. Values are persisted
 * and exported with ValueRepresentation.DEFAULT, and copies are made by writing a value to bytes
 * and reading it back. Only the type id and an optional value class vary; checkWellFormed checks
 * the class and validate does nothing.
 */
package com.bea.wli.config.spi;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A type definition with plain defaults: values have no references and no environment values,
 * are persisted and exported by Java serialization and copied through their persisted
 * representation.
 */
public abstract class SimpleTypeDef implements TypeDef {

  private final String _typeId;
  private final Class<?> _valueClass;

  /**
   * @param valueClass class every value must have, or null for any
   */
  protected SimpleTypeDef(String typeId, Class<?> valueClass) {
    _typeId = typeId;
    _valueClass = valueClass;
  }

  public String getTypeId() {
    return _typeId;
  }

  public ValueRepresentation getPersistedValueRepresentation() {
    return ValueRepresentation.DEFAULT;
  }

  public ValueRepresentation getExportedValueRepresentation() {
    // Exported bytes follow the persisted representation, so a subclass overriding only
    // getPersistedValueRepresentation changes both.
    return getPersistedValueRepresentation();
  }

  public Set<Ref> computeExternalReferences(Object data) {
    return Collections.emptySet();
  }

  public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception {
    return copy;
  }

  public Object getCopyOf(Object data) {
    if (data == null) return null;
    try {
      ValueRepresentation vr = getPersistedValueRepresentation();
      Map<String, String> params = new HashMap<String, String>();
      // Writing to bytes and reading back gives an object separate from the original; both calls
      // share one params map and get null refs and no encryption services.
      return vr.toCanonical(null, vr.fromCanonical(null, data, params, null), params, null);
    } catch (Exception e) {
      // Any failure in the round trip, such as a value that is not Serializable, becomes an
      // unchecked exception naming the type.
      throw new IllegalStateException("Cannot copy a value of type " + _typeId + ": " + e.getMessage(), e);
    }
  }

  public void checkWellFormed(Ref ref, Object data, Diagnostics diags, DiagnosticContext context) {
    // A null value always fails; any other value fails only when a class was given and the value
    // is not an instance of it.
    if (data == null || (_valueClass != null && !_valueClass.isInstance(data))) {
      diags.add(Diagnostic.mkCannotCreate(0, null, "The value of " + ref.getFullName() + " is not a "
          + (_valueClass == null ? "value" : _valueClass.getName()), null));
    }
  }

  public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context) {
  }

  public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, Object data) {
    return Collections.emptyList();
  }

  public Object setEnvValues(Ref ref, Object data, Collection<NonQualifiedEnvValue> envValues) {
    return data;
  }

  public Map<String, Object> getKeyValues(Ref ref, Object data) {
    return Collections.emptyMap();
  }
}
