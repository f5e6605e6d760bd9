/*
 * Struts ActionErrors whose isEmpty is true only when the wrapped ValidationResult succeeded and
 * no Struts errors were added. The add methods write field and form messages into the
 * ValidationResult, not into the Struts error list.
 */
package com.bea.alsb.console.oam.dashboard.util;

import com.bea.alsb.console.common.support.ValidationResult;

import org.apache.struts.action.ActionErrors;

/**
 * ActionErrors that also carry a ValidationResult holding field and form messages.
 */
public class ValidationErrorsAction extends ActionErrors {

	private ValidationResult vldResult;

	public ValidationErrorsAction() {
		this.vldResult = new ValidationResult();
	}

	/**
	 * A null argument makes isEmpty and both add methods throw NullPointerException.
	 */
	public ValidationErrorsAction(final ValidationResult arg_vldResult) {
		this.vldResult = arg_vldResult;
	}

	public boolean isEmpty() {
		return this.vldResult.succeeded() && super.isEmpty();
	}

	public ValidationResult getValidationResult() {
		return this.vldResult;
	}

	public void addAttrMsg(final String arg_attr, final String arg_msg) {
		this.vldResult.addAttrMsg(arg_attr, arg_msg);
	}

	public void addFormMsg(final String arg_msg) throws IllegalArgumentException {
		this.vldResult.addFormMsg(arg_msg);
	}
}
