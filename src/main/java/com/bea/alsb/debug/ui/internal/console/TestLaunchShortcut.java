/*
 * Launch shortcut that forwards a selection to a TestOnServerActionDelegate in the requested mode.
 * For a selection, it feeds the delegate through selectionChanged and then run, using a
 * placeholder Action. For an editor, it launches on the editor input or on its file, whichever has
 * a module artifact, and otherwise does nothing.
 */
package com.bea.alsb.debug.ui.internal.console;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.server.core.internal.ServerPlugin;

public class TestLaunchShortcut implements ILaunchShortcut
{

	public void launch(ISelection selection, final String mode) 
	{
		// Overriding getLaunchMode makes the delegate use the mode passed in, e.g. "run" from
		// TestBuilderAction.
		TestOnServerActionDelegate actionDelegate = new TestOnServerActionDelegate()
		{
			@Override
			protected String getLaunchMode() 
			{	
				return mode;
			}
		};
		
		// Action is abstract, so an empty subclass supplies the delegate with a non-null IAction.
		Action action = new Action()
		{
			
		};
		
		actionDelegate.selectionChanged(action, selection);
		
		actionDelegate.run(action);	
	}

	public void launch(IEditorPart editor, String mode) 
	{
		if(editor == null) 
		{
			return;
		}
		
		IEditorInput input = editor.getEditorInput();
		
		// The editor input is checked first; its file is checked only when the input itself has no
		// module artifact.
		if (ServerPlugin.hasModuleArtifact(input)) 
		{
			launch(new StructuredSelection(input), mode);
		} 
		else if (input instanceof IFileEditorInput) 
		{
			IFile file = ((IFileEditorInput) input).getFile();
			
			if (ServerPlugin.hasModuleArtifact(file)) 
			{
				launch(new StructuredSelection(file), mode);
			}
		}
	}
}
