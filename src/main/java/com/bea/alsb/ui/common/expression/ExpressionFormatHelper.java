/*
 * Formats service bus stage expressions as display text: raw XQuery or XPath text, references to
 * XQuery, XSLT or dynamic XQuery transform resources, and structured conditions rebuilt as
 * XQuery-like text. The get... methods pull a string out of a configuration object, and the
 * getFormatted... variants pass it through getFormattedText. getFormattedText keeps only the first
 * line and shortens it to a maximum length, 60 by default. Structured conditions are rendered
 * recursively by getXQuery and the formatExpr overloads, which append to one shared StringBuilder.
 * Null or empty input generally gives null rather than an empty string.
 */
package com.bea.alsb.ui.common.expression;

import com.bea.alsb.console.xquery.XQueryText;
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

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

/**
 * Helper methods for formatting expressions.
 */
public class ExpressionFormatHelper {
    /**
     * Transforms a {@link ConditionExprType} object into a string to display.
     * 
     * @param conditionExpr
     *            {@link ConditionExprType} object.
     * @return string to display
     */
    public static String getFormattedXQueryCondition(
            ConditionExprType conditionExpr) {
        // Uses the default maximum of 60 characters, so a condition is shown as at most one line
        // of 60 characters plus "...".
        return getFormattedText(getXQueryCondition(conditionExpr));
    }

    /**
     * Same as the one-argument form, but the caller picks the cut-off; -1 keeps the whole first
     * line.
     */
    public static String getFormattedXQueryCondition(
            ConditionExprType conditionExpr, int maxLength) {
        return getFormattedText(getXQueryCondition(conditionExpr), maxLength);
    }

    /**
     * Raw XQuery text wins over a structured condition when both are set. The result is null when
     * the argument is null or neither form is set.
     */
    public static String getXQueryCondition(ConditionExprType conditionExpr) {
        String xqueryCondition = null;

        if (conditionExpr == null) {
            xqueryCondition = null;
        } else {
            if (conditionExpr.isSetXqueryText()) {
                xqueryCondition = conditionExpr.getXqueryText();
            } else {
                if (conditionExpr.isSetXqueryConditionExpr()) {
                    XqueryConditionExprType xqueryConditionExpr = conditionExpr
                            .getXqueryConditionExpr();
                    // The structured form is rebuilt into text, so the result can differ in
                    // spacing and parentheses from what the user originally typed.
                    xqueryCondition = getXQuery(xqueryConditionExpr);
                }
            }
        }
        return xqueryCondition;
    }

    public static String getFormattedXQueryExpr(DataExprType xqueryExpr) {
    	// The null check happens before getXQueryExpr, so a null expression never reaches
    	// getFormattedText.
    	if(xqueryExpr == null) return null;
    	
        return getFormattedText(getXQueryExpr(xqueryExpr));
    }

    public static String getFormattedXQueryExpr(DataExprType xqueryExpr, int maxLength) {
    	if(xqueryExpr == null) return null;
    	
        return getFormattedText(getXQueryExpr(xqueryExpr), maxLength);
    }

    /**
     * Return string presentation of {@link DataExprType} object.
     * @param xqueryExpr {@link DataExprType} object.
     * @return string presentation of xquery expression
     */
    public static String getXQueryExpr(DataExprType xqueryExpr) {
    	// Forms are checked in a fixed order: inline text, XQuery transform, XSLT transform, then
    	// dynamic XQuery transform. Only the first one that is set is used, and null is returned
    	// when none is set.
    	if(xqueryExpr == null) return null;
    	
        if (xqueryExpr.isSetXqueryText()) {
            return xqueryExpr.getXqueryText();
        } else {
            if (xqueryExpr.isSetXqueryTransform()) {
                XqueryTransformType transformExpr = xqueryExpr
                        .getXqueryTransform();
                // A transform is summarised by its resource reference only; parameters are left
                // out here and shown by getXQueryExprView.
                return "XQuery: " + transformExpr.getResource().getRef(); //$NON-NLS-1$
            } else {
                if (xqueryExpr.isSetXsltTransform()) {
                    XsltTransformType transformExpr = xqueryExpr
                            .getXsltTransform();
                    return "Xslt: " + transformExpr.getResource().getRef(); //$NON-NLS-1$
                } else {
                    if (xqueryExpr.isSetDynamicXqueryTransform()) {
                        DynamicXqueryTransformType transformExpr = xqueryExpr
                                .getDynamicXqueryTransform();
                        // The dynamic form has no fixed resource, so its resource expression is
                        // inserted into a localized format for the default locale.
                        return XQueryText.XQ_TRANSFORM_FORMAT.get(Locale.getDefault(), new Object[] { transformExpr.getResourceExpr() } );
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a multi-line view rather than a one-line summary: the resource, then one "name -
     * path" line per parameter binding. With params a->$body and b->$header, the output ends in "a
     * - $body\n" and then "b - $header\n". Inline text is returned unchanged, and null is returned
     * when no form is set.
     */
    public static String getXQueryExprView(DataExprType xqueryExpr) {
        if (xqueryExpr == null) {
            return null;
        }
        if (xqueryExpr.isSetXqueryText()) {
            return xqueryExpr.getXqueryText();
        } else {
            if (xqueryExpr.isSetXqueryTransform()) {
                XqueryTransformType transformExpr = xqueryExpr
                        .getXqueryTransform();
                String resourcePath = transformExpr.getResource().getRef();

                StringBuffer buf = new StringBuffer();
                buf.append(ExpressionMessages.ExpressionFormatHelper_resource_label + resourcePath + "\n\n"); //$NON-NLS-1$
                buf.append(ExpressionMessages.ExpressionFormatHelper_names_and_bindings_label);

                XqueryTransformType.Param[] params = transformExpr
                        .getParamArray();
                // A transform with no parameters still gets the bindings label, just with no lines
                // after it.
                for (int i = 0; i < params.length; i++) {
                    buf.append(params[i].getName() + " - " + params[i].getPath() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

                }
                return buf.toString();
            } else {
                if (xqueryExpr.isSetXsltTransform()) {
                    XsltTransformType transformExpr = xqueryExpr
                            .getXsltTransform();
                    String resourcePath = transformExpr.getResource().getRef();

                    StringBuffer buf = new StringBuffer();
                    buf.append(ExpressionMessages.ExpressionFormatHelper_resource_label_x + resourcePath
                            + "\n\n"); //$NON-NLS-1$
                    // Only the XSLT view shows the input document, because only the XSLT transform
                    // type carries one here.
                    buf.append(ExpressionMessages.ExpressionFormatHelper_input_document_label + transformExpr.getInput() + "\n\n"); //$NON-NLS-1$

                    buf.append(ExpressionMessages.ExpressionFormatHelper_names_and_bindings_label);

                    XsltTransformType.Param[] params = transformExpr
                            .getParamArray();
                    for (int i = 0; i < params.length; i++) {
                        buf.append(params[i].getName() + " - " + params[i].getPath() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
                    }

                    return buf.toString();
                } else {
                    if (xqueryExpr.isSetDynamicXqueryTransform()) {
                        DynamicXqueryTransformType transformExpr = xqueryExpr
                                .getDynamicXqueryTransform();
                        String resourcePath = transformExpr.getResourceExpr();

                        StringBuffer buf = new StringBuffer();
                        // Unlike the other two branches, the labels here come from XQueryText,
                        // formatted with the default locale.
                        buf.append(XQueryText.XQ_RESOURCE_EXPR.get(Locale.getDefault(), new Object[] {resourcePath}) + "\n\n"); //$NON-NLS-1$
                        buf.append(XQueryText.VARIABLE_NAME_AND_BINDING_LABEL.toString() + "\n"); //$NON-NLS-1$
                        DynamicXqueryTransformType.Param[] params = transformExpr
                                .getParamArray();
                        for (int i = 0; i < params.length; i++) {
                            buf.append(params[i].getName() + " - " + params[i].getPath() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        return buf.toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param xpathExpr
     * @return string to display
     */
    public static String getFormattedXpathExpr(XpathExprType xpathExpr) {
    	// The null check must come first because isSetXpathText is called on the argument. An
    	// expression with no XPath text falls through to getFormattedText with null and also
    	// yields null.
    	if (xpathExpr == null) {
    		return null;
    	}
        String xpath = null;
        if (xpathExpr.isSetXpathText()) {
            xpath = xpathExpr.getXpathText();
        }
        return getFormattedText(xpath);
    }
    
    /**
     * Unformatted counterpart of getFormattedXpathExpr: it returns the full text, line breaks
     * included.
     */
    public static String getXpathExpr(XpathExprType xpathExpr) {
    	if (xpathExpr == null) {
    		return null;
    	}
    	String xpath = null;
    	if (xpathExpr.isSetXpathText()) {
    		xpath = xpathExpr.getXpathText();
    	}
    	return xpath;
    }

    public static String getFormattedXpathExpr(XpathExprType xpathExpr, int maxLength) {
    	if (xpathExpr == null) {
    		return null;
    	}
    	String xpath = null;
    	if (xpathExpr.isSetXpathText()) {
    		xpath = xpathExpr.getXpathText();
    	}
    	return getFormattedText(xpath, maxLength);
    }

    /**
     * @param someText
     * @return string to display
     */
    public static String getFormattedText(String someText, int maxLength) {
        // Null, empty and whitespace-only text all give null, so callers need a single null check
        // for "nothing to show".
        if (someText == null || someText.trim().length() == 0) {
            return null;
        }
        String oneLiner = someText.trim();
        // A carriage return is searched for first, and a newline only when the text has no
        // carriage return. A "\r\n" ending is therefore cut at the "\r".
        int lineBreak = oneLiner.indexOf('\r');
        if (lineBreak == -1) {
            lineBreak = oneLiner.indexOf('\n');
        }
        if (lineBreak != -1) {
        	// The first line is trimmed again, so indentation before the break is not kept. For "a
        	// = b  \nc" this gives "a = b".
        	oneLiner = oneLiner.substring(0, lineBreak).trim();
        }
        // With -1 nothing is cut and no "..." is added, even when later lines were dropped.
        if (maxLength != -1) {
            if (oneLiner.length() > maxLength) {
                // For example, 70 characters on one line with maxLength 60 give the first 60
                // characters plus "...", 63 in total.
                oneLiner = oneLiner.substring(0, maxLength) + "..."; //$NON-NLS-1$
            } else if (lineBreak != -1) {
            	// A short first line still gets "..." when lines were dropped: "a = b\nc" gives "a
            	// = b...".
            	oneLiner += "..."; //$NON-NLS-1$
            }
        }
        return oneLiner;
    }
    
    public static String getFormattedText(String someText) {
        return getFormattedText(someText, 60);    	
    }

    // ----------------------------------------------------------------
    // Helper methods
    // ----------------------------------------------------------------

    static String getXQuery(XqueryConditionExprType xqueryConditionExpr) {
        // Top-level children are appended one after another with no separator between them.
        StringBuilder str = new StringBuilder();
        for (XmlObject expr : XBeanUtils.getChildren(xqueryConditionExpr)) {
            formatExpr(expr, str);
        }
        return str.toString();
    }

    /**
     * Dispatches on the runtime type to the matching overload. Children of any other type add
     * nothing, so they silently vanish from the text.
     */
    private static void formatExpr(XmlObject expr, StringBuilder str) {
        if (expr instanceof CondUnaryExprType) {
            formatExpr((CondUnaryExprType) expr, str);
        } else if (expr instanceof CondCompExprType) {
            formatExpr((CondCompExprType) expr, str);
        } else if (expr instanceof CondBoolExprType) {
            formatExpr((CondBoolExprType) expr, str);
        }
    }

    /**
     * A negated unary condition on path $x gives "not($x)", a plain one gives "$x", and a null
     * path gives an empty string (or "not()").
     */
    private static void formatExpr(CondUnaryExprType expr, StringBuilder str) {
        boolean negative = expr.getNegative();
        String path = expr.getPath();
        if (negative) {
            str.append("not("); //$NON-NLS-1$
        }
        str.append(path == null ? "" : path); //$NON-NLS-1$
        if (negative) {
            str.append(')');
        }
    }

    /**
     * Renders "left op right" with single spaces. For example, "$a", "=" and "1" give "$a = 1"; a
     * null side becomes empty, while the operator is appended as is.
     */
    private static void formatExpr(CondCompExprType expr, StringBuilder str) {
        String leftPath = expr.getLeftPath();
        String operator = expr.getOperator();
        String rightPath = expr.getRightPath();
        str.append(leftPath == null ? "" : leftPath); //$NON-NLS-1$
        str.append(' ');
        str.append(operator);
        str.append(' ');
        str.append(rightPath == null ? "" : rightPath); //$NON-NLS-1$
    }

    /**
     * Wraps the children in parentheses and puts the operator only between neighbours. Operator
     * "and" with children "$x" and "$y = 1" gives "($x and $y = 1)", a single child gives "($x)",
     * and no children give "()".
     */
    private static void formatExpr(CondBoolExprType expr, StringBuilder str) {
        XmlObject[] children = XBeanUtils.getChildren(expr);
        String operator = expr.getOperator();
        str.append('(');
        for (int i = 0; i < children.length; i++) {
            XmlObject condExpr = children[i];
            // Recursion through the dispatcher lets nested boolean groups produce nested
            // parentheses.
            formatExpr(condExpr, str);
            if (i < children.length - 1) {
                str.append(' ');
                str.append(operator);
                str.append(' ');
            }
        }
        str.append(')');
    }
}
