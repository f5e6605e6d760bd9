package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Search for resources: by type (null for every type), by local name and by path (the full name
 * of the parent), both patterns where '*' matches any text and '?' one character, by key values
 * the resource's type computes, and optionally only among the resources changed in the session.
 */
public class ResourceQuery implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _typeId;
  private String _localName;
  private String _path;
  private boolean _changedInSessionOnly;
  private Set<String> _attrsToReturn;
  private final Map<String, Object> _keys = new LinkedHashMap<String, Object>();

  public ResourceQuery(String typeId) {
    _typeId = typeId;
  }

  public String getTypeId() {
    return _typeId;
  }

  public void setLocalName(String localName) {
    _localName = localName;
  }

  public String getLocalName() {
    return _localName;
  }

  public void setPath(String path) {
    _path = path;
  }

  public String getPath() {
    return _path;
  }

  public void setChangedInSessionOnly(boolean changedInSessionOnly) {
    _changedInSessionOnly = changedInSessionOnly;
  }

  public boolean isChangedInSessionOnly() {
    return _changedInSessionOnly;
  }

  /** Names of the key values to put in the attributes of the returned metadata. */
  public void setAttrsToReturn(Collection<String> attrs) {
    _attrsToReturn = attrs == null ? null : new LinkedHashSet<String>(attrs);
  }

  public Set<String> getAttrsToReturn() {
    return _attrsToReturn;
  }

  public void addKeySearch(String key, Object value) {
    _keys.put(key, value);
  }

  public Map<String, Object> getKeySearches() {
    return _keys;
  }

  /** True when the ref's type, local name and path match (keys are matched by the caller). */
  public boolean matchesRef(Ref ref) {
    if (_typeId != null && !_typeId.equals(ref.getTypeId())) return false;
    if (_localName != null && !matches(_localName, ref.getLocalName())) return false;
    if (_path != null) {
      Ref parent = ref.getParentRef();
      if (!matches(_path, parent == null ? "" : parent.getFullName())) return false;
    }
    return true;
  }

  /** True when every key search finds an equal value (compared as text) among the given keys. */
  public boolean matchesKeys(Map<String, ?> keyValues) {
    for (Map.Entry<String, Object> e : _keys.entrySet()) {
      Object v = keyValues == null ? null : keyValues.get(e.getKey());
      if (v == null || !String.valueOf(v).equals(String.valueOf(e.getValue()))) return false;
    }
    return true;
  }

  static boolean matches(String pattern, String text) {
    StringBuilder re = new StringBuilder();
    for (char c : pattern.toCharArray()) {
      if (c == '*') re.append(".*");
      else if (c == '?') re.append('.');
      else re.append(Pattern.quote(String.valueOf(c)));
    }
    return Pattern.matches(re.toString(), text);
  }
}
