/*
 * Detects a Unicode byte-order mark at the start of a stream and hides it from readers. The first
 * read or getEncoding call runs check once. Check reads up to four bytes, picks the encoding from
 * them and pushes back every byte past the mark, and later reads go to the pushback stream.
 */
package com.bea.wli.sb.util.unicode;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Reads past a Unicode byte-order mark; the encoding it marks (or the default given) is
 * {@link #getEncoding()}.
 */
public class UnicodeInputStream extends InputStream
{
    private final PushbackInputStream _in;
    private final String _defaultEncoding;
    private String _encoding;
    private boolean _checked;

    public UnicodeInputStream(InputStream in, String defaultEncoding)
    {
        // Four bytes of pushback room hold the longest mark, so whatever check reads can always be
        // unread.
        _in = new PushbackInputStream(in, 4);
        _defaultEncoding = defaultEncoding;
    }

    /** The encoding of the byte-order mark, or the default one when there is none. */
    public String getEncoding()
    {
        try
        {
            check();
        }
        catch (IOException e)
        {
            return _defaultEncoding;
        }
        return _encoding;
    }

    private void check() throws IOException
    {
        if (_checked)
        {
            return;
        }
        _checked = true;
        byte[] bom = new byte[4];
        int n = _in.read(bom, 0, 4);
        int unread;
        // The four-byte UTF-32 marks are tested first because FF FE 00 00 begins with the UTF-16LE
        // mark FF FE and would otherwise be taken as it.
        if (n >= 4 && bom[0] == (byte) 0x00 && bom[1] == (byte) 0x00 && bom[2] == (byte) 0xFE && bom[3] == (byte) 0xFF)
        {
            _encoding = "UTF-32BE";
            unread = n - 4;
        }
        else if (n >= 4 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE && bom[2] == (byte) 0x00 && bom[3] == (byte) 0x00)
        {
            _encoding = "UTF-32LE";
            unread = n - 4;
        }
        else if (n >= 3 && bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF)
        {
            _encoding = "UTF-8";
            unread = n - 3;
        }
        else if (n >= 2 && bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF)
        {
            _encoding = "UTF-16BE";
            unread = n - 2;
        }
        else if (n >= 2 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE)
        {
            _encoding = "UTF-16LE";
            unread = n - 2;
        }
        else
        {
            _encoding = _defaultEncoding;
            unread = Math.max(n, 0);
        }
        if (unread > 0)
        {
            // The unread bytes are those after the mark: with n=4 and bytes EF BB BF 41, one byte
            // is pushed back from offset 1. A read of -1 at end of stream counts as zero.
            _in.unread(bom, Math.max(n, 0) - unread, unread);
        }
    }

    public int read() throws IOException
    {
        check();
        return _in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        check();
        return _in.read(b, off, len);
    }

    public void close() throws IOException
    {
        _in.close();
    }
}
