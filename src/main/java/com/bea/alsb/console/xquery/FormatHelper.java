/*
 * Turns condition, data-expression and XPath configuration beans into display text. Structured
 * conditions are rebuilt recursively from unary, comparison and boolean nodes, while transforms
 * become localized messages that name their resource. The "Formatted" variants pass the text
 * through a private shortener that keeps only the first line, cuts it to a length limit (15 by
 * default), appends "..." and XSS-encodes the result. Every public method returns null for a null
 * bean, and the formatted variants also return null for blank text.
 */
package com.bea.alsb.console.xquery;

import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.util.XBeanUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.XmlObject;

import weblogic.servlet.security.Utils;

public class FormatHelper {
  /**
   * Returns the condition text shortened to 15 characters; returns null when the condition is null
   * or yields no text.
   */
  public static String getFormattedXQueryCondition (ConditionExprType condType) {
    String text = getXQueryCondition(condType);
    return getFormattedText(text);
  }

  /**
   * Raw XQuery text takes precedence over a structured expression; when neither is set the result
   * stays null.
   */
  public static String getXQueryCondition (ConditionExprType condType) {
    String text = null;

    if (condType == null) return null;
    if (condType.isSetXqueryText()) {
      text = condType.getXqueryText();
    } else if (condType.isSetXqueryConditionExpr()) {
      text = getXQuery(condType.getXqueryConditionExpr());
    }
    return text;
  }

  public static String getFormattedXQueryExpr(HttpServletRequest request, DataExprType exprType) {
    if (exprType == null) return null;
    String text = getXQueryExpr(request, exprType);
    return getFormattedText(text);
  }

  /**
   * Only raw text is returned as written; transforms give a localized message built around the
   * resource. The dynamic transform reuses the static XQuery message, but fills it with its
   * resource expression rather than a resource reference.
   */
  public static String getXQueryExpr(HttpServletRequest request, DataExprType exprType)
  {
    if (exprType == null) return null;

    XqueryTransformType trfType;
    XsltTransformType xsltType;
    DynamicXqueryTransformType dynTrfType;

    if (exprType.isSetXqueryText()) {
      return exprType.getXqueryText();
    } else if (exprType.isSetXqueryTransform()) {
      trfType = exprType.getXqueryTransform();
      return XQueryText.XQ_TRANSFORM_FORMAT.get(request, trfType.getResource().getRef());
    } else if (exprType.isSetXsltTransform()) {
      xsltType = exprType.getXsltTransform();
      return XQueryText.XSLT_TRANSFORM_FORMAT.get(request, xsltType.getResource().getRef());
    } else if (exprType.isSetDynamicXqueryTransform()) {
      dynTrfType = exprType.getDynamicXqueryTransform();
      return XQueryText.XQ_TRANSFORM_FORMAT.get(request, dynTrfType.getResourceExpr());
    }
    return null;
  }

  /**
   * Builds a multi-line view: the resource line, a blank line, the binding label, then one "name -
   * path" line per parameter; for example, params a to $body and b to $header end with "a -
   * $body\nb - $header\n". XSLT also adds an input-document line.
   */
  public static String getXQueryExprView(HttpServletRequest request, DataExprType exprType)
  {
    if (exprType == null) return null;

    XqueryTransformType trfType;
    XsltTransformType xsltType;
    DynamicXqueryTransformType dynTrfType;

    if (exprType.isSetXqueryText()) {
      return exprType.getXqueryText();
    } else if (exprType.isSetXqueryTransform()) {
      trfType = exprType.getXqueryTransform();
      String resName = trfType.getResource().getRef();
      StringBuffer strbuf = new StringBuffer();
      strbuf.append(XQueryText.XQ_RESOURCE.get(request, resName) + "\n\n");
      strbuf.append(XQueryText.VARIABLE_NAME_AND_BINDING_LABEL.get(request) + "\n");
      XqueryTransformType.Param[] params = trfType.getParamArray();
      for (int i=0; i<params.length; i++) {
         strbuf.append(params[i].getName() + " - " + params[i].getPath() + "\n");
      }
      return strbuf.toString();
    } else if (exprType.isSetXsltTransform()) {
      xsltType = exprType.getXsltTransform();
      String resName = xsltType.getResource().getRef();
      StringBuffer strbuf = new StringBuffer();
      strbuf.append(XQueryText.XSLT_RESOURCE.get(request, resName) + "\n\n");
      strbuf.append(XQueryText.INPUT_DOCUMENT.get(request) + " " + xsltType.getInput() + "\n\n");
      strbuf.append(XQueryText.VARIABLE_NAME_AND_BINDING_LABEL.get(request) + "\n");
      XsltTransformType.Param[] params = xsltType.getParamArray();
      for (int i=0; i<params.length; i++) {
         strbuf.append(params[i].getName() + " - " + params[i].getPath() + "\n");
      }
      return strbuf.toString();
    } else if (exprType.isSetDynamicXqueryTransform()) {
      dynTrfType = exprType.getDynamicXqueryTransform();
      String resName = dynTrfType.getResourceExpr();
      StringBuffer strbuf = new StringBuffer();
      strbuf.append(XQueryText.XQ_RESOURCE_EXPR.get(request, resName) + "\n\n");
      strbuf.append(XQueryText.VARIABLE_NAME_AND_BINDING_LABEL.get(request) + "\n");
      DynamicXqueryTransformType.Param[] params = dynTrfType.getParamArray();
      for (int i=0; i<params.length; i++) {
         strbuf.append(params[i].getName() + " - " + params[i].getPath() + "\n");
      }
      return strbuf.toString();
    }
    return null;
  }

  /**
   * Only xpathText is read; when it is unset, the null text leads getFormattedText to return null.
   */
  public static String getFormattedXpathExpr (XpathExprType xpathType) {
    if (xpathType == null) return null;
    String text = null;
    if (xpathType.isSetXpathText()) text = xpathType.getXpathText();

    return getFormattedText(text);
  }

  public static String getXpathExpr (XpathExprType xpathType) {
    if (xpathType == null) return null;
    String text = null;
    if (xpathType.isSetXpathText()) text = xpathType.getXpathText();
    return text;
  }

  public static String getFormattedXpathExpr (XpathExprType xpathType, int len) {
    if (xpathType == null) return null;
    String text = null;
    if (xpathType.isSetXpathText()) text = xpathType.getXpathText();
    return getFormattedText(text, len);
  }

  // First line only, cut to len characters, "..." appended if anything was dropped; XSS-encoded.
  private static String getFormattedText (String text, int len) {
    // Null and whitespace-only input both return null before any encoding, so callers never
    // receive an empty string.
    if (text == null || text.trim().length() == 0) return null;
    text = text.trim();
    // The first '\r' is preferred over '\n', so a CRLF ending is cut at '\r'; '\n' is searched
    // only when no '\r' exists.
    int index = text.indexOf('\r');
    if (index == -1) index = text.indexOf('\n');
    if (index != -1) text = text.substring(0, index).trim();
    // With len 15, "declare variable $x" becomes "declare variabl..."; a short first line followed
    // by more lines still gets "..." from the else branch.
    if (text.length() > len) {
      text = text.substring(0, len) + "...";
    } else if (index != -1) {
      text = text + "...";
    }
    // Encoding runs after the cut, so the length limit counts raw characters rather than encoded
    // ones.
    text = Utils.encodeXSS(text);
    return text;
  }

  public static String getFormattedText (String text) {
    // The default limit is 15 characters.
    return getFormattedText(text, 15);
  }

  /**
   * The top-level children are concatenated with no separator between them.
   */
  static String getXQuery(XqueryConditionExprType condition) {
    StringBuilder strbuf = new StringBuilder();

    XmlObject[] children = XBeanUtils.getChildren(condition);
    for (XmlObject child : children) {
      formatExpr(child, strbuf);
    }
    return strbuf.toString();
  }

  private static void formatExpr(XmlObject xml, StringBuilder strbuf) {
    // Dispatches on runtime type; any other kind of child adds nothing to the buffer.
    if (xml instanceof CondUnaryExprType) formatExpr((CondUnaryExprType)xml, strbuf);
    else if (xml instanceof CondCompExprType) formatExpr((CondCompExprType)xml, strbuf);
    else if (xml instanceof CondBoolExprType) formatExpr((CondBoolExprType)xml, strbuf);
  }

  private static void formatExpr(CondUnaryExprType expr, StringBuilder strbuf) {
    boolean negative = expr.getNegative();
    String path = expr.getPath();

    // Produces "not($x/a)" when negative and "$x/a" otherwise; a null path gives "not()" or
    // nothing at all.
    if (negative) strbuf.append("not(");
    strbuf.append(path==null?"":path);
    if (negative) strbuf.append(')');
  }

  /**
   * Produces "left op right", for example "$a = 1"; null paths become empty, but StringBuilder
   * appends a null operator as "null".
   */
  private static void formatExpr(CondCompExprType expr, StringBuilder strbuf) {
    String lpath = expr.getLeftPath();
    String op = expr.getOperator();
    String rpath = expr.getRightPath();

    strbuf.append(lpath==null?"":lpath);
    strbuf.append(' ');
    strbuf.append(op);
    strbuf.append(' ');
    strbuf.append(rpath==null?"":rpath);
  }

  private static void formatExpr(CondBoolExprType expr, StringBuilder strbuf) {
    XmlObject[] children = XBeanUtils.getChildren(expr);
    String op = expr.getOperator();

    // Produces "($a and $b = 1)" for two children joined by "and"; nested boolean nodes add their
    // own parentheses, and no children gives "()".
    strbuf.append('(');
    for (int i=0; i<children.length; i++) {
      formatExpr(children[i], strbuf);
      if (i<children.length-1) {
        strbuf.append(' ');
        strbuf.append(op);
        strbuf.append(' ');
      }
    }
    strbuf.append(')');
  }
}
