/*
 * Validates a wrapped message by handing it to the message context the wrapper carries, either
 * collecting errors or raising them as exceptions. The public entry points reject a null wrapper
 * or a null data object, then the flag picks the collecting path or the throwing path. Both paths
 * cast the wrapper's context to MessageContextImpl and pass it the rule set name, the data object
 * and the message name, converting checked failures into ValidationException. Each normal return
 * is a new errors document.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.UnsupportedMessageTypeException;
import com.bea.alsb.financial.api.ValidationException;
import com.bea.alsb.financial.services.ValidationService;
import com.bea.alsb.financial.xml.XmlErrorsDocument;
import com.bea.alsb.financial.xml.XmlErrorsDocument.XmlErrors;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.TransformException;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public  class ValidationServiceImpl implements ValidationService {

	/**
	 * Validates message in <code>MessageWrapper</code>.
	 * 
	 * @param message Message to be validated
	 * @param throwOnError Flag to determine kind of Validator to call
	 */
	public XmlErrorsDocument validate(MessageWrapper message, boolean throwOnError) throws ValidationException {
		// The null rule set name is passed through unchanged to the context.
		return this.validate(null, message, throwOnError);
	}
	
	/**
	 * Validates message in <code>MessageWrapper</code> with ruleSet <code>ruleSetName</code>
	 * 
	 * @param ruleSetName ruleSet used for validation
	 * @param message Message to be validated
	 * @param throwOnError Flag to determine kind of Validator to call
	 */
	public XmlErrorsDocument validate(String ruleSetName, MessageWrapper message,
				boolean throwOnError) throws ValidationException {
		
		if (message == null) {
			throw new ValidationException( new IllegalArgumentException("Illegal Argument Value: message wrapper is null") );
		}
		// Checked here, before any delegation, so a wrapper without data fails with this specific
		// cause instead of inside the context call.
		if (message.getMessageDataObject() == null) {
			throw new ValidationException( new MessageWrapper.NullMessageDataObjectException() );
		}
		
		// Stays null when throwOnError is true, so on that path the returned document holds no
		// errors object and problems surface only as exceptions.
		XmlErrors err = null;
		if (throwOnError) {
			this.validateThrowOnException(ruleSetName, message);
		} else {
			err = this.validate(ruleSetName, message);
		}

		XmlErrorsDocument errorsDoc = XmlErrorsDocument.Factory.newInstance();
		errorsDoc.setXmlErrors(err);
		return errorsDoc;
	}
	
	protected XmlErrors validate(MessageWrapper message) throws ValidationException {
		return this.validate(null, message);
	}
	
	/**
	 * The cast assumes the wrapper's context is a MessageContextImpl; any other type raises
	 * ClassCastException, which is not caught or wrapped here.
	 */
	protected XmlErrors validate(String ruleSetName, MessageWrapper message) throws ValidationException {
		try {
			// Protects direct calls to this protected method, which skip the public checks; the
			// data object itself is not checked on this path.
			if (message == null) {
				throw new ValidationException( new IllegalArgumentException("Illegal Argument Value: message wrapper is null") );
			}
			MessageContextImpl context = (MessageContextImpl) message.getMessageContext();
			return context.validateMessage(ruleSetName, (DataObject)message.getMessageDataObject(), message.getMessageName());
		} catch (NamingException e) {
			throw new ValidationException( e );
		} catch (RemoteException e) {
			throw new ValidationException( e );
		} catch (UnsupportedMessageTypeException e) {
			throw new ValidationException( e );
		}
	}
	
	protected void validateThrowOnException(MessageWrapper message) throws ValidationException {
		this.validateThrowOnException(null, message);
	}
	
	/**
	 * Unlike the collecting path, this one also converts TransformException, which the throwing
	 * validation call can raise, into ValidationException.
	 */
	protected void validateThrowOnException(String ruleSetName, MessageWrapper message) throws ValidationException {
		try {
			if (message == null) {
				throw new ValidationException( new IllegalArgumentException("Illegal Argument Value: message wrapper is null") );
			}
			MessageContextImpl context = (MessageContextImpl) message.getMessageContext();
			context.validateMessageThrowOnException(ruleSetName, (DataObject)message.getMessageDataObject(), message.getMessageName());
		} catch (NamingException e) {
			throw new ValidationException( e );
		} catch (RemoteException e) {
			throw new ValidationException( e );
		} catch (TransformException e) {
			throw new ValidationException( e );
		} catch (UnsupportedMessageTypeException e) {
			throw new ValidationException( e );
		}
	}

}
