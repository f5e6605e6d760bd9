/*
 * Model object for one WSDL import that exposes only its reference string.
 */
package com.bea.alsb.process.flow.core.design.activities.process;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface IWSDLImport  extends IBPELProcessModelObject
{
	public String getRef();
}
