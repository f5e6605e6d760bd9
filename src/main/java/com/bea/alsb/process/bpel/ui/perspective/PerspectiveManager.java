package com.bea.alsb.process.bpel.ui.perspective;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.BPMUiIds;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * Utility class for switching to the BPM perspective when a process
 * is opened.
 *
 * If user customized this perspective behavior - we honor it.
 *
 */
public class PerspectiveManager
{
	// a singleton instance
	private static PerspectiveManager INSTANCE = null;
	/**
	 * Both fields stay null until the first getPerspectiveManager call, and getString depends on
	 * that call having happened first.
	 */
	private static String BUNDLE_NAME = null;
	private static ResourceBundle RESOURCE_BUNDLE = null;

	private PerspectiveManager(){}

	public static PerspectiveManager getPerspectiveManager()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new PerspectiveManager();
			BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.perspective.PerspectiveManagerMessages";
			RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		}

		return INSTANCE;
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key shows up as "!key!" instead of throwing.
			return '!' + key + '!';
		}
	}

	public void checkWSOPerspective()
	{
		// Queued on the UI thread, so this may be called from any thread and returns before any
		// switch happens.
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable()
		{
			public void run()
			{
				IWorkbenchWindow window = BPMUi.getDefault().getWorkbench().getActiveWorkbenchWindow();
				if (window == null)
				{
					// Without an active window there is nothing to switch, so the request is
					// dropped.
					return;
				}

				if (!shouldSwitch(window, "com.bea.alsb.process.bpel.ui.perspective",
						BPMUiIds.PREF_SWITCH_PERSPECTIVE_ON_BPEL_LOAD))
				{
					return;
				}

				switchToPerspective(window, "com.bea.alsb.process.bpel.ui.perspective");
			}
		});
	}

	public void switchToPerspective(IWorkbenchWindow window, String newPerspectiveId)
	{
		try
		{
			window.getWorkbench().showPerspective(newPerspectiveId, window);
		}
		catch (WorkbenchException e)
		{
			// The message pattern receives the perspective id as its {0} argument.
			BPMUi.errorDialog(window.getShell(),
					getString("BPMPerspective.error.title"), //$NON-NLS-1$
					java.text.MessageFormat.format(getString("BPMPerspective.switchTo.error.message"), newPerspectiveId)//$NON-NLS-1$
					, e);
		}
	}

	/**
	 * Answers whether this service should ask the user whether to switch.
	 * Does not actually perform the switch.
	 */
	public boolean shouldSwitch(IWorkbenchWindow window, String newPerspectiveId, String prefId)
	{
		// never switch if already in perspective
		if (isCurrentPerspective(window, "com.bea.alsb.process.bpel.ui.perspective"))
		{
			return false;
		}

		// no perspective to switch to ==> we are obviously not in it
		String destinationPerspectiveName = getPerspectiveLabel(newPerspectiveId);
		// This is null when no perspective with that id is registered.
		if (destinationPerspectiveName == null)
		{
			return false;
		}

		// switch depending on user preferences for this setting.
		String pref = BPMUi.getDefault().getPreferenceStore().getString(prefId);

		// These values must match those stored by BPMPreferencePage. Any other value, including an
		// empty one, falls through to the prompt.
		if ("always".equals(pref))
		{
			return true;
		}

		if ("never".equals(pref))
		{
			return false;
		}

		// if neither always nor never then we have "prompt"
		Shell shell = window.getShell();
		String key = "BPMPerspective.switchTo.message";
		String message = getString(key);
		// When the toggle is checked, the dialog writes "always" or "never" to prefId, so later
		// calls skip the prompt.
		MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(shell,
				getString("BPMPerspective.switchTo.title"), java.text.MessageFormat.format(message, destinationPerspectiveName), null, // no message for toggle
				false, // toggle is initially unchecked
				BPMUi.getDefault().getPreferenceStore(), prefId);

		int result = dialog.getReturnCode();
		if (result == IDialogConstants.YES_ID)
		{
			// Checked again after the dialog returns, so a Yes still yields false if the window is
			// already in the BPM perspective.
			if (isCurrentPerspective(window, "com.bea.alsb.process.bpel.ui.perspective"))
			{
				return false;
			}

			return true;
		}
		else if (result == IDialogConstants.NO_ID)
		{
			return false;
		}

		// Reached when the dialog is closed without Yes or No.
		return false;
	}

	/**
	 * Answers whether given <code>window</code> is currently in perspective denoted by ID
	 * @param window
	 * @param perspId
	 * @return true when given window is currently in perspective denoted by ID, false otherwise
	 */
	protected boolean isCurrentPerspective(IWorkbenchWindow window, String perspId)
	{
		boolean result = false;
		if (window != null)
		{
			IWorkbenchPage page = window.getActivePage();
			if (page != null)
			{
				IPerspectiveDescriptor persp = page.getPerspective();
				if (persp != null)
				{
					result = perspId.equals(persp.getId());
				}
			}
		}

		return result;
	}

	/**
	 * Answers user readable label for perspective denoted by given ID.
	 */
	protected String getPerspectiveLabel(String perspId)
	{
		IPerspectiveRegistry registry = PlatformUI.getWorkbench().getPerspectiveRegistry();
		IPerspectiveDescriptor perspectiveDescriptor = registry.findPerspectiveWithId(perspId);
		if (perspectiveDescriptor == null)
		{
			return null;
		}

		return perspectiveDescriptor.getLabel();
	}

}
