/*
 * Serializes a MessageWrapper's DataObject to bytes or text, using the message name and context
 * stored in the wrapper, such as those set by ParseServiceImpl or TransformationServiceImpl. The
 * errors found are written back into the wrapper, and every checked failure is rethrown as
 * SerializationException.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.SerializationException;
import com.bea.alsb.financial.api.UnsupportedMessageTypeException;
import com.bea.alsb.financial.services.SerializationService;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.TransformException;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class SerializationServiceImpl implements SerializationService {

    @Override
    public byte[] serializeToBinary(MessageWrapper message, boolean throwOnError) throws SerializationException {
        if (message == null) throw new SerializationException(new IllegalArgumentException("Illegal Argument Value: message wrapper is null"));
        try {
            // The cast requires the wrapper's context to be a MessageContextImpl, and the
            // wrapper's message name is used as the message definition for serialization.
            SerializationResult<byte[]> sr = ((MessageContextImpl) message.getMessageContext()).serializeToBytes(
                (DataObject) message.getMessageDataObject(),
                message.getMessageName(), throwOnError);
            // Replaces any errors already in the wrapper, such as parse errors; when throwOnError
            // is true this list is empty because failures are thrown instead.
            message.setXmlErrors(sr.getErrors());
            return sr.getResult();
        } catch (TransformException tex) {
            throw new SerializationException(tex);
        } catch (RemoteException e) {
            throw new SerializationException(e);
        } catch (NamingException e) {
            throw new SerializationException(e);
        } catch (UnsupportedMessageTypeException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public String serializeToText(MessageWrapper message, boolean throwOnError) throws SerializationException {
        if (message == null) throw new SerializationException(new IllegalArgumentException("Illegal Argument Value: message wrapper is null"));
        Object messageDataObject = message.getMessageDataObject();
        // A null data object is rejected here, before the context is used, so it surfaces as a
        // SerializationException with a dedicated cause.
        if (messageDataObject == null) throw new SerializationException(new MessageWrapper.NullMessageDataObjectException());
        try {
            SerializationResult<String> sr = ((MessageContextImpl) message.getMessageContext()).serializeToString(
                (DataObject) messageDataObject,
                message.getMessageName(), throwOnError);
            // As in serializeToBinary, the wrapper's earlier errors are overwritten by the
            // serialization errors.
            message.setXmlErrors(sr.getErrors());
            return sr.getResult();
        } catch (TransformException tex) {
            throw new SerializationException(tex);
        } catch (RemoteException e) {
            throw new SerializationException(e);
        } catch (NamingException e) {
            throw new SerializationException(e);
        } catch (UnsupportedMessageTypeException e) {
            throw new SerializationException(e);
        }
    }
}
