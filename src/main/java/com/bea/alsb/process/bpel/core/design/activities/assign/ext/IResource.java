/*
 * Model object holding a single reference string to a resource.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IResource extends IBPELProcessModelObject {
	
	String getReference();
	void setReference(String value);
	
}
