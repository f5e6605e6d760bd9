/*
 * Renders a select from MenuChoice entries. Each entry becomes an option through
 * InputHelper.buildMenuOption, which follows that entry's htmlEncode flag. The joined options go
 * to buildMenu together with the stored onChange script. Setters hold the tag attributes until
 * getHTMLForInputField runs, and release resets them.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;

/**
 * Tag rendering an HTML menu (select) from a list of choices.
 *
 */
public class InputMenuTag
 extends GenericInputTag
{
  public static final long serialVersionUID = 1L;

  private MenuChoice[] options;
  private Object selected;
  private int size;
  private String onChange;

	public void setSize(int size)
	{
		// A non-positive size becomes 1; for example, 0 gives 1.
		this.size = size <= 0 ? 1 : size;
	}

	/**
	 * Constructs an HTML menu tag.
	 */
	public InputMenuTag() {
		reset();
	}

	public void setOptions(MenuChoice[] options) {
		this.options = options;
	}

	public void setSelected(Object selected) {
		this.selected = selected;
	}

	public void setOnChange(String onc) {
		this.onChange = onc;
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		super.release();
		reset();
	}

	/**
	 * Set properties to default values (more or less).
	 */
	private void reset() {
		options = null;
		selected = null;
		size = 1;
		onChange = null;
	}

	protected String getHTMLForInputField() throws Exception {
		String selectedValue = "";
		if (selected != null) {
			// A Text is resolved against the request, and any other value is cast, so selected
			// must be a Text or a String.
			selectedValue = selected instanceof Text
					? ((Text) selected).get(getRequest()) : (String) selected;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < options.length; ++i) {
			String displayString = options[i].getDisplayString(getRequest());
			String submitValue = options[i].getSubmitValue(getRequest());
			buf.append( InputHelper.buildMenuOption(submitValue, displayString,
					selectedValue.equals(displayString), options[i].htmlEncode()) );
		}
		// The visible size never exceeds the option count: size 5 with 3 options renders as size
		// 3. This writes the field itself, so the smaller value stays until setSize or reset
		// changes it.
		if (options.length < size) {
			size = options.length;
		}
		// buildMenu wraps the onChange script as an attribute; no extra event attribute is passed.
		return InputHelper.buildMenu(getParamId(), buf.toString(), size, onChange, null);
	}
}
