/*
 * Handles drag and drop in the navigator so that ALSB projects dropped onto an ALSB Container are
 * moved into it through the container service. validateDrop accepts only move operations for the
 * local selection transfer. handleDrop then reads the dragged items from that same transfer rather
 * than from the event. Each selected ALSB project is moved in turn, and any other selected items
 * are skipped.
 */
package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.containers.exceptions.InvalidProjectModificationException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

/**
 *  Dropping of projects onto Containers in the Explorer. Only allowed drop
 *  is to move an ALSB Project onto an ALSB Container.
 */
public class AlsbContainerDropAssistant extends CommonDropAdapterAssistant
{

	public AlsbContainerDropAssistant()
	{
	}

	public IStatus handleDrop(CommonDropAdapter aDropAdapter,
	                          DropTargetEvent aDropTargetEvent, Object aTarget)
	{

		if(AlsbContentProviderUtils.isAlsbContainer(aTarget))
		{
			IStatus status = Status.OK_STATUS;

			IContainerService service = AlsbCore.getContainerService();

			// The Container is looked up from the target project itself, and it is the destination
			// for every move below.
			IContainer containerProject = service.getContainer((IProject) aTarget);

			// The dragged items come from the local selection transfer, which is the one transfer
			// type that validateDrop checks for.
			ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
			Object[] selections = ((ITreeSelection) selection).toArray();
			for(Object element : selections)
			{
				if(AlsbContentProviderUtils.isAlsbProject(element))
				{
					try
					{
						// Projects are moved one at a time, so if a later move throws, the
						// projects moved before it stay moved.
						service.moveProject((IProject) element, containerProject);
					}
					catch (InvalidProjectModificationException e)
					{
						AlsbCore.logError("InvalidProjectModification: ", e);
						// The first failed move ends the loop, and the remaining selected projects
						// are not attempted.
						return Status.CANCEL_STATUS;
					}
				}
			}
			return status;
		}
		else
		{
			return Status.CANCEL_STATUS;
		}
	}

	public IStatus validateDrop(Object target, int operation,
	                            TransferData transferType)
	{
		IStatus status = Status.OK_STATUS;
		if(LocalSelectionTransfer.getTransfer().isSupportedType(transferType))
		{
			// Only DROP_MOVE keeps an OK status; copy and link fall through to the default case
			// and are cancelled along with any other operation.
			switch(operation)
			{
				case DND.DROP_MOVE:
					status = Status.OK_STATUS;
					break;
				case DND.DROP_COPY:
					/* Copy is not allowed */
				case DND.DROP_LINK:
					/* Link is not allowed */
				default:
					status = Status.CANCEL_STATUS;
			}
		}
		return status;
	}
}
