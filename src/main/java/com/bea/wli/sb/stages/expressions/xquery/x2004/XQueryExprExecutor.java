/*
 * Runs a wrapped XQueryExecutor as a pipeline expression. Variable values are collected from the
 * context by local name and passed to the executor, along with options converted to XQExecOptions.
 * The executor returns a TokenIterator, which is wrapped in XDBCResult, or it returns Java or
 * XmlObject arrays. Any failure during execution becomes an ExpressionException. dispose does
 * nothing, so the executor stays usable.
 */
package com.bea.wli.sb.stages.expressions.xquery.x2004;

import com.bea.wli.common.xquery.XQExecOptions;
import com.bea.wli.common.xquery.x2004.XQueryExecutor;
import com.bea.wli.sb.context.VariableValuesContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.expressions.ExpressionResultTypeKnown;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import weblogic.xml.query.xdbc.iterators.TokenIterator;

public class XQueryExprExecutor implements ExpressionExecutor, ExpressionResultTypeKnown {
  public XQueryExprExecutor(XQueryExecutor executor) {
    _executor = executor;
  }

  /**
   * Assigned only in the constructor and used by every method. This class never releases it.
   */
  protected XQueryExecutor _executor;
  

  /**
   * Returns local parts in the executor's order, dropping namespaces. Two variables whose local
   * parts match give duplicate names.
   */
  public String[] getVariableNames() {
    QName[] qnames = _executor.getVariables();
    String[] names = new String[qnames.length];
    for( int i=0; i<qnames.length; i++)
      names[i] = qnames[i].getLocalPart();
    
    return names;
  }
  
  /**
   * @see com.bea.wli.sb.stages.expressions.ExpressionExecutor#getAllVariableNames()
   */
  public String[] getAllVariableNames() {
    return getVariableNames();
  }

  /**
   * Delegates with null options, so the executor also gets null XQExecOptions.
   */
  public ExpressionExecutor.XQResult execute( VariableValuesContext context) throws ExpressionException {
    return execute(context, null);
  }

  public ExpressionExecutor.XQResult execute(
    VariableValuesContext context,
    ExpressionExecutor.ExecutionOptions options)
    throws ExpressionException {
    // Built outside the try, so a failed lookup is not wrapped a second time and execution is
    // skipped.
    Map<QName, Object> variables = getVariables( context );

    try {
      XQExecOptions xqOptions = (options == null ? null : options.toXQueryOptions());
      TokenIterator tki = _executor.execute(null, variables, xqOptions );
      return new XDBCResult(tki);
    }
    catch (Exception e) {
      throw new ExpressionException(e.getMessage(), e);
    }
  }

  public Object[] executeJavaObject(VariableValuesContext context)
    throws ExpressionException {
    return executeJavaObject(context, null);
  }

  public Object[] executeJavaObject(
    VariableValuesContext context,
    ExpressionExecutor.ExecutionOptions options)
    throws ExpressionException {
    Map<QName, Object> variables = getVariables( context );

    try {
      XQExecOptions xqOptions = (options == null ? null : options.toXQueryOptions());
      return _executor.executeJavaObject(null, variables, xqOptions );
    }
    catch (Exception e) {
        throw new ExpressionException(e.getMessage(), e);
    }
  }

  public XmlObject[] executeXmlObject(VariableValuesContext context)
    throws ExpressionException {
    return executeXmlObject(context, null);
  }

  public XmlObject[] executeXmlObject(
    VariableValuesContext context,
    ExpressionExecutor.ExecutionOptions options)
    throws ExpressionException {
    Map<QName, Object> variables = getVariables( context );

    try {
      XQExecOptions xqOptions = (options == null ? null : options.toXQueryOptions());
      return _executor.executeXmlObject(null, variables, xqOptions );
    }
    catch (Exception e) {
        throw new ExpressionException(e.getMessage(), e);
    }
  }
  
  /**
   * Orders by local part upper-cased: "alpha" vs "Beta" becomes "ALPHA" vs "BETA", so alpha comes
   * first. Names that differ only in case compare as 0.
   */
  public Comparator<QName> QNameComparator = new Comparator<QName>() {

      public int compare(QName q1, QName q2) {

          String localpart1 = q1.getLocalPart().toUpperCase();
          String localpart2 = q2.getLocalPart().toUpperCase();

          return localpart1.compareTo(localpart2);
      }

  };

  /**
   * Each QName is a key, with its value found by local part. The HashMap loses the sorted order,
   * which affects only the order of the getVariableValue calls.
   */
  protected Map<QName, Object> getVariables(VariableValuesContext ctx) throws ExpressionException {
    Map<QName, Object> map = new HashMap<QName, Object>();
    
    QName[] names = _executor.getVariables();
    
    // Sorting a copy leaves the executor's array as it was. The stable sort keeps equal names in
    // the executor's order.
    Vector<QName> QNamesVector = new Vector<QName>(Arrays.asList(names));
    Collections.sort(QNamesVector, QNameComparator);
    
    // Variable values are fetched in case-insensitive order of their local names
    for(QName qname : QNamesVector) {
      Object value = value(ctx, qname.getLocalPart());
      map.put( qname, value );
    }
    
    return map;
  }

  public XDBCResultType getResultType() {
    // Unlike execute, this is not wrapped in a try, so nothing is converted here.
    return new XDBCResultType( _executor.getResultType() );
  }
  
  public void dispose() {
    // Intentionally empty: the executor is not disposed here
  }


  /** The value of a variable; a failure to give it is the expression's. */
  private static Object value(VariableValuesContext ctx, String name) throws ExpressionException {
    // ExpressionException is caught first so it is rethrown unchanged. Other PipelineExceptions
    // become ExpressionExceptions with the same message.
    try {
      return ctx.getVariableValue(name);
    }
    catch (ExpressionException e) {
      throw e;
    }
    catch (PipelineException e) {
      throw new ExpressionException(e.getMessage(), e);
    }
  }
}
