/*
 * Applies a named message mapping to a wrapped DataObject and returns a new MessageWrapper for the
 * mapping's destination message type. The source wrapper's context performs the mapping and is
 * shared with the result, so the result can be serialized with that same context.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.TransformationException;
import com.bea.alsb.financial.api.UnsupportedMessageTypeException;
import com.bea.alsb.financial.services.TransformationService;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.TransformException;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class TransformationServiceImpl implements TransformationService {


    @Override
    public MessageWrapper transform(MessageWrapper messageWrapper, String mappingName) throws TransformationException {
        if (messageWrapper.getMessageDataObject() == null) {
            throw new TransformationException(new MessageWrapper.NullMessageDataObjectException());
        }
        try {
            String messageType = messageWrapper.getMessageName();
            // This IllegalArgumentException is unchecked, so none of the handlers below catch it
            // and it reaches the caller unwrapped.
            if (messageType == null) {

                throw new IllegalArgumentException("Null messageWrapper.messageType");
            }
            MessageContextImpl swiftProcessor = (MessageContextImpl) messageWrapper.getMessageContext();
            MessageContextImpl.TransformationResult tRes = swiftProcessor.transform(
                (DataObject) messageWrapper.getMessageDataObject(),
                mappingName
            );
            // The result wrapper takes its name from the mapping's destination message, not from
            // the source, and no XML errors are set on it.
            DataObject doj = tRes.getDataObject();
            MessageWrapper<DataObject> result = new MessageWrapper<DataObject>();
            result.setMessageDataObject(doj);
            result.setMessageName(tRes.getDestinationMessageName());
            result.setMessageContext(swiftProcessor);
            return result;
        } catch (TransformException tex) {
            throw new TransformationException(tex);
        } catch (RemoteException e) {
            throw new TransformationException(e);
        } catch (NamingException e) {
            throw new TransformationException(e);
        } catch (UnsupportedMessageTypeException e) {
            throw new TransformationException(e);
        }
    }

}
