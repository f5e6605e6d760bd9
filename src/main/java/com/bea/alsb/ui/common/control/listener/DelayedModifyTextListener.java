/*
 * A text modify listener that handles each change in two ways. noDelayModifyText runs immediately.
 * delayedModifyText runs once changes pause, through the inherited job on the UI thread, 1000 ms
 * by default.
 */
package com.bea.alsb.ui.common.control.listener;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public abstract class DelayedModifyTextListener extends InterruptableListener implements ModifyListener {

    ModifyEvent event;
    
    public DelayedModifyTextListener() {
        super( 1000 );
    }

    public DelayedModifyTextListener( int delay ) {
        super( delay );
    }

    @Override
    protected void processEvent() {
        delayedModifyText( event  );
    }
    
    public void modifyText(ModifyEvent e) {
        // Only the latest event is kept, so the delayed call sees the last change of a burst.
        this.event = e;
        noDelayModifyText( e );
        reschedule();
    }

    protected abstract void delayedModifyText(ModifyEvent e);
    protected abstract void noDelayModifyText(ModifyEvent e);
}
