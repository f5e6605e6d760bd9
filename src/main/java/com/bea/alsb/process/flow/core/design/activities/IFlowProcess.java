/*
 * Extends the BPEL process with schema and WSDL imports. Imports are added from reference strings
 * and removed as import objects. The wildcard collections cannot take additions, so adding goes
 * through the string methods.
 */
package com.bea.alsb.process.flow.core.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.flow.core.design.activities.process.ISchemaImport;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;

import java.util.Collection;

/**
 * process interface for ALPP process.
 */
public interface IFlowProcess extends IProcess {
	
	public Collection<? extends ISchemaImport> getSchemaImports();
	
	public Collection<? extends IWSDLImport> getWSDLImports();
	
	public void addSchemaImport(String schemaRefString);
	
	public void addWSDLImport(String wsdlRefString);
	
	public void removeSchemaImport(ISchemaImport schemaImport);
	
	public void removeWSDLImport(IWSDLImport wsdlImport);
}
