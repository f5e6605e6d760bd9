/*
 * An alarm branch that holds child entities, a display name, and a for or until duration value.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IOnAlarm extends IEntityParent, IHasDisplayName, IForUntil {
}
