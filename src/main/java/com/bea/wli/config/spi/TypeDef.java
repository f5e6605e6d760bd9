package com.bea.wli.config.spi;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostics;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A resource type, registered with {@link com.bea.wli.config.ConfigService#registerTypeDef}. The
 * framework keeps the values of resources as opaque objects and handles them only through these
 * methods. {@link SimpleTypeDef} gives defaults for all but the type id.
 */
public interface TypeDef {

  String getTypeId();

  /** Bytes of a value in the config directory. */
  ValueRepresentation getPersistedValueRepresentation();

  /** Bytes of a value in a config jar. */
  ValueRepresentation getExportedValueRepresentation();

  /** The refs of the other resources the value references (its dependencies). */
  Set<Ref> computeExternalReferences(Object data);

  /**
   * Rewrites the references of {@code copy} (a copy the caller owns) after resources were renamed
   * or moved: each key of {@code mapping} is replaced by its value. Returns the new value.
   */
  Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception;

  /** A copy of the value that can be changed without changing the original. */
  Object getCopyOf(Object data);

  /**
   * The value of a resource that takes another identity (a copy of oldRef's value made newRef's):
   * only the resource's own identity changes, which a value does not hold; its references (a
   * proxy's route to the business service it was made from) stay as they are.
   */
  default Object changeIdentity(Ref oldRef, Ref newRef, Object data) {
    return getCopyOf(data);
  }

  /** Checks that the value has the form of this type (run before the resource is created). */
  void checkWellFormed(Ref ref, Object data, Diagnostics diags, DiagnosticContext context);

  /** Checks the value, e.g. against the resources it references. */
  void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context);

  /** The environment values the value holds. */
  Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, Object data);

  /** Sets the given environment values into {@code data}; returns the new value. */
  Object setEnvValues(Ref ref, Object data, Collection<NonQualifiedEnvValue> envValues);

  /**
   * True when the value holds secrets (passwords, keys) to encrypt when exported with a passphrase.
   * None by default.
   */
  default boolean hasSensitiveData(Object data) {
    return false;
  }

  /** Named key values of the value, searched by {@link com.bea.wli.config.resource.ResourceQuery#addKeySearch}. */
  Map<String, Object> getKeyValues(Ref ref, Object data);
}
