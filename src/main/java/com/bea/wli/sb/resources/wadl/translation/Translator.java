package com.bea.wli.sb.resources.wadl.translation;

import java.io.InputStream;
import java.io.OutputStream;

import javax.ws.rs.core.MediaType;

import org.apache.xmlbeans.XmlObject;

/**
 * Translates the XML of an element to and from a representation of a media type.
 */
public interface Translator
{
    MediaType getMediaType();

    /** The element the representation read from the stream stands for. */
    XmlObject toXml(InputStream in, String charset) throws Exception;

    /** Writes the element as a representation of the media type. */
    void fromXml(XmlObject xml, OutputStream out, String charset) throws Exception;

    /** The element a representation read from the stream stands for. */
    default XmlObject decode(InputStream in, String charset, TranslateOptions options) throws Exception
    {
        return toXml(in, charset);
    }

    /** The representation of the element, as a source of its bytes (UTF-8). */
    default Object encode(XmlObject xml, TranslateOptions options) throws Exception
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        fromXml(xml, out, "UTF-8");
        return new com.bea.wli.sb.sources.ByteArraySource(out.toByteArray(), getMediaType().toString());
    }

    /** How a translation is made. */
    class TranslateOptions
    {
        private boolean _enforceSchemaOrder;

        public TranslateOptions setEnforceSchemaOrder(boolean enforce)
        {
            _enforceSchemaOrder = enforce;
            return this;
        }

        public boolean isEnforceSchemaOrder()
        {
            return _enforceSchemaOrder;
        }
    }
}
