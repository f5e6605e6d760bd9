package com.bea.alsb.console.common.support;

import javax.servlet.http.HttpServletRequest;

/**
 * The interface for validating an HTML request.
 */


public interface FormValidator
{
	/**
	 * FormValidatorImpl implements the two-argument form by calling this one first.
	 */
	public ValidationResult validate(HttpServletRequest req);
		// Performs validation of a request.

	public ValidationResult validate(HttpServletRequest req, boolean force);
		// Same as validate(req), but also embeds the request with validation messages when appropriate.

}
