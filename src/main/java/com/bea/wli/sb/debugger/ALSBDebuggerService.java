package com.bea.wli.sb.debugger;

import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.service.DebuggerServiceFactory;

/**
 * The bus's debugger service: the debugger server message flows and split-joins report their
 * execution to, while one is registered under the bus debugger's name.
 */
public final class ALSBDebuggerService
{
    private ALSBDebuggerService()
    {
    }

    /** Whether a debugger runs for the bus. */
    public static boolean isEnabled()
    {
        return DebuggerServiceFactory.isEnabled(ServiceBusDebuggerConfig.getDebuggerName());
    }

    /**
     * The bus's debugger.
     * @throws IllegalStateException when none runs
     */
    public static IALSBDebugger get()
    {
        IALSBDebugger debugger = DebuggerServiceFactory.get(ServiceBusDebuggerConfig.getDebuggerName());
        if (debugger == null)
        {
            throw new IllegalStateException("No debugger runs for the bus");
        }
        return debugger;
    }
}
