/*
 * Static helpers that list the platform's breakpoints registered under PLUGIN_ID as AlsbBreakpoint
 * objects, either all of them or only those whose location has a given model ID.
 */
package com.bea.alsb.debug.core.breakpoints;

import com.bea.alsb.debug.core.DebugCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;

public class AlsbBreakpointUtils {
	  public static List<AlsbBreakpoint> getBreakpoints() {
		  return getBreakpoints(null);
	  }
	  
		public static List<AlsbBreakpoint> getBreakpoints(String modelId) {
			List<AlsbBreakpoint> rb = null;
			for(IBreakpoint b : 
	      	  DebugPlugin.getDefault().getBreakpointManager().
	      	  	getBreakpoints(DebugCore.PLUGIN_ID)) {
				AlsbBreakpoint ab = (AlsbBreakpoint)b;
				// A null modelId matches every breakpoint. When nothing matches, the shared
				// immutable empty list is returned rather than a new ArrayList, so callers must
				// not add to it.
				if(modelId == null || modelId.equals(ab.getLocation().modelID())) {
					if(rb == null) {
						rb = new ArrayList<AlsbBreakpoint>();
					}
					rb.add(ab);
				}
			}
			return rb == null ? Collections.<AlsbBreakpoint>emptyList() : rb;
		}	

}
