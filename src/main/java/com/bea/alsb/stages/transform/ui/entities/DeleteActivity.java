/*
 * Design-model entity for a delete action: it reports DeleteType as its process-object type, and
 * its description is the comment text of the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.DeleteSourceNode;
import com.bea.alsb.stages.transform.ui.types.DeleteType;

public class DeleteActivity extends DefaultEntity implements IHasDescription {
    public DeleteActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new DeleteType();
    }

    public String getDescription() {
        // The cast expects the entity to have been built on a DeleteSourceNode; any other kind of
        // source node throws ClassCastException here.
        DeleteSourceNode sourceNode = (DeleteSourceNode) this.sourceNode;

        return sourceNode.getElement().getComment();
    }
}
