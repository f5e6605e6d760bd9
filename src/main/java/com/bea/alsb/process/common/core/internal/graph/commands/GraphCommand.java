package com.bea.alsb.process.common.core.internal.graph.commands;

/**
 * A Command.
 */
public abstract class GraphCommand {
	private boolean enabled = true;

	/**
	 * Execute the command. . .
	 */
	protected abstract void doActionPerformed();

	/**
	 * Perform the command.
	 * 
	 * Should be called by the client of this command.
	 *  
	 */
	public void actionPerformed() {
		// A disabled command is skipped without notice, and any exception from doActionPerformed
		// is printed and swallowed, so callers never see a failure.
		if (this.canPerform()) {

			try {
				doActionPerformed();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Is it possible to perform the command. Returns the enabled flag.
	 */
	public boolean canPerform() {
		return enabled;
	}

	/**
	 * Set whether we are enabled or not.
	 */
	public void setEnabled(boolean newValue) {
		enabled = newValue;
	}

}
