/*
 * Returns a new BPEL graph model on each call, typed as the general graph model interface.
 */
package com.bea.alsb.process.bpel.core.graph;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphModel;

public class GraphModelFactory
{
    public static IGraphModel newGraphModel()
    {
        return new BPELGraphModel();
    }
}
