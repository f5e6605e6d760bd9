/*
 * Start counter expression of a forEach: a CounterValueExpression whose constructor sets mIsStart
 * to true, so isStart reports true.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.foreach;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class StartCounterValueExpression extends CounterValueExpression
{
    public StartCounterValueExpression(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
        mIsStart = true;
    }
}
