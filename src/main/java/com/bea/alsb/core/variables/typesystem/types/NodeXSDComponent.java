package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public class NodeXSDComponent extends NodeXSDObject implements IXSDComponent {

  public NodeXSDComponent(IXSDTypeSystem typeSystem, SchemaTreeNode node, IFile file) {
    super(typeSystem, node, file);
  }

  /**
   * Do nothing here.
   */
  public String generateInstance() {
    return null;
  }

  /**
   * Do nothing here.
   */
  public String getJavaTypeName(boolean isArray) {
    return null;
  }

  /**
   * Retrieves the best possible name represented by this node; it first checks
   * if there is a display name that is valid. If display name is not valid,
   * then check name. Otherwise, if that fails there are no valid names to
   * return; therefore, return the empty string.
   * 
   */
  public String getName() {
    SchemaTreeNode node = this.getNode();
    if (node.getDisplayName() != null) {
      return node.getDisplayName();
    } else if (node.getName() != null) {
      return node.getName();
    } else {
      return "";
    }
  }

  public QName getQName() {
    SchemaTreeNode node = this.getNode();
    // A nameless node yields an empty local part, because QName rejects a null local part. QName
    // also turns a null namespace into the empty namespace.
    if (node.getName() == null)
      return new QName(null, "");
    else
      return new QName(node.getNamespace(), node.getName());
  }

  /**
   * Returns the file this component was created for.
   */
  public IFile getSourceFile() {
    return this.getFile();
  }

  public String getUnrestrictedJavaTypeName() {
    return null;
  }

  public boolean isGlobal() {
    // Only node types 0 and 1 count as global. Virtual nodes of type 5 and attribute nodes of type
    // 4 do not.
    int type = this.getNode().getType();
    // node types 0 and 1 are the global ones
    if (type == 0
        || type == 1) {
      return true;
    }
    return false;
  }

  /**
   * Always return false.
   */
  public boolean isMFLType() {
    return false;
  }

  /**
   * This is based on if {@link SchemaTreeNode#getType} is 2.
   */
  public boolean isPlainJavaType() {
    // A type 2 node is plain, the same condition under which Element maps its type to xs:string.
    if (this.getNode().getType() == 2)
      return true;
    else
      return false;
  }

}
