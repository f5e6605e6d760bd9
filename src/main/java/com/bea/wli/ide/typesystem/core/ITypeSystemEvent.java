package com.bea.wli.ide.typesystem.core;

/**
 * A change of a type system, handed to its {@link ITypeSystemListener}s.
 */
public interface ITypeSystemEvent {
}
