/*
 * Numeric constants of the debugger protocol: command set ids, command ids within each set, event
 * and step types, and the error codes sent in replies.
 */
package com.bea.alsb.debug.internal.protocol;

public class ProtocolIds
{
    public static final short CMD_SET_DEBUGGER   = 1;
    public static final short CMD_SET_THREAD     = 10;
    public static final short CMD_SET_STACKFRAME = 11;
    public static final short CMD_SET_VARIABLE   = 12;
    public static final short CMD_SET_REQUESTS   = 20;
    public static final short CMD_SET_EVENTS     = 21;

    /**
     * Command ids restart at 0 in each set, so a command is identified by its set and id together.
     */
    public static final short CMD_DEBUGGER_DISCONNECT = 0;

    // Thread Commands
    public static final short CMD_THREAD_RESUME  = 0x0;
    public static final short CMD_THREAD_FRAMES  = 0x1;

    // stackframe command
    public static final short CMD_STACKFRAME_VARIABLES  = 0x0;

    // variable command 
    public static final short CMD_VARIABLE_VALUE = 0x0;

    // request commands
    public static final short CMD_REQUEST_SET                 = 0;
    public static final short CMD_REQUEST_CLEAR               = 1;
    public static final short CMD_REQUEST_CLEAR_BREAKPOINTS   = 2;

    // event types
    public static final short EVENT_TYPE_COUNT        = 2;

    /**
     * EVENT_TYPE_COUNT sizes the manager's per-type request lists, and these type ids index those
     * lists, so they must stay between 0 and the count minus one.
     */
    public static final short EVENT_TYPE_BREAKPOINT   = 0;
    public static final short EVENT_TYPE_STEP         = 1;

    // step type
    public static final int STEP_INTO         = 0;
    public static final int STEP              = 1;
    public static final int STEP_OVER         = 2;
    public static final int STEP_OUT          = 3;

    // protocol errors start here
    public static final short ERROR_UNKNOWN_COMMAND = 1;
    /**
     * The error codes are grouped by range: 1 and 2 general, the 10s for threads, 20 for
     * stackframes, 30 for variables. Replies carry them in the packet's two-byte error field.
     */
    public static final short ERROR_UNEXPECTED = 2;
    public static final short ERROR_THREAD_UNKNOWN = 10;
    public static final short ERROR_THREAD_NOT_SUSPENDED = 11;
    public static final short ERROR_THREAD_UNKNOWN_FRAME = 12;
    public static final short ERROR_STACKFRAME_UNKNOWN_VARIABLE = 20;
    public static final short ERROR_VARIABLE_SERIALIZE_VALUE = 30;
}
