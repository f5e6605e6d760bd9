package com.bea.wli.config.spi;

import com.bea.wli.config.Ref;
import com.bea.wli.security.encryption.PBE_DecryptionService;
import com.bea.wli.security.encryption.PBE_EncryptionService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * Turns the in-memory (canonical) value of a resource into bytes and back: for the files of the
 * config directory (a type's persisted representation) and for config jars (its exported one).
 */
public interface ValueRepresentation {

  /** Java serialization of the value, which must be Serializable and made of JDK basic types and this product's classes. */
  ValueRepresentation DEFAULT = new ValueRepresentation() {
    public Object toCanonical(Ref ref, byte[] val, Map<String, String> customParams, PBE_DecryptionService ds)
        throws Exception {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(val)) {
        @Override
        protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException {
          ClassLoader cl = Thread.currentThread().getContextClassLoader();
          if (cl != null) {
            try {
              return Class.forName(desc.getName(), false, cl);
            } catch (ClassNotFoundException e) {
              // fall back to the default lookup
            }
          }
          return super.resolveClass(desc);
        }
      };
      // only the classes the values are made of: the JDK's basic types and this product's own
      in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;java.math.*;com.bea.**;!*"));
      try {
        return in.readObject();
      } finally {
        in.close();
      }
    }

    public byte[] fromCanonical(Ref ref, Object canonicalValue, Map<String, String> customParams, PBE_EncryptionService es)
        throws Exception {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(canonicalValue);
      out.close();
      return bos.toByteArray();
    }

    public long getSerializationVersion() {
      return 0;
    }
  };

  /**
   * @param customParams free parameters shared by the values read together (e.g. one import)
   * @param ds           decryption of sensitive parts, or null when none is needed
   */
  Object toCanonical(Ref ref, byte[] val, Map<String, String> customParams, PBE_DecryptionService ds) throws Exception;

  /**
   * @param es encryption of sensitive parts, or null to write them in clear
   */
  byte[] fromCanonical(Ref ref, Object canonicalValue, Map<String, String> customParams, PBE_EncryptionService es) throws Exception;

  /** Version of the byte format, recorded beside the bytes. */
  long getSerializationVersion();
}
