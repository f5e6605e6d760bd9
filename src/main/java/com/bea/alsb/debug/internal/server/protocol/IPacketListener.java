package com.bea.alsb.debug.internal.server.protocol;

import com.bea.alsb.debug.internal.protocol.Packet;

/**
 * Told of every packet read from the client.
 */
public interface IPacketListener {

	void newPacket(Packet packet);
}
