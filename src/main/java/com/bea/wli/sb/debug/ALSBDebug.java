package com.bea.wli.sb.debug;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * The bus's named debug loggers (the application server's debug loggers of those names, each
 * enabled on its own).
 */
public final class ALSBDebug
{
    private ALSBDebug()
    {
    }

    /** Debugging of the console's monitoring pages (dashboard, tables, preferences). */
    public static DebugLogger getDashboardDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBDashboard");
    }

    public static DebugLogger getWssDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBWss");
    }

    public static DebugLogger getWssOwsmDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBWssOwsm");
    }

    public static DebugLogger getFlowResourceDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBFlowResource");
    }

    public static DebugLogger getFlowTransportDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBFlowTransport");
    }

    public static DebugLogger getFlowDeploymentDebugLogger()
    {
        return DebugLogger.getDebugLogger("DebugALSBFlowDeployment");
    }
}
