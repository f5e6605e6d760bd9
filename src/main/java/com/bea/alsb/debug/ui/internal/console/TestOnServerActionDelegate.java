package com.bea.alsb.debug.ui.internal.console;

import com.bea.alsb.debug.ui.AlsbDebugUIPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.IClient;
import org.eclipse.wst.server.core.internal.ILaunchableAdapter;
import org.eclipse.wst.server.core.internal.ServerPlugin;

/**
 * "Run on Server" for the selected resource: the first started server that has the resource's
 * module, the launchable the launchable adapters make of the resource's module artifact for it,
 * and the first client that supports that launchable in the action's launch mode (the test console).
 */
@SuppressWarnings("restriction")
public class TestOnServerActionDelegate implements IObjectActionDelegate
{
	private Object _selected;

	/** The launch mode the clients are asked for. */
	protected String getLaunchMode()
	{
		return "run"; //$NON-NLS-1$
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart)
	{
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		_selected = null;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1)
		{
			_selected = ((IStructuredSelection) selection).getFirstElement();
		}
		action.setEnabled(_selected != null && ServerPlugin.hasModuleArtifact(_selected));
	}

	public void run(IAction action)
	{
		if (_selected == null)
		{
			return;
		}
		IStatus status = launch(_selected, getLaunchMode());
		if (!status.isOK())
		{
			AlsbDebugUIPlugin.logError(status.getMessage(), status.getException());
		}
	}

	/** Launches the object's test console on a started server that has its module. */
	static IStatus launch(Object selected, String mode)
	{
		try
		{
			for (IModuleArtifact artifact : ServerPlugin.getModuleArtifacts(selected))
			{
				if (artifact.getModule() == null)
				{
					continue;
				}
				for (IServer server : ServerUtil.getServersByModule(artifact.getModule(), null))
				{
					if (server.getServerState() != IServer.STATE_STARTED)
					{
						continue;
					}
					for (ILaunchableAdapter adapter : ServerPlugin.getLaunchableAdapters())
					{
						Object launchable = adapter.getLaunchable(server, artifact);
						if (launchable == null)
						{
							continue;
						}
						for (IClient client : ServerPlugin.getClients())
						{
							if (client.supports(server, launchable, mode))
							{
								return client.launch(server, launchable, mode, null);
							}
						}
					}
				}
			}
			return AlsbDebugUIPlugin.newStatus("No started server runs " + selected, null); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			return e.getStatus();
		}
	}
}
