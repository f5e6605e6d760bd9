/*
 * Supplies the persisted byte form for project and folder values and declares those values as
 * LocationProperties, at serialization version zero. Copies hand back the same object, so clone
 * and rewriteReferences share one LocationProperties between the source and its copy.
 */
package com.bea.wli.config.impl;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.SimpleTypeDef;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.security.encryption.PBE_DecryptionService;
import com.bea.wli.security.encryption.PBE_EncryptionService;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The built-in types of projects and folders. Their value is a {@link LocationProperties}, kept as
 * the text of the description ("-" for none, else "+" and the text).
 */
public class LocationTypeDef extends SimpleTypeDef {

  static final ValueRepresentation VR = new ValueRepresentation() {
    public Object toCanonical(Ref ref, byte[] val, Map<String, String> customParams, PBE_DecryptionService ds) {
      String s = new String(val, StandardCharsets.UTF_8);
      // Any text not starting with "+", including "-" or empty bytes, decodes to a null
      // description; the bytes of "+Orders" decode to the description "Orders".
      return new LocationProperties(s.startsWith("+") ? s.substring(1) : null);
    }

    public byte[] fromCanonical(Ref ref, Object value, Map<String, String> customParams, PBE_EncryptionService es) {
      // A null value is written as "-", the same as a value with a null description.
      String d = value == null ? null : ((LocationProperties) value).getDescription();
      return (d == null ? "-" : "+" + d).getBytes(StandardCharsets.UTF_8);
    }

    public long getSerializationVersion() {
      return 0;
    }
  };

  public LocationTypeDef(String typeId) {
    super(typeId, LocationProperties.class);
  }

  @Override
  public ValueRepresentation getPersistedValueRepresentation() {
    return VR;
  }

  @Override
  public Object getCopyOf(Object data) {
    return data;
  }
}
