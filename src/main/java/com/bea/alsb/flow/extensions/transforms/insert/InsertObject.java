/*
 * Holds the settings read from an insert element: the variable name from varName, the where text,
 * the raw location XPath and the raw data expression. The XPath and data expression are converted
 * to their typed forms on demand. The nested Where enum maps the XML spelling of an insert
 * position to its constant.
 */
package com.bea.alsb.flow.extensions.transforms.insert;

import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class InsertObject {
  final private String _var;
  final private String _where;
  final private XmlObject _xpathExpr;
  final private XmlObject _dataExpr;

  public enum Where {
    before, after, firstChild, lastChild;
    /**
     * Keys are the XML spellings, which differ from the constant names for child positions
     * ("first-child" maps to firstChild, "last-child" to lastChild), so the map is used instead of
     * valueOf.
     */
    private static Map<String, Where> MAP = new HashMap<String, Where>();
    static {
      MAP.put("before", before);
      MAP.put("after", after);
      MAP.put("first-child", firstChild);
      MAP.put("last-child", lastChild);
    }

    /**
     * Returns null for any text that is not one of the four keys, including null and the constant
     * spelling "firstChild".
     */
    public static Where get(String value) {
      return MAP.get(value);
    }
  }

  private InsertObject(String var, String where, XmlObject location, XmlObject expr) {
    _var = var;
    _where = where;
    _xpathExpr = location;
    _dataExpr = expr;
  }

  public String getOutPutVar() {
    return _var;
  }

  public String getWhere() {
    return _where;
  }

  public Where getTypedWhere() {
    return Where.get(_where);
  }

  public XmlObject getXPathExpr() {
    return _xpathExpr;
  }

  /**
   * Returns null when the element had no location child; the location is optional.
   */
  public XpathExprType getTypedXPathExpr() throws Exception {
    return (_xpathExpr == null) ? null : ActionUtils.getXPathExpr(_xpathExpr);
  }

  public XmlObject getDataExpr() {
    return _dataExpr;
  }

  /**
   * Returns null when the element had no expr child.
   */
  public DataExprType getTypedDataExpr() throws Exception {
    return (_dataExpr == null) ? null : ActionUtils.getDataExpr(_dataExpr);
  }

  public static InsertObject parse(XmlObject xmlObj) {
    String outputVar = ActionUtils.getTextValue(xmlObj, "./@varName");
    String where = ActionUtils.getTextValue(xmlObj, "./*:where");
    XmlObject xpathExpr = ActionUtils.getXMLValue(xmlObj, "./*:location");
    XmlObject dataExpr = ActionUtils.getXMLValue(xmlObj, "./*:expr");

    return new InsertObject(outputVar, where, xpathExpr, dataExpr);
  }
}
