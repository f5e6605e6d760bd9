package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;

import javax.servlet.http.HttpServletRequest;

/**
 * InputCheckboxTag is used to display a checkbox
 */
public class InputCheckboxTag extends GenericInputTag {
	/**
	 * the checkbox's value
	 */
	private String value;


	/**
	 * the optional right label
	 */
	private Text rightLabel;
	
	
	/**
	 * is the box checked?
	 */
	private boolean checked;
	
	
	
	/**
	 * can the user change the box?
	 */
	private boolean enabled;
	
	
	/**
	 * the optional name of a javascript function
	 */
	private String onClick;

	public static final long serialVersionUID = 1L;               
	
	public static final String DEFAULT_SUBMIT_VALUE = "true";

	
	/**
	 * constructor
	 */
	public InputCheckboxTag() {
		super();
		reset();
	}
	

	/**
	 * see OamBaseTag#release
	 */
	public void release() {
		super.release();
		reset();
	}
	
	
	/**
	 * reset the field values to avoid stale data
	 */
	private void reset() {
		value = null;
		rightLabel = null;
		checked = false;
		// After a reset the box is unchecked but enabled.
		enabled = true;
		onClick = null;
	}
	
	
	/**
	 * sets the checkbox's value
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	
	/**
	 * sets the optional right label
	 * @param rightLabel
	 */
	public void setRightLabel(Text rightLabel) {
		this.rightLabel = rightLabel;	
	}
	
	
	/**
	 * sets the checked state
	 * @param checked	true if the box should be checked
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	
	/**
	 * sets the enabled state
	 * @param enabled	true if the box should be enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
	/**
	 * Sets the function to be called when the box is pressed
	 * @param onClick	The name of the javascript function
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	
	
	/**
	 * Test if the given HTTP parameter has been selected
	 * @param req	The HTTP request
	 * @param param	The HTTP parameter
	 * @return	True if the box has been checked
	 */
	public static final boolean isChecked(HttpServletRequest req, String param) {
		// Browsers submit no value for an unchecked box, so the presence of any value for the
		// parameter means the box is checked.
		final String[] values = req.getParameterValues(param);
		return (values != null && values.length > 0);	
	}
	
	
	/**
	 * Test if the given HTTP parameter has been selected and if it has the given value
	 * @param req	The HTTP request
	 * @param param	The HTTP parameter
	 * @param value	The value
	 * @return	True if the box has been checked
	 */
	public static final boolean isChecked(HttpServletRequest req, String param, String value) {
		// This is for several boxes that share one parameter name. Null entries are skipped, and a
		// null value never matches.
		final String[] values = req.getParameterValues(param);
		for (int i = 0; values != null && i < values.length; i++)
			if (values[i] != null && values[i].equals(value))
				return true;
		
		return false;	
	}
	
	
	/**
	 * Get the HTML for the input field
	 * @return	The HTML
	 */
	protected String getHTMLForInputField() throws Exception {
		// Without an explicit value the box submits "true", so isChecked can still detect it.
		final String svalue = (value == null ? DEFAULT_SUBMIT_VALUE : value);
	
		// The rendered field name is the rewritten paramId, not the raw portal id.
		return InputHelper.buildCheckbox(
							getParamId(), 
							svalue, 
							checked,
							rightLabel == null ? null : rightLabel.get(getRequest()), 
							onClick, 
							enabled
							);	
	}
}
