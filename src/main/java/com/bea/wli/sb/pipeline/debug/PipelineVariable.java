package com.bea.wli.sb.pipeline.debug;

import com.bea.wli.sb.context.MessageContext;

/**
 * The variables of a message flow as the debugger shows them: the built-in ones of every message
 * context, and the variables the flow declares.
 */
public class PipelineVariable
{
    /** The names of the variables every message context has. */
    public static final String[] BUILTIN_NAMES = {
        MessageContext.VAR_HEADER, MessageContext.VAR_BODY, MessageContext.VAR_ATTACHMENTS,
        MessageContext.VAR_INBOUND, MessageContext.VAR_OUTBOUND, MessageContext.VAR_OPERATION,
        MessageContext.VAR_FAULT, MessageContext.VAR_MESSAGE_ID
    };
}
