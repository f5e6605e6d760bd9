/*
 * Shared base for the variable editors: it keeps the variable context given at construction for
 * the subclasses' getVariable calls, and serves the composite itself as the editor's control.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.composite.StatusComposite;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Base class for the variable edit composites.
 *
 */
public abstract class BaseVariableEditComposite extends StatusComposite implements IVariableEditor {
  protected IVariableContext context;

  public BaseVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style);
    this.context = context;
  }

  public Control getControl() {
    return this;
  }
}
