/*
 * Parameter holding a path and a name, the element type of the transform and expression parameter
 * collections.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IParam extends IBPELProcessModelObject {
	
	String getPath();
	void setPath(String value);
	
	String getName();
	void setName(String value);
	
}
