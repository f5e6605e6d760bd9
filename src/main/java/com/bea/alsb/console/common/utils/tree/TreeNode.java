package com.bea.alsb.console.common.utils.tree;

/**
 * A node of a navigation tree: its id, the name shown, the link it follows (a URL or a
 * "javascript:" call), its parent and the icons shown when it is open or closed.
 */
public class TreeNode {

  private final String id;
  private final String name;
  private final String action;
  private final TreeNode parent;
  private String iconSrcOpen;
  private String iconSrcClosed;

  /** A node that only names an id (e.g. the node to highlight). */
  public TreeNode(String id) {
    this(id, null, null, null);
  }

  /** A root node. */
  public TreeNode(String id, String name, String action) {
    this(id, name, action, null);
  }

  public TreeNode(String id, String name, String action, TreeNode parent) {
    this.id = id;
    this.name = name;
    this.action = action;
    this.parent = parent;
  }

  public String getId() { return id; }
  public String getName() { return name; }
  public String getAction() { return action; }
  public TreeNode getParent() { return parent; }
  public String getIconSrcOpen() { return iconSrcOpen; }
  public void setIconSrcOpen(String iconSrcOpen) { this.iconSrcOpen = iconSrcOpen; }
  public String getIconSrcClosed() { return iconSrcClosed; }
  public void setIconSrcClosed(String iconSrcClosed) { this.iconSrcClosed = iconSrcClosed; }
}
