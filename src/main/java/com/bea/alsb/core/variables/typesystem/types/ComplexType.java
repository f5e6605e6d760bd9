/*
 * Presents a schema tree node as an XSD complex type whose content model and attributes are
 * derived from the node on first request. getContentModel and getAttributes both call populate,
 * which builds a Particle over the same node and collects an Attribute for each child of attribute
 * type, then caches both. Other members return fixed answers: no mixed or simple content, no
 * facets, no wildcard attributes, and the type is its own base type.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDFacetInfo;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.eclipse.core.resources.IFile;

public class ComplexType extends NodeXSDComponent implements IXSDComplexType {

  /**
   * Set once populate has run, so the particle and attribute list are built at most once per
   * instance.
   */
  private boolean populated = false;
  private IXSDParticle particle;
  private List<? extends IXSDAttribute> attributes;
  private int typeOrigin;
  
  public ComplexType(IXSDTypeSystem typeSystem, SchemaTreeNode node, int typeOrigin, IFile file) {
    super(typeSystem, node, file);
    this.typeOrigin = typeOrigin;
  }

  public boolean isMixedContent() {
    return false;
  }

  public boolean isSimpleContent() {
    return false;
  }

  public String generateSimpleContent(String value, Random r) {
    return null;
  }

  public IXSDType getBaseType() {
    // Returns itself, so a caller walking base types up the chain sees no further base.
    return this;
  }

  public IXSDFacetInfo getFacetInfo() {
    return IXSDFacetInfo.NO_FACET_INFO;
  }

  /**
   * Returns the type origin given at construction.
   */
  public int getTypeOrigin() {
    return this.typeOrigin;
  }

  public boolean isBuiltinType() {
    return false;
  }

  public IXSDParticle getContentModel() {
    this.populate();
    return particle;
  }

  /**
   * This node can never be set as a wildcard, so always return false.
   */
  public boolean containsWildcardAttribute() {
    return false;
  }

  public List<? extends IXSDAttribute> getAttributes() {
    this.populate();
    // Callers get a read-only view; the cached list itself is only built in createAttributes.
    return Collections.unmodifiableList(this.attributes);
  }

  protected IXSDParticle createParticle() {
    return new Particle(this.getTypeSystem(), this.getNode(), this, this.getFile());
  }
  
  protected List<? extends IXSDAttribute> createAttributes() {
    ArrayList<IXSDAttribute> attributeList = new ArrayList<IXSDAttribute>();
    SchemaTreeNode node = this.getNode();
    // A node with no children yields an empty list without expanding the node.
    if (node.getChildCount() <= 0)
      return attributeList;
    
    // Expanding first lets getChildren return the node's children; for a virtual node from
    // NodeUtil this does nothing.
    node.expandNode();
    SchemaTreeNode[] children = node.getChildren();
    for (SchemaTreeNode child : children) {
      // node type 4 marks an attribute
      if (child.getType() == 4)
        attributeList.add(new Attribute(this.getTypeSystem(), child, this, this.getFile()));
    }
    
    return attributeList;
  }
  
  /**
   * Particle is created before attributes, and the flag is set only after both succeed, so an
   * exception leaves the next call to retry.
   */
  private void populate() {
    if (populated)
      return;
    
    particle = this.createParticle();
    attributes = this.createAttributes();
    populated = true;
  }
  

}
