/*
 * Receives debugger command packets, runs them on its own daemon thread, and holds the active
 * requests that frames are checked against. The packet reader thread calls newPacket, which queues
 * only command set 20. The run loop takes each queued packet, looks up a command by its cmd code,
 * and sends back the packet that the command returns. Requests live in two maps indexed by type, 0
 * for breakpoints and 1 for steps, and commands fill them through requests. sendEvent writes event
 * packets in command set 21. A disconnect drops queued packets and all requests.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.IDisconnectListener;
import com.bea.alsb.debug.internal.server.command.AbstractCommand;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.IPacketListener;
import com.bea.alsb.debug.internal.server.protocol.PacketManager;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.IStackFrame;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestManager implements IDisconnectListener, IPacketListener, Runnable {
    private PacketManager _packetManager;
    private LinkedBlockingQueue<Packet> _packets = new LinkedBlockingQueue<Packet>();
    /**
     * The list index is the request type, and each map is keyed by request id. ConcurrentHashMap
     * lets match iterate while the command thread adds or removes entries, without
     * ConcurrentModificationException.
     */
    private List<Map<Integer, AbstractRequest>> _requests = new ArrayList<Map<Integer, AbstractRequest>>(2);
    private Map<Short, AbstractCommand> _commands;
    
    public RequestManager() {
        for (int i = 0; i < 2; i++) {
            _requests.add(new ConcurrentHashMap<Integer, AbstractRequest>());
        }
    }

    public void init(PacketManager packetManager, ThreadStateManager stateManager) {
        _packetManager = packetManager;
        
        _packetManager.addPacketListener(this);
        
        // Command codes 0, 1 and 2 map to set, clear and clear-breakpoints. A packet with any
        // other cmd code is dropped with no reply.
        _commands = new HashMap<Short, AbstractCommand>();
        
        _commands.put((short) 2, new ClearBreakpointsCommand(this));
        _commands.put((short) 1, new ClearCommand(this));
        _commands.put((short) 0, new SetCommand(this, stateManager));
    }

    public void start(ThreadGroup threadGroup) {
        Thread reader = new Thread(threadGroup, this, "Oracle Service Bus Debugger - Request Manager");
        reader.setDaemon(true);
        reader.start();
    }
    
    public void disconnected() {
        _packets.clear();
        for (Map<Integer, AbstractRequest> map : _requests) {
            map.clear();
        }
    }
    
    public void newPacket(Packet packet) {
        switch (packet.cmdSet()) {
        case 20:
            _packets.add(packet);
            break;
            
        default:
            break;
        }
    }
    
    public void run() {
        while (true) {
            try {
                Packet packet = _packets.take();
                handle(packet);
            }
            catch (InterruptedException interrupted) {
                break;
            }
        }
    }

    private void handle(Packet packet) {
        AbstractCommand command = _commands.get(packet.cmd());
        
        if (command != null) {
            packet = command.process(packet);
            _packetManager.send(packet);
        }
    }

    public AbstractRequest match(ProgramThread thread, IStackFrame frame) {
        thread.acquire();
        
        try {
            // Steps are checked before breakpoints, so a thread that both finishes a step and sits
            // on a breakpoint gets the step request.
            Collection<AbstractRequest> steps = _requests.get(1).values();
            for (AbstractRequest step : steps) {
                if (step.matches(thread, frame)) {
                    return step;
                }
            }

            Collection<AbstractRequest> breakpoints = _requests.get(0).values();
            for (AbstractRequest breakpoint : breakpoints) {
                if (breakpoint.matches(thread, frame)) {
                    return breakpoint;
                }
            }
            
            return null;
        }
        finally {
            thread.release();
        }
    }

    public void sendEvent(AbstractRequest request, ProgramThread thread, IStackFrame frame) {
        try {
            PacketOutputStream stream = new PacketOutputStream();
            // The event body is the type byte, then the request id as an int, then the request's
            // own fields. For example, a breakpoint adds the thread key and the location.
            stream.writeByte(request.type());
            stream.writeInt(request.id());

            request.write(stream, thread, frame);
            
            // Events always use command set 21 with command 0.
            Packet packet = new Packet((short) 21, (short) 0, stream.toByteArray());
            _packetManager.send(packet);
        }
        catch (Exception e) {
            LoggerUtils.debug("Error sending event.", e);
        }
    }

    public Map<Integer, AbstractRequest> requests(short eventID) {
        // eventID is used as a list index, so only 0 and 1 are valid. Any other value throws
        // IndexOutOfBoundsException.
        return _requests.get(eventID);
    }
}
