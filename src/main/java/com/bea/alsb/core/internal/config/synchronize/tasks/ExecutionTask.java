/*
 * Runs a list of synchronizer tasks one after another within a single session task and gathers
 * their markers.
 */
package com.bea.alsb.core.internal.config.synchronize.tasks;

import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.wli.config.task.impl.SessionedTask;

import java.util.List;

public class ExecutionTask extends SessionedTask {

    private List<AbstractSynchronizerTask>  _tasks;

    private List<AbstractMarker>  _markers;

    public ExecutionTask(List<AbstractSynchronizerTask> tasks, List<AbstractMarker> markers) {
        super(false, "ALSB Resource Synchronization");
        this._tasks = tasks;
        // The caller's list is filled in place, so the caller reads the results there after this
        // task runs.
        this._markers = markers;
    }

    @Override
    protected Object _execute() throws Exception {
        for (AbstractSynchronizerTask task : _tasks) {
            // Each subtask's _execute resolves its ref and turns MarkerExceptions into markers;
            // any other exception stops the loop and later tasks do not run.
            List<AbstractMarker> markers = task._execute();
            if (markers != null)
                _markers.addAll(markers);
        }
        return null;
    }
}
