/*
 * Model group for a dynamic publish action. A default instance holds one request action child, its
 * type is reported as DynamicPublishType, and its description is read from the comment on its
 * source element.
 */
package com.bea.alsb.stages.publish.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.publish.ui.source.DynamicPublishSourceNode;
import com.bea.alsb.stages.publish.ui.types.DynamicPublishType;

public class DynamicPublishActivity extends CollapsableEntityGroup implements IHasDescription {

    public DynamicPublishActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    @Override
    public void initializeDefault() {
        // The child is created with no source node and seeded by its own initializeDefault before
        // being added.
        RequestActionActivity requestAction = new RequestActionActivity(processModel, null);
        requestAction.initializeDefault();
        addProcessModelObject(requestAction);
    }

    public POType getPOType() {
        return new DynamicPublishType();
    }

    public String getDescription() {
        // Assumes the source node is a DynamicPublishSourceNode; any other node type fails the
        // cast.
        return ((DynamicPublishSourceNode)sourceNode).getElement().getComment();
    }

}
