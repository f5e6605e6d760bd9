/*
 * Otherwise branch of the stage if-then that inherits its behaviour from IfThenDefault and reports
 * ElseStageType; IfThenStageActivity creates it through createDefaultNode.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.ElseStageType;

public class IfThenStageDefault extends IfThenDefault {

    public IfThenStageDefault(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new ElseStageType();
    }

}
