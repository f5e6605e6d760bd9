/*
 * Draws the finish node of a BPEL process graph as a single main image with its output port shown.
 * Mouse-up does nothing, and the only decoration the node reports is that main image.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class FinishGraphNode extends BPELDefaultGraphNode {

  /**
   * Image resource path that initDecorations hands to the main image decoration.
   */
  private static final String EMPTY_IMAGE  = "resources/images/graph/clear_finish_node.gif"; 

  public FinishGraphNode(AbstractGraphObject parent, INodeManager nodeTagger, IProcess process) {
    super(parent, nodeTagger, process);
  }

  @Override
  protected void initDecorations(DefaultGraphNode.ImageGroup imageGroup) {
    // The same image group is passed for all three group arguments, so the main image uses one
    // group throughout.
    mainImage = new MainImageDecoration(imageGroup, imageGroup, imageGroup, EMPTY_IMAGE);
  }

  @Override
  protected void initPortDecorations(DefaultGraphNode.ImageGroup imageGroup) {
    super.initPortDecorations(imageGroup);
    // Runs after the superclass has set up the ports, so the output port decoration is visible on
    // this node whatever the superclass chose.
    output.setVisible(true);
  }
  
  /**
   * The empty body means a click on the finish node starts no action, for any click count.
   */
  public void handleMouseUp(int clickCount, Point location) {  
  }

  protected List<DecorationComposite> getDecorations() {
    // A new list is built on each call, so a caller that changes it does not alter the node's own
    // fields.
    List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
    decorations.add(mainImage);
    return decorations;
  }
}
