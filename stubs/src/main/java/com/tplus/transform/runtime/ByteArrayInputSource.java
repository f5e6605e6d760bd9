// Stand-in for the native-format runtime's byte input (com.tplus.transform.runtime): the raw
// bytes a message identifier reads.
package com.tplus.transform.runtime;

public class ByteArrayInputSource {

    private final byte[] bytes;

    public ByteArrayInputSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
