/*
 * Builds one IVariable for each complex type in the "system" XSD type system's schema for a given
 * file. The fault and outbound types are skipped unless the caller asks for them. Each variable
 * takes its name from its complex type, has a path of "$" plus that name, and keeps the type's
 * child components as its components.
 */
package com.bea.alsb.core.internal.variables.types;

import com.bea.alsb.core.variables.IVariable;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.Utils;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class SystemVariable implements IVariable {
  private String typeName;

  private List<IXSDComponent> children;

  /**
   * Private, so instances come only from getSystemVariables; the children are read once here, so
   * later schema changes are not seen by an existing instance.
   */
  private SystemVariable(IXSDComplexType complexType) {
    this.typeName = complexType.getName();
    this.children = Utils.getChildComponents(complexType);
  }

  public String getName() {
    return this.typeName;
  }

  public String getPath() {
    // For a type named body the path is $body.
    return "$" + this.typeName;
  }

  public Collection<IXSDComponent> getComponents() {
    // A new read-only view is wrapped on every call, so callers can read the stored list but not
    // change it.
    return Collections.unmodifiableList(children);
  }

  public static Collection<SystemVariable> getSystemVariables(IFile file, boolean hasFault, boolean hasOutbound) {
    List<SystemVariable> systemVariables = new ArrayList<SystemVariable>();

    IXSDTypeSystem typeSystem = TypeSystemCore.getXSDTypeSystem(file.getProject(), "system");

    // The double cast through a raw List turns the result into List<IXSDComplexType> with no
    // compile-time check.
    for (IXSDComplexType complexType : (List<IXSDComplexType>) (List) typeSystem.getSchema(file).getComplexTypes()) {
      // With hasFault false and hasOutbound true, a schema with types fault, outbound and body
      // yields outbound and body, in schema order.
      if (!hasFault && "fault".equals(complexType.getName())) {
        continue;
      }

      if (!hasOutbound && "outbound".equals(complexType.getName())) {
        continue;
      }

      SystemVariable systemVariable = new SystemVariable(complexType);

      systemVariables.add(systemVariable);
    }

    return systemVariables;
  }
}
