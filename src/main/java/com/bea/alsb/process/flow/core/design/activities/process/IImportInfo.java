/*
 * Model object that groups schema and WSDL imports. The wildcard collections only allow reading,
 * so removal takes the import object itself.
 */
package com.bea.alsb.process.flow.core.design.activities.process;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

import java.util.Collection;

public interface IImportInfo extends IBPELProcessModelObject
{
	public Collection<? extends ISchemaImport> getSchemaImports();
	
	public Collection<? extends IWSDLImport> getWSDLImports();
	
	public void removeSchemaImport(ISchemaImport schemaImport);
	
	public void removeWSDLImport(IWSDLImport wsdlImport);
}
