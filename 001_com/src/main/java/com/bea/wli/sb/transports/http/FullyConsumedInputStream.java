package com.bea.wli.sb.transports.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response stream that, when closed, first reads what is left of it, so the connection under it
 * is released whole and can be used again.
 */
public class FullyConsumedInputStream extends FilterInputStream
{
    private boolean _closed;

    public FullyConsumedInputStream(InputStream in)
    {
        super(in);
    }

    public void close() throws IOException
    {
        if (_closed)
        {
            return;
        }
        _closed = true;
        try
        {
            byte[] buf = new byte[4096];
            while (in.read(buf) >= 0)
            {
                // the rest is dropped
            }
        }
        finally
        {
            in.close();
        }
    }
}
