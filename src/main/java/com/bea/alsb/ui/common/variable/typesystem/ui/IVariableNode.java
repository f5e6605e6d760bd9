/*
 * A tree node that also exposes the variable it represents.
 */
package com.bea.alsb.ui.common.variable.typesystem.ui;

import com.bea.alsb.core.variables.IVariable;
import com.bea.ide.common.ui.INode;

public interface IVariableNode extends INode {
    IVariable getVariable();
}
