/*
 * Pairs a condition with child entities and a display name, and declares nothing beyond its three
 * supertypes.
 */
package com.bea.alsb.process.bpel.core.design.activities.bpelswitch;

import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface ICase extends IConditionalNode, IEntityParent, IHasDisplayName {
}
