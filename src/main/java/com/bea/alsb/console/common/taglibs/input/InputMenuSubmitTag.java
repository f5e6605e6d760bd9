/*
 * Renders a select whose change handler calls submitURL with formId and selectId. Each MenuChoice
 * becomes an option through InputHelper.buildMenuOption, and the joined options go to
 * buildMenuWithSubmit. Setters store the tag attributes until getHTMLForInputField runs, and
 * release restores the defaults through reset.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;

/**
 * Builds same thing as {@link InputMenuTag}, but invokes JavaScript
 * to submit a form when a menu option changes.
 *
 */
public class InputMenuSubmitTag
	extends GenericInputTag
{
	private MenuChoice[] options;
	private Object selected;
	private int size;
	private String formId;
	private String selectId;

	public InputMenuSubmitTag() {
		reset();
	}

	public void setOptions(MenuChoice[] options) {
		this.options = options;
	}

	public void setSelected(Object selected) {
		this.selected = selected;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public void release() {
		super.release();
		reset();
	}

	private void reset() {
		options = null;
		selected = null;
		// Size has no setter in this class, so the menu renders with size 1.
		size = 1;
		formId = null;
		selectId = null;
	}

	protected String getHTMLForInputField()
		throws Exception
	{
		// A Text is resolved against the request, and anything else is cast, so selected must be a
		// Text or a String. With nothing set, only an option whose display string is empty is
		// marked.
		String selectedValue = "";
		if (selected != null) {
			selectedValue =
				selected instanceof Text
				    ? ((Text) selected).get(getRequest())
				    : (String) selected;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < options.length; ++i) {
			String displayString = options[i].getDisplayString(getRequest());
			String submitValue = options[i].getSubmitValue(getRequest());
			// Options are matched on display text, not on submit value.
			buf.append( InputHelper.buildMenuOption(submitValue, displayString,
					selectedValue.equals(displayString)) );
		}
		// selectId fills the url argument of the generated submitURL call.
		return InputHelper.buildMenuWithSubmit(
				getParamId(), buf.toString(), size, formId, selectId);
	}
}
