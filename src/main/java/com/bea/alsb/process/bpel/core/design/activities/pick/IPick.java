/*
 * A collapsible activity that holds message and alarm branches and a create-instance flag.
 * Branches can be appended with the add methods, which return the new branch, or placed next to an
 * existing sibling with the insert methods.
 */
package com.bea.alsb.process.bpel.core.design.activities.pick;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.common.IOnAlarm;
import com.bea.alsb.process.common.core.design.common.ICollapsable;

public interface IPick extends ICollapsable, IActivity {
    IOnMessage addOnMessage();
    IOnAlarm addOnAlarm();
    public void insertOnMessage(IOnMessage onMessage, IOnMessage sibling);
    public void insertOnAlarm(IOnAlarm onAlarm, IOnAlarm sibling); 
    public boolean createInstance();
    public void setCreateInstance(boolean createInstance);
    IOnMessage getLastOnMessage();
}
