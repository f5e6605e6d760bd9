/*
 * Base for the node-backed XSD adapters, holding the type system, schema tree node and file that
 * subclasses read back through protected accessors when they build further adapters over the same
 * node.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDObject;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;

public class NodeXSDObject implements IXSDObject {

  private IXSDTypeSystem typeSystem;
  private SchemaTreeNode node;
  private IFile file;
  
  public NodeXSDObject(IXSDTypeSystem typeSystem, SchemaTreeNode node, IFile file) {
    this.node = node;
    this.typeSystem = typeSystem;
    this.file = file;
  }

  /**
   * Retrieves the namespace from the wrapped node.
   */
  public String getNamespace() {
    return this.node.getNamespace();
  }

  public IXSDTypeSystem getTypeSystem() {
    return this.typeSystem;
  }
  
  /**
   * Subclasses use this for every lookup, including handing the same node to child adapters.
   */
  protected SchemaTreeNode getNode() {
    return node;
  }
  
  protected IFile getFile() {
    return file;
  }
}
