/*
 * An input communication element that, besides the inherited variable and part, can hold an
 * optional query child.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.common.IInput;
import com.bea.alsb.process.bpel.core.design.common.IQuery;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Input extends CommunicationData implements IInput
{
  public Input(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  public IQuery getQuery()
  {
    // Asks the process model for a child of this object with the query node code; when there is no
    // such child, null is returned.
    DefaultProcessModelObject node = ((ProcessModel)processModel).
                            findChild(this, NodeCode.NC_QUERY_CODE);

    return (node != null) ? (IQuery)node : null;
  }
}
