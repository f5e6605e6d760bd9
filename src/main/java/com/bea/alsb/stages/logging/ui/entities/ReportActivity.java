/*
 * Design-model entity for a report stage action that exposes the action's process type and the
 * comment stored on its source element.
 */
package com.bea.alsb.stages.logging.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.internal.design.entities.DefaultEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.logging.ui.source.ReportSourceNode;
import com.bea.alsb.stages.logging.ui.types.ReportType;

public class ReportActivity extends DefaultEntity implements IHasDescription {
    public ReportActivity(final IProcessModel processModel, final ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    /**
     * Returns a new ReportType on every call, not a shared instance.
     */
    public POType getPOType() {
        return new ReportType();
    }

    /**
     * The source node given to the constructor must be a ReportSourceNode, or this cast fails.
     */
    public String getDescription() {
    	return ((ReportSourceNode)sourceNode).getElement().getComment();
    }
}
