package com.bea.alsb.debug.internal.client.protocol;

import com.bea.alsb.debug.internal.protocol.Packet;

/**
 * Interface for returning event packets back to the client
 */
public interface IEventPacketListener {

  /**
   * Notify about new event packet
   *
   * @param packet event packet
   */
  public void newEvent(Packet packet);

}
