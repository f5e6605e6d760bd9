// Stand-in for the server administration console's tree tags (com.bea.jsptools.tree): the per-user
// state of a navigation tree: which nodes are expanded and which one is selected.
package com.bea.jsptools.tree;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class HierarchyManagementBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Set<String> expandedNodes = new LinkedHashSet<String>();
    private String selectedNodeId;

    public void addNodeAsExpanded(String nodeId) {
        expandedNodes.add(nodeId);
    }

    public void removeNodeAsExpanded(String nodeId) {
        expandedNodes.remove(nodeId);
    }

    public Set getExpandedNodesSet() {
        return expandedNodes;
    }

    public void setSelectedNodeId(String nodeId) {
        this.selectedNodeId = nodeId;
    }

    public String getSelectedNodeId() {
        return selectedNodeId;
    }

    /** Forgets the expanded nodes and the selection. */
    public void reset() {
        expandedNodes.clear();
        selectedNodeId = null;
    }
}
