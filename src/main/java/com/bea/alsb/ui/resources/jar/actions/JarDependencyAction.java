/*
 * Opens a dialog for editing a jar's archive classpath and saves the chosen classpath through the
 * core resource service. The target jar and its container are set in one of two ways: the
 * two-argument constructor sets them when an editor page opens the action, and selectionChanged
 * sets them when the workbench selection drives it. run relies on one of these having happened
 * first. If saving fails, the exception chain is reduced to its root cause, which is logged and
 * shown in an error dialog.
 */
package com.bea.alsb.ui.resources.jar.actions;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.jar.Messages;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;

public class JarDependencyAction implements IActionDelegate {
	private final IResourceService _resourceService;
	private final IResourceMetadataService _metaService;
	private IFile _jarFile;
	private IContainer _alsbContainer;

	public JarDependencyAction() {
		_resourceService = AlsbCore.getResourceService();
		_metaService = AlsbCore.getResourceMetadataService();
	}
	
	/**
	 * Used by the jar editor page
	 * @param alsbContainer
	 * @param jarFile
	 */
	public JarDependencyAction(IContainer alsbContainer, IFile jarFile) {
		// Chains to the no-argument constructor so the resource and metadata services are fetched
		// before the target fields are set.
		this();
		_jarFile = jarFile;
		_alsbContainer = alsbContainer;
	}
	
	public void selectionChanged(IAction action, ISelection selection) {

		if (selection instanceof IStructuredSelection) {
			Object o = ((IStructuredSelection) selection).getFirstElement();

			// Enable when only one jar file selected
			action.setEnabled(((IStructuredSelection) selection).size() == 1);
			
			if (o instanceof IFile) {
				try {
					_jarFile = (IFile) o;
					// getContainer throws NotInContainerException when the file belongs to no
					// container, and the catch below then disables the action. _jarFile has
					// already been replaced by then.
					_alsbContainer = _metaService.getContainer(_jarFile);
					action.setEnabled(((IStructuredSelection) selection).size() == 1);
				} catch (NotInContainerException e) {
					action.setEnabled(false);
				}
			}
		}
	}

	/**
	 * The action argument is never read, so the editor page can call run(null).
	 */
	public void run(IAction action) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
		JarDependencyDialog dialog = new JarDependencyDialog(shell, _jarFile, _alsbContainer);
		// The classpath is written only when the user confirms with OK; cancelling leaves the jar
		// unchanged.
		if (dialog.open() == Window.OK) {
			try {
				_resourceService.setArchiveClassPath(_jarFile, dialog.getClassPath());
			} catch (ResourceException e) {
				String msg = getErrorMessage(e);
				MessageDialog.openError(shell, Messages.ModifyJarDependencies_Error_title, MessageFormat.format(Messages.ModifyJarDependencies_Error_message, _jarFile.getName(), msg));	
			}
		}
	}
	
	/**
	 * Follows getCause() to the innermost exception and formats it as class name, " -- ", message.
	 * For example, a ResourceException wrapping an IOException with message "denied" yields
	 * "java.io.IOException -- denied". A null message appears as "null". The root cause is also
	 * logged as a side effect.
	 */
	private String getErrorMessage( Throwable t ) {
		while ( t.getCause() != null ) {
			t = t.getCause();
		}
		StringBuilder sb = new StringBuilder( t.getClass().getName() );
		sb.append( " -- " );
		sb.append( t.getMessage() );
		CommonPlugin.logError("com.bea.alsb.ui", "Unable to modify jar classpath", t);
		return sb.toString();
	}
}
