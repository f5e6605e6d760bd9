package com.bea.wli.sb.stages.transform;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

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
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(xslt))).getDocumentElement();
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
