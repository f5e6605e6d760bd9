/*
 * Wraps a prepared XQJ expression together with its external variable names, their declared types
 * and a flag for an unbound current node, leaving the three execute variants to subclasses.
 * Subclasses bind each input through bindVariable, which converts a Java value into a binding on
 * the expression and returns the value actually bound, which may differ from the input. Objects
 * the built-in rules cannot bind are offered to the binders from getExtensions, empty by default.
 * The Oracle-specific casts and views mean the expression must come from that XQJ implementation;
 * dispose closes it when the executor is no longer needed.
 */
package com.bea.wli.common.xquery.x10;

import com.bea.wli.common.xquery.XQExecOptions;
import com.bea.wli.common.xquery.messages.XQueryRuntimeLogCatalog;
import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;
import com.bea.wli.sb.util.XBeanUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQConstants;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQPreparedExpression;
import javax.xml.xquery.XQSequence;
import javax.xml.xquery.XQSequenceType;

import oracle.xml.xquery.OXQView;
import oracle.xml.xquery.xqjimpl.OXQCPreparedExpression;

import org.apache.xmlbeans.XmlObject;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class XQueryExecutor {
  private final XQPreparedExpression _expr;
  private final QName[] _variables;
  private final boolean _hasUnboundCurrentNode;
  private final Map<QName, XQSequenceType> _xqTypes;

  /**
   * Arrays and maps are stored as given; getVariables and getXQTypes return these same references.
   */
  protected XQueryExecutor(XQPreparedExpression expr, QName[] variables, Map<QName, XQSequenceType> xqTypes, boolean hasUnboundCurrentNode) {
    _expr = expr;
    _variables = variables;
    _xqTypes = xqTypes;
    _hasUnboundCurrentNode = hasUnboundCurrentNode;
  }

  public QName[] getVariables() {
    return _variables;
  }

  public boolean hasUnboundCurrentNode() {
    return _hasUnboundCurrentNode;
  }

  /**
   * Reaches the connection through OXQView, which requires _expr to be an Oracle XQJ expression.
   */
  protected XQConnection getConnection() throws XQException {
    return OXQView.getPreparedExpression(_expr).getConnection();
  }

  public XQSequenceType getResultType() throws XQException {
    return _expr.getStaticResultType();
  }

  public Map<QName, XQSequenceType> getXQTypes() {
    return _xqTypes;
  }

  protected XQPreparedExpression getPreparedExpression() {
    return _expr;
  }

  /**
   * Subclasses override this to add binders for object types bindVariable does not handle itself.
   */
  protected List<XQJUtil.BindExtension> getExtensions() {
    return Collections.emptyList();
  }

  public abstract XQSequence execute(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options) throws XQException;

  public abstract XmlObject[] executeXmlObject(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options) throws XQException;

  public abstract Object[] executeJavaObject(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options) throws XQException;

  /**
   * Returns what was bound: the original object, its string form, a Double converted from
   * BigDecimal, a filtered XmlObject, JSON text, an empty sequence for null, or an extension's
   * result; anything unhandled ends in an XQException.
   */
  protected Object bindVariable(XQPreparedExpression expr,
                              QName name,
                              XQSequenceType xqType,
                              Object obj) throws XQException
  {
    // A null name means the context item, so the call repeats with XQConstants.CONTEXT_ITEM as the
    // name.
    if (name == null) {
      return bindVariable(expr, XQConstants.CONTEXT_ITEM, xqType, obj);
    }

    // A null value binds an empty sequence and returns that sequence as the bound value.
    if (obj == null) {
      XQSequence seq = XQJUtil.emptySequence();
      expr.bindSequence(name, seq);
      return seq;
    }
    // Lookup uses the exact runtime class, so a subclass of a mapped class skips the switch and
    // goes to the checks below.
    if (TokenIteratorFactory.TYPE_MAP.containsKey(obj.getClass())) {
      // type codes as stored in TokenIteratorFactory.TYPE_MAP
      int type = TokenIteratorFactory.TYPE_MAP.get(obj.getClass()).intValue();
      // Each case casts to a specific wrapper type, so the map must pair that code with that
      // class; a code with no case breaks out to the final exception.
      switch (type) {
        case 0:
          expr.bindBoolean(name, ((Boolean)obj).booleanValue(), null);
          return obj;
        case 1:
          expr.bindByte(name, ((Byte)obj).byteValue(), null);
          return obj;
        case 2: {
          String str = obj.toString();
          expr.bindString(name, str, null);
          return str;
        }
        case 3:
          expr.bindDouble(name, ((Double)obj).doubleValue(), null);
          return obj;
        case 4:
          expr.bindFloat(name, ((Float)obj).floatValue(), null);
          return obj;
        case 5:
          expr.bindInt(name, ((Integer)obj).intValue(), null);
          return obj;
        case 6:
          expr.bindLong(name, ((Long)obj).longValue(), null);
          return obj;
        case 7:
          expr.bindShort(name, ((Short)obj).shortValue(), null);
          return obj;
        case 8: {
          String str = obj.toString();
          // item kind 1 is an atomic type: bind with the declared type
          if (xqType != null && xqType.getItemType().getItemKind() == 1) {
            expr.bindAtomicValue(name, str, xqType.getItemType());
          } else
            expr.bindString(name, str, null);
          return str;
        }
        case 9: {
          // Converting to double keeps only about 17 significant digits, so a BigDecimal with more
          // digits is bound and returned rounded.
          Double doubleVal = ((BigDecimal)obj).doubleValue();
          expr.bindDouble(name, doubleVal, null);
          return doubleVal;
        }
        default:
          break;
      }
    } else {
      if (obj instanceof XQSequence) {
        expr.bindSequence(name, (XQSequence)obj);
        return obj;
      } else if (obj instanceof XmlObject) {
        // The value is passed through XBeanUtils.filterDocument and then bound via an
        // Oracle-specific cast, so a different XQJ implementation would throw ClassCastException
        // here.
        XmlObject xml = XBeanUtils.filterDocument((XmlObject)obj);
        ((OXQCPreparedExpression)expr).bindXmlObject(name, xml, null);
        return xml;
      } else if (obj instanceof JSONObject || obj instanceof JSONArray){
        // JSON values are bound as their serialized text, not as structured XML.
        String jsonstr = obj.toString();
        expr.bindString(name, jsonstr, null);
        return jsonstr;
      } else {
        List<XQJUtil.BindExtension> extensions = getExtensions();
        if (extensions != null && !extensions.isEmpty()) {
          // Extensions are tried in list order and the first whose canBind accepts the object does
          // the binding.
          for (XQJUtil.BindExtension ext : extensions) {
            if (ext.canBind(obj)) {
              return ext.bind(expr, name, obj);
            }
          }
        }
      }
    }

    // Reached for an unmapped class that no extension accepts, or for a mapped code the switch
    // does not handle.
    throw new XQException(XQueryRuntimeLogCatalog.notSupportedObjectClass(obj.getClass().getName()).getMessageWithStackTrace());
  }

  /**
   * Failures from close are swallowed, so dispose never throws.
   */
  public void dispose() {
    try {
      _expr.close();
    } catch (Exception ignore) { // DO NOT LOG
    }
  }
}
