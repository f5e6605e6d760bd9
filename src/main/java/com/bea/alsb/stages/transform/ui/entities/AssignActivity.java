/*
 * Design-model entity for an assign action: it reports AssignType as its process-object type, and
 * its description is the comment text of the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.AssignSourceNode;
import com.bea.alsb.stages.transform.ui.types.AssignType;

public class AssignActivity extends DefaultEntity implements IHasDescription {
    public AssignActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new AssignType();
    }

    public String getDescription() {
        // The cast expects the entity to have been built on an AssignSourceNode; any other kind of
        // source node throws ClassCastException here.
        AssignSourceNode sourceNode = (AssignSourceNode) this.sourceNode;
        return sourceNode.getElement().getComment();
    }
}
