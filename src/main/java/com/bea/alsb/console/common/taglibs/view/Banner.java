/*
 * JSP tag that prints a view banner: a title, a description and, when an edit action is set, an
 * edit link whose template depends on whether the command is enabled for the request. The setters
 * only store attributes. doStartTag picks one of three templates from view.properties and fills
 * it, and reset clears the fields at construction and in release.
 */
package com.bea.alsb.console.common.taglibs.view;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class Banner extends OamBaseTag {
	public static final long serialVersionUID = 1L;
	private static final String HTML_BANNER_NOEDIT =
			"oam.viewbanner.noedit";
	private static final String HTML_BANNER_EDIT =
			"oam.viewbanner.edit";
	private static final String HTML_BANNER_EDIT_DISABLED =
			"oam.viewbanner.editdisabled";
	private static final String ATTR_TITLE = "TITLE";
	private static final String ATTR_DESC = "DESC";
	private static final String ATTR_TEXT = "TEXT";
	private static final String ATTR_URL = "URL";
	private static final String ATTR_WIDTH = "WIDTH";
	private Object _title;
	private String _description;
	private String _editAction;
	private String _width;
	private CommandId _command;

	public Banner() {
		reset();
	}

	public void release() {
		super.release();
		reset();
	}

	/**
	 * Clears all attributes so a handler that is reused or released carries no value over from an
	 * earlier tag.
	 */
	private void reset() {
		_title = null;
		_description = null;
		_editAction = null;
		_width = null;
		_command = null;
	}

	public int doStartTag() throws JspException {

		try{
			JspWriter out = this.pageContext.getOut();

			// A missing command counts as disabled, so an edit banner without one uses the
			// disabled template.
			boolean commandEnabled =
				(_command == null ? false : _command.isCommandEnabled(getRequest()));

			String banner;

			if (_editAction == null) {
				banner = loadHtmlProperties("view.properties", HTML_BANNER_NOEDIT);
			} else {
				banner =
					loadHtmlProperties("view.properties",
									   (commandEnabled ? HTML_BANNER_EDIT :
										HTML_BANNER_EDIT_DISABLED));
			}

			banner = insertValue(banner, ATTR_TITLE, this.getTitle());
			banner = insertValue(banner, ATTR_DESC, _description);
			// URL and TEXT are filled only for the edit templates and WIDTH only for the no-edit
			// one; a width of "80%" becomes width=80%.
			if (_editAction != null) {
				banner = insertValue(banner, ATTR_URL,_editAction);
				banner = insertValue(banner, ATTR_TEXT, Text.EDIT.get(getRequest().getLocale()));
			} else {
				if (_width == null) {
					banner = insertValue(banner, ATTR_WIDTH, "");
				} else {
					banner = insertValue(banner, ATTR_WIDTH, "width="+_width);
				}
			}
			out.print(banner);
		} catch (Exception ex) {
			// Any failure here, including a failed cast in getTitle, surfaces as a JspTagException
			// built from the original message.
			throw new JspTagException(ex.getMessage());
		}

		return SKIP_BODY;
	}

	public int doEndTag() {
		return EVAL_PAGE;
	}


	public void setCommand(CommandId command) {
		_command = command;
	}


	public void setTitle(Object title) {
		_title = title;
	}

	/**
	 * A BaseText is resolved with the request locale at the moment the attribute is set; any other
	 * object uses toString, so a null desc throws NullPointerException.
	 */
	public void setDescription(Object desc) {
		if(desc instanceof BaseText)
			_description = ((BaseText)desc).get(pageContext.getRequest().getLocale());
		else
			_description = desc.toString();
	}

	public void setEdit(String editAction) {
		_editAction = editAction;
	}

	public void setWidth(String width) {
		_width = width;
	}

	/**
	 * Returns null for no title and localized text for a BaseText, and otherwise casts, so a title
	 * of any other non-String type throws ClassCastException inside doStartTag.
	 */
	private String getTitle(){
		if(_title == null){
			return null;
		}else if(_title instanceof BaseText){
		    return ((BaseText)_title).get(getRequest().getLocale());
		}else{
		    return (String)_title;
		}
	}

}
