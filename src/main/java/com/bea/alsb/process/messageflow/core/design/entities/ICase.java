package com.bea.alsb.process.messageflow.core.design.entities;

import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

/**
 * A switch case
 */
public interface ICase extends IEntityGroup, IHasDisplayName {
}
