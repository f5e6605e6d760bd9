package com.bea.wli.sb.stages.transform;

import com.bea.wli.sb.resources.url.XmlLocations;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XSLT resource as a transformation: the stylesheet and its (top-level) parameters, which the
 * caller binds.
 */
public class XsltTransform
{
    private static final String XSLT_NS = "http://www.w3.org/1999/XSL/Transform";

    private final String[] _parameters;

    public XsltTransform(String xslt) throws Exception
    {
        Element root = XmlLocations.parse(xslt).getDocumentElement();
        List<String> params = new ArrayList<String>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && XSLT_NS.equals(n.getNamespaceURI()) && "param".equals(n.getLocalName()))
            {
                params.add(((Element) n).getAttribute("name"));
            }
        }
        _parameters = params.toArray(new String[params.size()]);
    }

    /** The names of the stylesheet's parameters, in document order. */
    public String[] getParameters()
    {
        return _parameters.clone();
    }
}
