/*
 * Exception for an error code carried in a protocol reply; its message is the Messages entry that
 * the static MESSAGES table maps to the code.
 */
package com.bea.alsb.debug.internal.protocol;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.internal.Messages;

import java.util.HashMap;
import java.util.Map;

public class ProtocolException
    extends ALSBDebuggerException
{
    /**
     * The -1 default is replaced by the constructor's argument.
     */
    private short _errorCode = -1;

    public ProtocolException(
        short errorCode)
    {
        super(message(errorCode));
        _errorCode = errorCode;
    }

    public short errorCode()
    {
        return _errorCode;
    }

    private static String message(
        short errorCode)
    {
        // The short parameter boxes to Short, matching the table's keys; only the seven error
        // codes registered below have entries.
        return MESSAGES.get(errorCode).toString();
    }

    /**
     * Filled by the static block when the class is initialized, before any constructor can call
     * message().
     */
    private static Map<Short, Messages> MESSAGES = new HashMap<Short, Messages> ();
    static
    {
        MESSAGES.put(ProtocolIds.ERROR_UNKNOWN_COMMAND,
                     Messages.ERROR_UNKNOWN_COMMAND);

        MESSAGES.put(ProtocolIds.ERROR_UNEXPECTED,
                     Messages.ERROR_UNEXPECTED);

        MESSAGES.put(ProtocolIds.ERROR_THREAD_UNKNOWN,
                     Messages.ERROR_THREAD_UNKNOWN);


        MESSAGES.put(ProtocolIds.ERROR_THREAD_NOT_SUSPENDED,
                     Messages.ERROR_THREAD_NOT_SUSPENDED);

        MESSAGES.put(ProtocolIds.ERROR_THREAD_UNKNOWN_FRAME,
                     Messages.ERROR_THREAD_UNKNOWN_FRAME);

        MESSAGES.put(ProtocolIds.ERROR_STACKFRAME_UNKNOWN_VARIABLE,
                     Messages.ERROR_STACKFRAME_UNKNOWN_VARIABLE);

        MESSAGES.put(ProtocolIds.ERROR_VARIABLE_SERIALIZE_VALUE,
                     Messages.ERROR_VARIABLE_SERIALIZE_VALUE);
    }
}
