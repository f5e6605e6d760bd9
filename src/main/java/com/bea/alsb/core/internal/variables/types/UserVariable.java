/*
 * Holds a user-declared variable's name, path and child components exactly as given to the
 * constructor, and returns them through the IVariable getters.
 */
package com.bea.alsb.core.internal.variables.types;

import com.bea.alsb.core.variables.IVariable;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class UserVariable implements IVariable {
  protected String _name;

  protected String _path;

  protected List<IXSDComponent> _children;

  public UserVariable(String name, String path, List<IXSDComponent> children) {
    this._name = name;
    this._path = path;

    // The list is wrapped once here, so getComponents hands out the same read-only view each time;
    // a null list throws NullPointerException, and later changes to the caller's list still show
    // through the view.
    this._children = Collections.unmodifiableList(children);
  }

  public String getName() {
    return this._name;
  }

  public String getPath() {
    return this._path;
  }

  public Collection<? extends IXSDComponent> getComponents() {
    return this._children;
  }
}
