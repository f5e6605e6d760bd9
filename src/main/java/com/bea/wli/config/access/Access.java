package com.bea.wli.config.access;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which items a caller may see: all but those of the hidden types and of the framework's internal
 * types (type ids starting with "__internal").
 */
public class Access implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String INTERNAL_TYPE_PREFIX = "__internal";

  /** Access of the configuration framework itself: every item but the internal ones. */
  public static final Access CONFIG_INTERNAL = new Access("CONFIG_INTERNAL", Collections.<String>emptySet());

  private final String _name;
  private final Set<String> _hiddenTypeIds;

  public Access(String name, Set<String> hiddenTypeIds) {
    _name = name;
    _hiddenTypeIds = new HashSet<String>(hiddenTypeIds);
  }

  public String getName() {
    return _name;
  }

  public boolean isVisible(Ref ref) {
    String t = ref.getTypeId();
    return !t.startsWith(INTERNAL_TYPE_PREFIX) && !_hiddenTypeIds.contains(t);
  }
}
