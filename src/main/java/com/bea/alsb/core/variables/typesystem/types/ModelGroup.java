package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;

/**
 * The purpose is to simply to split out the top-most children of an
 * SchemaTreeNode into sequences.
 * <p>
 * Doing this helps keep the subclassing generic, and allows easier support to
 * add anyXML types that might require a virtual tree node to be shown.
 * 
 * <br/>
 * 
 * The node is expected to have a set of children that can be added.
 */
public class ModelGroup extends NodeXSDComponent implements IXSDModelGroup {

  private IXSDParticle particle;
  
  /**
   * The particle is stored exactly as given and is not derived from the node. getContentModel
   * returns this same object, which may be null.
   */
  public ModelGroup(IXSDTypeSystem typeSystem, IXSDParticle particle, SchemaTreeNode node, IFile file) {
    super(typeSystem, node, file);
    this.particle = particle;
  }

  public IXSDParticle getContentModel() {
    return this.particle;
  }

}
