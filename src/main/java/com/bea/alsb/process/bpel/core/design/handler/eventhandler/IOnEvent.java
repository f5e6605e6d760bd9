/*
 * An onEvent handler: a communication node that can also parent child entities and has a display
 * name, with no members of its own.
 */
package com.bea.alsb.process.bpel.core.design.handler.eventhandler;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IOnEvent extends IEntityParent, ICommunication, IHasDisplayName {
}
