/*
 * Owns the debugger connection and runs a daemon reader thread that turns incoming bytes into
 * packets and hands each one to every registered listener in registration order. While no
 * connection is set, the reader thread sleeps on this object's monitor. connect wakes it, and
 * disconnect clears the reference. send reads the volatile connection only once, so a send that
 * races a disconnect either uses the old connection or is dropped. init must run before any read
 * fails, because a failed read calls back into the engine.
 */
package com.bea.alsb.debug.internal.server.protocol;

import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.channel.IConnection;
import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.ALSBDebuggerEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PacketManager implements Runnable {
    private ALSBDebuggerEngine _debugger;
    private volatile IConnection _connection;
    private List<IPacketListener> _packetListeners = new ArrayList<IPacketListener>(2);

    public void init(ALSBDebuggerEngine debugger) {
        _debugger = debugger;
    }
    
    public void addPacketListener(IPacketListener listener) {
        _packetListeners.add(listener);
    }

    public void start(ThreadGroup threadGroup) {
        Thread reader = new Thread(threadGroup, this, "Oracle Service Bus Debugger - Packet Listener");
        reader.setDaemon(true);
        reader.start();
    }
    
    public void connect(IConnection connection) {
        synchronized (this) {
            _connection = connection;
            notify();
        }
    }

    public void disconnect() {
        synchronized (this) {
            _connection = null;
        }
    }

    public void send(Packet packet) {
        IConnection connection = _connection;
        
        if (connection != null) {
            try {
                connection.writePacket(packet.toByteArray());
            }
            catch (IOException ioe) {
                LoggerUtils.debug("Error sending packet.", ioe);
            }
        }
    }
    
    public void run() {
        while (true) {
            IConnection connection;
            
            try {
                synchronized (this) {
                    connection = _connection;
                    if (connection == null) {
                        // Waits until connect calls notify. The continue re-reads the field,
                        // because it may still be null after a wakeup.
                        wait();
                        continue;
                    }
                }
                
                Packet packet;
                try {
                    byte[] rawPacket = connection.readPacket();
                    packet = new Packet(rawPacket);
                }
                catch (IOException ignore) {
                    // A read failure hands shutdown to the engine. The loop then re-checks the
                    // connection instead of exiting, so the thread survives across sessions.
                    _debugger.disconnect();
                    continue;
                }
                
                for (IPacketListener listener : _packetListeners) {
                    listener.newPacket(packet);
                }
            }
            catch (InterruptedException interrupted) {
                break;
            }
        }
    }
}
