package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TaskPageHeader extends 
	    	OamBaseTag {

	public static final long serialVersionUID = 1L;

    /**
     * Title of the operation.
     */
    protected String _title;

    protected String _subTitle;
    
    /**
     * Icon to represent the operation.
     */
    protected String _icon;
    
    /**
     * Alternate title text for the icon.
     */
    protected String _iconTitle;

    /**
     * CSS class.
     */
    protected String _class = "taskPageHeader";

    /**
     * Operation specific HRef implementation classes.
     */
    protected HRef[] _hrefs;
    
    /**
     * Description for the operation.
     */
    protected String _description;

    /**
     * True if to render separator between actions.
     */
    protected boolean _delimiters = false;

    //
    // Begin HTML attribute names
    // HTML page content
    //

    protected static final String ATTR_ICON			= "ICON";
    protected static final String ATTR_TITLE		= "TITLE";
    protected static final String ATTR_SUB_TITLE	= "SUB_TITLE";
    protected static final String ATTR_DESCRIPTION	= "DESC";
    protected static final String ATTR_ICON_TITLE	= "ICON_TITLE";
    protected static final String ATTR_ACTIONS		= "ACTIONS";

    //
    // End HTML attribute names
    //

    //
    // Begin HTML resource descriptors
    //

    protected static final String HTML		= "com.bea.wli.sb.external.core.task.page.header";
    protected static final String HTML_SUB_TITLE = HTML + ".subtitle";
    protected static final String HTML_ACTION		= HTML + ".actions";
    protected static final String HTML_ICON			= HTML + ".icon";

    public TaskPageHeader()
    {
    }

    /**
     * Sets the title for the task.
     */
    public void setTitle(final Object title)
    {
    	if(title instanceof BaseText){
    		_title = ((BaseText)title).get(getRequest());
    	} else {
    		_title = (String)title;
    	}
    }
    
    /**
     * Sets the sub title for the task.
     */
    public void setSubTitle(final Object subTitle)
    {
    	if(subTitle instanceof BaseText){
    		_subTitle = ((BaseText)subTitle).get(getRequest());
    	} else {
    		_subTitle = (String)subTitle;
    	}
    }
    
    /**
     * Sets the name of graphic image used as an Icon to indicate the operation.
     */
    public void setIcon(final Object icon)
    {
    	if(icon instanceof Icon){
    		_icon = getContextPath()+"/images/sb/"+((Icon)icon).getName()+".gif";	
    	} else {
    		_icon = (String)icon;
    	}
    }

    /**
     * Sets the Icon alternate title text.
     */
    public void setIconTitle(final Object title)
    {
    	if(title instanceof BaseText){
    		_iconTitle = ((BaseText)title).get(getRequest());
    	} else {
    		_iconTitle = (String)title;
    	}
    }

    /**
     * Sets the description for the task. Displayed in the top section of the page.
     */
    public void setDescription(Object desc)
    {
    	if(desc instanceof BaseText){
    		_description = ((BaseText)desc).get(getRequest());
    	} else {
    		_description = (String)desc;
    	}
    }

    /**
     * Sets the style class for the operation.
     */
    public void setClass(final String styleClass)
    {
        _class = styleClass;
    }

    /**
     * Sets header action link list.
     */
    public void setActions(final HRef[] hrefs)
    {
        _hrefs = hrefs;
    }

    /**
     * Sets 'delimiter' display mode for action link list.
     */
    public void setDelimiters(final boolean delimiters)
    {
        _delimiters = delimiters;
    }

    /**
     *	This beginning of the tag
     *
     *   @return EVAL_BODY_INCLUDE (1) at this level
     */

    public int doStartTag() throws JspException
    {
        try {
            String html;

            if (_hrefs == null || _hrefs.length == 0)
            {
                html = loadHtmlProperties("sbcore.properties", HTML);
            }
            else
            {
                html = loadHtmlProperties("sbcore.properties", HTML_ACTION);

                StringBuffer buffer = new StringBuffer();

                for (HRef href : _hrefs)
                {
                    if (_delimiters)
                    {
                        if (buffer.length() > 0)
                        {
                            buffer.append("&nbsp;|&nbsp;");
                        }

                        buffer.append(href.toString(getRequest()));
                    }
                    else
                    {
                        buffer.append(href.toString(getRequest()));
                        buffer.append("&nbsp;");
                    }
                }

                html = insertValue(html, ATTR_ACTIONS, buffer.toString());
            }

            final String desc = HtmlProperties.encodeHTML(_description);

            String iconHtml = "";
            
            if (_icon != null)
            {
                iconHtml = loadHtmlProperties("sbcore.properties", HTML_ICON);
                iconHtml = insertValue(iconHtml, ATTR_ICON, _icon);
                iconHtml = insertValue(iconHtml, ATTR_ICON_TITLE, _iconTitle == null ? "" : _iconTitle);
                iconHtml = insertValue(iconHtml, ATTR_DESCRIPTION, desc);
            }
            
            
            html = insertValue(html, ATTR_TITLE, _title);
            if (_subTitle != null && _subTitle.trim().length() > 0) {
        		String s = loadHtmlProperties("sbcore.properties",HTML_SUB_TITLE);
        		_subTitle = insertValue(s, ATTR_TITLE, _subTitle);
        	}
            html = insertValue(html, ATTR_SUB_TITLE, _subTitle);
            html = insertValue(html, ATTR_ICON, iconHtml);
            html = insertValue(html, "CLASS", _class);
            html = insertValue(html, ATTR_DESCRIPTION, desc);

            JspWriter writer = pageContext.getOut();
            writer.print(html);

            return EVAL_BODY_INCLUDE;
        }
        catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }
}
