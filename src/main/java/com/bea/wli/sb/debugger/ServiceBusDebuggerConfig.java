package com.bea.wli.sb.debugger;

/**
 * The debugger of message flows: the name it is registered under with the debugger service.
 */
public final class ServiceBusDebuggerConfig
{
    private static final String DEBUGGER_NAME = "ServiceBusDebugger";

    private ServiceBusDebuggerConfig()
    {
    }

    public static String getDebuggerName()
    {
        return DEBUGGER_NAME;
    }
}
