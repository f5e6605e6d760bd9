/*
 * Deletes, at run time, the nodes that a compiled XPath selects inside a variable. It edits the
 * variable's XML in place, one cursor per node, and then writes the same object back to the
 * variable.
 */
package com.bea.alsb.flow.extensions.transforms.delete;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;

public class DeleteOperation extends ActionAssignOperation {
  protected ExpressionExecutor _executor;

  public DeleteOperation(final Set<String> inputVars, final String outputVar,
      final ExpressionExecutor executor) {
    super(inputVars, outputVar, true);
    _executor = executor;
  }

  @Override
  protected void evaluate(final ActionMessageContext context) throws EvaluationException,
      PipelineException {
    final XmlObject[] nodes = _executor.executeXmlObject(context);

    // When the XPath selects nothing, the operation does nothing and does not write the variable
    // back.
    if (nodes != null && nodes.length > 0) {
      final Object varValue = context.getVariableValue(_outputVar);

      // A single selected node that is the variable's own value would delete the whole variable,
      // so this case fails with the logged message before anything is removed.
      if (nodes.length == 1 && ActionUtils.isSameObject(nodes[0], (XmlObject) varValue)) {
        final Loggable l = KernelLogLogger.deleteVarInvalidLoggable();
        throw new EvaluationException(l.getMessage());
      }

      // Delete XmlObjects in reverse order so deletions
      // at the beginning of the document don't affect
      // the deletions later in the document
      for (int i = nodes.length - 1; i >= 0; i--) {
        // Each cursor is disposed in the finally block even if removeXml throws.
        final XmlCursor cursor = nodes[i].newCursor();
        try {
          cursor.removeXml();
        } finally {
          cursor.dispose();
        }
      }
      // The same object, now edited in place, is stored back under the output variable.
      context.setVariableValue(_outputVar, varValue);
    }
  }
}
