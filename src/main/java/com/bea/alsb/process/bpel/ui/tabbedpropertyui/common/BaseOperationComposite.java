/*
 * Base SWT composite that, when built, creates a FlowResourceSyncListener bound to itself.
 * refreshUI, the IFlowResourceSyncable method, does nothing here, so subclasses override it to
 * redraw.
 */
package com.bea.alsb.process.bpel.ui.tabbedpropertyui.common;

import com.bea.alsb.process.bpel.ui.resourcesync.FlowResourceSyncListener;
import com.bea.alsb.process.bpel.ui.resourcesync.IFlowResourceSyncable;

import org.eclipse.swt.widgets.Composite;

public class BaseOperationComposite extends Composite implements IFlowResourceSyncable{
    protected FlowResourceSyncListener listener;

    public BaseOperationComposite(Composite parent, int style) {
        super(parent, style);
        listener = new FlowResourceSyncListener(this);
    }


    public void refreshUI() {
       //do nothing. children can override
    }

}
