/*
 * Shows a Java repository value as an expandable node with an empty label whose children are its
 * entries. Each call to getVariables wraps every entry, in list order, in a new
 * JavaRepositoryEntryValue inside a StructuredValueVariable, reusing this value's debug target.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.alsb.debug.core.internal.model.value.StructuredValueVariable;
import com.bea.wli.sb.pipeline.debug.value.IJavaRepositoryValue;

import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

public class JavaRepositoryValue extends AbstractValue {
  private IJavaRepositoryValue _value;

  public JavaRepositoryValue(AlsbDebugTarget target, IJavaRepositoryValue value) {
    super(target);
    _value = value;
  }
  
  @Override
  public String getValueString() throws DebugException {
    return ""; //$NON-NLS-1$
  }

  @Override
  public String getFullValueString() {
    return ""; //$NON-NLS-1$
  }

  @Override
  public boolean hasVariables() throws DebugException {
    // The node is expandable only when the repository holds at least one entry, which matches the
    // array getVariables builds.
    return !_value.getEntries().isEmpty();
  }

  @Override
  public IVariable[] getVariables() throws DebugException {
    List entries = _value.getEntries();
    IVariable[] variables = new IVariable[entries.size()];
    // The array is sized from the list, so an empty list yields an empty array, and each element
    // must be an IJavaRepositoryValue.IEntry or the cast fails.
    for (int i = 0; i < variables.length; i++) {
      IJavaRepositoryValue.IEntry entry = (IJavaRepositoryValue.IEntry) entries.get(i);
      JavaRepositoryEntryValue value = new JavaRepositoryEntryValue((AlsbDebugTarget) getDebugTarget(), entry);
      variables[i] = new StructuredValueVariable(value);
    }
    return variables;
  }

  @Override
  public String getModelID() {
    return "com.bea.alsb.pipeline.debug"; //$NON-NLS-1$
  }

  @Override
  public String getReferenceTypeName() throws DebugException {
    return "com.bea.alsb.pipeline.debug.JavaRepository"; //$NON-NLS-1$
  }
}
