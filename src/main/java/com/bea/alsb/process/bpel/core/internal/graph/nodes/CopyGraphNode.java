/*
 * Plain default BPEL graph node with no added behaviour; AssignGraphNode lists ICopy objects among
 * the children it accepts.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

public class CopyGraphNode extends BPELDefaultGraphNode {

  public CopyGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

}
