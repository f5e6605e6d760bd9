/*
 * Compensate activity node; it adds nothing to the name, link and documentation handling inherited
 * from DefaultActivity.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Compensate extends DefaultActivity
{
  public Compensate( IProcessModel processModel, ISourceNode sourceNode )
  {
    super( processModel, sourceNode );
  }
}
