/*
 * Flattens a test builder configuration into a type tag plus strings for inline text, resource
 * references, an XSLT input document and a map from parameter names to paths. init checks for a
 * data expression first, then a condition expression, then an XPath expression, and within each it
 * takes the first variant that is set. The no-argument constructor leaves everything unset so
 * callers can fill the object through the setters instead.
 */
package com.bea.alsb.console.test;

import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.DynamicXsltTransformType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.HashMap;

import org.apache.xmlbeans.XmlObject;

public class ExpressionInfo {
    /**
     * These tags are the values stored in type; TEXT covers inline XQuery text from data and
     * condition expressions and also XPath text.
     */
    public static final String TEXT = "Text";
    public static final String XQ = "XQ";
    public static final String XSLT = "XSLT";
    public static final String DYN_XQ = "DYN_XQ";
    public static final String DYN_XSLT = "DYN_XSLT";
    public static final String JAVASCRIPT = "JavaScript";
    public static final String COND_BUILDER = "CondBuilder";

    /**
     * Holds the raw config object, whose class depends on the branch taken: DataExprType,
     * ConditionExprType or XpathExprType.
     */
    XmlObject expr;
    /**
     * Stays null when cfg is null or when none of the checked variants is set.
     */
    String type;
    String text = null;
    String xqueryRes = null;
    String xsltRes = null;
    String inputDoc = null;
    /**
     * Maps each parameter name to its path; a repeated name overwrites the earlier entry, so the
     * last one wins.
     */
    HashMap<String, String> varmap = new HashMap<String, String>();

    public ExpressionInfo() {

    }

    public ExpressionInfo(BuilderType cfg) {
        init(cfg);
    }

    /**
     * Fields are only assigned, never cleared, so a second call keeps values from the first
     * wherever the new branch does not overwrite them, and varmap entries accumulate.
     */
    public void init(BuilderType cfg) {
        if (cfg != null) {
            if (cfg.isSetDataExpr()) {
                expr = cfg.getDataExpr();
                // The order of these checks decides the type: for example, if both XQuery text and
                // JavaScript text are set, the result is TEXT and the JavaScript is ignored.
                if (((DataExprType) expr).isSetXqueryText()) {
                    type = TEXT;
                    text = ((DataExprType)expr).getXqueryText();
                } else if (((DataExprType) expr).isSetJavaScriptText()) {
                    type = JAVASCRIPT;
                    text = ((DataExprType)expr).getJavaScriptText();
                } else if (((DataExprType) expr).isSetXqueryTransform()) {
                    type = XQ;
                    // The resource reference comes from XqueryUtils, while the parameter bindings
                    // are read directly from the transform element.
                    xqueryRes = XqueryUtils.getXqueryResourceFromExpression((DataExprType)expr);
                    XqueryTransformType xqueryTransType = ((DataExprType)expr).getXqueryTransform();
                    XqueryTransformType.Param[] paramArray = xqueryTransType.getParamArray();
                    for (XqueryTransformType.Param param: paramArray) {
                        varmap.put(param.getName(), param.getPath());
                    }
                } else if (((DataExprType) expr).isSetDynamicXqueryTransform()) {
                    type = DYN_XQ;
                    DynamicXqueryTransformType dynXqueryTransType = ((DataExprType)expr).getDynamicXqueryTransform();
                    // For dynamic transforms, text holds the expression that selects the resource
                    // rather than the transform itself.
                    text = dynXqueryTransType.getResourceExpr();
                    DynamicXqueryTransformType.Param[] paramArray = dynXqueryTransType.getParamArray();
                    for (DynamicXqueryTransformType.Param param: paramArray) {
                        varmap.put(param.getName(), param.getPath());
                    }
                } else if (((DataExprType) expr).isSetXsltTransform()) {
                    type = ExpressionInfo.XSLT;
                    xsltRes = XqueryUtils.getXsltResourceFromExpression((DataExprType)expr);
                    // Static XSLT records both the stylesheet resource and the expression for its
                    // input document.
                    inputDoc  = XqueryUtils.getXsltInputDocFromExpression((DataExprType)expr);
                    XsltTransformType xsltTransType = ((DataExprType)expr).getXsltTransform();
                    XsltTransformType.Param[] paramArray = xsltTransType.getParamArray();
                    for (XsltTransformType.Param param: paramArray) {
                        varmap.put(param.getName(), param.getPath());
                    }
                } else if (((DataExprType) expr).isSetDynamicXsltTransform()) {
                    type = DYN_XSLT;
                    inputDoc = XqueryUtils.getInputDocFromDynXsltExpression((DataExprType)expr);
                    DynamicXsltTransformType dynXsltTransType = ((DataExprType)expr).getDynamicXsltTransform();
                    text = dynXsltTransType.getResourceExpr();
                    DynamicXsltTransformType.Param[] paramArray = dynXsltTransType.getParamArray();
                    for (DynamicXsltTransformType.Param param: paramArray) {
                        varmap.put(param.getName(), param.getPath());
                    }
                }
            } else if (cfg.isSetCondExpr()) {
                expr = cfg.getCondExpr();
                if (((ConditionExprType) expr).isSetXqueryText()) {
                    type = ExpressionInfo.TEXT;
                    text = ((ConditionExprType)expr).getXqueryText();
                } else if (((ConditionExprType) expr).isSetJavaScriptText()) {
                    type = ExpressionInfo.JAVASCRIPT;
                    text = ((ConditionExprType)expr).getJavaScriptText();
                } else if (((ConditionExprType) expr).isSetXqueryConditionExpr()) {
                    // Only the type is set here; text stays null and the condition's details
                    // remain in expr.
                    type = COND_BUILDER;
                }
            } else if (cfg.isSetXpathExpr()) {
                expr = cfg.getXpathExpr();
                type = TEXT;
                // XPath shares the TEXT tag, so only the class of expr tells it apart from XQuery
                // text.
                text = ((XpathExprType)expr).getXpathText();
            }
        }
    }

    public XmlObject getExpr() {
        return expr;
    }

    public void setExpr(XmlObject expr) {
        this.expr = expr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getXqueryRes() {
        return xqueryRes;
    }

    public void setXqueryRes(String xqueryRes) {
        this.xqueryRes = xqueryRes;
    }

    public String getXsltRes() {
        return xsltRes;
    }

    public void setXsltRes(String xsltRes) {
        this.xsltRes = xsltRes;
    }

    public String getInputDoc() {
        return inputDoc;
    }

    public void setInputDoc(String inputDoc) {
        this.inputDoc = inputDoc;
    }

    /**
     * Returns the object's own map, so changes made by the caller show up in this object.
     */
    public HashMap<String, String> getVarmap() {
        return varmap;
    }

    public void setVarmap(HashMap<String, String> varmap) {
        // Replaces the map wholesale; a later init adds its parameters into whichever map is set
        // at that point.
        this.varmap = varmap;
    }
}
