/*
 * Base class for debugger event requests, whose lifecycle is kept in step with the manager.
 * Construction adds the request to the manager's list for its type, enable() sends a set-request
 * command and stores the id it returns, disable() sends a clear command, and delete() removes the
 * request from the list and disables it. After delete(), enable() throws
 * InvalidRequestStateException and disable() does nothing. Subclasses supply write() to serialize
 * their own payload.
 */
package com.bea.alsb.debug.internal.client.request;

import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.client.request.InvalidRequestStateException;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;

import java.io.IOException;
import java.util.List;

public abstract class EventRequest
    extends ALSBDebuggerObject
    implements IEventRequest
{
    private EventRequestManager _requestManager;
    /**
     * Id assigned by the debugger in enable(); it stays 0 until then and is kept after disable().
     */
    private int                 _id;
    private boolean             _enabled;
    private boolean             _deleted;
    protected int               _type;

    public EventRequest(
        EventRequestManager reqMgr,
        int type)
    {
        super(reqMgr.debugger());

        _requestManager = reqMgr;
        _type = type;

        // Runs after _requestManager and _type are set, because requestList() reads both; a
        // request is listed even before it is enabled.
        requestList().add(this);
    }

    public int type()
    {
        return _type;
    }

    public int id()
    {
        return _id;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }

    public void enable()
        throws InvalidRequestStateException
    {
        if (!_enabled)
        {
            checkState();
            _id = _requestManager.cmdSetRequest().set(this);
            _enabled = true;
        }
    }

    public void disable()
        throws InvalidRequestStateException
    {
        if (_enabled)
        {
            checkState();
            _requestManager.cmdClearRequest().clear(this);
            _enabled = false;
        }
    }

    public abstract void write(PacketOutputStream stream)
        throws IOException;

    private List requestList()
    {
        return _requestManager.requestList(_type);
    }

    void delete()
    {
        // Order matters here: _deleted is set only after disable(), so checkState() inside
        // disable() does not throw and the debugger-side request is still cleared.
        if (!_deleted)
        {
            requestList().remove(this);

            try
            {
                disable();
            }
            catch (InvalidRequestStateException ignore)
            {
                // do nothing
            }

            _deleted = true;
        }
    }

    private void checkState()
        throws InvalidRequestStateException
    {
        if (_deleted)
        {
            throw new InvalidRequestStateException(toString());
        }
    }

    public int hashCode()
    {
        return 31 * _id + _type;
    }

    public boolean equals(
        Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if (obj instanceof EventRequest)
        {
            EventRequest request = (EventRequest)obj;

            return _id == request._id &&
                   _type == request._type &&
                   super.equals(obj);
        }

        return false;
    }
}
