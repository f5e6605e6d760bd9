/*
 * Export wizard that writes a configuration JAR to the local file system. init runs a build
 * synchronization, resolves the container of the first selected workspace resource and saves open
 * editors. addPages then hands that container to the single JarContextWizardPage. performFinish
 * normalizes the file name, builds the JAR content from the page, asks before overwriting an
 * existing file and writes the bytes; any failure is shown in an error dialog, logged, and keeps
 * the wizard open.
 */
package com.bea.alsb.ui.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.internal.RepositoriesMessages;

import java.io.File;
import java.io.FileOutputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.server.ui.internal.ServerUIPlugin;

public class JarExportWizard extends Wizard implements IExportWizard {

	private static final String JAR_EXT = ".jar";
	
	protected IContainer _container;
  
	private JarContextWizardPage _page;
	
	public JarExportWizard() {
		setWindowTitle(RepositoriesMessages.ConfigJar_Jar_Export_wizard_title);
	}
	
	
	public void init(IWorkbench workbench,
			IStructuredSelection selection) {		
		
		try {
			// A failed synchronization is only logged; initialization continues.
			Utils.runWithBuildSyncronization(null);
		} catch(Exception e) {
			AlsbCore.logError(e.getMessage(), e);
		}
					
		Object selected = selection.getFirstElement();
		// An empty or non-resource selection, or a failed lookup whose exception is swallowed,
		// leaves _container null.
		if (selected instanceof IResource) {
			try {
				IResource resource = (IResource) selected;
				_container = AlsbCore.getResourceMetadataService().getContainer(resource);
			} catch (Exception e) {
			}
		}
		
		ServerUIPlugin.saveEditors();
	}
	
	public boolean needsProgressMonitor() {
		return true;
	}
	
		
	public void addPages() {
		// Relies on init having already resolved _container.
		_page = new JarContextWizardPage(_container);
		addPage(_page);
	}
	
	public boolean performFinish() {
		try {
			String jarName = addJarExtension(_page.getJarName());

			// The content is built before the overwrite prompt, so declining the overwrite
			// discards it.
			IWorkspaceConfigRepository.IWorkspaceRepositoryContext context = _page.createContext();
			
			if (overwriteExistingJar(jarName)) {
				FileOutputStream fos = new FileOutputStream(jarName);
				try {
					fos.write(context.getJarContent());
				} finally {
					// Closes the stream even when the write fails.
					fos.close();
				}
			} else {
				// Returning false keeps the wizard open after a declined overwrite.
				return false;
			}						
		} catch (Throwable t) {
			CoreException ex = CommonPlugin.newCoreException("com.bea.alsb.ui", t.getMessage(), t);
        	ErrorDialog.openError(null, RepositoriesMessages.Wizard_Error_Dialog_title, null, ex.getStatus());
        	CommonPlugin.log(ex.getStatus());
        	return false;
		}

		return true;
	}
	
	private String addJarExtension(String jarName) {
		// Only the last path segment is checked: "out/v1.2/config" has no dot in "config" and
		// becomes "out/v1.2/config.jar", while "config.zip" is kept as is.
		int dot = new File(jarName).getName().indexOf(".");
		if (dot > -1) {
			return jarName;
		} else {
			return jarName + JAR_EXT;
		}
	}
	
	private boolean overwriteExistingJar(String jarName) {
		// An existing file is overwritten only if the user answers yes to the question dialog.
		if ((new File(jarName)).exists()) {
			return MessageDialog.openQuestion(getShell(),
			RepositoriesMessages.ConfigJar_Jar_Export_wizard_question_title,
			RepositoriesMessages.ConfigJar_Jar_Export_wizard_overwrite_jar);
		} else { // file does not exist						
			return true;
		}				
	}
}
