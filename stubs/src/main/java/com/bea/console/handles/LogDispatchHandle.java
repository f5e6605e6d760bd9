// Stand-in for the server administration console framework (com.bea.console.handles): the handle of a
// log of a server (e.g. its domain log).
package com.bea.console.handles;

public class LogDispatchHandle implements Handle {
    private final String serverName;
    private final String logType;

    public LogDispatchHandle(String serverName, String logType) {
        this.serverName = serverName;
        this.logType = logType;
    }

    @Override
    public String getObjectType() {
        return logType;
    }

    @Override
    public String getDisplayName() {
        return serverName;
    }

    @Override
    public String toString() {
        return "com.bea.console.handles.LogDispatchHandle(\"" + serverName + ":" + logType + "\")";
    }
}
