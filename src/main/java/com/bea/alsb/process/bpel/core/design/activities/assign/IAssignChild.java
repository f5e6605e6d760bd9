/*
 * Marker type for assign children; it adds no members to IBPELProcessModelObject.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IAssignChild  extends IBPELProcessModelObject{
	
}
