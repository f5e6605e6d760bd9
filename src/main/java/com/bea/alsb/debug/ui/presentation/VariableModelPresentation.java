/*
 * Returns the same shared debugger image for variables and values alike, so neither kind looks
 * different in the view. The null value name and null decorator fall back to the view's defaults,
 * as the interface allows.
 */
package com.bea.alsb.debug.ui.presentation;

import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.swt.graphics.Image;

/**
 * The default presentation: the variable's own name, the debugger's variable image, no value name
 * and no decorator.
 */
public class VariableModelPresentation implements IVariableModelPresentation {

    public String getName(IAlsbVariable variable) throws DebugException {
        return variable.getName();
    }

    public Image getImage(IAlsbVariable variable) throws DebugException {
        return DebugUITools.getImage(IDebugUIConstants.IMG_OBJS_VARIABLE);
    }

    /**
     * Null leaves the value's label to the view's default rendering.
     */
    public String getName(IAlsbValue value) throws DebugException {
        return null;
    }

    public Image getImage(IAlsbValue value) throws DebugException {
        return DebugUITools.getImage(IDebugUIConstants.IMG_OBJS_VARIABLE);
    }

    public Image getDecoratorImage(IAlsbValue value) throws DebugException {
        return null;
    }
}
