package com.bea.wli.sb.util.unicode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads text in the encoding its Unicode byte-order mark names (the mark itself is skipped), or
 * in the default encoding given when there is no mark (the platform's when none is given).
 */
public class UnicodeReader extends Reader
{
    private final UnicodeInputStream _in;
    private Reader _reader;

    public UnicodeReader(InputStream in, String defaultEncoding)
    {
        _in = new UnicodeInputStream(in, defaultEncoding);
    }

    /** The encoding the text is read in. */
    public String getEncoding()
    {
        return _in.getEncoding();
    }

    private Reader reader() throws IOException
    {
        if (_reader == null)
        {
            String encoding = _in.getEncoding();
            _reader = encoding == null ? new InputStreamReader(_in) : new InputStreamReader(_in, encoding);
        }
        return _reader;
    }

    public int read(char[] cbuf, int off, int len) throws IOException
    {
        return reader().read(cbuf, off, len);
    }

    public void close() throws IOException
    {
        if (_reader != null)
        {
            _reader.close();
        }
        else
        {
            _in.close();
        }
    }
}
