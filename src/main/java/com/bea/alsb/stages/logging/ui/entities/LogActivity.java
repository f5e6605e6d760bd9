/*
 * Design-model entity for a log stage action that exposes the action's process type and the
 * comment stored on its source element.
 */
package com.bea.alsb.stages.logging.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.logging.ui.source.LogSourceNode;
import com.bea.alsb.stages.logging.ui.types.LoggingType;

public class LogActivity extends DefaultEntity implements IHasDescription {
    public LogActivity(final IProcessModel processModel, final ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    /**
     * Returns a new LoggingType on every call, not a shared instance.
     */
    public POType getPOType() {
        return new LoggingType();
    }

    /**
     * The source node given to the constructor must be a LogSourceNode, or this cast fails.
     */
    public String getDescription() {
    	return ((LogSourceNode)sourceNode).getElement().getComment();
    }
}
