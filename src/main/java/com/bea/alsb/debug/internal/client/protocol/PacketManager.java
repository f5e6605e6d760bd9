/*
 * Matches requests with replies over the debugger connection. send registers a WaitingRequest
 * under the packet id, writes the bytes and blocks until the reader thread started by start()
 * delivers the reply or stops. run reads packets in a loop. Replies are handed to their waiting
 * sender by id, and other packets are routed by command set to the event listener. init must run
 * before start or send because it supplies the connection and listener. When a read fails, the
 * reader closes the connection, disconnects the debugger and wakes every waiting sender, which
 * then throws ALSBDebuggerDisconnectedException.
 */
package com.bea.alsb.debug.internal.client.protocol;

import com.bea.alsb.debug.client.ALSBDebuggerDisconnectedException;
import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.channel.IConnection;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PacketManager extends ALSBDebuggerObject implements Runnable {

  /**
   * Interface to the protocol layer
   */
  private IConnection _connection;
  /**
   * Listener of event packets to be passed to the client
   */
  private IEventPacketListener _listener;
  /**
   * Waiting queue
   */
  private final Map<String, WaitingRequest> _waitingQueue = new HashMap<String, WaitingRequest>();
  /**
   * Shows if packet reader thread is ready for work
   */
  private volatile boolean _open;


  /**
   * Constructor
   */
  public PacketManager(ALSBDebugger debugger) {
    super(debugger);
  }


  public void init() {
    _connection = debugger().connection();
    _listener = debugger().eventQueue();
  }

  public void start() {
    // start reader thread
    _open = true;
    Thread reader = new Thread(debugger().threadGroup(), this, "Oracle Service Bus Debugger - Packet Listener");
    // Daemon, so this reader does not keep the JVM alive.
    reader.setDaemon(true);
    reader.start();
  }

  public void close() {
    // Only clears the flag. The reader leaves its loop after its current readPacket returns, and
    // it then wakes the waiting senders.
    _open = false;
  }

  public Packet send(Packet packet) throws ProtocolException {
    // The key is the decimal id, so a second send with the same id replaces the earlier waiter.
    String id = String.valueOf(packet.id());
    // put packet into waiting queue
    WaitingRequest request = new WaitingRequest(packet);
    synchronized (_waitingQueue) {
      // Registered before writing, so a fast reply still finds its waiter.
      _waitingQueue.put(id, request);
    }
    // write the packet
    try {
      _connection.writePacket(packet.toByteArray());
    } catch (IOException ioe) {
      // socket write error - connection must not recover
      disconnect();
      throw new ALSBDebuggerDisconnectedException(ioe);
    }
    // wait for reply
    Packet reply;
    synchronized (request) {
      // The loop handles spurious wakeups and ignored interrupts. It ends only when a reply
      // arrives or the reader stops.
      while (!request.replied() && _open) {
        try {
          request.wait();
        } catch (InterruptedException ignore) { }
      }
      if (!request.replied()) {
        // connection no longer alive
        disconnect();
        throw new ALSBDebuggerDisconnectedException();
      }
      // get reply packet
      reply = request.reply();
      // Any nonzero error code becomes a ProtocolException that carries the code.
      if (reply.errorCode() == 0) {
        return reply;
      } else {
        throw new ProtocolException(reply.errorCode());
      }
    }
  }

  /**
   * Packet reader thread
   */
  public void run() {
    Packet packet = null;
    while (_open) {
      boolean closing = false;
      try {
        // Blocks until a packet arrives. An IOException is treated as the end of the connection.
        byte[] rawPacket = _connection.readPacket();
        packet = new Packet(rawPacket);
      } catch (IOException ioexception) {
        closing = true;
      }
      if (!closing) {
        // 0x80 marks a reply packet
        if ((packet.flags() & 0x80) == 0) {
          handleCommand(packet);
        } else {
          String packetID = String.valueOf(packet.id());
          WaitingRequest waitingRequest;
          synchronized (_waitingQueue) {
            // Removed so each reply is delivered once. A reply with no waiter is logged and
            // dropped.
            waitingRequest = _waitingQueue.remove(packetID);
          }
          if (waitingRequest == null) {
            LoggerUtils.debug("Received reply packet with no sender", packet);
          } else {
            // The reply is stored before notify, and the sender rechecks replied() under the same
            // monitor.
            waitingRequest.setReply(packet);
            synchronized (waitingRequest) {
              waitingRequest.notify();
            }
          }
        }
      } else {
        _open = false;
        try {
          _connection.close();
        } catch (IOException ignore) { }
        break;
      }
    }
    // Reached both after a read failure and after close() cleared _open.
    disconnect();
    synchronized (_waitingQueue) {
      // wake up all sleeping senders
      for (WaitingRequest waitingRequest : _waitingQueue.values()) {
        synchronized (waitingRequest) {
          waitingRequest.notify();
        }
      }
      // Each woken sender with no reply now sees _open false and throws.
      _waitingQueue.clear();
    }
  }

  private void handleCommand(Packet packet) {
    switch (packet.cmdSet()) {
      // event command set
      case 21:
        _listener.newEvent(packet);
        break;
      default:
        LoggerUtils.debug("Received unexpected packet", packet);
        break;
    }
  }

  /**
   * Disconnect from server
   */
  private void disconnect() {
    debugger().disconnect();
  }


  /**
   * Pairs a request with its reply. Its own monitor is what the sender waits on and the reader
   * notifies.
   */
  private static class WaitingRequest {

    private Packet _request;
    private volatile Packet _reply;


    public WaitingRequest(Packet request) {
      _request = request;
    }

    public void setReply(Packet packet) {
      assert _request.id() == packet.id();
      _reply = packet;
    }

    public boolean replied() {
      return _reply != null;
    }

    public Packet reply() {
      return _reply;
    }

  }

}
