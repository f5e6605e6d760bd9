/*
 * Implements batch handling: joining messages into one batch through aggregators, and splitting a
 * batch back into messages, either as strings on a text separator or as bytes on a separator given
 * in hex. Every method that takes an aggregator or batch back casts it to the implementation this
 * class creates, so objects of another implementation fail with ClassCastException.
 * splitStringMessage and parseStringBatch share one string split and differ only in returning the
 * pieces as an iterable batch or as XML wrapper elements.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.AggregationException;
import com.bea.alsb.financial.api.BinaryMessageAggregator;
import com.bea.alsb.financial.api.BinaryMessageBatch;
import com.bea.alsb.financial.api.SplitException;
import com.bea.alsb.financial.api.StringMessageAggregator;
import com.bea.alsb.financial.api.StringMessageBatch;
import com.bea.alsb.financial.services.BatchService;
import com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

public class BatchServiceImpl implements BatchService {

  public BinaryMessageAggregator addBinaryMessage(byte[] message, BinaryMessageAggregator aggregator) {
    ((BinaryMessageAggregatorImpl) aggregator).addMessage(message);
    return aggregator;
  }

  public StringMessageAggregator addStringMessage(String message, StringMessageAggregator aggregator) {
    ((StringMessageAggregatorImpl) aggregator).addMessage(message);
    return aggregator;
  }

  /**
   * The separator arrives as hex so that non-printable bytes can be given; getBytesFromHexString
   * does the decoding.
   */
  public BinaryMessageAggregator createBinaryMessageAggregator(String bytesInHexaForSeparator, boolean appendAtTheEnd) {
    byte[] sepBytes = getBytesFromHexString(bytesInHexaForSeparator);
    return new BinaryMessageAggregatorImpl(sepBytes, appendAtTheEnd);
  }
  
  public StringMessageAggregator createStringMessageAggregator(String separator, boolean appendAtTheEnd) {
    return new StringMessageAggregatorImpl(separator, appendAtTheEnd);
  }

  /**
   * Calls aggregate directly rather than getAggregatedMessage, so an aggregator with no messages
   * yields an empty array here instead of null.
   */
  public byte[] getAggregatedBinaryMessageBatch(BinaryMessageAggregator aggregator) throws AggregationException {
    return ((BinaryMessageAggregatorImpl) aggregator).aggregate();
  }

  public String getAggregatedStringMessageBatch(StringMessageAggregator aggregator) throws AggregationException {
    return ((StringMessageAggregatorImpl) aggregator).aggregate();
  }

  public int getBinaryBatchSize(BinaryMessageBatch messages) {
    return ((BinaryMessageBatchImpl) messages).getSize();
  }

  /**
   * Advances the batch cursor; once every message has been read, MessageBatch.next throws
   * IllegalStateException, so check the batch size first.
   */
  public byte[] getNextMessage(BinaryMessageBatch messages) {
    return ((BinaryMessageBatchImpl) messages).next();
  }

  public String getNextMessage(StringMessageBatch messages) {
    return ((StringMessageBatchImpl) messages).next();
  }

  public int getStringBatchSize(StringMessageBatch messages) {
    return ((StringMessageBatchImpl) messages).getSize();
  }

  /**
   * Each piece from the shared split becomes one wrapper element in batch order, empty pieces from
   * adjacent or trailing separators included.
   */
  public XmlTextMessageWrappersDocument parseStringBatch(String messageBatch, String separator) {
    List<String> messageList = _splitStringMessage(messageBatch, separator);
    
    XmlTextMessageWrappersDocument wrappersDoc = XmlTextMessageWrappersDocument.Factory.newInstance();
    XmlTextMessageWrappersDocument.XmlTextMessageWrappers wrappers = wrappersDoc.addNewXmlTextMessageWrappers();
    
    for (String message : messageList) {
      wrappers.addXmlTextMessageWrapper(message);
    }
    return wrappersDoc;
  }

  public BinaryMessageBatch splitBinaryMessage(byte[] messageBatch, String bytesInHexaForSeparator)
      throws SplitException {
    // A trailing separator gives no empty last message here, because the tokenizer stops once the
    // byte stream has nothing left, unlike the string split.
    byte[] sepBytes = getBytesFromHexString(bytesInHexaForSeparator);
    ByteArrayInputStream bais = new ByteArrayInputStream(messageBatch);
    
    ByteTokenizer tok = new ByteTokenizer(bais, sepBytes);
    List<byte[]> messageList = new ArrayList<byte[]>();
    while (tok.hasMoreElements()) {
      byte[] message = tok.nextElement();
      messageList.add(message);
    }
    return new BinaryMessageBatchImpl(messageList);
  }

  public StringMessageBatch splitStringMessage(String messageBatch, String separator) throws SplitException {
    List<String> messageList = _splitStringMessage(messageBatch, separator);
    return new StringMessageBatchImpl(messageList);
  }

  /**
   * Splits on every occurrence of the separator from left to right and keeps empty pieces: with
   * separator "|", "a||b|" gives "a", "", "b" and "".
   */
  protected List<String> _splitStringMessage(String messageBatch, String separator) {
    // When this system property is set, the input and each split message are dumped to that folder
    String debugFolderPath = System.getProperty(BatchServiceImpl.class.getName() + ".split.debugFolder");
    File debugFolder = null;
    File file = null;
    // Debug dumping never stops the split: any failure is printed and swallowed, and an unusable
    // folder is reported and disabled by clearing debugFolder.
    if (debugFolderPath != null) {
      try {
        debugFolder = new File(debugFolderPath);
        if (debugFolder.exists() && debugFolder.canRead() && debugFolder.canWrite()) {
          file = File.createTempFile("BatchServiceImpl_split_", ".in", debugFolder);
          FileOutputStream fos = new FileOutputStream(file);
          // Encoded as ASCII, so characters outside that range are replaced in the dump.
          fos.write(messageBatch.getBytes("ASCII"));
          fos.close();
        } else {
          System.err.println("WARN: Debug folder " + debugFolder.getAbsolutePath()
              + " is either not readable, not writable or it does not exist");
          debugFolder = null;
        }
      } catch (Throwable thr) {
        thr.printStackTrace();
      }
    }

    List<String> messageList = new ArrayList<String>();
    String message;
    int startPos = 0;
    int endPos = messageBatch.indexOf(separator, 0);
    // The loop ends when no further separator is found (-1). A batch that starts with the separator
    // gives an empty first element; an empty separator returns the batch whole as one element.
    while (endPos >= 0 && endPos >= startPos && separator.length() > 0) {
      message = messageBatch.substring(startPos, endPos);
      messageList.add(message);
      startPos = endPos + separator.length();
      endPos = messageBatch.indexOf(separator, startPos);
    }
    // The remainder after the last matched separator is always added, so the list has one more
    // element than separators matched and is never empty.
    messageList.add(messageBatch.substring(startPos));
    
    if (debugFolderPath != null && debugFolder != null) {
      try {
        int i = 0;
        for (String msg : messageList) {
          // Each output name is derived from the input dump's name plus an index i counting from 0
          // in split order.
          File outFile = new File(debugFolder, file.getName().replaceAll(".in", "_" + i + ".out"));
          FileOutputStream fos = new FileOutputStream(outFile);
          fos.write(msg.getBytes("ASCII"));
          fos.close();
          i++;
        }
      } catch (Throwable thr) {
        thr.printStackTrace();
      }
    }
    return messageList;
  }

  /**
   * Decodes the separator given as hex digits, two a byte: "0D0A24" gives CR, LF and '$'.
   */
  protected byte[] getBytesFromHexString(String bytesInHexaForSeparator) {
    // Odd-length or non-hex input makes parseHex throw IllegalArgumentException.
    return HexFormat.of().parseHex(bytesInHexaForSeparator);
  }
}
