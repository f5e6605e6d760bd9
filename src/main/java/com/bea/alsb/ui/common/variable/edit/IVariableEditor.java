/*
 * Contract that each variable edit page fulfils: a name and a description to present the page, its
 * SWT control, and getVariable, which builds the variable from the page's current input or throws
 * VariableException.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.ui.common.editor.IStatusEditor;

import org.eclipse.swt.widgets.Control;

/**
 * Common interface for all variable edit composites.
 *
 */
public interface IVariableEditor extends IStatusEditor {
  String getEditorName();

  String getEditorDescription();

  IVariable getVariable(String name, String desc) throws VariableException;

  Control getControl();
}
