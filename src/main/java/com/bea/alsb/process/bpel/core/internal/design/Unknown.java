/*
 * Adds no behaviour of its own; it only passes the parent model and source node through to
 * BPELDefaultProcessModelObject.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * STUB class to represent unknown/invalid/unsupported Source Nodes
 *
 */
public class Unknown extends BPELDefaultProcessModelObject  {

    public Unknown(IProcessModel parent,
            ISourceNode node2)
    {
        super(parent, node2);
    }

}
