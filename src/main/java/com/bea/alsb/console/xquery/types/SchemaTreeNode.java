/*
 * Declares a schema tree node with a kind code, display and qualified names, a namespace, an
 * occurrence code, children and an expandNode operation.
 */
package com.bea.alsb.console.xquery.types;

public interface SchemaTreeNode {

  public static final int ROOT_ERROR = -1;
  public static final int ROOT_ELEMENT = 0;
  public static final int ROOT_TYPE = 1;
  public static final int ROOT_STRING = 2;
  public static final int NODE_ELEMENT = 3;
  public static final int NODE_ATTRIBUTE = 4;
  public static final int VIRTUAL = 5;
  public static final int VIRTUAL_CHOICE = 6;

  /**
   * A second code set whose values 0 to 3 overlap the kind codes above, so a bare int does not
   * show which set it belongs to.
   */
  public static final int NODE_OPTIONAL = 0;
  public static final int NODE_REQUIRED = 1;
  public static final int NODE_REPEAT_STAR = 2;
  public static final int NODE_REPEAT_PLUS = 3;

  public int getType();

  public String getDisplayName();

  public String getName();

  public String getNamespace();

  public int getOccurence();

  public int getChildCount();

  public SchemaTreeNode[] getChildren();

  public void expandNode();
}
