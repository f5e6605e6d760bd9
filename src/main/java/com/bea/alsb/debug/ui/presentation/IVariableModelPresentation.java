package com.bea.alsb.debug.ui.presentation;

import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;

import org.eclipse.debug.core.DebugException;
import org.eclipse.swt.graphics.Image;

/**
 * How the variables and values of one debug model are shown in the Variables view. A null name or
 * image leaves the default one.
 */
public interface IVariableModelPresentation {

    String getName(IAlsbVariable variable) throws DebugException;

    Image getImage(IAlsbVariable variable) throws DebugException;

    String getName(IAlsbValue value) throws DebugException;

    Image getImage(IAlsbValue value) throws DebugException;

    /** An overlay that marks the kind of the value, drawn over the variable's image. */
    Image getDecoratorImage(IAlsbValue value) throws DebugException;
}
