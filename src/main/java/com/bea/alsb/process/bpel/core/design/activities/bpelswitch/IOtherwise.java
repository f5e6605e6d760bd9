/*
 * Holds child entities and a display name, but has no condition and no members of its own.
 */
package com.bea.alsb.process.bpel.core.design.activities.bpelswitch;

import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IOtherwise extends IEntityParent, IHasDisplayName {
}
