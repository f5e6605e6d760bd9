/*
 * Base for dialogs that create or edit a project type identified by a QName, choosing the mode
 * from whether a QName was given. Static helpers query the project's WSDL type system. Port-type
 * checks search every namespace. Property and partner-link-type checks search only the namespace
 * whose files include the given file. create() builds the dialog and then calls the setTitle hook,
 * which does nothing unless overridden.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs.internal;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractCreateProjectTypesDialog extends AbstractBPMDialog
{
	/**
	 * Set once in the constructor: CREATE for a null project type, EDIT otherwise.
	 */
	protected Mode mDialogMode;
		
	/**
	 * Project that the dialog will operate in
	 */
	protected IProject mProject;
  
   /*
    * Qualified name of the project type being edited; null when a new one is created
    */
   protected QName mProjectType;
          
   public enum Mode { CREATE, EDIT, };
        
   public AbstractCreateProjectTypesDialog(Shell shell, QName theProjectType, IProject theProject)
   {	
   	super(shell);
   	// Adds resizing to the inherited default shell style instead of replacing it.
   	setShellStyle(getShellStyle() | SWT.RESIZE);
		
   	mProject = theProject;
   	mProjectType = theProjectType;
		
   	if ( mProjectType == null) {
   		mDialogMode = Mode.CREATE;
   	}
   	else {
   		mDialogMode = Mode.EDIT;
   	}
   }
	
	@Override
	public void create() 
	{
		super.create();
		
		// Runs after super.create() so the shell exists when a subclass's override sets its title.
		setTitle();
	}
	
	protected void setTitle()
	{
		
	}
	
	/**
	 * Checks the local file system through java.io.File, so a relative name resolves against the
	 * process working directory. exists() is true for a regular file as well as a directory.
	 */
	public static boolean isPathValid(String theFolderName)
	{
	   IPath folderPath = new Path(theFolderName);	   
	   File dir = folderPath.toFile();
	   return dir.exists();
	}
	
	public static boolean isPortTypeValid(IProject typeProject, String theValue)
	{
		boolean valid = false;
		
		// Stops at the first exact, case-sensitive name match among port types from all
		// namespaces.
		for(IWSDLPortType portType : getPortTypes(typeProject)) {
			if (portType.getName().equals(theValue)) {
				valid = true;
				break;				
			}
		}
				
		return valid;
	}
	
	public static boolean isBPELPropertyPresent(String theValue, IProject theProject, IFile theFile)
	{
		boolean valid = false;
		
		IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(theProject);
		
        // Only definitions in the namespace that holds theFile are searched, so a property defined
        // in another namespace is not found.
        String nameSpace = getNameSpace(theProject, theFile);
		
		for(IWSDLDefinitions defs : (Collection<IWSDLDefinitions>) (Collection) wsdlTypeSystem.getDefinitions(nameSpace)) {
			if (defs.getProperty(theValue) != null) {
				valid = true;
				break;	
			}
		}
				
		return valid;
	}
	
	public static boolean isPartnerLinkTypePresent(String theValue, IProject theProject, IFile theFile)
	{
        boolean valid = false;
		
		IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(theProject);
		
        String nameSpace = getNameSpace(theProject, theFile);
		
		for(IWSDLDefinitions defs : (Collection<IWSDLDefinitions>) (Collection) wsdlTypeSystem.getDefinitions(nameSpace)) {
			if (defs.getPartnerLinkType(theValue) != null) {
				valid = true;
				break;
			}
		}
				
		return valid;
	}
	
	/**
	 * There is no break, so the last matching port type wins. Two port types named Foo in
	 * different namespaces return the one listed later.
	 */
	public static IWSDLPortType findPortType(IProject typeProject, String theRequiredValue)
    {
		IWSDLPortType requiredPortType = null;
		
		for(IWSDLPortType portType : getPortTypes(typeProject)) {
			if (portType.getName().equals(theRequiredValue)) {
				requiredPortType = portType;				
			}
		}
		
		return requiredPortType;		
	}
	
	/**
	 * Scans every namespace's file list and keeps the last namespace that contains theFile. It
	 * returns null if no namespace lists it.
	 */
	private static String getNameSpace(IProject theProject, IFile theFile)
	{
		String nameSpace = null;
		IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(theProject);
		
		// The double cast through raw Collection gives a typed view of the type system's untyped
		// collection. It is unchecked, so a wrong element type fails only when an element is read.
		Collection<String> nameSpaces = (Collection<String>) (Collection) wsdlTypeSystem.getNamespaceURIs();
		
		for(String currNameSpace : nameSpaces)
		{
			Collection<IFile> desiredFiles = (Collection<IFile>) (Collection) wsdlTypeSystem.getFiles(currNameSpace);
			
			for(IFile desiredFile : desiredFiles)
			{
				if (desiredFile.equals(theFile))
				{
					nameSpace = currNameSpace;
				}
			}
		}
		
		return nameSpace;
	}
	
	/**
	 * Flattens port types from every definition in every namespace into one new list, in namespace
	 * iteration order.
	 */
	private static List<IWSDLPortType> getPortTypes(IProject theTypeProject)
	{
		List<IWSDLPortType> result = new ArrayList<IWSDLPortType>();
		
		IWSDLTypeSystem wsdlTypeSystem = 
			BPELTypeSystemCore.getWSDLTypeSystem(theTypeProject);
		
		for(Iterator iter = wsdlTypeSystem.getNamespaceURIs().iterator(); iter.hasNext();)
		{
			String namespace = (String) iter.next();
			
			for(IWSDLDefinitions defs : (Collection<IWSDLDefinitions>) (Collection) wsdlTypeSystem.getDefinitions(namespace))
			{
				result.addAll(defs.getPortTypes());
			}			
		}
		
		return result;
	}
	
	protected IWSDLTypeSystem getWSDLTypeSystem(IProject theTypesProject)
	{		
		IWSDLTypeSystem wsdlTypeSystem = null;
		
		// A null project gives null instead of calling into the type system core.
		if (theTypesProject != null)
		{
			wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(theTypesProject);
		}

		return wsdlTypeSystem;
	}
	
	protected IXSDTypeSystem getXSDTypeSystem(IProject theTypesProject)
	{		
		IXSDTypeSystem xsdTypeSystem = null;
		
		// Same null-project guard as the WSDL lookup; callers must handle a null result.
		if (theTypesProject != null)
		{
			xsdTypeSystem =
		     TypeSystemCore.getXSDTypeSystem(theTypesProject, "xsd");
		}
		
		return xsdTypeSystem;
	}
	
}
