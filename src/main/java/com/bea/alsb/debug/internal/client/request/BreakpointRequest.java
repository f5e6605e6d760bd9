/*
 * Represents a breakpoint at one location as an event request. Construction registers it with the
 * manager under the breakpoint type, and write() serializes only the location, which enable() in
 * EventRequest sends through the set-request command. Equality and hashing combine the base id and
 * type with the location.
 */
package com.bea.alsb.debug.internal.client.request;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

public class BreakpointRequest
    extends EventRequest
    implements IBreakpointRequest
{
    private ILocation _location;

    public BreakpointRequest(
        EventRequestManager manager,
        ILocation location)
    {
        super(manager, ProtocolIds.EVENT_TYPE_BREAKPOINT);
        _location = location;
    }

    public ILocation location()
    {
        return _location;
    }

    public void write(
        PacketOutputStream stream)
        throws IOException
    {
        stream.writeLocation(_location);
    }

    public String toString()
    {
        return "Breakpoint: " + _location.toString();
    }

    public int hashCode()
    {
        // Mixes the location into the base hash, and that base hash changes once enable() assigns
        // an id.
        return super.hashCode() * 31 + _location.hashCode();
    }

    public boolean equals(
        Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof BreakpointRequest)
        {
            BreakpointRequest request = (BreakpointRequest)obj;

            return _location.equals(request._location) &&
                   super.equals(obj);
        }

        return false;
    }
}
