/*
 * Design-model entity for an insert action: it reports InsertType as its process-object type, and
 * its description is the comment text of the element held by its source node.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.source.InsertSourceNode;
import com.bea.alsb.stages.transform.ui.types.InsertType;

public class InsertActivity extends DefaultEntity implements IHasDescription {

    public InsertActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);

    }

    public POType getPOType() {
        return new InsertType();
    }

    public String getDescription() {
        // The cast expects the entity to have been built on an InsertSourceNode; any other kind of
        // source node throws ClassCastException here.
        InsertSourceNode sourceNode = (InsertSourceNode) this.sourceNode;
        return sourceNode.getElement().getComment();
    }
}
