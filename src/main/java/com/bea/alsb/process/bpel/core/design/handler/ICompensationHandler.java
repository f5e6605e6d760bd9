/*
 * Marker type that joins entity parent, collapsible and display name behaviour for a compensation
 * handler, and declares no methods of its own.
 */
package com.bea.alsb.process.bpel.core.design.handler;

import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface ICompensationHandler extends IEntityParent, ICollapsable, IHasDisplayName {
}
