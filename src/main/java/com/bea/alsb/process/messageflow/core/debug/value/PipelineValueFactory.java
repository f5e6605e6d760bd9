/*
 * Maps debugger values to their pipeline display wrappers: a Java repository value becomes a
 * JavaRepositoryValue and a source repository value becomes a SourceRepositoryValue.
 */
package com.bea.alsb.process.messageflow.core.debug.value;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.model.IAlsbValue;
import com.bea.alsb.debug.core.internal.model.value.IValueFactory;
import com.bea.alsb.debug.value.IValue;
import com.bea.wli.sb.pipeline.debug.value.IJavaRepositoryValue;
import com.bea.wli.sb.pipeline.debug.value.ISourceRepositoryValue;

import org.eclipse.debug.core.DebugException;

public class PipelineValueFactory implements IValueFactory {
  public IAlsbValue create(AlsbDebugTarget target, IValue value) throws DebugException {
    if (value instanceof IJavaRepositoryValue) {
      return new JavaRepositoryValue(target, (IJavaRepositoryValue) value);
    } else if (value instanceof ISourceRepositoryValue) {
      return new SourceRepositoryValue(target, (ISourceRepositoryValue) value);
    }
    // Any other kind of value, including null, gets no wrapper from this factory.
    return null;
  }
}
