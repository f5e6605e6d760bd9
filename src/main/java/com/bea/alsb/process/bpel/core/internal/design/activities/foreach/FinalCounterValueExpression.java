/*
 * Final counter expression of a forEach: a CounterValueExpression whose constructor sets mIsStart
 * to false, so isStart reports false.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.foreach;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class FinalCounterValueExpression extends CounterValueExpression
{
    public FinalCounterValueExpression(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
        mIsStart = false;
    }
}
