/*
 * Stage variant of the if-then entity: it reports IfThenStageType, and it makes IfThenActivity
 * create IfThenStageCase and IfThenStageDefault branches, so new cases report IfStageType and the
 * default reports ElseStageType.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.IfThenStageType;

public class IfThenStageActivity extends IfThenActivity {

    public IfThenStageActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    /**
     * The sourceNode argument is passed straight through; the branch-creating methods of
     * IfThenActivity pass null.
     */
    protected IfThenCase createCaseNode(IProcessModel processModel, ISourceNode sourceNode) {
        return new IfThenStageCase(processModel, sourceNode);
    }

    protected IfThenDefault createDefaultNode(IProcessModel processModel, ISourceNode sourceNode) {
        return new IfThenStageDefault(processModel, sourceNode);
    }

    public POType getPOType() {
        return new IfThenStageType();
    }

}
