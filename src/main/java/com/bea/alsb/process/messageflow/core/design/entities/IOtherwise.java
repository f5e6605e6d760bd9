package com.bea.alsb.process.messageflow.core.design.entities;

import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

/**
 * An otherwise in a switch statement
 */
public interface IOtherwise extends IEntityGroup, IHasDisplayName {
}
