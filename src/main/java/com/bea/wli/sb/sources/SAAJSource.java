/*
 * Wraps a SAAJ SOAPMessage as a source: its content type is the message's own Content-Type MIME
 * header, and its bytes are what the message's writeTo produces, buffered in memory for
 * getInputStream.
 */
package com.bea.wli.sb.sources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * A SOAP message (envelope and attachments) as a SAAJ message.
 */
public class SAAJSource implements ContentTypeAwareSource
{
    private final SOAPMessage _message;

    public SAAJSource(SOAPMessage message)
    {
        _message = message;
    }

    public SOAPMessage getSOAPMessage()
    {
        return _message;
    }

    /** The content type of the message as a whole (multipart when it has attachments). */
    public String getContentType()
    {
        try
        {
            // Pending changes are saved first so the Content-Type header matches the current
            // message, for example multipart once attachments are added; a failed save yields null
            // rather than an exception.
            if (_message.saveRequired())
            {
                _message.saveChanges();
            }
        }
        catch (SOAPException e)
        {
            return null;
        }
        String[] ct = _message.getMimeHeaders().getHeader("Content-Type");
        return ct == null || ct.length == 0 ? null : ct[0];
    }

    public InputStream getInputStream(TransformOptions options) throws IOException, TransformException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeTo(bos, options);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    public void writeTo(OutputStream os, TransformOptions options) throws IOException, TransformException
    {
        try
        {
            // The options are not used; SAAJ decides the layout and encoding of the written
            // message.
            _message.writeTo(os);
        }
        catch (SOAPException e)
        {
            // The SOAPException is kept as the cause of the TransformException.
            throw new TransformException("Failed to write the SOAP message", e);
        }
    }
}
