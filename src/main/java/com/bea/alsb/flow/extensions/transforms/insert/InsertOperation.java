/*
 * Runs the insert action on live message variables. evaluate picks the target nodes: either the
 * variable's own XmlObject value when there is no location XPath, or the nodes the XPath returns.
 * It then evaluates the data expression and, for each target, moves a cursor to the chosen
 * position and inserts every value there. Attribute targets accept only attribute values. Element
 * targets accept elements, text nodes, or plain values inserted as characters. The variable is
 * written back after the edits.
 */
package com.bea.alsb.flow.extensions.transforms.insert;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.transforms.insert.InsertObject.Where;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.ExecuteOptions;

import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;

public class InsertOperation extends ActionAssignOperation {
  private ExpressionExecutor _xpathExecutor;
  private ExpressionExecutor _dataExecutor;
  private Where _where;

  public InsertOperation(Set<String> inputVars, String outputVar,
      ExpressionExecutor xpathExecutor, ExpressionExecutor dataExecutor, Where where) {
    super(inputVars, outputVar, true);
    _xpathExecutor = xpathExecutor;
    _dataExecutor = dataExecutor;
    _where = where;
  }

  @Override
  protected void evaluate(final ActionMessageContext context) throws EvaluationException,
      PipelineException {
    // The variable is read first so the same object can be written back on each normal exit path.
    final Object varValue = context.getVariableValue(_outputVar);
    final XmlObject[] nodes = getNodesToModify(context, varValue);

    // With no target nodes the data expression is never evaluated and the variable is written back
    // unchanged.
    if (nodes == null || nodes.length == 0) {
      context.setVariableValue(_outputVar, varValue);
      return;
    }

    // Attribute results are requested in XML form; insertData copies attributes only from
    // XmlObject values and rejects any other value when the target is an attribute.
    final ExecuteOptions options = new ExecuteOptions().setAttributesAsXml(true);
    final Object[] values = _dataExecutor.executeJavaObject(context, options);

    if (values == null || values.length == 0) {
      context.setVariableValue(_outputVar, varValue);
      return;
    }

    // Inserting before or after the variable's own value would place data outside the variable, so
    // that case fails; firstChild and lastChild on the variable itself are allowed.
    if (nodes.length == 1 && ActionUtils.isSameObject(nodes[0], (XmlObject) varValue)
        && (_where == Where.before || _where == Where.after)) {
      final Loggable l = KernelLogLogger.insertBeforeAfterVariableLoggable();
      throw new EvaluationException(l.getMessage());
    }

    // Each target node gets its own copy of every value, in the order the data expression returned
    // them.
    for (final XmlObject node : nodes) {
      insert(node, values, _where);
    }

    context.setVariableValue(_outputVar, varValue);
  }

  private XmlObject[] getNodesToModify(final ActionMessageContext context,
      final Object varValue) throws EvaluationException, PipelineException {
    XmlObject[] nodes = null;
    // With no location XPath the variable's value is the only target: an XmlObject gives one node,
    // null gives no nodes, and any other type fails with the invalid-variable message.
    if (_xpathExecutor == null) {
      if (varValue instanceof XmlObject) {
        nodes = new XmlObject[] { (XmlObject) varValue };
      } else if (varValue != null) {
        final Loggable l = KernelLogLogger.insertVarInvalidLoggable(_outputVar);
        throw new EvaluationException(l.getMessage());
      }
    } else {
      nodes = _xpathExecutor.executeXmlObject(context);
    }
    return nodes;
  }

  private void insert(final XmlObject node, final Object[] values, final Where where)
      throws EvaluationException {
    // A cursor on a document-level XmlObject starts at STARTDOC, so it is stepped to the first
    // token, the root element, before isAttribute checks the node type.
    final XmlCursor cursor = node.newCursor();
    try {
      if (cursor.isStartdoc()) {
        cursor.toNextToken();
      }
      final boolean isAttribute = isAttribute(cursor);
      moveToInsertionPoint(where, cursor, isAttribute);
      insertData(values, cursor, isAttribute);
    } finally {
      cursor.dispose();
    }
  }

  /**
   * For an XmlObject value, an empty fragment (STARTDOC followed directly by ENDDOC) is skipped.
   * Otherwise the token after the start is copied to the cursor. It must be an attribute for
   * attribute targets, or an element or text for element targets; anything else fails. A non-XML
   * value goes in as text via toString when the target is an element, and a null value is dropped.
   */
  private void insertData(final Object[] values, final XmlCursor cursor,
      final boolean attribute) throws EvaluationException {
    for (final Object resultObj : values) {
      if (attribute) {
        if (resultObj instanceof XmlObject) {
          final XmlCursor fromCursor = ((XmlObject) resultObj).newCursor();
          try {
            if (fromCursor.isStartdoc()) {
              if (fromCursor.toNextToken() == XmlCursor.TokenType.ENDDOC) {
                continue;
              }
            }
            if (fromCursor.isAttr()) {
              fromCursor.copyXml(cursor);
            } else {
              final Loggable l = KernelLogLogger.insertAttributeFailedLoggable();
              throw new EvaluationException(l.getMessage());
            }
          } finally {
            fromCursor.dispose();
          }
        } else {
          final Loggable l = KernelLogLogger.insertAttributeFailedLoggable();
          throw new EvaluationException(l.getMessage());
        }
      } else {
        if (resultObj instanceof XmlObject) {
          final XmlCursor fromCursor = ((XmlObject) resultObj).newCursor();
          try {
            if (fromCursor.isStartdoc()) {
              if (fromCursor.toNextToken() == XmlCursor.TokenType.ENDDOC) {
                continue;
              }
            }
            if (fromCursor.isStart() || fromCursor.isText()) {
              fromCursor.copyXml(cursor);
            } else {
              final Loggable l = KernelLogLogger.insertElementFailedLoggable();
              throw new EvaluationException(l.getMessage());
            }
          } finally {
            fromCursor.dispose();
          }
        } else {
          // Plain Java results such as strings or numbers are inserted as character text; null
          // results are ignored without error.
          if (resultObj != null) {
            cursor.insertChars(resultObj.toString());
          }
        }
      }
    }
  }

  /**
   * Positions the cursor where insertData will add content. For before, the cursor stays on the
   * node itself. For after, it moves past the node. For firstChild and lastChild, it moves inside
   * the element, and these two positions are refused for attribute targets.
   */
  private void moveToInsertionPoint(final Where where, final XmlCursor cursor,
      final boolean attribute) throws EvaluationException {
    switch (where) {
    case after:
      if (attribute) {
        // For an attribute, after means the next token, which is the next attribute or the
        // element's first content.
        if (cursor.toNextToken() == XmlCursor.TokenType.NONE) {
          final Loggable l = KernelLogLogger.insertAfterFailedLoggable();
          throw new EvaluationException(l.getMessage());
        }
      } else {
        // When the element has no next sibling, the cursor goes to its END token and then one step
        // further, so data lands after the element and before the parent's end.
        if (!cursor.toNextSibling()) {
          if (cursor.toEndToken() == XmlCursor.TokenType.NONE
              || cursor.toNextToken() == XmlCursor.TokenType.NONE) {
            final Loggable l = KernelLogLogger.insertAfterFailedLoggable();
            throw new EvaluationException(l.getMessage());
          }
        }
      }
      break;
    case before:
      break;
    case firstChild:
      if (attribute) {
        final Loggable l = KernelLogLogger.insertInsideAttributeInvalidLoggable();
        throw new EvaluationException(l.getMessage());
      }
      // toFirstContentToken skips the element's attributes and namespaces; for an empty element it
      // lands on the END token, so the insertion still goes inside.
      if (cursor.toFirstContentToken() == XmlCursor.TokenType.NONE) {
        final Loggable l = KernelLogLogger.insertFirstChildFailedLoggable();
        throw new EvaluationException(l.getMessage());
      }
      break;
    case lastChild:
      if (attribute) {
        final Loggable l = KernelLogLogger.insertInsideAttributeInvalidLoggable();
        throw new EvaluationException(l.getMessage());
      }
      // The cursor moves to the element's END token, so inserted data follows all existing
      // children.
      if (cursor.toEndToken() == XmlCursor.TokenType.NONE) {
        final Loggable l = KernelLogLogger.insertLastChildFailedLoggable();
        throw new EvaluationException(l.getMessage());
      }
      break;
    }
  }

  /**
   * Returns true on an attribute and false on an element start; any other token, such as text or a
   * comment, fails with the invalid-variable message.
   */
  private boolean isAttribute(final XmlCursor cursor) throws EvaluationException {
    boolean isAttribute = false;
    // Determine if we are modifying an attribute or an element
    if (cursor.isAttr()) {
      isAttribute = true;
    } else if (!cursor.isStart()) {
      final Loggable l = KernelLogLogger.insertVarInvalidLoggable(_outputVar);
      throw new EvaluationException(l.getMessage());
    }
    return isAttribute;
  }
}
