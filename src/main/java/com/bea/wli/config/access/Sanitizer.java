package com.bea.wli.config.access;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;

import java.util.Collection;
import java.util.Iterator;

/**
 * Removes from a set of refs those a caller with the given access may not handle: refs of hidden or
 * internal types, and refs of types the config service does not know.
 */
public class Sanitizer {

  private final ConfigService _configService;
  private final Access _access;

  public Sanitizer(ConfigService configService, Access access) {
    _configService = configService;
    _access = access;
  }

  public void sanitize(Collection<Ref> refs) {
    for (Iterator<Ref> it = refs.iterator(); it.hasNext(); ) {
      Ref r = it.next();
      if (r.isDomainRef() || !_access.isVisible(r)
          || (r.isResourceRef() && _configService.getTypeDef(r) == null)) {
        it.remove();
      }
    }
  }
}
