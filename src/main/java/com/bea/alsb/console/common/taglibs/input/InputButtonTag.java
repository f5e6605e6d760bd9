package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

/**
 * InputButtonTag is used to display a 'normal' button.
 */
public class InputButtonTag extends OamBaseTag {

	public static final long serialVersionUID = 1L;                                                                                   
	/**
	 * the button label
	 */
	private Object label;
	
	
	/**
	 * the optional name of a javascript function
	 */
	private String onClick;
	
	
	/**
	 * Constructor
	 */
	public InputButtonTag() {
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
	 * Resets all fields to avoid stale data
	 */
	private void reset() {
		label = null;
		onClick = null;
	}
	
	
	/**
	 * Sets the buttin label
	 * @param label	Either a string or a Text
	 */
	public void setLabel(Object label) {
		this.label = label;
	}
	
	
	/**
	 * Sets the function to be called when the button is pressed
	 * @param onClick	The name of the javascript function
	 */
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	
	/**
	 * Starts tag processing
	 * @return	The input field is included into the page
	 * @throws	JspException
	 */
	public int doStartTag() throws JspException {
		try {
			String html = null;
			// A Text label is resolved against the request. Anything else is cast to String, so
			// any other type fails and surfaces as a JspException.
			if (label instanceof Text) {
				html = InputHelper.buildButton(((Text)label).get(getRequest()), onClick);
			}
			else {
				html = InputHelper.buildButton((String)label, onClick);
			}
				
			// The button is written at the start tag, before the body.
			getPageContext().getOut().println(html);
		}
		catch (Exception e) {
			throw new JspException(e);
		}

		return EVAL_BODY_INCLUDE;
	}
	
	
	/**
	 * Ends tag processing
	 * @return	Skip the body
	 * @throws	JspException
	 */
	public int doEndTag() throws JspException {
		return SKIP_BODY;
	}
}
