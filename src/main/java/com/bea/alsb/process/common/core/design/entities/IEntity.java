package com.bea.alsb.process.common.core.design.entities;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

/**
 * An IEntity represents a source element inside a BPEL process definition file.
 */
public interface IEntity extends IProcessModelObject, IHasDisplayName {
}
