/*
 * Presents a schema tree node as an XSD particle whose type, element, model group and children are
 * built together on first access and cached. The particle type is always 4 and the element is
 * chosen by whether the node has children. The model group is always null and the child list is
 * always empty, so callers reach nested content through the element. Occurrence bounds come from
 * NodeUtil.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticleContainer;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class Particle extends NodeXSDObject implements IXSDParticle {

  private boolean populated = false;
  private int type;
  private IXSDElement element;
  private IXSDModelGroup modelGroup;
  private ArrayList<IXSDParticle> children;
  
  public Particle(IXSDTypeSystem typeSystem, SchemaTreeNode node, IXSDParticleContainer container, IFile file) {
    super(typeSystem, node, file);
  }

  public List<? extends IXSDParticle> getChildren() {
    this.populate();
    return Collections.unmodifiableList(this.children);
  }

  public int getType() {
    this.populate();
    return this.type;
  }

  public IXSDElement getXSDElement() {
    this.populate();
    return this.element;
  }

  public IXSDModelGroup getXSDModelGroup() {
    this.populate();
    return this.modelGroup;
  }

  public boolean isRecursive() {
    return false;
  }


  public BigInteger getMaxOccurs() {
    return NodeUtil.getMaxOccurs(this.getNode());
  }

  public BigInteger getMinOccurs() {
    return NodeUtil.getMinOccurs(this.getNode());
  }

  /**
   * Fixed for every particle built here; subclasses may override.
   */
  protected int createType() {
    // particle type 4: an element particle
    return 4;
  }
  
  /**
   * A childless node becomes an Element; a node with children becomes a VirtualElement over the
   * same node.
   */
  protected IXSDElement createElement() {
    if (this.getNode().getChildCount() == 0)
      return new Element(this.getTypeSystem(), this.getNode(), this.getFile());
    else
      return new VirtualElement(this.getTypeSystem(), this.getNode(), this.getFile());
  }
  
  /**
   * getXSDModelGroup therefore returns null for this class.
   */
  protected IXSDModelGroup createModelGroup() {
    // for now, return null
    return null;
  }
  
  /**
   * getChildren therefore returns an empty read-only list for this class.
   */
  protected ArrayList<IXSDParticle> createChildren() {
    // for now, return empty list
    return new ArrayList<IXSDParticle>();
  }
  
  /**
   * Builds every part in one pass, so any getter call fills all four fields; the flag is set last,
   * so a failure leaves the next call to retry.
   */
  private void populate() {
    if (populated)
      return;
    
    type = this.createType();
    element = this.createElement();
    modelGroup = this.createModelGroup();
    children = this.createChildren();
    populated = true;
  }

}
