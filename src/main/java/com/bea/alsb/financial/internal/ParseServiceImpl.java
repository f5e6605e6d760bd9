/*
 * Turns raw bytes, text or an XmlBeans document into a MessageWrapper that holds the parsed
 * DataObject, the message type name and any parse errors. Text and XML inputs are first converted
 * to UTF-8 bytes and then go through the same byte parse. Each call creates its own
 * MessageContextImpl and stores it in the wrapper, so the serialization and transformation
 * services later reuse that context. Every checked failure is rethrown as ParseException.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.ParseException;
import com.bea.alsb.financial.api.UnsupportedMessageTypeException;
import com.bea.alsb.financial.services.ParseService;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.TransformException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;

import javax.naming.NamingException;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class ParseServiceImpl implements ParseService {


    @Override
    public MessageWrapper parseBinary(byte[] message, String messageType, boolean throwOnError)
        throws com.bea.alsb.financial.api.ParseException {
        try {
            // A fresh context per call means a new lookup context and a new transform context;
            // creating it can fail with NamingException, which is wrapped below.
            MessageContextImpl processor = new MessageContextImpl();
            // With throwOnError true, a parse failure is thrown and the errors list comes back
            // empty; with false, the errors are collected and returned next to the DataObject from
            // the parse result.
            MessageContextImpl.ParseResult parseResult = processor.parseBinaryMessage(message, messageType, throwOnError);
            return resultToWrapper(messageType, processor, parseResult);

        } catch (TransformException tex) {
            throw new ParseException(tex);
        } catch (RemoteException e) {
            throw new ParseException(e);
        } catch (NamingException e) {
            throw new ParseException(e);
        } catch (UnsupportedMessageTypeException e) {
            throw new ParseException(e);
        }
    }

    @Override
    public MessageWrapper parseText(String message, String messageType, boolean throwOnError) throws ParseException {
        try {
            MessageContextImpl processor = new MessageContextImpl();
            // The text is encoded as UTF-8 before parsing, so characters outside ASCII reach the
            // parser intact.
            MessageContextImpl.ParseResult parseResult = processor.parseBinaryMessage(message.getBytes("UTF-8"), messageType, throwOnError);
            return resultToWrapper(messageType, processor, parseResult);

        } catch (TransformException tex) {
            throw new ParseException(tex);
        } catch (RemoteException e) {
            throw new ParseException(e);
        } catch (NamingException e) {
            throw new ParseException(e);
        } catch (UnsupportedEncodingException e) {
            throw new ParseException(e);
        } catch (UnsupportedMessageTypeException e) {
            throw new ParseException(e);
        }
    }

    @Override
    public MessageWrapper parseXML(XmlObject xmlObject, String messageType, boolean throwOnError) throws ParseException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        XmlOptions options = new XmlOptions();
        options.setCharacterEncoding("UTF-8");

        try {
            // The document is saved with UTF-8 encoding, matching the bytes parseText produces,
            // and the bytes are then handed to parseBinary.
            xmlObject.save(baos, options);
        } catch (IOException e) {
            throw new ParseException(e);
        }

        return parseBinary(baos.toByteArray(), messageType, throwOnError);
    }

    /**
     * The wrapper takes the requested type name rather than anything from the parser, plus the
     * context that later serialization or transformation casts back to MessageContextImpl.
     */
    protected MessageWrapper resultToWrapper(String messageType, MessageContextImpl processor, MessageContextImpl.ParseResult parseResult) {
        DataObject messageDataObject = parseResult.getDataObject();
        MessageWrapper<DataObject> wrapper = new MessageWrapper<DataObject>();
        wrapper.setMessageName(messageType);
        wrapper.setMessageContext(processor);
        wrapper.setMessageDataObject(messageDataObject);
        wrapper.setXmlErrors(parseResult.getErrors());
        return wrapper;
    }
}
