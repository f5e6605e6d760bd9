/*
 * Step request for a single program thread. It registers under the step event type and serializes
 * as one byte of step type followed by the thread handle. equals() adds thread and step type to
 * the base id and type check, and toString() labels the request by its step kind.
 */
package com.bea.alsb.debug.internal.client.request;

import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.request.IStepRequest;
import com.bea.alsb.debug.internal.client.model.ProgramThread;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

public class StepRequest
    extends EventRequest
    implements IStepRequest
{
    private int _stepType;
    private ProgramThread _thread;

    public StepRequest(
        EventRequestManager manager,
        int stepType,
        ProgramThread thread)
    {
        super(manager, ProtocolIds.EVENT_TYPE_STEP);

        _stepType = stepType;
        _thread = thread;
    }

    public int stepType()
    {
        return _stepType;
    }

    public IProgramThread thread()
    {
        return _thread;
    }

    public void write(
        PacketOutputStream stream)
        throws IOException
    {
        // writeByte keeps the low 8 bits of the int step type; the defined values 0 to 3 fit.
        stream.writeByte(_stepType);
        stream.writeThread(_thread.handle());
    }

    public String toString()
    {
        String step;

        switch (_stepType)
        {
        case ProtocolIds.STEP_INTO:
            step = "Step Into: ";
            break;

        case ProtocolIds.STEP_OVER:
            step = "Step Over: ";
            break;

        case ProtocolIds.STEP_OUT:
            step = "Step Out: ";
            break;

        // Reached for STEP (1) and for any value not among the three cases above.
        default:
            step = "Step: ";
        }

        return  step + _thread.toString();
    }

    public int hashCode()
    {
        return super.hashCode() * 31 + _thread.hashCode();
    }

    public boolean equals(
        Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof StepRequest)
        {
            StepRequest request = (StepRequest)obj;

            return _thread.equals(request._thread)     &&
                   _stepType == request._stepType      &&
                   super.equals(obj);
        }

        return false;
    }
}
