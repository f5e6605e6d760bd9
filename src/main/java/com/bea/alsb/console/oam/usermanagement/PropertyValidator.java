/*
 * Both validate overloads record the request through setRequest and return a new ValidationResult
 * without adding any messages, whatever the scope name or request holds.
 */
package com.bea.alsb.console.oam.usermanagement;

import com.bea.alsb.console.common.support.FormValidatorImpl;
import com.bea.alsb.console.common.support.ValidationResult;

import javax.servlet.http.HttpServletRequest;

public class PropertyValidator extends FormValidatorImpl {

	private boolean isNew;

	public PropertyValidator(boolean isNew) { this.isNew = isNew; }

	public ValidationResult validate(String scopeName, HttpServletRequest req) {
		this.setRequest(req);
		return new ValidationResult();
	}

	public ValidationResult validate(HttpServletRequest req) {
		this.setRequest(req);
		return new ValidationResult();
	}
	
}
