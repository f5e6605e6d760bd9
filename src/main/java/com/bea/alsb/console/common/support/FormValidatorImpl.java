package com.bea.alsb.console.common.support;

import com.bea.alsb.console.common.messages.Text;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Performs form validation.
 */


public abstract class FormValidatorImpl
	implements FormValidator
{
	private HttpServletRequest   req;
		// The request being validated


	public void setRequest(HttpServletRequest req) {

		this.req = req;
	}

	public HttpServletRequest getRequest() {

		return req;
	}

	/**
	 * With no request set, falls back to the JVM default locale.
	 */
	protected Locale getLocale() {

		return req == null ? Locale.getDefault() : req.getLocale();
	}

	/**
	 * The val helpers read the request given to setRequest, not the one passed here.
	 */
	public ValidationResult validate(HttpServletRequest req, boolean embed) {

		ValidationResult result = validate(req);

		if (embed)
			result.embed(req);

		return result;
	}

	/**
	 * Throws NullPointerException if setRequest has not been called with a request.
	 */
	protected String val(String attr) {
		// Returns the value of a parameter as string

		return req.getParameter(attr);
	}

	protected String val(String attr, String defval) {

		String s = val(attr);
		return (s != null) ? s : defval;
	}

	protected String[] vals(String attr) {
		// Returns the values of a parameter as string array

		return req.getParameterValues(attr);
	}

	/**
	 * A missing or unparseable value returns defval. For example, "12a" gives defval.
	 */
	protected int intVal(String attr, int defval)
	{
	  try {
		  String s = val(attr);
		  return  (s != null) ? Integer.parseInt(s) : defval;
	  }
	  catch (NumberFormatException e) {
		  return defval;
	  }
	}

	/**
	 * Unlike intVal, a non-numeric entry throws NumberFormatException.
	 */
	protected int[] intVals(String attr)
	{
		// Returns the values of a parameter as integer array

		String[] sa = vals(attr);
		if (sa == null) return null;

		int[] result = new int[sa.length];

		for (int i = 0; i < sa.length; i++)
		  result[i] = Integer.parseInt(sa[i]);

		return result;
	}

	/**
	 * Any value other than "true" returns defval. So with defval true, "false" still returns true.
	 */
	protected boolean boolVal(String attr, boolean defval)
	{
		// Interprets the value of a parameter as boolean

		String s = val(attr);
		return (s != null && s.toLowerCase().trim().equals("true")) ? true : defval;
	}

	/**
	 * Out-of-range input such as "40000" throws inside parseShort and returns defval.
	 */
	protected short shortVal(String attr, short defval)
	{
	  try {
		  String s = val(attr);
		  return  (s != null) ? Short.parseShort(s) : defval;
	  }
	  catch (NumberFormatException e) {
		  return defval;
	  }
	}

	/**
	 * Whitespace counts as a value here; hasNonBlankValue trims it first.
	 */
	protected boolean hasValue(String attr)
	{
		// Returns true if the specified request parameter exists and does not have an empty value

		 String v = val(attr);
		 return (v != null && v.length() != 0);
	}
	protected boolean hasNonBlankValue(String attr)
	{
		// Returns true if the specified request parameter exists and is not blank

		 String v = val(attr);
		 return (v != null && v.trim().length() != 0);
	}
	protected void checkNonBlankValue(ValidationResult vr, String attr)
	{
		if (!hasNonBlankValue(attr)) {
			vr.addAttrMsg(attr, Text.FORM_ERR_EMPTY_VALUE.get(getLocale()));
		}	
	}
	protected final boolean isDefined(String attr)
	{
		// Returns true if the specified request parameter exists
	
		return (val(attr) != null);
	}
	

	/**
	 * A missing parameter makes parseLong throw, so it returns false.
	 */
	protected boolean isNumber(String attr)
	{
		// Returns true if the specified request parameter is a valid number

		try {
			 Long.parseLong(val(attr));
			 return true;
		} catch (NumberFormatException e) {
			 return false;
		}
	}

	protected boolean isNumber(String attr, long minValue)
	{
		// Returns true if the specified request parameter is a valid number higher or equal than minValue

		try {
			 long l = Long.parseLong(val(attr));
			 return (l >= minValue);
		} catch (NumberFormatException e) {
			 return false;
		}
	}

	protected boolean isNumber(String attr, long minValue, long maxValue)
	{
		// Returns true if the specified request parameter is a valid number in the specified range

		try {
			 long l = Long.parseLong(val(attr));
			 return (l >= minValue && l <= maxValue);
		} catch (NumberFormatException e) {
			 return false;
		}
	}

	protected boolean isIn(String attr, long[] values)
	{
		// Returns true if the specified request parameter is contained within the
		// specified values

		try {
			 long l = Long.parseLong(val(attr));
			 for (int i = 0; i < values.length; i++)
				  if (l == values[i]) return true;
			 return false;
		} catch (NumberFormatException e) {
			 return false;
		}
	}

	/**
	 * A missing parameter matches a null entry in values.
	 */
	protected boolean isIn(String attr, String[] values)
	{
		// Returns true if the specified request parameter is contained within the
		// specified values

		String val = val(attr);
		for (int i = 0; i < values.length; i++) {
			 if ((val == null && values[i] == null) || (val != null && val.equals(values[i]))) return true;
		}

		return false;
	}

	protected boolean isAllLetters(String attr)
	{
		// Returns true if the specified request parameter consits of letters only

		String val = val(attr);
		if (val == null || val.length() == 0) return false;

		for (int i = 0; i < val.length(); i++) {
			 if (!Character.isLetter(val.charAt(i))) return false;
		}

		return true;
	}

	/**
	 * Reserved words are not rejected; only the character classes are checked.
	 */
	protected boolean isJavaIdentifier(String attr)
	{
		// Returns true if the specified request parameter can be treated as a java identifier

		String val = val(attr);
		if (val == null || val.length() == 0) return false;

		if (!Character.isJavaIdentifierStart(val.charAt(0))) return false;

		for (int i = 1; i < val.length(); i++) {
			 if (!Character.isJavaIdentifierPart(val.charAt(i))) return false;
		}

		return true;
	}

	/**
	 * Only characters up to 255 are checked, so any character above that is accepted. An empty
	 * string passes.
	 */
	protected boolean isValidName(String attr)
	{
		// Returns true if the specified request parameter can be seen as a valid "name"

		String val = val(attr);
		if (val == null) return false;

		for (int i = 0; i < val.length(); i++) {
			 char c = val.charAt(i);
			 if (c <= (char)255 && (!Character.isLetterOrDigit(c)) && c != '_' && c != '.') return false;
		}

		return true;
	}

	public String rewriteName(String scopeName, String name) {
		// An optional method for rewriting names; by default the name is returned unchanged.
		// Derived classes may provide their own implementation.

		return name;
	}
}
