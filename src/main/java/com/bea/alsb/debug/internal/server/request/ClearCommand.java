package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;
import com.bea.alsb.debug.internal.server.command.AbstractCommand;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;

/**
 * Removes one request: the data is the event type byte and the request id. Removing an unknown id
 * does nothing.
 */
public class ClearCommand extends AbstractCommand {
    private RequestManager _requestManager;

    public ClearCommand(RequestManager requestManager) {
        super(ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_CLEAR);

        _requestManager = requestManager;
    }

    @Override
    protected Packet process0(Packet packet) throws Exception {
        PacketInputStream stream = new PacketInputStream(packet.data());
        short type = stream.readByte();
        int id = stream.readInt();

        _requestManager.requests(type).remove(id);

        return replyPacket(packet, EMPTY_DATA);
    }
}
