/*
 * Case branch of the route if-then that inherits all case behaviour from IfThenCase and reports
 * IfRouteType; IfThenRouteActivity creates it through createCaseNode.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.IfRouteType;

public class IfThenRouteCase extends IfThenCase {
    public IfThenRouteCase(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public POType getPOType() {
        return new IfRouteType();
    }
}
