package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 *
 *          The Actions header tag. There may be actions defineed
 *          (for example - Add, Delete, etc.)
 */
public class ActionsHeaderTag extends OamBaseTag
{
  public static final long serialVersionUID = 1L;

  protected String _title;
  protected String _actionTitle;
  protected String _icon;
  protected String _description;
  protected HRef[] _hrefs = new HRef[0];

  protected static final String ATTR_TITLE = "TITLE";
  protected static final String ATTR_ACTION_TITLE = "ACTION_TITLE";
  protected static final String ATTR_DESCRIPTION = "DESC";
  protected static final String ATTR_ACTIONS = "ACTIONS";
  protected static final String ATTR_COLON_CHAR = "COLON_CHAR";

  protected final static String HTML = "com.bea.wli.sb.external.core.actions.header";

  public void setTitle(Object title)
  {
    // BaseText is resolved with the request locale at the moment it is set. Any other value is
    // taken as a String.
    if(title instanceof BaseText)
    {
      _title = ((BaseText)title).get(pageContext.getRequest().getLocale());
    }
    else
      _title = (String)title;
  }

  public void setDescription(Object desc)
  {
    if(desc instanceof BaseText)
    {
      _description = ((BaseText)desc).get(pageContext.getRequest().getLocale());
    }
    else
      _description = (String)desc;
  }

  public void setActionTitle(Object actiontitle)
  {
    if(actiontitle instanceof BaseText)
    {
      _actionTitle = ((BaseText)actiontitle).get(pageContext.getRequest().getLocale());
    }
    else
      _actionTitle = (String)actiontitle;
  }

  public void setActions(HRef[] hrefs)
  {
    _hrefs = hrefs;
  }

  public int doStartTag() throws JspException
  {
    try
    {
      // load the html from the properties file
      String html = loadHtmlProperties("sbcore.properties", HTML);

      // insert title
      String title = HtmlProperties.encodeHTML(_title);
      html = insertValue(html, ATTR_TITLE, title);

      // insert Description
      String desc = HtmlProperties.encodeHTML(_description);
      html = insertValue(html, ATTR_DESCRIPTION, desc);

      // insert Actions title and Actions, if not empty
      String actionTitle = "";
      String colonChar = "";
      // An explicit action title wins. With no title and no hrefs, both the title and the colon
      // stay blank. Otherwise the title is the singular form for one href and the plural form for
      // several. Example: two hrefs give the plural title followed by ":".
      if(_actionTitle != null && _actionTitle.trim().length() > 0) 
      {
        actionTitle = HtmlProperties.encodeHTML(_actionTitle);
        colonChar = ":";
      }
      else if(_hrefs == null || _hrefs.length == 0) 
      {
        actionTitle = "";
        colonChar = "";
      }
      else 
      {
        actionTitle = HtmlProperties.encodeHTML(_hrefs.length == 1 ? Text.ACTION.get(getRequest()) : Text.ACTIONS_TITLE.get(getRequest()));
        colonChar = ":";
      }
      html = insertValue(html, ATTR_ACTION_TITLE, actionTitle);
      html = insertValue(html, ATTR_COLON_CHAR, colonChar);
      html = insertValue(html, ATTR_ACTIONS, getHtmlValue(_hrefs));

      // output the results
      JspWriter writer = pageContext.getOut();
      writer.print(html);

      return EVAL_BODY_INCLUDE;
    }
    catch(Exception ex)
    {
        // The exception is logged, then rethrown carrying only its message.
        Utils.debug(ex);
        throw new JspTagException(ex.getMessage());
    }
  }

  /**
   * The List of HRef objects is considered as being formatted for display in HORIZONTAL manner with all entries separated by comma.
   * Except for the actions that have the <code>image</code> attribute set to <code>true</code>, the property controlling
   * the comma separation is <code>HRef.hrefSeparatorAllowed</code>.
   * @param hrefs
   * @return
   */
  public String getHtmlValue(HRef[] hrefs)
  {
    if(hrefs == null || hrefs.length == 0)
      return "";

    StringBuffer buf = new StringBuffer();

    for(int i = 0; i < hrefs.length; i++)
    {
      // The first entry is always preceded by two spaces. Later entries get ", " unless the entry
      // is an image or disallows the separator, in which case they get two spaces. Example: three
      // plain links give "  a, b, c".
      if(i > 0 && !hrefs[i].isImage() && hrefs[i].isHrefSeparatorAllowed())
      {
        buf.append(", ");
      }
      else
      {
        buf.append("  ");
      }
      buf.append(hrefs[i].toString(this.getRequest()));
    }

    return buf.toString();
  }
}
