package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Set;

/**
 * A resource (or project or folder, under its location data ref) found in an uploaded config jar.
 * Its value is decoded at upload unless it is encrypted; encrypted values are decoded at import
 * with the plan's passphrase.
 */
public class UploadedResourceInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Ref _ref;
  private final String _id;
  private final Set<Ref> _externalRefs;
  private final boolean _encrypted;
  private final byte[] _bytes;
  private transient Object _value;

  public UploadedResourceInfo(Ref ref, String id, Set<Ref> externalRefs, boolean encrypted, byte[] bytes, Object value) {
    _ref = ref;
    _id = id;
    _externalRefs = externalRefs;
    _encrypted = encrypted;
    _bytes = bytes;
    _value = value;
  }

  public Ref getRef() {
    return _ref;
  }

  /** Identity id of the item that was exported. */
  public String getId() {
    return _id;
  }

  public Set<Ref> getExternalRefs() {
    return _externalRefs;
  }

  public boolean isEncrypted() {
    return _encrypted;
  }

  /** The bytes as found in the jar (encrypted when {@link #isEncrypted()}). */
  public byte[] getBytes() {
    return _bytes;
  }

  /** The decoded value, or null when not decoded (encrypted). */
  public Object getValue() {
    return _value;
  }
}
