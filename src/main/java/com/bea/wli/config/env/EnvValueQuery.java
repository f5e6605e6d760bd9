package com.bea.wli.config.env;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Set;

/**
 * Search for environment values: among resources of the given types (null for all), of the given
 * env value types (null for all), within the given refs (resources, or locations meaning all below
 * them; null for all), optionally only among resources changed in the session, whose text holds the
 * search string (null for any).
 */
public class EnvValueQuery implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Set<String> _resourceTypes;
  private final Set<String> _envValueTypes;
  private final Set<Ref> _refsToSearch;
  private final boolean _changedInSessionOnly;
  private final String _searchString;
  private final boolean _caseSensitive;

  public EnvValueQuery(Set<String> resourceTypes, Set<String> envValueTypes, Set<Ref> refsToSearch,
                       boolean changedInSessionOnly, String searchString, boolean caseSensitive) {
    _resourceTypes = resourceTypes;
    _envValueTypes = envValueTypes;
    _refsToSearch = refsToSearch;
    _changedInSessionOnly = changedInSessionOnly;
    _searchString = searchString;
    _caseSensitive = caseSensitive;
  }

  public Set<String> getResourceTypes() {
    return _resourceTypes;
  }

  public Set<String> getEnvValueTypes() {
    return _envValueTypes;
  }

  public Set<Ref> getRefsToSearch() {
    return _refsToSearch;
  }

  public boolean isChangedInSessionOnly() {
    return _changedInSessionOnly;
  }

  public String getSearchString() {
    return _searchString;
  }

  public boolean isCaseSensitive() {
    return _caseSensitive;
  }

  /** True when the ref is of a searched type and lies within the searched refs. */
  public boolean matchesRef(Ref ref) {
    if (_resourceTypes != null && !_resourceTypes.contains(ref.getTypeId())) return false;
    if (_refsToSearch == null) return true;
    for (Ref r : _refsToSearch) {
      if (r.equals(ref) || ref.isDescendantOf(r)) return true;
    }
    return false;
  }

  /** True when the value is of a searched env value type and its text holds the search string. */
  public boolean matchesValue(NonQualifiedEnvValue v) {
    if (_envValueTypes != null && !_envValueTypes.contains(v.getEnvValueType())) return false;
    if (_searchString == null || _searchString.length() == 0) return true;
    if (!isText(v.getValue())) return false;
    String text = String.valueOf(v.getValue());
    return _caseSensitive ? text.contains(_searchString)
                          : text.toLowerCase().contains(_searchString.toLowerCase());
  }

  /** Replaces the search string in the text of the value. */
  public Object replace(Object value, String replacement) {
    String text = String.valueOf(value);
    if (_caseSensitive) {
      return text.replace(_searchString, replacement);
    }
    return text.replaceAll("(?iu)" + java.util.regex.Pattern.quote(_searchString),
                           java.util.regex.Matcher.quoteReplacement(replacement));
  }

  static boolean isText(Object value) {
    return value instanceof String || value instanceof Number || value instanceof Boolean;
  }
}
