/*
 * Splits an input stream into tokens on a separator byte sequence by sliding a window the size of
 * the separator along the stream one byte at a time. Each token is returned without its separator,
 * and the Enumeration methods turn the checked IOException into IllegalStateException.
 */
package com.bea.alsb.financial.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Splits the bytes of an input stream into tokens delimited by a separator byte sequence.
 */
public class ByteTokenizer implements Enumeration<byte[]> {

  private InputStream is;
  
  private byte[] sepBytes;
  
  public ByteTokenizer(InputStream is, byte[] sepBytes) {
    this.is = is;
    this.sepBytes = sepBytes;
  }

  /* (non-Javadoc)
   * @see java.util.Enumeration#hasMoreElements()
   */
  public boolean hasMoreElements() {
    try {
      return hasMoreTokens();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * See if there's more
   * @throws IOException
   */
  public boolean hasMoreTokens() throws IOException {
    // Relies on available() reporting the bytes left, as it does for the ByteArrayInputStream that
    // BatchServiceImpl passes in.
    return is.available() > 0;
  }

  /**
   * Return the next bit.
   * @throws IOException
   */
  public byte[] nextToken() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] bytes = new byte[sepBytes.length];
    int byteCnt = is.read(bytes);
    // When fewer bytes than the separator remain, they form the last token as read.
    if (byteCnt >= sepBytes.length) {
      List<Byte> byteList = new ArrayList<Byte>(sepBytes.length);
      for (byte b : bytes) {
        byteList.add(b);
      }
      byte[] oneByteArray = new byte[1];
      // With separator "$" and input "ab$cd", the window holds a, then b, then $, emitting a and b
      // before the match ends the token "ab"; the next call reaches end of stream with d in the
      // window and flushes "cd".
      while (true) {
        if (byteList.get(0) == sepBytes[0]) {
          int j = 0;
          for (; j < sepBytes.length && byteList.get(j) == sepBytes[j]; j++) {
          }
          if (j == sepBytes.length) {
            break;
          }
        }
        int oneByteCnt = is.read(oneByteArray);
        if (oneByteCnt <= 0) {
          byte b;
          for (Byte byt : byteList) {
            b = byt;
            oneByteArray[0] = b;
            baos.write(oneByteArray);
          }
          break;
        }
        
        byteList.add(oneByteArray[0]);
        byte b = byteList.remove(0);
        oneByteArray[0] = b;
        baos.write(oneByteArray);
      }
    } else {
      baos.write(bytes, 0, byteCnt);
    }
    return baos.toByteArray();
  }

  /* (non-Javadoc)
   * @see java.util.Enumeration#nextElement()
   */
  public byte[] nextElement() {
    try {
      return nextToken();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
