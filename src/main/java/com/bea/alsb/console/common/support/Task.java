/*
 * Models a console task: a required label and command, an active flag, and two optional lists of
 * further tasks, the also and related lists. Each list is created on the first addAlso or
 * addRelated call. Until then the matching iterator method returns null rather than an empty
 * iterator, so callers must check for null. The query methods compare commands with equals to test
 * whether a command is the task's own or appears in one of its lists.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.PageContext;

public class Task {
    private Text _label;
    private CommandId _command;
    private boolean _active;

    private ArrayList<Task> _also;
    private ArrayList<Task> _related;

    /**
     * Both arguments are required. Rejecting null here keeps _command non-null, so getCommand,
     * getUrl and isCore can use it without checks. A new task starts active with no lists.
     */
    public Task(Text label, CommandId action) {
        if (label == null || action == null)
            throw new IllegalArgumentException();

        _label = label;
        _command = action;
        _active = true;
        _also = null;
        _related = null;
    }

    /**
     * Null tasks are accepted and stored; isAlso skips null entries when it searches.
     */
    public void addAlso(Task task) {
        if (_also == null) {
            _also = new ArrayList<Task>();
        }
        _also.add(task);
    }

    public void addRelated(Task task) {
        if (_related == null) {
            _related = new ArrayList<Task>();
        }
        _related.add(task);
    }

    public Text getLabel() { return _label; }

    public boolean isActive() { return _active; }

    public CommandId getCommand() {
        return _command;
    }

    /**
     * Delegates to ActionUrl.getURL with the page context and this task's command.
     */
    public String getUrl(PageContext pageContext) {
        return ActionUrl.getURL(pageContext, _command);
    }

    /**
     * @see ArrayList#iterator()
     */
    public Iterator alsoIterator() {
        // Returns null, not an empty iterator, when addAlso was never called.
        if (_also != null) {
            return _also.iterator();
        } else {
            return null;
        }
    }

    /**
     *  @see ArrayList#iterator()
     */
    public Iterator relatedIterator() {
        if (_related != null) {
                return _related.iterator();
            } else {
                return null;
        }
    }

    /**
     * Returns true if the "also" task list contains the target action
     */
    public boolean isAlso(CommandId action) {
        // Scans the also list in order and returns true on the first non-null task whose command
        // equals action; a missing or empty list gives false.
        if ((_also != null) && (_also.size() > 0)) {
			Task t;
            Iterator iterator = _also.iterator();
            while(iterator.hasNext()) {
				t = (Task) iterator.next();
				if (t != null && t.getCommand().equals(action))
					return true;
			}
        }
        return false;
    }

    /**
     * Returns true if the "related" task list contains the target action
     */
    public boolean isRelated(String cName) {
        if ((_related != null) && (_related.size() > 0)) {
			Task t;
            Iterator iterator = _related.iterator();
            while(iterator.hasNext()) {
				t = (Task) iterator.next();
				if (t != null && t.getCommand().equals(cName))
				return true;
			}
        }
        return false;
    }

    /**
     * Returns true if the target action is the core action
     */
    public boolean isCore(CommandId action) {
        return _command.equals(action);
    }

    public void setActive(boolean value) {
        _active = value;
    }

}
