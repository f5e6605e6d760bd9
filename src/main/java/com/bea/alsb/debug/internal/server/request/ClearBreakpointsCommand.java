/*
 * Handles the client's command to clear all breakpoints: it empties the request manager's
 * breakpoint requests and replies with no data.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;
import com.bea.alsb.debug.internal.server.command.AbstractCommand;

/**
 * Removes every breakpoint request.
 */
public class ClearBreakpointsCommand extends AbstractCommand {
    private RequestManager _requestManager;

    public ClearBreakpointsCommand(RequestManager requestManager) {
        super(ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_CLEAR_BREAKPOINTS);

        _requestManager = requestManager;
    }

    @Override
    protected Packet process0(Packet packet) throws Exception {
        // Only the breakpoint type is emptied; requests of other types, such as steps, stay
        // registered.
        _requestManager.requests(ProtocolIds.EVENT_TYPE_BREAKPOINT).clear();

        return replyPacket(packet, EMPTY_DATA);
    }
}
