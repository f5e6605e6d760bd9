// Stand-in for the native-format runtime's raw message (com.tplus.transform.runtime): the
// serialized text of a message in the character set of its format.
package com.tplus.transform.runtime;

import java.nio.charset.Charset;

public class RawMessage {

    private final String text;
    private final Charset charset;

    public RawMessage(String text, Charset charset) {
        this.text = text;
        this.charset = charset;
    }

    public String getAsString() {
        return text;
    }

    public byte[] getAsBytes() {
        return text.getBytes(charset);
    }
}
