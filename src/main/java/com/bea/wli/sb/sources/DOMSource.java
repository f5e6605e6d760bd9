package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * An XML payload as a DOM node (a document, element or fragment).
 */
public class DOMSource implements Source
{
    private final Node _node;

    public DOMSource(Node node)
    {
        _node = node;
    }

    public Node getNode()
    {
        return _node;
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        if (_node == null)
        {
            return;
        }
        try
        {
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            String enc = options == null ? null : options.getCharacterEncoding();
            t.setOutputProperty(OutputKeys.ENCODING, enc == null ? "utf-8" : enc);
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new javax.xml.transform.dom.DOMSource(_node), new StreamResult(os));
        }
        catch (javax.xml.transform.TransformerException e)
        {
            throw new TransformException("Failed to serialize the DOM node", e);
        }
    }
}
