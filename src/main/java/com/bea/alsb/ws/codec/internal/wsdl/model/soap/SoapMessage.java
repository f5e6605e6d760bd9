/*
 * Models a SOAP message as body parts, header parts bound to this message, and external headers
 * kept apart from both. The three lists are created lazily by their add methods. Each getter
 * returns either the live internal list or an immutable empty list, so callers must add through
 * the add methods and not through a list they got back.
 */
package com.bea.alsb.ws.codec.internal.wsdl.model.soap;

import com.bea.alsb.ws.codec.internal.wsdl.model.BaseMessage;
import com.bea.alsb.ws.codec.wsdl.IWsdlPart;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapMessage;
import com.bea.alsb.ws.codec.wsdl.soap.ISoapPart;
import com.bea.alsb.ws.codec.wsdl.soap.SoapConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * <p>SOAP Message class.</p>
 * @see ISoapMessage
 */
public class SoapMessage extends BaseMessage implements ISoapMessage
{
    private SoapConstants.Use _use;
    private String _namespace;

    private List<IWsdlPart> _body;
    private List<ISoapPart> _headers;
    private List<ISoapPart> _extHeaders;

    public SoapMessage(QName name)
    {
        super(name);
    }

    /**
     * Concatenates the body parts and then the headers into a new list; external headers are left
     * out. Example: body parts a and b with header h yields [a, b, h].
     */
    public List<IWsdlPart> getParts()
    {
        List<IWsdlPart> parts = new ArrayList<>();
        parts.addAll(getBody());
        parts.addAll(getHeaders());
        return parts;
    }
    public SoapConstants.Use getUse()
    {
        return _use;
    }

    public void setUse(SoapConstants.Use use)
    {
        _use = use;
    }

    public String getNamespace()
    {
        return _namespace;
    }

    public void setNamespace(String namespace)
    {
        _namespace = namespace;
    }

    /**
     * Returns the stored list itself when present, so later addBody calls show through it. Before
     * any addBody call the shared empty list is returned, and that list rejects modification.
     */
    public List<IWsdlPart> getBody()
    {
        return _body != null ? _body : Collections.<IWsdlPart>emptyList();
    }

    public void addBody(IWsdlPart part)
    {
        if (_body == null)
            _body = new ArrayList<IWsdlPart>();
        _body.add(part);
    }

    public boolean hasHeaders()
    {
        return _headers != null && !_headers.isEmpty();
    }

    public List<ISoapPart> getHeaders()
    {
        return hasHeaders() ? _headers : Collections.<ISoapPart>emptyList();
    }

    public void addHeader(ISoapPart part)
    {
        if (_headers == null)
            _headers = new ArrayList<ISoapPart>();
        _headers.add(part);
    }

    public boolean hasExternalHeaders()
    {
        return _extHeaders != null && !_extHeaders.isEmpty();
    }

    public List<ISoapPart> getExternalHeaders()
    {
        return hasExternalHeaders() ? _extHeaders : Collections.<ISoapPart>emptyList();
    }

    public void addExternalHeader(ISoapPart part)
    {
        if (_extHeaders == null)
            _extHeaders = new ArrayList<ISoapPart>();
        _extHeaders.add(part);
    }
}
