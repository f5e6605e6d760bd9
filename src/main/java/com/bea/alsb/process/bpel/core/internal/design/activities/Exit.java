/*
 * Model object for the exit activity; it adds no state or behaviour and only binds the IExit and
 * IActivity interfaces to the DefaultActivity base.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IExit;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Exit extends DefaultActivity implements IActivity, IExit
{
  public Exit( IProcessModel processModel, ISourceNode sourceNode )
  {
    super( processModel, sourceNode );
  }
}
