/*
 * A conditional node type that adds nothing to the IConditionalNode contract.
 */
package com.bea.alsb.process.bpel.core.design.activities.flow;

import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;

public interface IJoinCondition extends IConditionalNode {

}
