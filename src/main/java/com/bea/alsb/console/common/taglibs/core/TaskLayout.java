/*
 * Renders a titled task panel as HTML around the tag body. doStartTag prints an opening fragment
 * built from templates in sbcore.properties, the body is evaluated in place, and doEndTag prints
 * the closing fragment. The attribute setters store strings in fields: BaseText values are
 * resolved for the request locale and Icon values become an image path. doStartTag reads those
 * fields to fill the template keys. With a blank title a separate no-title template is used, and
 * only the two style keys are filled.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TaskLayout extends OamBaseTag {
	public static final long serialVersionUID = 1L;
    protected String		_title;
	protected String		_subTitle;
	protected String		_icon;
	protected String		_description;
	protected String		_style;
	/**
	 * Holds a complete HTML attribute (class="...") or an empty string, not a bare class name, so
	 * it can be inserted into the template unchanged.
	 */
	protected String 		_topCellStyle;
	/**
	 * Off by default, so the subheader fragment is built only when a page asks for it.
	 */
	protected boolean		_subheader=false;
	protected String 		_subheaderTitle;
	protected String 		_subheaderDesc;
	
	
	/**
	 * Keys passed to insertValue to place each value in the loaded templates.
	 */
	protected static final String	ATTR_ICON				= "ICON";
	protected static final String	ATTR_TITLE				= "TITLE";
	protected static final String	ATTR_SUBTITLE			= "SUBTITLE";
	protected static final String	ATTR_DESCRIPTION		= "DESC";
	protected static final String	ATTR_STYLE				= "TASKSTYLE";
	protected static final String	ATTR_TOP_CELL_STYLE		= "TOP_CELL_STYLE";
	protected static final String	ATTR_SUBHEADER_TITLE	= "SUBHEADER_TITLE";
	protected static final String	ATTR_SUBHEADER_DESC		= "SUBHEADER_DESC";
	protected static final String	ATTR_SUBHEADER			= "SUBHEADER";

	/**
	 * Property keys of the HTML templates read from sbcore.properties.
	 */
	protected static final String HTML_START		= "com.bea.wli.sb.external.core.tasklayout.start";
	protected static final String HTML_END 			= "com.bea.wli.sb.external.core.tasklayout.end";
	protected static final String HTML_NOTITLE 		= "com.bea.wli.sb.external.core.tasklayout.notitle";
	protected static final String HTML_SUBTITLE		= "com.bea.wli.sb.external.core.tasklayout.subtitle";
	protected static final String HTML_SUBHEADER	= "com.bea.wli.sb.external.core.tasklayout.subheader";
	
	/**
	 * Reads the locale from pageContext, so the page context must be set before this attribute.
	 * Any value other than BaseText must be a String or null, or the cast throws
	 * ClassCastException.
	 */
	public void setTitle(final Object title) {
		if(title instanceof BaseText){
			_title = ((BaseText)title).get(pageContext.getRequest().getLocale());
		} else {
			_title = (String)title;
		}
		
	}
	public void setSubTitle(final Object subTitle) {
		if(subTitle instanceof BaseText){
			_subTitle = ((BaseText)subTitle).get(getRequest());
		} else {
			_subTitle = (String)subTitle;
		}
		
	}
	/**
	 * Icon values become a path under the context path, for example context "/sb" and icon name
	 * "task" give "/sb/images/sb/task.gif". Any other value is used as a ready-made path.
	 */
	public void setIcon(final Object icon) {
		if(icon instanceof Icon){
			_icon = getContextPath()+"/images/sb/"+((Icon)icon).getName()+".gif";	
		} else {
			_icon = (String)icon;
		}
	}
	public void setDescription(final Object desc) {
		if(desc instanceof BaseText){
			_description = ((BaseText)desc).get(pageContext.getRequest().getLocale());
		} else {
			_description = (String)desc;
		}
	}

	public void setStyle(final String style){
		this._style = style;
	}
	
	/**
	 * A null or whitespace-only value stores "", while "hdr" stores class="hdr".
	 */
	public void setTopCellStyle(final String topCellStyle){
		if (topCellStyle == null || topCellStyle.trim().length() == 0) {
			this._topCellStyle = "";
		} else {
			this._topCellStyle = "class=\"" + topCellStyle + "\"";
		}
	}
	
	public void setSubheader(final boolean subheader){
		this._subheader = subheader;
	}
	
	public void setSubheaderTitle(final Object subheaderTitle) {
		if(subheaderTitle instanceof BaseText){
			_subheaderTitle = ((BaseText)subheaderTitle).get(pageContext.getRequest().getLocale());
		} else {
			_subheaderTitle = (String)subheaderTitle;
		}
	}

	public void setSubheaderDesc(final Object subheaderDesc) {
		if(subheaderDesc instanceof BaseText){
			_subheaderDesc = ((BaseText)subheaderDesc).get(pageContext.getRequest().getLocale());
		} else {
			_subheaderDesc = (String)subheaderDesc;
		}
	}
	
	 public int doStartTag() throws JspException {
			
	        try {
	            String html;
	            // A null or whitespace-only title selects the no-title template and skips every
	            // title, icon, subtitle, description and subheader insertion below.
	            if (_title == null || _title.trim().length() <= 0){
	            	html = loadHtmlProperties("sbcore.properties",HTML_NOTITLE);
	            } else {
	            
            	html = loadHtmlProperties("sbcore.properties",HTML_START);
	            	// Title, subtitle and description are HTML-encoded. The icon path and the
	            	// subheader title and description are inserted as given.
	            	String title = HtmlProperties.encodeHTML(_title);
	            	html = insertValue(html, ATTR_TITLE, title);
	            	html = insertValue(html,ATTR_ICON, _icon);

	            	// Stays "" when there is no subtitle, so the SUBTITLE key is still given a
	            	// value.
	            	String subTilte="";
	            	if (_subTitle != null && _subTitle.trim().length() > 0) {
	            		subTilte = loadHtmlProperties("sbcore.properties",HTML_SUBTITLE);
	            		subTilte = insertValue(subTilte, ATTR_SUBTITLE, HtmlProperties.encodeHTML(_subTitle));
	            	}
	            	html = insertValue(html, ATTR_SUBTITLE, subTilte);

	            	String desc = HtmlProperties.encodeHTML(_description);
	            	html = insertValue(html,ATTR_DESCRIPTION, desc);
	            	
	            	// The subheader fragment gets its own title and description first, and is then
	            	// inserted whole under SUBHEADER.
	            	String subHeader = "";
	            	if (_subheader) {
	            		subHeader = loadHtmlProperties("sbcore.properties",HTML_SUBHEADER);
	            		subHeader = insertValue(subHeader, ATTR_SUBHEADER_TITLE, _subheaderTitle);
	            		subHeader = insertValue(subHeader, ATTR_SUBHEADER_DESC, _subheaderDesc);
	            	}
	            	html = insertValue(html, ATTR_SUBHEADER, subHeader);
	            	
	            }
            // Runs for both templates. A null style inserts "" rather than an empty class
            // attribute.
            if (_style != null) {
            	html = insertValue(html, ATTR_STYLE, "class=\"" + _style + "\"");
            } else {
            	html = insertValue(html, ATTR_STYLE,"");
            }
	        html = insertValue(html, ATTR_TOP_CELL_STYLE,_topCellStyle);

	        JspWriter writer = pageContext.getOut();
	            writer.print(html);
	            return EVAL_BODY_INCLUDE;
	        }
	        catch (Exception ex) {
	            // Any failure is logged and then rethrown as JspTagException carrying only the
	            // message.
	            Utils.debug(ex);
	            throw new JspTagException(ex.getMessage());
	        }
	    }

	    /**
	     * Prints the closing fragment that matches the opening one, whichever template doStartTag
	     * chose.
	     */
	    public int doEndTag() throws JspException 
	    {
	        try {
	            JspWriter writer = pageContext.getOut();
	            String html = loadHtmlProperties("sbcore.properties", HTML_END);
	            writer.print(html);
	          
	            return EVAL_PAGE;
	        }
	        catch (Exception ex) {
	            Utils.debug(ex);
	            throw new JspTagException(ex.getMessage());
	        }
	    }
	    
}
