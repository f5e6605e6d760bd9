/*
 * Declares how a debugger connection creates, lists and deletes breakpoint and step requests. A
 * step request is bound to a thread and a depth, and creating a duplicate can be refused.
 */
package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.IALSBDebuggerObject;
import com.bea.alsb.debug.client.IProgramThread;

import java.util.List;

public interface IEventRequestManager extends IALSBDebuggerObject {
    
    List<IBreakpointRequest> breakpointRequests();
    
    IBreakpointRequest createBreakpointRequest(ILocation location);
    
    void deleteBreakpoints();
    
    IStepRequest createStepRequest(IProgramThread thread, int depth) throws DuplicateRequestException;
    
    List<IStepRequest> stepRequests();
    
    void deleteEventRequest(IEventRequest request);
    
    void deleteEventRequests(List<IEventRequest> requests);

}
