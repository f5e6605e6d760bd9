/*
 * Draws a BPEL forEach as a loop group: the indicator node comes first and the child nodes are
 * chained after it. After the last node, links run through the bottom, bottom-right and top-right
 * loop ports back to the indicator's right port. createLinks builds the forward chain and
 * postCreateLinks closes the loop. layoutGroupDecorators moves the input, inner top and output
 * decorations onto the last child's centre when any child cannot be centred.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.ILayoutContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Point;
import java.util.List;

public class ForeachGraphNode extends LoopGraphNode {

  /**
   * Constructor.
   * 
   * @param parent
   *            Parent graph objecty.
   * @param nodeTagger
   *            Node tagger.
   * @param forEachProcess
   *            Referenced foreach process.
   */
  public ForeachGraphNode(AbstractGraphObject parent, INodeManager nodeTagger, IForEach forEachProcess) {
    super (parent, nodeTagger, forEachProcess);
  }

  /**
   * Links the indicator node and the child nodes one after another, output port to input port.
   */
  @Override
  protected void createLinks(List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
    if (mNodes == null) {
      return;
    }

    // The chain starts at the indicator node. With children A and B the links are indicator to A,
    // then A to B.
    IDefaultGraphNode prevNode = (IDefaultGraphNode) mIndicatorNode;
    final int size = mNodes.size();
    for (int i = 0; i < size; i++) {
      IDefaultGraphNode currentNode = mNodes.get (i);
      ((List) nonLinkedObjects).add (currentNode);

      // If there is no indicator node, the first child gets no incoming link, but each later child
      // is still linked.
      if (prevNode != null) {
        links.add (new GraphLink (this, prevNode.getOutputPort(),
            currentNode.getInputPort(), false, false));
      }

      prevNode = currentNode;
    }
  }

  /**
   * Postcreate method to complete the foreach node.
   */
  @Override
  protected void postCreateLinks(List<IMutableGraphObject> nonLinkedObjects, List<IGraphLink> links) {
    // With no children, the loop starts directly at the indicator's output port.
    IDefaultGraphNode lastNode = (mNodes == null || mNodes.size() == 0) ? (IDefaultGraphNode) mIndicatorNode : mNodes.get (mNodes.size() - 1);

    // Four links close the loop: last node output to bottom, bottom to bottom right, bottom right
    // to top right, and top right to the indicator's right port.
    IGraphLink link = new GraphLink (this, lastNode.getOutputPort(), mBottomLoopPort
        .getDecoration(), false, null, false);
    links.add (link);
    link = new GraphLink (this, mBottomLoopPort.getDecoration(), mBottomRightLoopPort.getDecoration(), false, null,
        false);
    links.add (link);
    link = new GraphLink (this, mBottomRightLoopPort.getDecoration(), mTopRightLoopPort.getDecoration(), false, null,
        false);
    links.add (link);
    link = new GraphLink (this, mTopRightLoopPort.getDecoration(), mIndicatorNode.getRightPort(), true, null, false);
    links.add (link);
  }

  @Override
  protected void layoutGroupDecorators(ILayoutContext layoutContext) {
    super.layoutGroupDecorators (layoutContext);

    // Align the ports with the last child if some child cannot be centered in its parent
    if (mNodes != null && mNodes.size() > 0) {
      // Becomes false as soon as one child reports that it cannot be centred in its parent, and
      // the scan stops there.
      boolean isAllCountable = true;

      for (IDefaultGraphNode node : (List<IDefaultGraphNode>) (List) mNodes) {
        if (!((DefaultGraphNode) node).canBeCenteredInParent()) {
          isAllCountable = false;
          break;
        }
      }

      if (!isAllCountable) {
        IDefaultGraphNode bottomNode = mNodes.get (mNodes.size() - 1);

        // The new x is the last child's x plus its centre offset. For example, location x 40 and
        // centre x 60 give 100 for the input, inner top and output decorations, whose y values
        // stay unchanged, and mCenterXloc becomes (100, 0).
        final int pad = bottomNode.getLocation().x + bottomNode.getXCenterLocation().x;

        Point newLocation = new Point (pad, input.getLocation().y);
        input.setLocation (newLocation);

        newLocation = new Point (pad, innerTop.getLocation().y);
        innerTop.setLocation (newLocation);

        newLocation = new Point (pad, output.getLocation().y);
        output.setLocation (newLocation);

        mCenterXloc = new Point (pad, 0);
      }
    }
  }
}
