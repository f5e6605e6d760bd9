package com.bea.alsb.console.common.utils.tree;

import com.bea.alsb.console.common.support.HtmlProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Renders a navigation tree as nested HTML lists: each node a link to its action, with its
 * children shown when the node is expanded (the root always is), and the highlighted nodes marked.
 */
public final class TreeHelper {

  private TreeHelper() {
  }

  /**
   * @param nodes every node of the tree (parents named by the nodes)
   * @param expanded the ids of the expanded nodes
   * @param highlighted the nodes to highlight (by id)
   * @param root the node the tree starts from
   * @param imagesPath where the open/closed folder images are, for nodes with no icons of their own
   * @param target the frame the links open in; null for the page itself
   * @param cssClass the style class of the tree; null for "navTree"
   */
  public static String generateTree(List<TreeNode> nodes, Collection expanded, List highlighted, TreeNode root,
      String imagesPath, String target, String cssClass) {
    Set<String> highlightedIds = new HashSet<String>();
    if (highlighted != null) {
      for (Object o : highlighted) {
        highlightedIds.add(o instanceof TreeNode ? ((TreeNode) o).getId() : String.valueOf(o));
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("<ul class=\"").append(cssClass == null ? "navTree" : cssClass).append("\">");
    render(root, nodes, expanded == null ? new HashSet() : expanded, highlightedIds, imagesPath, target, true, sb);
    sb.append("</ul>");
    return sb.toString();
  }

  private static void render(TreeNode node, List<TreeNode> nodes, Collection expanded, Set<String> highlighted,
      String imagesPath, String target, boolean isRoot, StringBuilder sb) {
    List<TreeNode> children = new ArrayList<TreeNode>();
    for (TreeNode n : nodes) {
      if (n.getParent() == node) {
        children.add(n);
      }
    }
    boolean open = isRoot || expanded.contains(node.getId());
    String icon = open ? node.getIconSrcOpen() : node.getIconSrcClosed();
    if (icon == null && imagesPath != null) {
      icon = imagesPath + (open && !children.isEmpty() ? "folderopen.gif" : "folder.gif");
    }
    sb.append("<li id=\"node_").append(HtmlProperties.encodeHTML(node.getId())).append("\"");
    if (highlighted.contains(node.getId())) {
      sb.append(" class=\"treeNodeSelected\"");
    }
    sb.append(">");
    if (icon != null) {
      sb.append("<img src=\"").append(HtmlProperties.encodeHTML(icon)).append("\" alt=\"\" border=\"0\"/>");
    }
    sb.append("<a href=\"").append(HtmlProperties.encodeHTML(node.getAction() == null ? "#" : node.getAction())).append("\"");
    if (target != null) {
      sb.append(" target=\"").append(HtmlProperties.encodeHTML(target)).append("\"");
    }
    sb.append(">").append(HtmlProperties.encodeHTML(node.getName())).append("</a>");
    if (open && !children.isEmpty()) {
      sb.append("<ul>");
      for (TreeNode child : children) {
        render(child, nodes, expanded, highlighted, imagesPath, target, false, sb);
      }
      sb.append("</ul>");
    }
    sb.append("</li>");
  }
}
