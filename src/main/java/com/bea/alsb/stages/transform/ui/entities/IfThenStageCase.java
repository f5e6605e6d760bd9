/*
 * Case branch of the stage if-then that inherits all case behaviour from IfThenCase and reports
 * IfStageType; IfThenStageActivity creates it through createCaseNode.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.IfStageType;

public class IfThenStageCase extends IfThenCase {

    public IfThenStageCase(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new IfStageType();
    }

}
