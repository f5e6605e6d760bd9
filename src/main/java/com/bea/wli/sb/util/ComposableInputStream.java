/*
 * Concatenates input streams: reads drain the stream at index _current and move to the next one
 * only when that stream reports end of stream, so data comes out in the order of the addStream
 * calls. close closes every added stream, including those not yet read.
 */
package com.bea.wli.sb.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The streams added to it, read one after the other.
 */
public class ComposableInputStream extends InputStream
{
    private final List<InputStream> _streams = new ArrayList<InputStream>();
    /**
     * The index of the stream being read; it only grows, so an exhausted stream is never read
     * again.
     */
    private int _current;

    public void addStream(InputStream in)
    {
        // Null streams are dropped so that reads never reach one.
        if (in != null)
        {
            _streams.add(in);
        }
    }

    public int read() throws IOException
    {
        while (_current < _streams.size())
        {
            int b = _streams.get(_current).read();
            if (b >= 0)
            {
                return b;
            }
            _current++;
        }
        return -1;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        // A zero-length request returns 0 without touching any stream.
        if (len == 0)
        {
            return 0;
        }
        while (_current < _streams.size())
        {
            int n = _streams.get(_current).read(b, off, len);
            // A short read is returned as it is, without filling the rest of len from the next
            // stream.
            if (n > 0)
            {
                return n;
            }
            if (n < 0)
            {
                _current++;
            }
        }
        return -1;
    }

    public void close() throws IOException
    {
        // Closing goes on after a failure so that every stream gets closed; only the first
        // IOException is rethrown.
        IOException first = null;
        for (InputStream in : _streams)
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                if (first == null)
                {
                    first = e;
                }
            }
        }
        if (first != null)
        {
            throw first;
        }
    }
}
