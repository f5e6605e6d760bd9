/*
 * Model object for the empty activity; it adds no state or behaviour and only binds the IEmpty and
 * IActivity interfaces to the DefaultActivity base.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IEmpty;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Empty extends DefaultActivity implements IActivity, IEmpty
{
  public Empty( IProcessModel processModel, ISourceNode sourceNode )
  {
    super( processModel, sourceNode );
  }
}
