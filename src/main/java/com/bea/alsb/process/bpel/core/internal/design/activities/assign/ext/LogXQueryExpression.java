/*
 * Adds nothing to XQueryExpression; LoggingAction's createXQueryExpression returns this subtype
 * for its expressions.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class LogXQueryExpression extends XQueryExpression {
  public LogXQueryExpression(IProcessModel model, ISourceNode node) {
    super(model, node);
  }
}
