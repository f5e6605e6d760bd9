/*
 * Holds the metadata of an HTTP response on top of the generic transport response metadata, adding
 * an optional HTTP status code kept apart from the transport's response code. It can be built
 * empty, from headers and a character encoding, or from its XML form. The XML constructor and
 * toXML handle the same three fields (HTTP code, response code, response message), so the XML form
 * can be read back.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.transports.DefaultResponseMetaData;
import com.bea.wli.sb.transports.ResponseHeaders;
import com.bea.wli.sb.transports.ResponseHeadersXML;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;

/**
 * The metadata of an HTTP response (of an outbound request, or the one a proxy sends back).
 */
public class ResponseMetaDataImpl extends DefaultResponseMetaData<HttpResponseMetaData> implements ResponseMetaData
{
    /**
     * Null means unset. getHttpResponseCode then reports 0, so only isSetHttpResponseCode tells an
     * unset code from a set 0.
     */
    private Integer _httpResponseCode;

    public ResponseMetaDataImpl(TransportProvider provider) throws TransportException
    {
        super(provider);
    }

    public ResponseMetaDataImpl(TransportProvider provider, ResponseHeaders headers, String characterEncoding)
        throws TransportException
    {
        super(provider, headers, characterEncoding);
    }

    public ResponseMetaDataImpl(TransportProvider provider, HttpResponseMetaData xml) throws TransportException
    {
        super(provider, xml);
        if (xml != null)
        {
            if (xml.isSetHttpResponseCode())
            {
                _httpResponseCode = Integer.valueOf(xml.getHttpResponseCode());
            }
            if (xml.isSetResponseCode())
            {
                try
                {
                    // The XML holds the response code as text. Trimming lets " 404 " parse as 404,
                    // while a value such as "abc" throws and the code is simply not set here.
                    setResponseCode(Integer.parseInt(xml.getResponseCode().trim()));
                }
                catch (NumberFormatException e)
                {
                    // a response code that is no number is left out
                }
            }
            if (xml.isSetResponseMessage())
            {
                setResponseMessage(xml.getResponseMessage());
            }
        }
    }

    /**
     * Headers read from their XML form are built as HTTP response headers.
     */
    protected ResponseHeaders createHeaders(TransportProvider provider, ResponseHeadersXML headersXML) throws TransportException
    {
        return new ResponseHeadersImpl(provider, headersXML);
    }

    public int getHttpResponseCode()
    {
        return _httpResponseCode == null ? 0 : _httpResponseCode.intValue();
    }

    public void setHttpResponseCode(int code)
    {
        _httpResponseCode = Integer.valueOf(code);
    }

    public boolean isSetHttpResponseCode()
    {
        return _httpResponseCode != null;
    }

    public HttpResponseMetaData toXML() throws TransportException
    {
        HttpResponseMetaData xml = super.toXML();
        // The response code is always written, as decimal text, which the XML constructor parses
        // back with parseInt.
        xml.setResponseCode(String.valueOf(getResponseCode()));
        if (isSetResponseMessage())
        {
            xml.setResponseMessage(getResponseMessage());
        }
        // The HTTP code is written only when set, so reading the XML back keeps an unset code
        // unset.
        if (_httpResponseCode != null)
        {
            xml.setHttpResponseCode(_httpResponseCode.intValue());
        }
        return xml;
    }
}
