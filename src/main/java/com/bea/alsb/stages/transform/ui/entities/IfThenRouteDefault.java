/*
 * Otherwise branch of the route if-then that inherits its behaviour from IfThenDefault and reports
 * ElseRouteType; IfThenRouteActivity creates it through createDefaultNode.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.ElseRouteType;

public class IfThenRouteDefault extends IfThenDefault {

    public IfThenRouteDefault(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new ElseRouteType();
    }

}
