/*
 * Holds the two settings read from a delete element: the target variable name from the varName
 * attribute, and the raw location XPath element, which is converted to its typed form on demand.
 */
package com.bea.alsb.flow.extensions.transforms.delete;

import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.apache.xmlbeans.XmlObject;

public class DeleteObject {
  final private String _var;
  final private XmlObject _xpathExpr;

  private DeleteObject(String var, XmlObject expr) {
    _var = var;
    _xpathExpr = expr;
  }

  public String getOutPutVar() {
    return _var;
  }

  public XmlObject getXPathExpr() {
    return _xpathExpr;
  }

  /**
   * Returns null without calling ActionUtils when no location child was found.
   */
  public XpathExprType getTypedXPathExpr() throws Exception {
    return (_xpathExpr == null) ? null : ActionUtils.getXPathExpr(_xpathExpr);
  }

  public static DeleteObject parse(XmlObject xmlObj) {
    String outputVar = ActionUtils.getTextValue(xmlObj, "./@varName");
    XmlObject xpathExpr = ActionUtils.getXMLValue(xmlObj, "./*:location");

    return new DeleteObject(outputVar, xpathExpr);
  }
}
