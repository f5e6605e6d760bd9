package com.bea.alsb.process.common.core.design.entities;

import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;

/**
 * An interface that defines an object that can be used as a container for other entities.
 *
 * @see IEntityGroup
 */
public interface IFlattenable extends IEntityGroup, IEntity, ICollapsable {
}
