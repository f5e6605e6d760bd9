package com.bea.wli.security.resource;

import weblogic.security.spi.Resource;

/**
 * A protected resource of the console: an action of a console module (path "Module/SubModule",
 * action "Action"), or a module itself when it has no action. A resource's policy, when it has none
 * of its own, is that of its module, then of the module's parents.
 */
public final class ConsoleResource implements Resource {

    private static final String TYPE = "<console>";

    private final String _pathName;
    private final String _actionName;

    public ConsoleResource(String pathName, String actionName) {
        _pathName = pathName;
        _actionName = actionName;
    }

    /** The module path, e.g. "ChangeCenter/SessionManagement". */
    public String getPathName() {
        return _pathName;
    }

    /** The action, e.g. "BeginSession"; null for a module. */
    public String getActionName() {
        return _actionName;
    }

    /** "path/action" for an action, "path" for a module. */
    public String getID() {
        return _actionName == null ? _pathName : _pathName + "/" + _actionName;
    }

    public Resource getParentResource() {
        if (_actionName != null) {
            return new ConsoleResource(_pathName, null);
        }
        int ix = _pathName.lastIndexOf('/');
        return ix < 0 ? null : new ConsoleResource(_pathName.substring(0, ix), null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConsoleResource)) {
            return false;
        }
        return getID().equals(((ConsoleResource) o).getID());
    }

    @Override
    public int hashCode() {
        return getID().hashCode();
    }

    @Override
    public String toString() {
        return "type=" + TYPE + ", id=" + getID();
    }
}
