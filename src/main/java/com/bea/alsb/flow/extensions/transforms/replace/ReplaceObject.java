/*
 * Reads a Replace action element into plain fields with four XPath lookups: the varName and
 * contents-only attributes, and the location and expr children matched in any namespace. The raw
 * XML values are kept, and typed forms are produced on demand through ActionUtils. A missing typed
 * expression stays null rather than causing an error.
 */
package com.bea.alsb.flow.extensions.transforms.replace;

import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.apache.xmlbeans.XmlObject;

/**
 * 
 * Replace action parser
 * 
 */
public class ReplaceObject
{
  private String _var;
  private XmlObject _xpathExpr;
  private XmlObject _dataExpr;
  /**
   * Kept as the raw attribute text, and null when the attribute is absent.
   */
  private String _contentsOnly;

  private ReplaceObject(String var, String contentsOnly, XmlObject location, XmlObject expr)
  {
    _var = var;
    _contentsOnly = contentsOnly;
    _xpathExpr = location;
    _dataExpr = expr;
  }

  public String getOutPutVar()
  {
    return _var;
  }

  public String getContentsOnly()
  {
    return _contentsOnly;
  }

  /**
   * Only the xs:boolean true forms count. "true" or "1" gives true, while "false", "0", null or
   * any other text such as "TRUE" gives false.
   */
  public boolean getTypedContentsOnly()
  {
    return "true".equals(_contentsOnly) || "1".equals(_contentsOnly);
  }

  public XmlObject getXPathExpr()
  {
    return _xpathExpr;
  }
  
  /**
   * Gives null when there is no location child, which callers use to pick whole-variable
   * replacement.
   */
  public XpathExprType getTypedXPathExpr() throws Exception
  {
    return _xpathExpr == null ? null : ActionUtils.getXPathExpr(_xpathExpr);
  }

  public XmlObject getDataExpr()
  {
    return _dataExpr;
  }

  public DataExprType getTypedDataExpr() throws Exception
  {
    return _dataExpr == null ? null : ActionUtils.getDataExpr(_dataExpr);
  }

  public static ReplaceObject parse(XmlObject xmlObj)
  {
    String outputVar = ActionUtils.getTextValue(xmlObj, "./@varName");
    String contentsOnly = ActionUtils.getTextValue(xmlObj, "./@contents-only");
    XmlObject xpathExpr = ActionUtils.getXMLValue(xmlObj, "./*:location");
    XmlObject dataExpr = ActionUtils.getXMLValue(xmlObj, "./*:expr");
    return new ReplaceObject(outputVar, contentsOnly, xpathExpr, dataExpr);
  }

}
