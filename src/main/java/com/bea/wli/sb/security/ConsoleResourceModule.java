package com.bea.wli.sb.security;

/**
 * A module of the console's authorization tree: a node with an optional parent module, whose
 * actions are protected as console resources under its path.
 */
public final class ConsoleResourceModule {

    private final String _path;

    public ConsoleResourceModule(String name) {
        this(name, null);
    }

    public ConsoleResourceModule(String name, ConsoleResourceModule parent) {
        _path = parent == null ? name : parent.getPath() + "/" + name;
    }

    /** The names from the top module down to this one, joined with '/'. */
    public String getPath() {
        return _path;
    }

    @Override
    public String toString() {
        return _path;
    }
}
