/*
 * Extends the base process node with default content and with schema and WSDL imports kept under a
 * single import-info child. The readers look up that child and return null when it is absent. The
 * add methods create the child on demand at the position ProcessModelSchema suggests and then
 * delegate to it; the remove methods do nothing without it. addImport turns a workspace file into
 * a reference string and classifies it by extension through the resource type catalog. It adds a
 * schema or WSDL import only when no existing import has the same reference.
 */
package com.bea.alsb.process.flow.core.internal.design.activities;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.activities.LogicFlyout;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.IFlowProcess;
import com.bea.alsb.process.flow.core.design.activities.process.IImportInfo;
import com.bea.alsb.process.flow.core.design.activities.process.ISchemaImport;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;
import com.bea.alsb.process.flow.core.internal.design.activities.process.ImportInfo;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;

public class FlowProcess
	extends com.bea.alsb.process.bpel.core.internal.design.activities.Process
	implements IFlowProcess
{

	public FlowProcess(IProcessModel processModel, ISourceNode sourceNode)
	{
		super(processModel, sourceNode);
	}

	public void initializeDefault()
	{
		// A new process gets one LogicFlyout, default-initialized before it is attached as a
		// child.
		LogicFlyout flyout = new LogicFlyout(processModel, null);
		flyout.initializeDefault();
		addProcessModelObject(flyout);
	}

	public Collection<? extends ISchemaImport> getSchemaImports()
	{
		Collection<? extends ISchemaImport> schemaImports = null;
		
		IImportInfo info = this.getFirstChild(IImportInfo.class);
		if (info != null)
		{
			// Returns null, not an empty collection, when there is no import-info child, so
			// callers such as addImport must check for null.
			schemaImports = info.getSchemaImports();
		}
		
		return schemaImports;
	}
	
	public Collection<? extends IWSDLImport> getWSDLImports()
	{
		Collection<? extends IWSDLImport> wsdlImports = null;
		
		IImportInfo info = this.getFirstChild(IImportInfo.class);
		if (info != null)
		{
			wsdlImports = info.getWSDLImports();
		}
		
		return wsdlImports;
	}
	
	public void addSchemaImport(String schemaRef)
	{
		ImportInfo info = this.getFirstChild(ImportInfo.class);
		if (info == null)
		{
			info = new ImportInfo(processModel, null);
			// The new child is inserted next to the sibling ProcessModelSchema suggests for an
			// import-info node. This places it by schema position rather than appending it with
			// addProcessModelObject.
			this.insertProcessModelObject(ProcessModelSchema.getSuggestedSibling(getNodeCode(), this.children , NodeCode.NC_PROCESS_IMPORT_INFO), info);
		}
		info.addSchemaImport(schemaRef);
	}
	
	public void addWSDLImport(String wsdlRef)
	{
		ImportInfo info = this.getFirstChild(ImportInfo.class);
		if (info == null)
		{
			info = new ImportInfo(processModel, null);
			this.insertProcessModelObject(ProcessModelSchema.getSuggestedSibling(getNodeCode(), this.children , NodeCode.NC_PROCESS_IMPORT_INFO), info);
		}
		info.addWSDLImport(wsdlRef);
	}
	
	public void removeSchemaImport(ISchemaImport schemaImport)
	{
		ImportInfo importInfo = this.getFirstChild(ImportInfo.class);
		if (importInfo != null)
		{
			// Removing an import when no import-info child exists is a silent no-op.
			importInfo.removeSchemaImport(schemaImport);
		}
	}
	
	public void removeWSDLImport(IWSDLImport wsdlImport)
	{
		ImportInfo importInfo = this.getFirstChild(ImportInfo.class);
		if (importInfo != null)
		{
			importInfo.removeWSDLImport(wsdlImport);
		}
	}
	
	public void addImport(IFile file)
	{
		String extension = file.getFileExtension();
		// Files without an extension cannot be classified and add nothing.
		if (extension == null)
			return;
		
		IResourceType resourceType = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(extension);
		
		String refString = file.getFullPath().toString();
		// Drops the leading slash, the dot and the extension: "/proj/schemas/order.xsd" with
		// extension "xsd" gives "proj/schemas/order".
		refString = refString.substring(1, refString.lastIndexOf(extension) - 1);
		
		// Only the catalog types with id XMLSchema or WSDL are handled; an unknown extension or
		// any other type adds nothing.
		if (resourceType != null && resourceType.getId().equals("XMLSchema"))
		{
			// now make sure the import does not exist
			boolean found = false;
			Collection<? extends ISchemaImport> schemaImports = this.getSchemaImports();
			if (schemaImports != null)
			{
				for (Iterator<? extends ISchemaImport> iter = schemaImports.iterator(); iter.hasNext(); )
				{
					ISchemaImport schemaImport = iter.next();
					String schemaImportRef = schemaImport.getRef();
					// The whole computed reference is compared with each existing import's ref, so
					// adding the same file a second time does nothing.
					if (refString.equals(schemaImportRef))
					{
						found = true;
						break;
					}
				}
			}
			
			if (!found)
			{
				this.addSchemaImport(refString);
			}

		}
		else if (resourceType != null && resourceType.getId().equals("WSDL"))
		{
			// now make sure the import does not exist
			boolean found = false;
			Collection<? extends IWSDLImport> wsdlImports = this.getWSDLImports();
			if (wsdlImports != null)
			{
				for (Iterator<? extends IWSDLImport> iter = wsdlImports.iterator(); iter.hasNext(); )
				{
					IWSDLImport wsdlImport = iter.next();
					String wsdlImportRef = wsdlImport.getRef();
					// Same duplicate check as for schemas, but only against WSDL imports, so a
					// schema and a WSDL import may share a reference.
					if (refString.equals(wsdlImportRef))
					{
						found = true;
						break;
					}
				}
			}
			
			if (!found)
			{
				this.addWSDLImport(refString);
			}
			
			
		}
	}
}
