/*
 * Menu action that starts in-place editing of a node's label. refresh enables it only for a single
 * selected node whose graph text exists and is not read-only; undoablePerform relies on that check
 * and reads the first selected node without testing the selection again.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Undoable;

import java.util.List;

public class Rename extends  Undoable {
  
  public Rename(GraphModel model) {
    super(model, "rename", null);
  }

  public void refresh() {
    List selectedNodes = getSelectedNodes();
    if (selectedNodes.size() == 1) {
      DefaultGraphNode node = (DefaultGraphNode) selectedNodes.get(0);
      GraphText graphText = node.getGraphText();
      if (graphText != null) {
        setEnabled(!graphText.isReadOnly());
        return;
      }
    }
    // No selection, several selected nodes, or a node without text all leave the action disabled.
    setEnabled(false);
  }

  public void undoablePerform() {
    List selectedNodes = getSelectedNodes();
    DefaultGraphNode node = (DefaultGraphNode) selectedNodes.get(0);
    GraphText text = node.getGraphText();
    text.requestStartEdit();
  }

}
