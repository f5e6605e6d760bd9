package com.bea.wli.sb.sources;

import java.io.UnsupportedEncodingException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The first bytes of a payload as it was read, kept so that an error raised while parsing it can
 * show what was read. Tracking is attached to the reading thread through {@link ThreadLocal}.
 */
public class TrackPayloadDetails
{
    /** The most bytes kept of one payload. */
    public static final int PAYLOAD_DETAIL_MAX_SIZE = 64 * 1024;

    static final QName DETAILS_QNAME = new QName("http://www.bea.com/wli/sb/context", "payload-details");

    private final byte[] _buffer;
    private int _length;
    private final String _charset;

    public TrackPayloadDetails(int maxSize, String charset)
    {
        _buffer = new byte[Math.max(0, Math.min(maxSize, PAYLOAD_DETAIL_MAX_SIZE))];
        _charset = charset == null ? "utf-8" : charset;
    }

    /** Keeps the bytes read, as far as there is room. */
    public synchronized void track(byte[] b, int off, int len)
    {
        int n = Math.min(len, _buffer.length - _length);
        if (n > 0)
        {
            System.arraycopy(b, off, _buffer, _length, n);
            _length += n;
        }
    }

    public synchronized void track(int b)
    {
        if (b >= 0 && _length < _buffer.length)
        {
            _buffer[_length++] = (byte) b;
        }
    }

    /** The text read so far, at most the given number of bytes of it. */
    public synchronized String toString(int howMuch)
    {
        int n = Math.min(_length, Math.max(0, howMuch));
        try
        {
            return new String(_buffer, 0, n, _charset);
        }
        catch (UnsupportedEncodingException e)
        {
            return new String(_buffer, 0, n);
        }
    }

    public String toString()
    {
        return toString(_length);
    }

    /** The tracking of the current thread. */
    public static final class ThreadLocal
    {
        private static final java.lang.ThreadLocal<TrackPayloadDetails> CURRENT = new java.lang.ThreadLocal<TrackPayloadDetails>();

        private ThreadLocal()
        {
        }

        public static TrackPayloadDetails get()
        {
            return CURRENT.get();
        }

        public static void set(TrackPayloadDetails details)
        {
            CURRENT.set(details);
        }

        public static void clear()
        {
            CURRENT.remove();
        }

        /** The text tracked on this thread, or null when nothing is tracked. */
        public static String toString(int howMuch)
        {
            TrackPayloadDetails d = CURRENT.get();
            return d == null ? null : d.toString(howMuch);
        }

        /** The text tracked on this thread as an XML element, or null when nothing is tracked. */
        public static XmlObject toXML(int howMuch)
        {
            TrackPayloadDetails d = CURRENT.get();
            return d == null ? null : XmlFormatter.toXML(d, howMuch);
        }
    }

    /** The tracked text as an XML element {http://www.bea.com/wli/sb/context}payload-details. */
    public static final class XmlFormatter
    {
        private XmlFormatter()
        {
        }

        public static XmlObject toXML(TrackPayloadDetails details, int howMuch)
        {
            XmlObject doc = XmlObject.Factory.newInstance();
            XmlCursor c = doc.newCursor();
            try
            {
                c.toNextToken();
                c.beginElement(DETAILS_QNAME);
                c.insertChars(details.toString(howMuch));
            }
            finally
            {
                c.dispose();
            }
            return doc;
        }

        public static XmlObject toXML(TrackPayloadDetailsSource source, int howMuch)
        {
            return toXML(source.getDetails(), howMuch);
        }
    }
}
