/*
 * Base for container nodes that sends a mouse double click either to the container's indicator
 * node or to the default group handling. It also defines a bottom gap constant of 20 for
 * subclasses.
 */
package com.bea.alsb.process.messageflow.core.model;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.EntityGroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IMutableGraphObject;

import java.awt.Point;

public abstract class ContainerGraphNode extends EntityGroupGraphNode {
    protected static final int BOTTOM_GAP = 20;

    public ContainerGraphNode(AbstractGraphObject owner, INodeManager manager, IProcessModelObject modelObject) {
        super(owner, manager, modelObject);
    }

    // Double clicks inside the indicator node are passed on to it
    public void handleMouseDoubleClick(int button, Point mouseLocation) {
        // The base handler runs directly when the cursor is on this node itself or the node is
        // collapsed. Otherwise the object under the cursor is traced upward through getParent()
        // until it reaches the indicator or this node.
        if (!(getGraphModel().getUnderMouseCursor() == this || isCollapsed())) {
            IDefaultGraphNode indicatorNode = getIndicatorNode();
            // With no indicator node, the click is dropped: neither branch below calls the base
            // handler.
            if (indicatorNode != null) {
                Object selectedNode = getGraphModel().getUnderMouseCursor();
                while (selectedNode != indicatorNode) {
                    selectedNode = ((IMutableGraphObject) selectedNode).getParent();
                    if (selectedNode == this) {
                        break;
                    }
                }

                // Only a click whose parent chain reaches the indicator before this node goes to
                // the indicator. A click whose chain meets this container first falls back to the
                // base handler.
                if (selectedNode == indicatorNode) {
                    indicatorNode.handleMouseDoubleClick(button, mouseLocation);
                } else {
                    super.handleMouseDoubleClick(button, mouseLocation);
                }
                return;
            }
        } else {
            super.handleMouseDoubleClick(button, mouseLocation);
        }
    }

}
