/*
 * Wraps a schema tree node as an XSD attribute of a given container, which is kept and returned as
 * is. Its type is a SimpleType over the same node and file, built once at construction. Its use
 * code is derived from the node's occurrence.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttributeContainer;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;

public class Attribute extends NodeXSDComponent implements IXSDAttribute {

  private IXSDSimpleType type;
  private IXSDAttributeContainer container;

  public Attribute(IXSDTypeSystem typeSystem, SchemaTreeNode node, IXSDAttributeContainer container, IFile file) {
    super(typeSystem, node, file);
    this.container = container;
    // Built eagerly here, unlike the lazily built types in ComplexType and Element; type origin 1
    // is passed.
    this.type = new SimpleType(typeSystem, node, 1, file);
  }

  public IXSDAttributeContainer getDirectContainer() {
    return container;
  }

  public int getUse() {
    // Occurrence 0 yields 2, occurrence 1 yields 3, and any other value, for example 2, keeps -1.
    int use = -1;   // default for any other occurrence
    SchemaTreeNode node = getNode();
    int id = node.getOccurence();
    switch (id) {
    case 0:
      use = 2;
      break;
    case 1:
      use = 3;
      break;
    }
    return use;
  }

  /**
   * Always return the empty string
   */
  public String getDefaultValue() {
    return "";
  }

  public IXSDType getType() {
    return this.type;
  }

  /**
   * Always returns false.
   */
  public boolean isFixed() {
    return false;
  }

}
