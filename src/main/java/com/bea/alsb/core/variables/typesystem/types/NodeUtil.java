/*
 * Static helpers for schema tree nodes: building virtual nodes that wrap a fixed set of children,
 * and translating a node's occurrence code into XSD minimum and maximum occurrence values used by
 * Element and Particle.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.math.BigInteger;
import java.util.ArrayList;

public class NodeUtil {

  public static SchemaTreeNode createVirtualNode(final String displayName, final ArrayList<SchemaTreeNode> childrenList) {
    // Copies the list into an array once; later changes to the list do not reach the virtual node.
    return createVirtualNode(displayName, childrenList.toArray(new SchemaTreeNode[] {}));
  }

  public static SchemaTreeNode createVirtualNode(final String displayName, final SchemaTreeNode[] childrenNodes) {
    // The node has no name or namespace, so NodeXSDComponent.getName falls back to the display
    // name and getQName gives an empty local name; type 5 makes isGlobal and isPlainJavaType
    // false.
    return new SchemaTreeNode() {

      public void expandNode() {
        // do nothing, should already be populated
      }

      public int getChildCount() {
        return childrenNodes.length;
      }
      public SchemaTreeNode[] getChildren() {
        return childrenNodes;
      }

      public String getDisplayName() {
        return displayName;
      }

      public String getName() {
        return null;
      }

      public String getNamespace() {
        return null;
      }

      public int getOccurence() {
        return 0;
      }

      public int getType() {
        return 5;
      }
    };
  }

  /**
   * Retrieves the max occurance of a node based on its occursForm.
   * 
   * @param node
   * @return
   */
  public static BigInteger getMaxOccurs(SchemaTreeNode node) {
    // Unlisted occurrence codes keep the default of 1; codes 2 and 3 give -1.
    BigInteger maxOccurs = BigInteger.ONE;
    switch (node.getOccurence()) {
    case 0:
      maxOccurs = BigInteger.ONE;
      break;
    case 1:
      maxOccurs = BigInteger.ONE;
      break;
    case 2:
      maxOccurs = BigInteger.valueOf(-1);
      break;
    case 3:
      maxOccurs = BigInteger.valueOf(-1);
      break;
    }
    return maxOccurs;
  }
  
  /**
   * Retrieves the min occurance of a node based on its occursForm.
   * 
   * @param node
   * @return
   */
  public static BigInteger getMinOccurs(SchemaTreeNode node) {
    // Codes 0 and 2 give 0, codes 1 and 3 give 1; so occurrence 0 yields min 0, max 1, and
    // occurrence 3 yields min 1, max -1.
    BigInteger minOccurs = BigInteger.ONE;
    switch (node.getOccurence()) {
    case 0:
      minOccurs = BigInteger.ZERO;
      break;
    case 1:
      minOccurs = BigInteger.ONE;
      break;
    case 2:
      minOccurs = BigInteger.ZERO;
      break;
    case 3:
      minOccurs = BigInteger.ONE;
      break;
    }
    return minOccurs;
  }

}
