package com.bea.alsb.process.flow.ui.debug;

import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.IAlsbVariable;
import com.bea.alsb.debug.ui.presentation.IVariableModelPresentation;
import com.bea.alsb.debug.ui.presentation.VariableModelPresentation;

import org.eclipse.debug.core.DebugException;
import org.eclipse.swt.graphics.Image;

/**
 * A variable presentation class that prefixes FLOW variable names with $.
 * 
 */
public class FlowVariableModelPresentation  implements IVariableModelPresentation {

  private VariableModelPresentation _model = new VariableModelPresentation();

  public FlowVariableModelPresentation() {
  }

  /**
   * Prefixes the variable name with $.
   * @param variable variable for which to get the display name
   * @return the variable name prefixed with $
   * @throws DebugException
   */
  public String getName(IAlsbVariable variable) throws DebugException {
    StringBuilder name = new StringBuilder("$");
    name.append(variable.getName());
    return name.toString();
  }

  /**
   * Returns the presentation icon for the variable
   * @param variable variable for which to get the image
   * @return The image for the variable
   */
  public Image getImage(IAlsbVariable variable) throws DebugException {
    IAlsbValue value = variable.getValue();
    return _model.getImage(value);
  }

  /**
   * Returns the name to display for the value based on the
   * current value in the variable
   * 
   * @param alsbValue value for which to get the name
   * @return The name of the variable
   */
  public String getName(com.bea.alsb.debug.core.internal.model.IAlsbValue alsbValue) throws DebugException{
    //No overrides for the values.
    return null;
  }

  /**
   * Returns an image representing the Variable's current value.
   * 
   * @param alsbValue value for which to get the image
   * @return The image for the value
   */
  public Image getImage(com.bea.alsb.debug.core.internal.model.IAlsbValue alsbValue) throws DebugException {
    //No overrides for the values
    return null;
  }

  /**
   * Returns a decorator image representing the current value.
   * @param value for which to get the decorator image
   * @return the decorator image for the value
   */
  public Image getDecoratorImage(com.bea.alsb.debug.core.internal.model.IAlsbValue value) throws DebugException {
    //No overrides for SB Flows
    return null;
  }
}
