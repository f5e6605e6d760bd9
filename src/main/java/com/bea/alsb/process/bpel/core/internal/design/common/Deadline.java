/*
 * A deadline expression node that takes all of its language and text handling from Expression
 * unchanged.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Deadline extends Expression
{
  public Deadline(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }
}
