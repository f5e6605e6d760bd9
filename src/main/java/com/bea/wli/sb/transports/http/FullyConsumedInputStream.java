package com.bea.wli.sb.transports.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response stream read whole when made: the stream under it is consumed to its end and closed at
 * once, so the connection is released, and its bytes stay readable from memory (closing this
 * stream does not lose them).
 */
public class FullyConsumedInputStream extends ByteArrayInputStream
{
    public FullyConsumedInputStream(InputStream in) throws IOException
    {
        super(readAll(in));
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        try
        {
            return in.readAllBytes();
        }
        finally
        {
            in.close();
        }
    }
}
