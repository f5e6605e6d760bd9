/*
 * Declares conversion of a wrapped message into the message named by destinationMessageName.
 */
package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.TransformationException;

public interface TransformationService {

	MessageWrapper transform(final MessageWrapper messageWrapper, final String destinationMessageName) throws TransformationException;
}
