package com.bea.alsb.ui.common.composite;

import com.bea.alsb.ui.common.editor.IStatusEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

public abstract class StatusComposite
	extends BaseComposite
	implements IStatusEditor
{
	/**
	 * The status.
	 */
	private IStatus	status	= Status.OK_STATUS;

	/**
	 * Constructor.
	 */
	public StatusComposite(
		Composite aParent,
		int aStyle)
	{
		super(aParent, aStyle);
	}

	// see IStatusEditor
	public IStatus getStatus()
	{
		return status;
	}

	/**
	 * Sets the status on the editor.
	 */
	protected void setStatus(
		IStatus status)
	{
		// Listeners get "STATUS_PROPERTY" with the old and new status. Setting the same instance
		// again fires nothing.
		IStatus oldStatus = this.status;
		this.status = status;

		firePropertyEvent(
			"STATUS_PROPERTY",
			oldStatus,
			status);
	}

	/**
	 * Utility method to return a warning status.
	 */
	protected IStatus createWarningStatus(
		String aMessage)
	{
		return createStatus(IStatus.WARNING, aMessage, null);
	}

	/**
	 * Utility method to return a warning status.
	 */
	protected IStatus createWarningStatus(
		Throwable aThrowable)
	{
		// The message comes from the throwable's localized message, which may be null. The
		// throwable itself must not be null.
		return createStatus(
			IStatus.WARNING,
			aThrowable.getLocalizedMessage(),
			aThrowable);
	}

	/**
	 * Utility method to return an error status.
	 */
	protected IStatus createErrorStatus(
		String aMessage)
	{
		return createStatus(IStatus.ERROR, aMessage, null);
	}

	/**
	 * Utility method to return an error status.
	 */
	protected IStatus createErrorStatus(
		Throwable aThrowable)
	{
		return createStatus(
			IStatus.ERROR,
			aThrowable.getLocalizedMessage(),
			aThrowable);
	}

	/**
	 * Utility method to return a status.
	 */
	private IStatus createStatus(
		int aSeverity,
		String aMessage,
		Throwable aThrowable)
	{
		// Every status carries this plugin id and code 0. Only the severity, message and cause
		// vary.
		return new Status(
			aSeverity,
			"com.bea.alsb.ui.common",
			0,
			aMessage,
			aThrowable);
	}
}
