package com.bea.wli.config.env;

/**
 * Describes an environment value type. Registered with
 * {@link com.bea.wli.config.ConfigService#registerEnvValueMetadata}.
 */
public interface EnvValueMetadata {

  String getEnvValueType();

  /** True when values of this type are plain text, numbers or booleans (editable as text). */
  boolean isSimpleEnvValue();
}
