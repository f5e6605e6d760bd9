/*
 * Connects an assign extension operation to its XQueryExpression child. Reads delegate to that
 * child and return null when it is absent. Writes create it on demand: createXQueryExpression
 * builds it, and it is inserted at the position ProcessModelSchema suggests for the expression
 * node code. Remove-all calls never create the child. changeVariableName uses these getters and
 * setters to rewrite $-prefixed variable references in every text and path the expression stores.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpressionBaseAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;

class XQueryExpressionBaseAction

    extends ExtensionAssignOperationChild
    implements IXQueryExpressionBaseAction
{
    XQueryExpressionBaseAction(IProcessModel processModel, ISourceNode localSourceNode) {
        super(processModel, localSourceNode);
    }

    /**
     * Looks up the child by the IXQueryExpression interface, while every other method here looks
     * it up by the concrete XQueryExpression class.
     */
    public IXQueryExpression getExpression() {
        return getFirstChild(IXQueryExpression.class);
    }

    public void setXQueryText(String s) {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez == null) {
            // getSuggestedSibling uses this node's code and the current children to find where an
            // expression child belongs in schema order, and insertProcessModelObject places the
            // new child there instead of appending it at the end. The same block repeats in every
            // creating method.
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.setXQueryText(s);

    }

    public void setXQueryTransformReference(String s) {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.setXQueryTransformReference(s);
    }

    public void addXQueryParam(String name, String path) {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.addXQueryParam(name, path);
    }

    /**
     * Does nothing when there is no expression child; it never creates one just to clear it.
     */
    public void removeAllXQueryParams() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) xqez.removeAllXQueryParams();
    }

    public void setXSLTTransformReference(String s) {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.setXSLTTransformReference(s);
    }

    public void addXSLTParam(String name, String path) {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.addXSLTParam(name, path);
    }

    public void removeAllXSLTParams() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) xqez.removeAllXSLTParams();
    }

    /**
     * The XSLT input is stored through XQueryExpression.setInput. If the expression's body is of
     * another kind, that body is replaced.
     */
    public void setXSLTInput(String s) {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.setInput(s);
    }

    /*
        XQueryExpression
    */

    public Collection<IParam> getXQueryParams() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getXQueryParams();

        return null;
    }

    public String getXQueryText() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getXQueryText();

        return null;
    }

    public String getXQueryTransformReference() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getXQueryTransformReference();

        return null;
    }

    public String getXSLTInput() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getInput();

        return null;
    }

    public Collection<IParam> getXSLTParams() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getXSLTParams();
        return null;
    }

    public String getXSLTTransformReference() {
        XQueryExpression xqez = getFirstChild(
            XQueryExpression.class);
        if (xqez != null) return xqez.getXSLTTransformReference();
        return null;
    }

    /**
     * Removes the whole expression child, with whatever body it holds. A later setter creates a
     * fresh one.
     */
    public void removeXQueryExpression() {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez != null) removeProcessModelObject(xqez);
    }

    /**
     * Factory method used by this class and its subclasses.
     */
    protected XQueryExpression createXQueryExpression() {
        return new XQueryExpression(processModel, null);
    }

    public void addDynamicXQueryParam(String name, String path) {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.addDynamicXQueryParam(name, path);
    }

    public Collection<IParam> getDynamicXQueryParams() {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez != null) return xqez.getDynamicXQueryParams();

        return null;
    }

    public String getDynamicXQueryResourceExpression() {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez != null) return xqez.getDynamicXQueryResourceExpression();

        return null;
    }

    public void removeAllDynamicXQueryParams() {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);

        if (xqez != null) xqez.removeAllDynamicXQueryParams();
    }

    public void setDynamicXQueryResourceExpression(String resourceExpression) {
        XQueryExpression xqez = getFirstChild(XQueryExpression.class);
        if (xqez == null) {
            DefaultProcessModelObject sibling = ProcessModelSchema.getSuggestedSibling(getNodeCode(), children,
                NodeCode.NC_ASSIGN_EXT_EXPR_CODE);
            xqez = createXQueryExpression();
            insertProcessModelObject(sibling, xqez);
        }
        xqez.setDynamicXQueryResourceExpression(resourceExpression);
    }


    /**
     * Walks six places in order: XQuery text, XQuery params, XSLT input, XSLT params, dynamic
     * resource expression and dynamic params. Each value is passed to LanguageUtils with both
     * names prefixed by "$". For example, oldName "order" and newName "po" give the arguments
     * "$order" and "$po". A null result leaves that value unchanged. Because the getters return
     * null for kinds that are absent, only the body kind actually present is rewritten.
     */
    public void changeVariableName(IVariable var, String oldName, String newName) {
        // process xQuery
        String xqText = getXQueryText();
        if(xqText != null) {
            // A non-null text means an XQueryText child already exists, so the setXQueryText below
            // reuses it and never replaces the body.
            xqText = LanguageUtils.changeVariableName(xqText, "$" + oldName, "$" + newName);
            if(xqText != null) {
                setXQueryText(xqText);
            }
        }
        // process xQuery parameters
        Collection<IParam> params = getXQueryParams();
        if(params != null) {
            // Params are changed in place through setPath on the objects returned by the
            // transform; no new params are added.
            for (IParam param : params) {
                String path = param.getPath();
                if(path != null) {
                    path = LanguageUtils.changeVariableName(path, "$" + oldName, "$" + newName);
                    if(path != null) {
                        param.setPath(path);
                    }
                }
            }
        }
        // process xslt transformation
        String xsltInput = getXSLTInput();
        if(xsltInput != null) {
            String newXsltInput = LanguageUtils.changeVariableName(xsltInput, "$" + oldName, "$" + newName);
            // The XSLT input is written back only when the rewrite actually changed it. The text
            // and the resource expression are written back whenever the result is non-null.
            if(newXsltInput != null && !newXsltInput.equals(xsltInput)) {
                setXSLTInput(newXsltInput);
            }
        }
        // process xslt transformation parameters
        params = getXSLTParams();
        if(params != null) {
            for (IParam param : params) {
                String path = param.getPath();
                if(path != null) {
                    path = LanguageUtils.changeVariableName(path, "$" + oldName, "$" + newName);
                    if(path != null) {
                        param.setPath(path);
                    }
                }
            }
        }
        // process dynamicXQueryResourceExpression
        String resExp = getDynamicXQueryResourceExpression();
        if(resExp != null) {
            resExp = LanguageUtils.changeVariableName(resExp, "$" + oldName, "$" + newName);
            if(resExp != null) {
                // A non-null resource expression means a DynamicXQueryTransformType already
                // exists, so the setter updates it instead of replacing the body.
                setDynamicXQueryResourceExpression(resExp);
            }
        }
        // process dynamicXQuery parameters
        params = getDynamicXQueryParams();
        if(params != null) {
            for (IParam param : params) {
                String path = param.getPath();
                if(path != null) {
                    path = LanguageUtils.changeVariableName(path, "$" + oldName, "$" + newName);
                    if(path != null) {
                        param.setPath(path);
                    }
                }
            }
        }
    }
}
