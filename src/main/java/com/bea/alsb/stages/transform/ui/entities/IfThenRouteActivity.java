/*
 * Route variant of the if-then entity: it reports IfThenRouteType, and it makes IfThenActivity
 * create IfThenRouteCase and IfThenRouteDefault branches, so new cases report IfRouteType and the
 * default reports ElseRouteType.
 */
package com.bea.alsb.stages.transform.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.transform.ui.types.IfThenRouteType;

public class IfThenRouteActivity extends IfThenActivity {

    public IfThenRouteActivity(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    /**
     * The sourceNode argument is passed straight through; the branch-creating methods of
     * IfThenActivity pass null.
     */
    protected IfThenCase createCaseNode(IProcessModel processModel, ISourceNode sourceNode) {
        return new IfThenRouteCase(processModel, sourceNode);
    }

    protected IfThenDefault createDefaultNode(IProcessModel processModel, ISourceNode sourceNode) {
        return new IfThenRouteDefault(processModel, sourceNode);
    }

    public POType getPOType() {
        return new IfThenRouteType();
    }

}
