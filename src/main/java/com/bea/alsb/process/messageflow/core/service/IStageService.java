/*
 * Registry of stage factories. A factory can be found by type string, by type and id, or from a
 * process model object, a POType, a graph node or a source node, and all of them can be listed.
 */
package com.bea.alsb.process.messageflow.core.service;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;

import java.util.List;

public interface IStageService {

    /**
     * Type strings for getStageFactory; route and stage are the two named in the javadoc below.
     */
    static final String ROUTE_TYPE = "route";
    static final String STAGE_TYPE = "stage";
    static final String PIPELINE_TYPE = "pipeline";


    public IStageFactory getStageFactory(String type);

    /**
     * Returns the stage factory from the given type and id.
     *
     * @param type - route or stage
     * @param id stage id
     */
    public IStageFactory getStageFactory(String type, String id);

    public IStageFactory getStageFactory(IProcessModelObject modelObject);

    public IStageFactory getStageFactory(POType poType);

    public IStageFactory getStageFactory(IDefaultGraphNode nodeModel);

    public IStageFactory getStageFactory(SourceNode sourceNode);

    public List<IStageFactory> getStageFactories();

}
