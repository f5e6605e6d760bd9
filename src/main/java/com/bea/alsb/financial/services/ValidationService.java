/*
 * Declares message validation with or without a named rule set, where the flag chooses between
 * returning an errors document and reporting problems by exception.
 */
package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.ValidationException;
import com.bea.alsb.financial.xml.XmlErrorsDocument;

public interface ValidationService {

	XmlErrorsDocument validate(final MessageWrapper messageWrapper, final boolean throwException) throws ValidationException;
	
	XmlErrorsDocument validate(final String ruleSetName, final MessageWrapper messageWrapper,
			final boolean throwException) throws ValidationException;
}
