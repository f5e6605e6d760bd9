/*
 * Object contribution action that opens the workbench Properties dialog for a single selected
 * breakpoint. selectionChanged records the breakpoint when the selection holds exactly one
 * element, and setActivePart records the part. run builds a PropertyDialogAction whose selection
 * provider reports that breakpoint. With a part it uses the part's site; without one it uses the
 * active workbench window's shell.
 */
package com.bea.alsb.debug.ui.breakpoints;

import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.PropertyDialogAction;

public class AlsbBreakpointPropertiesAction implements IObjectActionDelegate
{
	/**
	 * Cleared when a single non-breakpoint element is selected, but left unchanged by empty,
	 * multi-element or non-structured selections, so run can still use an earlier breakpoint.
	 */
	private AlsbBreakpoint _breakpoint;
	private IWorkbenchPart _part;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		_part = targetPart;		
	}

	public void run(IAction action) {
		// Does nothing when no breakpoint has been recorded.
		if(_breakpoint != null) {
			PropertyDialogAction pda = null;
			
			if(_part != null) {
				IWorkbenchPartSite site = _part.getSite();	
				// Only getSelection does anything, wrapping the breakpoint in a one-element
				// selection; the listener methods are no-ops because this selection never changes.
				pda = new PropertyDialogAction(site, new ISelectionProvider() 
				{					
					public void setSelection(ISelection selection) {}
					public void removeSelectionChangedListener(ISelectionChangedListener listener) {}
					public ISelection getSelection() {				
						return new StructuredSelection(_breakpoint);
					}
					
					public void addSelectionChangedListener(ISelectionChangedListener listener) {}
				});
				
			} else {
				IShellProvider sp = new IShellProvider() {
					
					public Shell getShell() {
						// The shell is looked up when the dialog asks for it, which requires an
						// active workbench window at that moment.
						return AlsbDebugUIPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
					}
				};
				pda = new PropertyDialogAction(sp, new ISelectionProvider() 
				{					
					public void setSelection(ISelection selection) {}
					public void removeSelectionChangedListener(ISelectionChangedListener listener) {}
					public ISelection getSelection() {
						return new StructuredSelection(_breakpoint);
					}
					
					public void addSelectionChangedListener(ISelectionChangedListener listener) {}
				});
			}
			
			pda.run();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if(selection instanceof IStructuredSelection) {
			IStructuredSelection sselection = (IStructuredSelection)selection;
			
			// A selection of two breakpoints returns here and keeps the previous value rather than
			// clearing it.
			if(sselection.isEmpty() || sselection.size() > 1) {
				return;
			}
			
			Object be = sselection.getFirstElement();
			
			if(be instanceof AlsbBreakpoint) {				
				setBreakpoint((AlsbBreakpoint)be);
			} else {				
				setBreakpoint(null);
			}
		}
	}

	private void setBreakpoint(AlsbBreakpoint breakpoint) {
		_breakpoint = breakpoint;		
	}

}
