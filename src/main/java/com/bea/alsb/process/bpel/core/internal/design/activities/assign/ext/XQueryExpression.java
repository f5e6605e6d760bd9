/*
 * Models the body of an assign-extension expression, which can be inline XQuery text, an XQuery
 * transform (resource plus params), an XSLT transform (resource, input and params) or a dynamic
 * XQuery transform (resource expression plus params). Each getter looks up the first child of the
 * kind it needs and returns null when there is none. Each setter and param adder reuses a child of
 * that kind if one exists. Otherwise it removes the current first child and appends a new child of
 * the required kind, so switching from one kind to another replaces the previous body instead of
 * adding beside it.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.List;

public class XQueryExpression
    extends BPELDefaultProcessModelObject
    implements IXQueryExpression
{
    public XQueryExpression(IProcessModel processModel, ISourceNode localSourceNode) {
        super(processModel, localSourceNode);
    }

    /*
       XQueryExpression
     */

    public String getXQueryText() {
        // getFirstChild yields null when the body holds some other kind, such as an XSLT
        // transform, so this getter then returns null and not an empty string.
        XQueryText xqt = getFirstChild(XQueryText.class);
        if (xqt != null) {
            return xqt.getXQueryText();
        }
        return null;
    }

    public String getXQueryTransformReference() {
        XQueryTransformType xqtt = getFirstChild(XQueryTransformType.class);
        if (xqtt != null) {
            return xqtt.getResource();
        }
        return null;
    }

    /**
     * Returns null, not an empty collection, when there is no XQuery transform child, so callers
     * such as changeVariableName must check for null before iterating.
     */
    public Collection<IParam> getXQueryParams() {
        XQueryTransformType xqtt = getFirstChild(XQueryTransformType.class);
        if (xqtt != null) {
            return xqtt.getParams();
        }
        return null;
    }

    public String getXSLTTransformReference() {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt != null) {
            return xslttt.getResource();
        }
        return null;
    }

    public String getInput() {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt != null) {
            return xslttt.getInput();
        }
        return null;
    }

    public Collection<IParam> getXSLTParams() {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt != null) {
            return xslttt.getParams();
        }
        return null;
    }

    public void setXQueryText(String s) {
        XQueryText xqt = getFirstChild(XQueryText.class);
        if (xqt == null) {
            IProcessModelObject sibling = null;
            // Only reached when no child of the wanted kind exists. The first child is taken as
            // the body being replaced: if it is an XSLTTransformType, calling setXQueryText drops
            // that transform with its resource, input and params, and an XQueryText takes its
            // place.
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            // The new child has no source node yet. It is attached only after the old body is
            // removed, and the value is set last, once the child is part of this node.
            xqt = new XQueryText(processModel, null);
            addProcessModelObject(xqt);
        }
        xqt.setXQueryText(s);
    }

    public void setXQueryTransformReference(String s) {
        XQueryTransformType xqtt = getFirstChild(XQueryTransformType.class);
        if (xqtt == null) {
            IProcessModelObject sibling = null;
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            xqtt = new XQueryTransformType(processModel, null);
            addProcessModelObject(xqtt);
        }

        xqtt.setResource(s);
    }

    /**
     * Each call appends a new Param. Names are not checked against existing params, so calling it
     * twice with the same name gives two entries.
     */
    public void addXQueryParam(String name, String path) {
        XQueryTransformType xqtt = getFirstChild(XQueryTransformType.class);
        if (xqtt == null) {
            IProcessModelObject sibling = null;
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            xqtt = new XQueryTransformType(processModel, null);
            addProcessModelObject(xqtt);
        }

        // The param is attached to the transform before its name and path are set, so the setters
        // act on a node that already has a parent.
        Param param = new Param(processModel, null);
        xqtt.addParam(param);
        param.setName(name);
        // A null path is skipped here, leaving the param with a name only. addXSLTParam and
        // addDynamicXQueryParam pass the path through without this check.
        if (path != null) {
          param.setPath(path);
        }
    }

    /**
     * Detaches every Param under the XQuery transform but leaves the transform and its Resource
     * child in place. Does nothing when there is no transform.
     */
    public void removeAllXQueryParams() {
        XQueryTransformType xqtt = getFirstChild(XQueryTransformType.class);
        if (xqtt != null) {
            // The list is fetched once and walked while its elements are detached. After each
            // removal the transform is asked again, and the loop stops as soon as it reports no
            // Param children.
            List<Param> children = xqtt.getChildren(Param.class);
            if (children != null) {
              for (Param param : children) {
                param.removeFromParent();
                // stop once the transform no longer reports any param children
                if (xqtt.getChildren(Param.class) == null) break;
              }
            }
        }
    }

    public void setInput(String s) {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt == null) {
            IProcessModelObject sibling = null;
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            xslttt = new XSLTTransformType(processModel, null);
            addProcessModelObject(xslttt);
        }
        xslttt.setInput(s);
    }

    public void setXSLTTransformReference(String s) {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt == null) {
            IProcessModelObject sibling = null;
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            xslttt = new XSLTTransformType(processModel, null);
            addProcessModelObject(xslttt);
        }

        xslttt.setResource(s);
    }

    public void addXSLTParam(String name, String path) {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt == null) {
            IProcessModelObject sibling = null;
            if (getChildCount() > 0) {
                sibling = getChild(0);
            }

            if (sibling != null) removeProcessModelObject(sibling);
            xslttt = new XSLTTransformType(processModel, null);
            addProcessModelObject(xslttt);
        }

        Param param = new Param(processModel, null);
        xslttt.addParam(param);
        param.setName(name);
        param.setPath(path);
    }

    public void removeAllXSLTParams() {
        XSLTTransformType xslttt = getFirstChild(XSLTTransformType.class);
        if (xslttt != null) {
            List<Param> children = xslttt.getChildren(Param.class);
            if (children != null) {
              for (Param param : children) {
                param.removeFromParent();
                // stop once the transform no longer reports any param children
                if (xslttt.getChildren(Param.class) == null) break;
              }
            }
        }
    }

    /**
     * Empties the expression by detaching every non-null child, whatever its kind. The raw-List
     * cast turns the child list into the DefaultProcessModelObject type that has removeFromParent.
     */
    public void resetXQueryExpression() {
        for (DefaultProcessModelObject obj : (List<DefaultProcessModelObject>) (List) getChildren()) {
          if (obj != null) obj.removeFromParent();
        }
    }

    /*
        DynamicXQueryExpression
     */

    public void addDynamicXQueryParam(String name, String path) {
      // The dynamic-transform methods follow the same pattern as the other kinds: reuse an
      // existing DynamicXQueryTransformType, or replace the first child with a new one.
      DynamicXQueryTransformType dxqtt = getFirstChild(DynamicXQueryTransformType.class);
      if (dxqtt == null) {
        IProcessModelObject sibling = null;
        if (getChildCount() > 0) {
          sibling = getChild(0);
        }

        if (sibling != null) removeProcessModelObject(sibling);
        dxqtt = new DynamicXQueryTransformType(getProcessModel(), null);
        addProcessModelObject(dxqtt);
      }

      Param param = new Param(processModel, null);
      dxqtt.addParam(param);
      param.setName(name);
      param.setPath(path);
    }

    public Collection<IParam> getDynamicXQueryParams() {
      DynamicXQueryTransformType dxqtt = getFirstChild(DynamicXQueryTransformType.class);
      if (dxqtt != null) {
        return dxqtt.getParams();
      }
      return null;
    }

    public String getDynamicXQueryResourceExpression() {
      DynamicXQueryTransformType dxqtt = getFirstChild(DynamicXQueryTransformType.class);
      if (dxqtt != null) {
        return dxqtt.getResourceExpression();
      }
      return null;
    }

    /**
     * As with the other remove-all methods, only Param children are removed; the resource
     * expression stays on the transform.
     */
    public void removeAllDynamicXQueryParams() {
      DynamicXQueryTransformType dxqtt = getFirstChild(DynamicXQueryTransformType.class);

      if (dxqtt != null) {
        List<Param> children = dxqtt.getChildren(Param.class);
        if (children != null) {
          for (Param param : children) {
            param.removeFromParent();
            // stop once the transform no longer reports any param children
            if (dxqtt.getChildren(Param.class) == null) break;
          }
        }
      }

    }

    /**
     * If the body is currently inline text or another transform, it is replaced and the earlier
     * content is lost before the expression is stored.
     */
    public void setDynamicXQueryResourceExpression(String resourceExpression) {
      DynamicXQueryTransformType dxqtt = getFirstChild(DynamicXQueryTransformType.class);
      if (dxqtt == null) {
        IProcessModelObject sibling = null;
        if (getChildCount() > 0) {
          sibling = getChild(0);
        }

        if (sibling != null) removeProcessModelObject(sibling);
        dxqtt = new DynamicXQueryTransformType(getProcessModel(), null);
        addProcessModelObject(dxqtt);
      }
      dxqtt.setResourceExpression(resourceExpression);
    }
}
