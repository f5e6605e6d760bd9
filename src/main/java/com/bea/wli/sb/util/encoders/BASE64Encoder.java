package com.bea.wli.sb.util.encoders;

import java.util.Base64;

/**
 * Base-64 encoding (RFC 2045 lines of at most 76 characters).
 */
public class BASE64Encoder
{
    public String encodeBuffer(byte[] bytes)
    {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }

    public String encode(byte[] bytes)
    {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
