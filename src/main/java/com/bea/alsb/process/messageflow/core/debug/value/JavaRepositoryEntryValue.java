/*
 * Presents one entry of a Java repository value in the debugger as a leaf with no children. The
 * short label joins the short class name and the identity hash code. The full text adds the
 * entry's ref and its toString value, and both read the wrapped entry on each call.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.value.AbstractValue;
import com.bea.wli.sb.pipeline.debug.value.IJavaRepositoryValue;

import org.eclipse.debug.core.model.IVariable;

public class JavaRepositoryEntryValue extends AbstractValue {
  private IJavaRepositoryValue.IEntry _entry;
  
  public JavaRepositoryEntryValue(AlsbDebugTarget target, IJavaRepositoryValue.IEntry entry) {
    super(target);
    _entry = entry;
  }
  
  public IJavaRepositoryValue.IEntry getEntry() {
    return _entry;
  }

  @Override
  public String getValueString() {
    // A null class name shows as "--". Otherwise the label looks like "Foo[]@12345" for a class
    // name "[Lcom.example.Foo;" with hash code 12345.
    if (_entry.getClassname() == null) {
      return "--";
    } else {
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
    builder.append("ref  : ").append(_entry.getRef()).append('\n');
    if (_entry.getClassname() != null) {
      builder.append("class: ").append(Utils.getDisplayClassname(_entry.getClassname())).
          append('@').append(_entry.getIdentityHashCode()).append('\n');
    } else {
      builder.append("class: --\n");
    }
    // A blank line separates the ref and class header from the entry's toString text.
    builder.append('\n');
    builder.append(_entry.getToStringValue());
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
    return "com.bea.alsb.pipeline.debug.JavaRepository";
  }
}
