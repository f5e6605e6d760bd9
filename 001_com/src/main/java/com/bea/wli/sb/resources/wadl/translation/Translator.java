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
}
