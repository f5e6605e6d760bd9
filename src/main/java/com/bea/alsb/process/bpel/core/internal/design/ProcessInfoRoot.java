package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

// Special PMO that acts as the root for the process
public class ProcessInfoRoot
    extends BPELDefaultProcessModelObject
{
    /**
     * Gets its node code from the registry entry for ProcessInfoRoot itself.
     */
    public ProcessInfoRoot(IProcessModel iPM, ISourceNode iSN) {
        super(iPM, iSN);
    }
}
