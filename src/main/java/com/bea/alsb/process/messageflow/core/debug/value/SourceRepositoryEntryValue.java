/*
 * Presents one entry of a source repository value in the debugger as a leaf with no children. Its
 * label and detail text are built from the entry's class name and identity hash code, like the
 * Java repository entry, but the detail text stops after the ref and class lines with no toString
 * section.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.wli.sb.pipeline.debug.value.ISourceRepositoryValue;

import org.eclipse.debug.core.model.IVariable;

public class SourceRepositoryEntryValue extends AbstractValue {
  private ISourceRepositoryValue.IEntry _entry;
  
  public SourceRepositoryEntryValue(AlsbDebugTarget target, ISourceRepositoryValue.IEntry entry) {
    super(target);
    _entry = entry;
  }
  
  public ISourceRepositoryValue.IEntry getEntry() {
    return _entry;
  }

  @Override
  public String getValueString() {
    if (_entry.getClassname() == null) {
      return "--";
    } else {
      // The label is the short name plus '@' and the hash code, so "java.util.HashMap$Entry" with
      // hash 77 gives "Entry@77".
      StringBuilder builder = new StringBuilder();
      builder.append(Utils.getShortClassname(_entry.getClassname()));
      builder.append('@');
      builder.append(_entry.getIdentityHashCode());
      return builder.toString();
    }
  }

  @Override
  public String getFullValueString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ref:   ").append(_entry.getRef()).append('\n');
    // The class line uses the full display name, so the same entry reads "class:
    // java.util.HashMap.Entry@77".
    if (_entry.getClassname() != null) {
      builder.append("class: ").append(Utils.getDisplayClassname(_entry.getClassname())).
          append('@').append(_entry.getIdentityHashCode()).append('\n');
    } else {
      builder.append("class: --\n");
    }
    return builder.toString();
  }

  @Override
  public boolean hasVariables() {
    return false;
  }

  @Override
  public IVariable[] getVariables() {
    return new IVariable[0];
  }

  @Override
  public String getModelID() {
    return "com.bea.alsb.pipeline.debug";
  }

  @Override
  public String getReferenceTypeName() {
    return "com.bea.alsb.pipeline.debug.SourceRepository";
  }
}
