/*
 * Declares breakpoint state and an enabled toggle for one item, a debugger-suspended flag, access
 * to the DebugManager, and a nested single-breakpoint handle that can go to source, toggle or
 * remove itself.
 */
package com.bea.alsb.process.common.core.props;

import com.bea.alsb.process.common.core.debug.DebugManager;

public interface IDebugData {

    boolean hasBreakpoint();
    
    boolean isBreakpointEnabled();
    
    void setBreakpointEnabled(boolean enabled);
    
    boolean isDebuggerSuspendAt();

    DebugManager getDebugManager();
    
    public interface ISingleBreakpoint {

        void gotoSource();

        boolean isEnabled();

        void setEnabled(boolean enabled);

        void remove();

    }

}
