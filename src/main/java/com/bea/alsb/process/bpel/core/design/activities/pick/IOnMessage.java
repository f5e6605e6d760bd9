/*
 * Combines the communication, child-holding and display-name contracts, and adds a variable name
 * that is read and written as a plain string.
 */
package com.bea.alsb.process.bpel.core.design.activities.pick;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;

public interface IOnMessage extends IEntityParent, ICommunication, IHasDisplayName {
    String getVariableName();
    void setVariableName(String varName);
}
