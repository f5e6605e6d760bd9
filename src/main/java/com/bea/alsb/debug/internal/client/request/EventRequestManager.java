/*
 * Owns all event requests of one debugger connection, kept in one list per event type and indexed
 * by the type id, along with the three commands that set and clear them on the debugger side.
 * init() must run before any request is enabled or disabled, because EventRequest reaches those
 * commands through cmdSetRequest() and cmdClearRequest(). Once close() has run, the create, list
 * and delete methods throw ALSBDebuggerDisconnectedException (deleteEventRequests does so through
 * each deleteEventRequest call). request() and requestList() do not check.
 */
package com.bea.alsb.debug.internal.client.request;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.ALSBDebuggerDisconnectedException;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.request.DuplicateRequestException;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.client.request.IEventRequestManager;
import com.bea.alsb.debug.client.request.IStepRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.command.ClearBreakpointsCommand;
import com.bea.alsb.debug.internal.client.command.ClearRequestCommand;
import com.bea.alsb.debug.internal.client.command.SetRequestCommand;
import com.bea.alsb.debug.internal.client.model.ProgramThread;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.util.ArrayList;
import java.util.List;

public class EventRequestManager
    extends ALSBDebuggerObject
    implements IEventRequestManager
{
    /**
     * Holds one list per event type, at the index equal to the type id, so its size is
     * EVENT_TYPE_COUNT.
     */
    private List<List>        _requestLists = new ArrayList<List>(2);

    private ClearBreakpointsCommand _clearBreakpointsCmd;
    private ClearRequestCommand     _clearRequestCmd;
    private SetRequestCommand       _setRequestCmd;

    private boolean           _closed;

    public EventRequestManager(
        ALSBDebugger debugger)
    {
        super(debugger);

        for (int i = 0; i < ProtocolIds.EVENT_TYPE_COUNT; i++)
        {
            _requestLists.add(new ArrayList());
        }
    }

    public void init()
    {
        _clearBreakpointsCmd = new ClearBreakpointsCommand(debugger());
        _clearRequestCmd = new ClearRequestCommand(debugger());
        _setRequestCmd = new SetRequestCommand(debugger());
    }

    public List<IBreakpointRequest> breakpointRequests()
    {
        checkState();

        // Returns a copy, so callers can iterate while requests are created or deleted.
        return new ArrayList<IBreakpointRequest>(requestList(ProtocolIds.EVENT_TYPE_BREAKPOINT));
    }

    public IBreakpointRequest createBreakpointRequest(
        ILocation location)
    {
        checkState();
        assert location != null;

        return new BreakpointRequest(this, location);
    }

    public void deleteBreakpoints()
    {
        checkState();

        // Calls delete() on each request so its own state matches, then empties the local list.
        // The debugger side is also cleared by the single command below.
        List<EventRequest> requests =
            new ArrayList<EventRequest>(requestList(ProtocolIds.EVENT_TYPE_BREAKPOINT));
        // Iterates a copy because delete() removes each request from the live list, which would
        // break iteration over that list directly.
        for (EventRequest request : requests)
        {
            request.delete();
        }
        requestList(ProtocolIds.EVENT_TYPE_BREAKPOINT).clear();

        _clearBreakpointsCmd.clear();
    }

    public IStepRequest createStepRequest(
        IProgramThread thread,
        int stepType)
        throws DuplicateRequestException
    {
        checkState();

        assert thread instanceof ProgramThread;

        /**
         * @todo: check thread exist and validate
         */
        validate(thread);

        /**
         * @todo: is thread suspended check?
         */

        List<IStepRequest> requests = requestList(ProtocolIds.EVENT_TYPE_STEP);
        // A thread may have only one step request in the list, whether enabled or not; a second
        // request for an equal thread throws DuplicateRequestException with the thread's id.
        for (IStepRequest request : requests)
        {
            if (request.thread().equals(thread))
            {
                throw new DuplicateRequestException(thread.id());
            }
        }

        return new StepRequest(this, stepType, (ProgramThread)thread);
    }

    public List<IStepRequest> stepRequests()
    {
        checkState();

        return new ArrayList<IStepRequest>(requestList(ProtocolIds.EVENT_TYPE_STEP));
    }

    public void deleteEventRequest(
        IEventRequest request)
    {
        checkState();
        assert request instanceof EventRequest;

        validate(request);

        ((EventRequest)request).delete();
    }

    public void deleteEventRequests(
        List<IEventRequest> requests)
    {
        for (IEventRequest request : requests)
        {
            deleteEventRequest(request);
        }
    }

    /**
     * The type must be 0 or 1, below EVENT_TYPE_COUNT; any other value throws
     * IndexOutOfBoundsException from the list. Returns the live list, not a copy.
     */
    public List requestList(
        int type)
    {
        return _requestLists.get(type);
    }

    public IEventRequest request(
        int type,
        int id)
    {
        List<IEventRequest> requests = requestList(type);

        // Linear search by id that returns null if none matches. Requests never enabled carry id
        // 0, so looking up id 0 can match one of them.
        for (IEventRequest request : requests)
        {
            if (((EventRequest)request).id() == id)
            {
                return request;
            }
        }

        return null;
    }

    ClearRequestCommand cmdClearRequest()
    {
        return _clearRequestCmd;
    }

    SetRequestCommand cmdSetRequest()
    {
        return _setRequestCmd;
    }

    public void close()
    {
        // Clears the lists without disabling the requests, so no clear commands are sent; after
        // this the checked methods throw.
        for (List list : _requestLists)
        {
            list.clear();
        }

        _closed = true;
    }

    private void checkState()
    {
        if (_closed)
        {
            throw new ALSBDebuggerDisconnectedException();
        }
    }
}
