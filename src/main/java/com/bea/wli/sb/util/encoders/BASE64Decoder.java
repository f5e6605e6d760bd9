package com.bea.wli.sb.util.encoders;

import java.io.IOException;
import java.util.Base64;

/**
 * Base-64 decoding; line breaks and other characters outside the alphabet are ignored.
 */
public class BASE64Decoder
{
    public byte[] decodeBuffer(String s) throws IOException
    {
        try
        {
            return Base64.getMimeDecoder().decode(s);
        }
        catch (IllegalArgumentException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }
}
