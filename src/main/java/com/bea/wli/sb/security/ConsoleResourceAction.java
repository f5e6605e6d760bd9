package com.bea.wli.sb.security;

import com.bea.wli.security.resource.ConsoleResource;

/**
 * A permission of the console: an action of a console module, checked as the console resource
 * "module path/action".
 */
public final class ConsoleResourceAction {

    private final ConsoleResource _resource;

    public ConsoleResourceAction(String name, ConsoleResourceModule module) {
        _resource = new ConsoleResource(module.getPath(), name);
    }

    public ConsoleResource getResource() {
        return _resource;
    }

    @Override
    public String toString() {
        return _resource.getID();
    }
}
