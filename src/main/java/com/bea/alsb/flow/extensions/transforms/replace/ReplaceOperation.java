/*
 * Runs a compiled Replace action against a message context. With no location, either the whole
 * variable becomes the data expression's result or, with contents-only, the variable's XML
 * contents are swapped for it. With a location, each selected node, or each node's contents, is
 * replaced in place through XmlBeans cursors, and the variable is then written back. Attribute
 * targets accept only attribute XML, or plain text in contents-only mode. Element targets accept
 * elements, text and plain values.
 */
package com.bea.alsb.flow.extensions.transforms.replace;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.ExecuteOptions;

import java.util.Set;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

/**
 * 
 * Replace action operation
 * 
 */
public class ReplaceOperation extends ActionAssignOperation
{
  private ExpressionExecutor _xpathExecutor;
  private ExpressionExecutor _dataExecutor;
  /**
   * True replaces what is inside the target node and keeps the node itself. False replaces the
   * node as a whole.
   */
  private boolean _contentsOnly;
  
  public ReplaceOperation(Set<String> inputVars, String outputVar
    , ExpressionExecutor xpathExecutor, ExpressionExecutor dataExecutor, boolean contentsOnly)
  {
    super(inputVars, outputVar, true);
    this._xpathExecutor = xpathExecutor;
    this._dataExecutor = dataExecutor;
    this._contentsOnly = contentsOnly;
  }
  
  @Override
  protected void evaluate(ActionMessageContext context) throws EvaluationException, PipelineException
  {
    // Read first so the same object can be written back after in-place edits, or when nothing is
    // selected.
    Object varValue = context.getVariableValue(_outputVar);
    if (_xpathExecutor == null) {
      if (_contentsOnly) {
        // Contents-only replacement edits the variable in place, so the variable must hold an
        // XmlObject. A string-valued variable, for example, fails with the replaceVarInvalid
        // message.
        if (!(varValue instanceof XmlObject)) {
          Loggable l = KernelLogLogger.replaceVarInvalidLoggable(_outputVar);
          throw new EvaluationException(l.getMessage());
        }
        replaceVariableContents(context, (XmlObject) varValue);
      } else {
        replaceVariable(context);
      }
    } else {
      XmlObject[] nodes = _xpathExecutor.executeXmlObject(context);
      // An empty selection is not an error, and the unchanged value is stored back.
      if (nodes == null || nodes.length == 0) {
        // no nodes are selected, the variable is left unchanged
        context.setVariableValue(_outputVar, varValue);
        return;
      }
      // When the single selected node is the variable's own object, this takes the same path as
      // having no location. The cast assumes the variable holds an XmlObject.
      if (nodes.length == 1 && ActionUtils.isSameObject(nodes[0], (XmlObject)varValue)) {
        // when only one node is selected, do optimization
        if (_contentsOnly) {
          replaceVariableContents(context, (XmlObject) varValue);
        } else {
          replaceVariable(context);
        }
      } else {
        // Attributes in the data result are requested as XML, so that whole-attribute replacement
        // can check that each value is an attribute.
        ExecuteOptions options = new ExecuteOptions().setAttributesAsXml(true);
        Object[] values = _dataExecutor.executeJavaObject(context, options);
        // Nodes are handled from last to first, so every edit happens before any node that comes
        // before it is changed. The same values array is reused for every node.
        for (int i = nodes.length - 1; i >= 0; i--) {
          replace(nodes[i], values, _contentsOnly);
        }
        // The edited nodes are part of the variable's tree, so the same object is stored back
        // after the edits.
        context.setVariableValue(_outputVar, varValue);
      }
    }
  }
  
  private void replaceVariable(ActionMessageContext context) throws EvaluationException, PipelineException 
  {
    // The variable becomes the result array itself, with no check on the type of its items.
    Object[] result = _dataExecutor.executeJavaObject(context);
    context.setVariableValue(_outputVar, result);
  }

  private void replaceVariableContents(ActionMessageContext context, XmlObject xmlObj) 
  throws EvaluationException, PipelineException 
  {
    ExecuteOptions options = new ExecuteOptions().setAttributesAsXml(true);
    Object[] values = _dataExecutor.executeJavaObject(context, options);
    // Always contents-only here, regardless of the field, because only this path calls it with the
    // variable's own root.
    replace(xmlObj, values, true);
    context.setVariableValue(_outputVar, xmlObj);
  }
  
  /**
   * First clears the target, by removing the node, emptying an element, or blanking an attribute's
   * text. It then inserts each value at the cursor in order. The cursor is disposed on every path,
   * including thrown errors.
   */
  private void replace(XmlObject node, Object[] values, boolean contentsOnly) 
  throws EvaluationException
  {
    XmlCursor cursor = node.newCursor();
    try {
      if (cursor.isStartdoc()) {
        // A document node is skipped so the cursor rests on its root element, which is what gets
        // replaced.
        cursor.toNextToken();
      }
      boolean isAttribute = isAttribute(cursor);
      if (contentsOnly) {
        if (isAttribute) {
          cursor.setTextValue(""); // use to remove attribute contents
        } else {
          cursor.removeXmlContents();
          // Moving to the element's end token makes the inserts below land inside the element,
          // before its closing tag.
          cursor.toEndToken();
        }
      } else {
        // After removal the cursor sits where the node was, so the inserted values take its place.
        cursor.removeXml();
      }
      // With no values the target is left removed or emptied.
      if (values == null || values.length == 0) {
        return;
      }
      for (Object resultObj : values) {
        if (isAttribute) {
          // Plain values are appended to the attribute text in order. Values "a" and 5 produce the
          // text "a5". A null value is skipped, and an XmlObject value is an error.
          if (contentsOnly) {
            String s = null;
            if (resultObj instanceof XmlObject) {
              Loggable l = KernelLogLogger.replaceAttributeFailedLoggable();
              throw new EvaluationException(l.getMessage());
            } else if (resultObj != null) {
              s = resultObj.toString();
            }
            if (s != null) {
              s = cursor.getTextValue() + s;
              cursor.setTextValue(s);
            }
          } else {
            if (!(resultObj instanceof XmlObject)) {
              Loggable l = KernelLogLogger.replaceAttributeFailedLoggable();
              throw new EvaluationException(l.getMessage());
            }
            XmlCursor fromCursor = ((XmlObject) resultObj).newCursor();
            try {
              // A value that is an empty document adds nothing and is skipped. Any other value
              // must place its cursor on an attribute.
              if (fromCursor.isStartdoc() && fromCursor.toNextToken() == XmlCursor.TokenType.ENDDOC) {
                continue;
              }
              if (!fromCursor.isAttr()) {
                Loggable l = KernelLogLogger.replaceAttributeFailedLoggable();
                throw new EvaluationException(l.getMessage());
              }
              fromCursor.copyXml(cursor);
            } finally {
              fromCursor.dispose();
            }
          }
        } else {
          if (resultObj instanceof XmlObject) {
            XmlCursor fromCursor = ((XmlObject) resultObj).newCursor();
            try {
              // Empty documents are skipped here too. An element value must start with an element
              // or text, so an attribute or comment is rejected.
              if (fromCursor.isStartdoc() && fromCursor.toNextToken() == XmlCursor.TokenType.ENDDOC) {
                continue;
              }
              if (!fromCursor.isStart() && !fromCursor.isText()) {
                Loggable l = KernelLogLogger.replaceElementFailedLoggable();
                throw new EvaluationException(l.getMessage());
              }
              fromCursor.copyXml(cursor);
            } finally {
              fromCursor.dispose();
            }
          } else if (resultObj != null) {
            // Non-XML values become text at the cursor, and null values are dropped.
            cursor.insertChars(resultObj.toString());
          }
        }
      }
    } finally {
      cursor.dispose();
    }
  }

  /**
   * Only attributes and element starts can be replacement targets. A cursor on text, a comment or
   * any other token raises the replaceNodeInvalid error.
   */
  private boolean isAttribute(XmlCursor cursor) throws EvaluationException
  {
    boolean isAttribute = false;
    if (cursor.isAttr()) {
      isAttribute = true;
    } else if (!cursor.isStart()) {
      Loggable l = KernelLogLogger.replaceNodeInvalidLoggable();
      throw new EvaluationException(l.getMessage());
    }
    return isAttribute;
  }
  
}
