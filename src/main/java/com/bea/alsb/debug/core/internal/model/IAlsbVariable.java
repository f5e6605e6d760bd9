package com.bea.alsb.debug.core.internal.model;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

/**
 * Interface to extend functionality of IVariable
 */
public interface IAlsbVariable extends IVariable {

	String getModelID ();

    /**
     * Narrows the return type so callers get an IAlsbValue without casting.
     */
    IAlsbValue getValue () throws DebugException;
}
