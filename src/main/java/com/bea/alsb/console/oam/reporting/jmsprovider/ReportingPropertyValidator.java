/*
 * Checks date ranges on the reporting search and purge forms and adds a "startdate" error when the
 * end comes before the start. The search form is checked only when both dates are non-zero. The
 * purge form is always checked, so start 1000 with end 0 fails while 0 and 0 passes. Every public
 * entry point first passes the request to the base class.
 */
package com.bea.alsb.console.oam.reporting.jmsprovider;

import com.bea.alsb.console.common.support.FormValidatorImpl;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;
import com.bea.alsb.console.reporting.jmsprovider.forms.ReportingSearchForm;

import javax.servlet.http.HttpServletRequest;

public class ReportingPropertyValidator extends FormValidatorImpl {

	public ValidationResult validate(String scopeName, HttpServletRequest req, ReportingSearchForm info)
	{
		super.setRequest(req);
		ValidationResult v = new ValidationResult();
		if(info.getStartDate() != 0 && info.getEndDate()!= 0) {
			if(!compareDateValue(info.getStartDate(), info.getEndDate())) {
				v.addAttrMsg("startdate", ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get());
			}
		}
		
		return v;
	}

	public ValidationResult validatePurgeForm(String scopeName, HttpServletRequest req, PurgeForm info)
	{
		super.setRequest(req);
		ValidationResult v = new ValidationResult();
		if(!compareDateValue(info.getStartDate(), info.getEndDate())) {
			v.addAttrMsg("startdate", ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get());
		}
		return v;
	}

	/**
	 * Equal dates count as valid, since a difference of zero passes.
	 */
	private boolean compareDateValue(long startdate, long enddate) {
		long diff = 0;
		diff = enddate -startdate;
		if(diff >= 0 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true only when the input contains neither '?' nor '*'.
	 */
	private boolean checkWildChar(String input) {
		if((input.indexOf("?") == -1) && (input.indexOf("*") == -1)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The generic entry point adds no messages, so it always returns an empty result.
	 */
	@Override
	public ValidationResult validate(HttpServletRequest req)
	{
		super.setRequest(req);
		return new ValidationResult();
	}
	
}
