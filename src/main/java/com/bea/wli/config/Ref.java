package com.bea.wli.config;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Identity of a project, a folder or a resource: a type id and the names of the path from the
 * project down to the item ("project/folder/.../name"). The domain itself is the ref with no
 * names. Refs are immutable.
 */
public class Ref implements Serializable, Comparable<Ref> {

  private static final long serialVersionUID = 1L;

  public static final String DOMAIN_TYPE = "Domain";
  public static final String PROJECT_TYPE = "Project";
  public static final String FOLDER_TYPE = "Folder";
  /** Type of the refs naming the data (description) of a project or folder, e.g. in import plans. */
  public static final String LOCATION_DATA_TYPE = "LocationData";

  public static final String SEPARATOR = "/";
  /** Separates the type id from the full name in a global name: "ProxyService$default/a/b". */
  public static final char GLOBAL_SEPARATOR = '$';

  public static final Ref DOMAIN = new Ref(DOMAIN_TYPE, new String[0]);
  public static final String DEFAULT_PROJECT_NAME = "default";
  public static final Ref DEFAULT_PROJECT_REF = new Ref(PROJECT_TYPE, DEFAULT_PROJECT_NAME);

  /** Characters no project, folder or resource name may hold. */
  private static final String INVALID_CHARS = "/\\:*?\"<>|";

  private final String _typeId;
  private final String[] _names;

  public Ref(String typeId, String... names) {
    if (typeId == null) {
      throw new IllegalArgumentException("A ref needs a type id");
    }
    _typeId = typeId;
    _names = names == null ? new String[0] : names.clone();
  }

  public Ref(String typeId, Ref parent, String localName) {
    this(typeId, append(parent, localName));
  }

  private static String[] append(Ref parent, String localName) {
    String[] p = parent == null ? new String[0] : parent._names;
    String[] n = Arrays.copyOf(p, p.length + 1);
    n[p.length] = localName;
    return n;
  }

  // ---------------------------------------------------------------- factories

  public static Ref makeRef(String typeId, String... names) {
    return new Ref(typeId, names);
  }

  public static Ref makeRef(String typeId, Ref parent, String localName) {
    return new Ref(typeId, parent, localName);
  }

  public static Ref makeResourceRef(String typeId, Ref parent, String localName) {
    return new Ref(typeId, parent, localName);
  }

  public static Ref makeProjectRef(String projectName) {
    return new Ref(PROJECT_TYPE, projectName);
  }

  public static Ref makeFolderRef(Ref parent, String folderName) {
    return new Ref(FOLDER_TYPE, parent, folderName);
  }

  /** The ref of the given location (or domain) as a parent of children: Project or Folder by depth. */
  public static Ref makeLocationRef(String... names) {
    if (names.length == 0) return DOMAIN;
    return new Ref(names.length == 1 ? PROJECT_TYPE : FOLDER_TYPE, names);
  }

  /** The ref naming the data of a project or folder (its description), under the same names. */
  public static Ref makeLocationDataRef(Ref location) {
    return new Ref(LOCATION_DATA_TYPE, location._names);
  }

  /** Parses a name made by {@link #getGlobalName()}. */
  public static Ref parseGlobalName(String globalName) {
    int i = globalName.indexOf(GLOBAL_SEPARATOR);
    if (i <= 0) {
      throw new IllegalArgumentException("Not a global name: " + globalName);
    }
    return new Ref(globalName.substring(0, i), getNames(globalName.substring(i + 1)));
  }

  // ---------------------------------------------------------------- name helpers

  public static String[] getNames(String fullName) {
    if (fullName == null || fullName.length() == 0) {
      return new String[0];
    }
    return fullName.split(SEPARATOR, -1);
  }

  public static String getLocalNamePart(String fullName) {
    int i = fullName.lastIndexOf(SEPARATOR);
    return i < 0 ? fullName : fullName.substring(i + 1);
  }

  public static String getParentNamePart(String fullName) {
    int i = fullName.lastIndexOf(SEPARATOR);
    return i < 0 ? "" : fullName.substring(0, i);
  }

  public static void sort(List<Ref> refs) {
    Collections.sort(refs);
  }

  /**
   * Checks a project or folder name. On failure the reason is appended to {@code reason} (when
   * given) and false returned.
   */
  public static boolean validateProjectOrFolderPart(StringBuilder reason, String name, Locale locale) {
    return check(reason, name, "project or folder");
  }

  /** Checks the local name of a resource, as {@link #validateProjectOrFolderPart}. */
  public static boolean validateResourceLocalNamePart(StringBuilder reason, String name, Locale locale) {
    return check(reason, name, "resource");
  }

  public static void _assertValidProjectOrFolderPart(String name) {
    StringBuilder sb = new StringBuilder();
    if (!validateProjectOrFolderPart(sb, name, null)) {
      throw new IllegalArgumentException(sb.toString());
    }
  }

  public static void _assertValidLocalNamePart(String name) {
    StringBuilder sb = new StringBuilder();
    if (!validateResourceLocalNamePart(sb, name, null)) {
      throw new IllegalArgumentException(sb.toString());
    }
  }

  private static boolean check(StringBuilder reason, String name, String what) {
    String problem = null;
    if (name == null || name.length() == 0) {
      problem = "The " + what + " name is empty";
    } else if (!name.trim().equals(name)) {
      problem = "The " + what + " name \"" + name + "\" begins or ends with white space";
    } else if (name.equals(".") || name.equals("..")) {
      problem = "\"" + name + "\" is not a valid " + what + " name";
    } else {
      for (int i = 0; i < name.length() && problem == null; i++) {
        char c = name.charAt(i);
        if (Character.isISOControl(c) || INVALID_CHARS.indexOf(c) >= 0) {
          problem = "The " + what + " name \"" + name + "\" contains the invalid character '"
                    + (Character.isISOControl(c) ? "\\u" + Integer.toHexString(c) : String.valueOf(c)) + "'";
        }
      }
    }
    if (problem != null && reason != null) {
      reason.append(problem);
    }
    return problem == null;
  }

  // ---------------------------------------------------------------- accessors

  public String getTypeId() {
    return _typeId;
  }

  public String[] getNames() {
    return _names.clone();
  }

  public int getNameCount() {
    return _names.length;
  }

  public String getFullName() {
    return String.join(SEPARATOR, _names);
  }

  public String getLocalName() {
    return _names.length == 0 ? "" : _names[_names.length - 1];
  }

  public String getProjectName() {
    return _names.length == 0 ? null : _names[0];
  }

  public Ref getProject() {
    return _names.length == 0 ? null : makeProjectRef(_names[0]);
  }

  public String getGlobalName() {
    return _typeId + GLOBAL_SEPARATOR + getFullName();
  }

  /** The project or folder holding this item; the domain for a project. Null for the domain. */
  public Ref getParentRef() {
    if (_names.length == 0) return null;
    return makeLocationRef(Arrays.copyOf(_names, _names.length - 1));
  }

  public boolean isDomainRef() {
    return _names.length == 0;
  }

  public boolean isProjectRef() {
    return PROJECT_TYPE.equals(_typeId);
  }

  public boolean isFolderRef() {
    return FOLDER_TYPE.equals(_typeId);
  }

  public boolean isLocationRef() {
    return isDomainRef() || isProjectRef() || isFolderRef();
  }

  public boolean isResourceRef() {
    return !isLocationRef();
  }

  /** True when this item lies below the given location (not when it is the location itself). */
  public boolean isDescendantOf(Ref ancestor) {
    if (!ancestor.isLocationRef() || ancestor._names.length >= _names.length) return false;
    for (int i = 0; i < ancestor._names.length; i++) {
      if (!ancestor._names[i].equals(_names[i])) return false;
    }
    return true;
  }

  /** This item moved from location {@code from} to location {@code to} (used by moves and renames of locations). */
  public Ref relocate(Ref from, Ref to) {
    String[] n = new String[to._names.length + _names.length - from._names.length];
    System.arraycopy(to._names, 0, n, 0, to._names.length);
    System.arraycopy(_names, from._names.length, n, to._names.length, _names.length - from._names.length);
    String type = isLocationRef() ? makeLocationRef(n).getTypeId() : _typeId;
    return new Ref(type, n);
  }

  // ---------------------------------------------------------------- object

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Ref)) return false;
    Ref r = (Ref) o;
    return _typeId.equals(r._typeId) && Arrays.equals(_names, r._names);
  }

  @Override
  public int hashCode() {
    return _typeId.hashCode() * 31 + Arrays.hashCode(_names);
  }

  public int compareTo(Ref o) {
    int c = getFullName().compareTo(o.getFullName());
    return c != 0 ? c : _typeId.compareTo(o._typeId);
  }

  @Override
  public String toString() {
    return getGlobalName();
  }
}
