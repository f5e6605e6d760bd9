/*
 * Design-model entity for an alert stage action that exposes the action's process type and the
 * comment stored on its source element.
 */
package com.bea.alsb.stages.logging.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.logging.ui.source.AlertSourceNode;
import com.bea.alsb.stages.logging.ui.types.AlertType;

public class AlertActivity extends DefaultEntity implements IHasDescription {
    public AlertActivity(final IProcessModel processModel, final ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    /**
     * Returns a new AlertType on every call, not a shared instance.
     */
    public POType getPOType() {
        return new AlertType();
    }

    /**
     * The source node given to the constructor must be an AlertSourceNode, or this cast fails.
     */
    public String getDescription() {
    	return ((AlertSourceNode)sourceNode).getElement().getComment();
    }
}
