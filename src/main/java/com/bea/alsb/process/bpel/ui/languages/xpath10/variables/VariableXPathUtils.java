/*
 * Builds XPath 1.0 text for a variable tree node: a dollar-prefixed variable name, an optional dot
 * and WSDL part name, then one step per schema component with namespace prefixes from the context.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10.variables;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10Context;
import com.bea.alsb.process.bpel.ui.swt.variables.VariableSchemaTreePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;

import javax.xml.namespace.QName;

public class VariableXPathUtils {

  public static String getXPath(Object obj, IBPELProcessModelObject context) {
    final VariableSchemaTreePath path = VariableSchemaTreePath.createPath(obj);
    // Wraps the model in a new XPath10Context; returns null when no path can be built from the
    // object.
    return path != null ? getXPath(path, new XPath10Context(context)) : null;
  }

  public static String getXPath(VariableSchemaTreePath path, IXPath10Context context) {
    StringBuilder sb = new StringBuilder();

    final IVariable var = path.getVariable();
    sb.append('$').append(var.getName());

    final IWSDLPart part = path.getPart();
    if (part != null) {
      sb.append('.').append(part.getName());
    }

    final IXSDComponent[] cmps = path.getComponents();
    if (cmps != null && cmps.length > 1) {
      // Starts at index 1, so the first component is never written as a step; with fewer than two
      // components no steps are added.
      for (int i = 1, ii = cmps.length; i < ii; i++) {
        IXSDComponent cmp = cmps[i];
        sb.append('/');
        if (cmp instanceof IXSDAttribute) {
          sb.append('@');
        }
        // With an XPath10DialogContext, looking up an unknown namespace also adds a suggested
        // prefix to its namespace context.
        final String prefix = getPrefix(cmp.getQName(), context);
        if (prefix != null) {
          sb.append(prefix).append(':');
        }
        // Example: variable order, part payload, components [root, {urn:a}item, attribute id with
        // no namespace] and prefix ns1 for urn:a give $order.payload/ns1:item/@id.
        sb.append(cmp.getQName().getLocalPart());
      }
    }

    if (path.hasAny()) {
      // A node with wildcard content gets a final wildcard step.
      sb.append("/*"); //$NON-NLS-1$
    }

    return sb.toString();
  }

  private static String getPrefix(QName qName, IXPath10Context context) {
    if (qName != null) {
      String ns = qName.getNamespaceURI();
      // Components with an empty namespace URI get no prefix.
      if (ns.length() > 0) {
        return context.getPrefix(ns);
      }
    }
    return null;
  }

}
