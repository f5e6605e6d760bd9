/*
 * Base command whose actionPerformed runs doActionPerformed only while the command is enabled.
 * Commands start enabled.
 */
package com.bea.alsb.process.bpel.core.internal.graph.commands;

public abstract class GraphCommand {
    private boolean enabled = true;

    protected abstract void doActionPerformed();

    public void actionPerformed() {
        if (canPerform()) {
            try {
                // Any Exception thrown by the subclass action is caught and its stack trace
                // printed, so the caller never sees the failure.
                doActionPerformed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean canPerform() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
