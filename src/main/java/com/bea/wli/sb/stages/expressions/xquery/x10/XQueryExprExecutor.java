/*
 * Runs a wrapped XQueryExecutor as a pipeline expression. Every execute variant first builds a map
 * of variable values from the context with getVariables. It then turns any ExecutionOptions into
 * XQExecOptions, calls the executor and wraps any failure in an ExpressionException. The result is
 * an XQSequence wrapped in XQJResult, or plain Java or XmlObject arrays. dispose passes through to
 * the executor.
 */
package com.bea.wli.sb.stages.expressions.xquery.x10;

import com.bea.wli.common.xquery.XQExecOptions;
import com.bea.wli.common.xquery.x10.XQueryExecutor;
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
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQSequence;

import org.apache.xmlbeans.XmlObject;

public class XQueryExprExecutor implements ExpressionExecutor, ExpressionResultTypeKnown {
  public XQueryExprExecutor(XQueryExecutor executor) {
    _executor = executor;
  }

  /**
   * Set once by the constructor and shared by every call; dispose releases it, so it must not be
   * used after that.
   */
  protected XQueryExecutor _executor;
  

  /**
   * Only local parts are kept, in the executor's order, so two variables with the same local part
   * in different namespaces give two equal names.
   */
  public String[] getVariableNames() {
    QName[] qnames = _executor.getVariables();
    String[] names = new String[qnames.length];
    for( int i=0; i<qnames.length; i++)
      names[i] = qnames[i].getLocalPart();
    
    return names;
  }
  
  public String[] getAllVariableNames() {
    return getVariableNames();
  }

  /**
   * The one-argument overloads pass null options, which reach the executor as null XQExecOptions.
   */
  public ExpressionExecutor.XQResult execute( VariableValuesContext context) throws ExpressionException {
    return execute(context, null);
  }

  public ExpressionExecutor.XQResult execute(
    VariableValuesContext context,
    ExpressionExecutor.ExecutionOptions options)
    throws ExpressionException {
    // Values are read before the try, so a lookup failure is thrown as is and the query never
    // runs.
    Map<QName, Object> variables = getVariables( context );

    try {
      XQExecOptions xqOptions = (options == null ? null : options.toXQueryOptions());
      XQSequence seq = _executor.execute(null, variables, xqOptions );
      return new XQJResult(seq);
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
   * Compares upper-cased local parts, so "bar" sorts before "Foo" ("BAR" < "FOO"), and names that
   * differ only in case compare as equal.
   */
  public Comparator<QName> QNameComparator = new Comparator<QName>() {

      public int compare(QName q1, QName q2) {

          String localpart1 = q1.getLocalPart().toUpperCase();
          String localpart2 = q2.getLocalPart().toUpperCase();

          return localpart1.compareTo(localpart2);
      }

  };

  /**
   * The map is keyed by the full QName, but each value is looked up by local part alone. Because
   * it is a HashMap, it does not keep the sorted order, which only fixes the order of the lookups.
   */
  protected Map<QName, Object> getVariables(VariableValuesContext ctx) throws ExpressionException {
    Map<QName, Object> map = new HashMap<QName, Object>();
    
    QName[] names = _executor.getVariables();
    
    // Sorting a Vector copy leaves the array from the executor untouched. The sort is stable, so
    // names that compare equal keep the executor's order.
    Vector<QName> QNamesVector = new Vector<QName>(Arrays.asList(names));
    Collections.sort(QNamesVector, QNameComparator);
    
    // Variable values are fetched in case-insensitive order of their local names
    for(QName qname : QNamesVector) {
      Object value = value(ctx, qname.getLocalPart());
      map.put( qname, value );
    }
    
    return map;
  }

  public XQJResultType getResultType() throws ExpressionException {
    try {
      // A failure to read the type is rethrown as an ExpressionException.
      return new XQJResultType(_executor.getResultType());
    } catch(XQException e) {
      throw new ExpressionException( e.getMessage(), e );
    }
  }
  
  public void dispose()
  {
      if (_executor != null)
      {
          _executor.dispose();
      }
  }


  /** The value of a variable; a failure to give it is the expression's. */
  private static Object value(VariableValuesContext ctx, String name) throws ExpressionException {
    // An ExpressionException from the context passes through unchanged. Any other
    // PipelineException is wrapped with its message.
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
