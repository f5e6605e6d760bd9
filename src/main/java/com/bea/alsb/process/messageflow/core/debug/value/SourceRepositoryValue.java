/*
 * Shows a source repository value as an expandable node with an empty label whose children are its
 * entries. getVariables builds fresh SourceRepositoryEntryValue wrappers, each inside a
 * StructuredValueVariable, in the order of the entry list, so three entries give three variables.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.alsb.debug.core.internal.model.value.StructuredValueVariable;
import com.bea.wli.sb.pipeline.debug.value.ISourceRepositoryValue;

import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IVariable;

public class SourceRepositoryValue extends AbstractValue {
  private ISourceRepositoryValue _value;

  public SourceRepositoryValue(AlsbDebugTarget target, ISourceRepositoryValue value) {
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
    // Expansion is offered only when the entry list is non-empty, and the list is read again on
    // each call.
    return !_value.getEntries().isEmpty();
  }

  @Override
  public IVariable[] getVariables() throws DebugException {
    List entries = _value.getEntries();
    IVariable[] variables = new IVariable[entries.size()];
    for (int i = 0; i < variables.length; i++) {
      // Each list element must be an ISourceRepositoryValue.IEntry, since the raw list is cast
      // element by element.
      ISourceRepositoryValue.IEntry entry = (ISourceRepositoryValue.IEntry) entries.get(i);
      SourceRepositoryEntryValue value = new SourceRepositoryEntryValue((AlsbDebugTarget) getDebugTarget(), entry);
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
    return "com.bea.alsb.pipeline.debug.SourceRepository"; //$NON-NLS-1$
  }
}
