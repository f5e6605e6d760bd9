/*
 * Lets the user pick a workspace project or folder and a name for a new split-join flow resource,
 * and fills in a name not yet taken there. createControl builds the standard fields, puts in the
 * default name, then runs validatePage once so the page starts in the right complete or error
 * state. validatePage runs its checks in a fixed order: the container is allowed to hold FLOW
 * resources, the name passes Ref's local-name rules, the name passes a character whitelist, and
 * the name is not already used. The first failing check sets the error message and returns false,
 * and only then does the superclass validation run.
 */
package com.bea.alsb.process.flow.ui.wizards;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.internal.BPMCommonMessages;
import com.bea.alsb.process.flow.ui.FlowUi;
import com.bea.wli.config.Ref;

import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class FlowNewFilePage extends WizardNewFileCreationPage {

	/**
	 * Every caption, title and error text on this page is looked up by key in this bundle.
	 */
	static ResourceBundle PROPS = FlowUi.getResourceBundle("strings.wizards.flow"); //$NON-NLS-1$
	/**
	 * Base of generated names: the candidates are SplitJoin, SplitJoin1, SplitJoin2 and so on.
	 */
	private static String defaultName = "SplitJoin"; //$NON-NLS-1$
	/**
	 * Fetched once in the constructor and used by both the location check and the duplicate-name
	 * check.
	 */
	private IResourceMetadataService metaService;
	
	public FlowNewFilePage(IStructuredSelection selection) {
		super(PROPS.getString("filePage.Caption"), selection); //$NON-NLS-1$
		setMessage(PROPS.getString("filePage.Caption")); //$NON-NLS-1$
		setTitle(PROPS.getString("filePage.Title")); //$NON-NLS-1$
		setDescription(PROPS.getString("filePage.Description")); //$NON-NLS-1$
		metaService = AlsbCore.getResourceMetadataService();
	}
	
	/**
	 * Left empty so no advanced (linked resource) section is built.
	 */
	@Override
	protected void createAdvancedControls(Composite parent) {
	}
	
	@Override
	protected IStatus validateLinkedResource() {
		// With no advanced section there is nothing to link, so this check always passes.
		return Status.OK_STATUS;
	}
		
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Must follow super.createControl, which builds the container and name fields that
		// getContainerFullPath and setFileName use.
		setFileName(computeDefaultFileName());
		setPageComplete(validatePage());
		BPMUi.setContextHelpID(getControl(),"uiNewFlowFileWizardPage");	 //$NON-NLS-1$	
	}
	
	/**
	 * Returns shared message 13 on failure and null on success. A name fails if it starts with a
	 * digit or holds any character other than a letter, digit, underscore, dot or space: "my
	 * flow.v2" passes, "1flow" and "a-b" fail. The caller must pass a non-empty name, because
	 * charAt(0) throws on an empty string.
	 */
	protected String validateBPELFileName(String fullFileName) {
    String message = BPMCommonMessages.getMessage(13);
		if(Character.isDigit(fullFileName.charAt(0))){  
			return message;
		}
		for(int k=0; k< fullFileName.length(); k++){  
		   char c = fullFileName.charAt(k);  
		   if( ( c!='_') && (!Character.isLetterOrDigit(c)) && (c!='.') && (c!=' ') ){  
			   return message;
		   }      
		}
		return null;
	}

	protected boolean validatePage() {
		String fullFileName = getFileName();
		boolean invalidLocation = true;
		IResource res = null;
		try{
			// If this lookup throws, invalidLocation stays true and the page reports an invalid
			// location.
			res = ResourcesPlugin.getWorkspace().getRoot().findMember(getContainerFullPath());
			invalidLocation = !isValidResourceLocation(res);			
		}catch(Exception e){
			e.printStackTrace();
		}
		if (!invalidLocation){
			setErrorMessage(null);
		}else{
			setErrorMessage(PROPS.getString("filePage.InvalidLocation")); //$NON-NLS-1$
			return false;
		}
		String errorMessage = null;
		try{
			StringBuilder reason = new StringBuilder();
			// On failure Ref fills reason with the explanation; an exception's text is used as the
			// message instead.
			if (!Ref.validateResourceLocalNamePart(reason, getFileName(), Locale.getDefault())) {
				errorMessage = reason.toString();
			}
		}catch(Exception e){
			errorMessage=e.toString();
		}
		if (errorMessage != null && errorMessage.length() > 0){
			setErrorMessage(errorMessage);
			return false;
		}
		if ((fullFileName != null) && (fullFileName.length() > 0)){
			errorMessage = validateBPELFileName(fullFileName);
			if (errorMessage != null){
				setErrorMessage(errorMessage);
				return false;
			}			
		}
		if ((getFileName() != null) && (getFileName().length() > 0)){
			// res is the container found above and is non-null, since the location check has
			// passed.
			boolean resourceExists = resourceAlreadyExists(getFileName(), res);
			if (resourceExists) {
			  setErrorMessage(PROPS.getString("filePage.ResourceExist")); //$NON-NLS-1$
			  return false;
			}
			else setErrorMessage(null);
		}
		
		return super.validatePage();
	}
	
	/**
	 * Only a project or folder the metadata service accepts for FLOW counts as valid; a missing
	 * resource or an InvalidResourceException counts as invalid.
	 */
	private boolean isValidResourceLocation(IResource res){
		if (res == null) return false;
		try {
			if (res.getType()!=IResource.PROJECT && res.getType()!=IResource.FOLDER) {
				return false;
			}
			return metaService.isValidResourceLocation(res, "FLOW"); //$NON-NLS-1$
		} catch (InvalidResourceException e) {
			return false;
		}
	}
		
	private boolean resourceAlreadyExists(String name, IResource res){
		try {
			// Any failure in the lookup counts as "does not exist", so it never blocks the page on
			// its own.
			return metaService.resourceAlreadyExists(res, name, "FLOW"); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}
	
  protected String computeDefaultFileName() {
    String defaultFileName = defaultName;
		int defaultNameSuffix = 0;
		IPath containerFullPath = getContainerFullPath();
  	if(containerFullPath !=  null){
  		IResource res = null;
  	  try{
  	    res = ResourcesPlugin.getWorkspace().getRoot().findMember(containerFullPath);
  	  }catch(Exception e){
  	  	e.printStackTrace();
  	  }
  	  // Tries names until one is free: if SplitJoin and SplitJoin1 exist, the result is
  	  // SplitJoin2. With no container path, or a path that does not resolve, the base name is
  	  // returned unchanged.
  	  while(res!=null && resourceAlreadyExists(defaultFileName, res)){
  	  	defaultNameSuffix = defaultNameSuffix + 1;
  	    defaultFileName = defaultName + defaultNameSuffix;
  	  }
  	} 
  	return defaultFileName;
  } 
}
