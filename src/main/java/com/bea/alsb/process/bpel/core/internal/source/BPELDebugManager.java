package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.process.bpel.core.debug.LineBreakpoint;
import com.bea.alsb.process.common.core.debug.DebugManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class BPELDebugManager extends DebugManager {
    public BPELDebugManager(SourceManager sourceManager) {
        super(sourceManager);
    }
    
    protected String getModelId() {
        return "com.bea.alsb.flow.debug";
    }
    
    protected void updateBreakpoint(IBreakpoint breakpoint) {
        BPELSourceReceptor sourceReceptor = (BPELSourceReceptor)breakpointToSourceReceptor.get(breakpoint);
        // Breakpoints with no mapped receptor are left as they are.
        if (sourceReceptor == null) {
            return;
        }

        ILocation location = sourceReceptor.getLocation();
        
        if (breakpoint instanceof LineBreakpoint) {
            LineBreakpoint lineBreakpoint = (LineBreakpoint)breakpoint;
            try {
                int line = Integer.parseInt(location.attributes().get("line"));
                int column = Integer.parseInt(location.attributes().get("column"));
                // Example: line "1" removes the receptor's breakpoints, while line "12" with
                // column "5" moves this breakpoint to 12:5.
                if ((line == 0) || (line == 1)) {
                    removeBreakpoints(sourceReceptor);
                } else {
                    lineBreakpoint.update(line, column, sourceReceptor);
                }
            } catch (CoreException ce) {
                return;
            }
        }
    }
}
