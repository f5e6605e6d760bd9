package com.bea.wli.ide.typesystem.core;

/**
 * Told when a type system or one of its files changes.
 */
public interface ITypeSystemListener {

    void typeSystemChanged(ITypeSystemEvent event);

    void fileAdded(ITypeSystemEvent event);

    void fileRemoved(ITypeSystemEvent event);

    void fileChanged(ITypeSystemEvent event);
}
