/*
 * Handles the client's command to set an event request. The factory builds the request from the
 * packet data, the manager stores it, and the reply returns its id, which the client's
 * SetRequestCommand reads as an int.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;
import com.bea.alsb.debug.internal.server.command.AbstractCommand;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;

/**
 * Registers a request: the data is the event type byte, then the request's own data. The reply
 * carries the id of the new request.
 */
public class SetCommand extends AbstractCommand {
    private RequestManager _requestManager;
    private RequestFactory _factory;

    public SetCommand(RequestManager requestManager, ThreadStateManager stateManager) {
        super(ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_SET);

        _requestManager = requestManager;
        _factory = new RequestFactory(stateManager);
    }

    @Override
    protected Packet process0(Packet packet) throws Exception {
        PacketInputStream stream = new PacketInputStream(packet.data());
        short type = stream.readByte();

        // The factory reads the rest of the stream after the type byte.
        AbstractRequest request = _factory.create(type, stream);
        // The request is stored under the type it reports and keyed by its id, so ClearCommand can
        // later remove it with that same type and id.
        _requestManager.requests(request.type()).put(request.id(), request);

        PacketOutputStream pos = new PacketOutputStream();
        pos.writeInt(request.id());
        return replyPacket(packet, pos.toByteArray());
    }
}
