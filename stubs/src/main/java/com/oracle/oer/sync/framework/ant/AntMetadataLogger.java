// Stand-in for the repository harvester's ant logger: harvester messages go to the ant task's log at
// the matching level (debug at ant's debug level).
package com.oracle.oer.sync.framework.ant;

import com.oracle.oer.sync.framework.MetadataLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Every method funnels into log, which appends any throwable's stack trace after a line separator
 * before Task.log; fatal uses the error level, and both enabled checks always answer true.
 */
public class AntMetadataLogger implements MetadataLogger {

    private final Task task;

    public AntMetadataLogger(Task task) {
        this.task = task;
    }

    public boolean isDebugEnabled() {
        return true;
    }

    public boolean isInfoEnabled() {
        return true;
    }

    public void debug(Object message) {
        log(message, null, Project.MSG_DEBUG);
    }

    public void debug(Object message, Throwable t) {
        log(message, t, Project.MSG_DEBUG);
    }

    public void info(Object message) {
        log(message, null, Project.MSG_INFO);
    }

    public void info(Object message, Throwable t) {
        log(message, t, Project.MSG_INFO);
    }

    public void warn(Object message) {
        log(message, null, Project.MSG_WARN);
    }

    public void warn(Object message, Throwable t) {
        log(message, t, Project.MSG_WARN);
    }

    public void error(Object message) {
        log(message, null, Project.MSG_ERR);
    }

    public void error(Object message, Throwable t) {
        log(message, t, Project.MSG_ERR);
    }

    public void fatal(Object message) {
        log(message, null, Project.MSG_ERR);
    }

    public void fatal(Object message, Throwable t) {
        log(message, t, Project.MSG_ERR);
    }

    private void log(Object message, Throwable t, int level) {
        String text = String.valueOf(message);
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            text = text + System.lineSeparator() + trace;
        }
        task.log(text, level);
    }
}
