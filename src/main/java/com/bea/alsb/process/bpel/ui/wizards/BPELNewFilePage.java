/*
 * Provides the file-name page of the new BPEL wizard on top of the Eclipse new-file creation page.
 * createControl proposes a default name that is not yet used in the selected container and
 * validates it at once. validatePage then requires a bpel extension, rejects a name that matches
 * an existing member regardless of case, checks the allowed characters, and only then defers to
 * the superclass checks. Linked-resource controls are suppressed, and their validation always
 * reports OK.
 */
package com.bea.alsb.process.bpel.ui.wizards;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.internal.BPMCommonMessages;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class BPELNewFilePage extends WizardNewFileCreationPage{
    
    static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.wizards.bpel");
    private static String defaultName = "process";
    private static String defaultFileExtension = ".bpel";
    private static String[] filterExtensions = new String[]{"*.bpel"};
    
    public BPELNewFilePage(IStructuredSelection selection) {
        super(PROPS.getString("filePage.Caption"), selection);
        setMessage(PROPS.getString("filePage.Caption"));
        setTitle(PROPS.getString("filePage.Title"));
        setDescription(PROPS.getString("filePage.Description"));
    }

    /**
     * Left empty so that the advanced linked-resource section is not shown.
     */
    protected void createAdvancedControls(Composite parent) {

    }

   
    protected IStatus validateLinkedResource() {
        return Status.OK_STATUS;
    }
    
    public void createControl(Composite parent) {
        super.createControl(parent);
        String defName = computeDefaultFileName();
        setFileName(defName);
        // Validates at once so that an unsuitable initial name is flagged before the user types
        // anything.
        setPageComplete(validatePage());
    }
    

    
    
    
    /**
     * Only reached from validatePage with a name carrying a bpel extension, so charAt(0) has a
     * character to read; for example, 1order.bpel fails on the leading digit and my-flow.bpel
     * fails on the hyphen, while my_flow.bpel passes.
     */
    protected String validateBPELFileName(String fileName){
        
        if (Character.isDigit( fileName.charAt(0)))
            return BPMCommonMessages.getMessage(13);

        for (int i = 0; i < fileName.length(); i++){
            char c = fileName.charAt(i);
            if ( !(c == '_' || 
                   Character.isLetterOrDigit( c ) ||
                   c == '.' 
                  ))
                return BPMCommonMessages.getMessage(13);
        }
        return null;
    }
    
    
    protected boolean validatePage() {
        String errorMessage;
        Path path = new Path(getFileName());
        String fileName = getFileName();
        String extension = path.getFileExtension();
        // The extension test ignores case, so Order.BPEL is accepted; a name without this
        // extension fails before any other check.
        if (extension != null  && extension.equalsIgnoreCase("bpel")){
            setErrorMessage(null);    
            // Rejects a name that differs from an existing member only in letter case, for example
            // Order.bpel when order.bpel already exists.
            String existingFileName = existsFileAnyCase(fileName);
            if (existingFileName != null) {
                String expectedPathName = (getContainerFullPath().toString() + '/') + fileName;
                
                errorMessage = PROPS.getString("filePage.FileExistsError");
                setErrorMessage(errorMessage);
                return false;
            }
            
            if ((errorMessage = validateBPELFileName(fileName))!=null){
                setErrorMessage(errorMessage);
                return false;
            }
            // The superclass checks run last, once the BPEL-specific rules have passed.
            return super.validatePage();
        }        
        setErrorMessage(PROPS.getString("filePage.FileMustEndWithBPEL"));
        return false;
    }
    
    /**
     * Tries process.bpel, then process1.bpel, process2.bpel and so on until no workspace resource
     * exists at that path in the container; without a container path it returns process.bpel
     * unchecked.
     */
    protected String computeDefaultFileName() {
        int i = 0;
        String docName = defaultName + defaultFileExtension;
        IPath containerFullPath = getContainerFullPath();
        if (containerFullPath != null){
            boolean exists;
            do{
                i++;
                IPath newPath = containerFullPath.append(docName);
                exists = ResourcesPlugin.getWorkspace().getRoot().exists(newPath);
                if (exists){
                    docName = defaultName + i + defaultFileExtension;
                }
            } while ( exists );
        }
        return docName;
    }
    
    protected String existsFileAnyCase(String newFileName){
        // Returns null, meaning no clash, when there is no container path, the path is empty or
        // the name is empty.
        if (getContainerFullPath() == null || getContainerFullPath().isEmpty() || newFileName.compareTo("") == 0){
            return null;
        }
        
        IContainer container;

        Object resource = ResourcesPlugin.getWorkspace().getRoot().findMember(getContainerFullPath());
        // A path that does not resolve to a folder or project in the workspace also counts as no
        // clash.
        if (resource instanceof IContainer) {
            container = (IContainer) resource;
        } else return null;

        try {
            IResource[] resources = container.members();
            // Both names are upper-cased so the comparison ignores case, and the member's own
            // spelling is returned.
            String upFileName = newFileName.toUpperCase();
            for (int i = 0; i < resources.length; i++) {
                String upName = resources[i].getName().toUpperCase();
                if (upName.equals(upFileName)) {
                    return resources[i].getName();
                }
            }
        } catch (CoreException e) {
        }
        // Reached when no member matches or when listing the members failed, and both cases are
        // reported as no clash.
        return null;
    }
}
