/*
 * Joins the conditional-node contract with the child-holding and display-name contracts, and adds
 * no members of its own.
 */
package com.bea.alsb.process.bpel.core.design.activities.bpelif;

import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IElseIf extends IConditionalNode, IEntityParent, IHasDisplayName {

}
