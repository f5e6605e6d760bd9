/*
 * Signals a second step request for one thread, using a localized message that includes the thread
 * ID.
 */
package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.internal.Messages;

public class DuplicateRequestException extends ALSBDebuggerException {
    
    public DuplicateRequestException(int threadID) {
	    super(Messages.DEBUGGER_DUPLICATE_STEP_REQUEST.toString(new Object[] { Integer.valueOf(threadID) }));
    }
}
