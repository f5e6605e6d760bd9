/*
 * Presents a schema tree node as an XSD element whose type is chosen on the first getType call and
 * then cached. createType picks a built-in xs:string for string-typed nodes, a SimpleType for
 * childless nodes, and a ComplexType otherwise, all with type origin 1. Occurrence bounds come
 * from NodeUtil, and the remaining members return fixed values.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.Path;

import java.math.BigInteger;
import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public class Element extends NodeXSDComponent implements IXSDElement {

  private boolean populated = false;
  
  private IXSDType type;
  
  public Element(IXSDTypeSystem typeSystem, SchemaTreeNode node, IFile file) {
    super(typeSystem, node, file);
  }

  public boolean isAbstract() {
    return false;
  }

  public Path path() {
    return null;
  }

  public boolean validate(String value, Collection values) {
    // always reports the value as not valid
    return false;
  }

  /**
   * Delegates to NodeUtil; for occurrence 2 this gives -1, for occurrences 0 and 1 it gives 1.
   */
  public BigInteger getMaxOccurs() {
    return NodeUtil.getMaxOccurs(this.getNode());
  }

  public BigInteger getMinOccurs() {
    return NodeUtil.getMinOccurs(getNode());
  }

  public String getDefaultValue() {
    return null;
  }

  public IXSDType getType() {
    this.populate();
    return this.type;
  }

  public boolean isFixed() {
    return false;
  }
  
  protected IXSDSimpleType createSimpleType() {
    return new SimpleType(this.getTypeSystem(), this.getNode(), 1, this.getFile());
  }
  
  protected IXSDComplexType createComplexType() {
    return new ComplexType(this.getTypeSystem(), this.getNode(), 1, this.getFile());
  }
  
  /**
   * Checks run in order: a node of type 2 gets xs:string even if it has children; otherwise a node
   * with 0 children gets a SimpleType, and one with, say, 3 children gets a ComplexType whose
   * attributes are drawn from those children.
   */
  protected IXSDType createType() {
    IXSDType type;
    
    SchemaTreeNode node = this.getNode();
    // node type 2 is mapped to the built-in xs:string
    if (node.getType() == 2)
      type = TypeSystemCore.builtInTypeSystem().getBuiltinType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    else if (node.getChildCount() == 0)
      type = this.createSimpleType();
    else
      type = this.createComplexType();
    
    return type;
  }
  
  /**
   * Caches the chosen type so repeated getType calls return the same object.
   */
  private void populate() {
    if (populated)
      return;
    
    type = this.createType();
    populated = true;
  }

}
