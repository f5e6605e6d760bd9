/*
 * Renders the opening HTML of a dashboard task box. It loads a start template and, only when a
 * title is set, fills a separate title template with the title, two style classes, an icon URL and
 * the description. That title fragment then goes into the start template's TITLE slot, the result
 * is written, and the tag body is included after it. Style classes fall back to modulehead and
 * moduletitle when unset.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 *
 *          The Task layout tag.
 */
public class DashboardTaskLayout extends TaskLayout
{
  protected String imagePath;
  protected String taskStyle;
  protected String titleStyle;

  private static final String TASK_START_HTML = "dashboard.core.tasklayout.start";
  private static final String TASK_TITLE_HTML = "dashboard.core.tasklayout.title";

  protected final static String ATTR_TASK_STYLE = "TASKSTYLE";
  protected final static String ATTR_TITLE_STYLE = "TITLESTYLE";

  private static final String DEFAULT_TASK_STYLE = "modulehead";
  private static final String DEFAULT_TITLE_STYLE = "moduletitle";

  protected Object imageIcon;

  @Override
  public void setIcon(Object icon)
  {
    this.imageIcon = icon;
  }

  public void setImagePath(String path)
  {
    this.imagePath = path;
  }

  public void setTaskStyle(String taskStyle) {
      this.taskStyle = taskStyle;
  }

  public void setTitleStyle(String titleStyle) {
      this.titleStyle = titleStyle;
  }

  @Override
  public int doStartTag() throws JspException
  {
    try
    {
      // load the html from the properties file
      String html = loadHtmlProperties("sbcore.properties", TASK_START_HTML);
      String titleHtml = "";
   
      // handle titles
      if(_title != null && _title.length() > 0)
      {
        titleHtml = this.loadHtmlProperties("sbcore.properties", TASK_TITLE_HTML);
        titleHtml = insertValue(titleHtml, "TITLE", _title);
        titleHtml = insertValue(titleHtml, ATTR_TASK_STYLE, (this.taskStyle == null) ? DEFAULT_TASK_STYLE : this.taskStyle);
        titleHtml = insertValue(titleHtml, ATTR_TITLE_STYLE, (this.titleStyle == null) ? DEFAULT_TITLE_STYLE : this.titleStyle);

        // The image folder is normalized to begin and end with a slash, so "img" becomes "/img/"
        // and null becomes "/images/". The normalized value is stored back on the tag.
        if(imagePath == null)
          imagePath = "/images/";
        else
        {
          if(!imagePath.startsWith("/"))
            imagePath = "/" + imagePath;
          if(!imagePath.endsWith("/"))
            imagePath = imagePath + "/";
        }

        // handle icon
        if( imageIcon instanceof Icon )
        {
          // An Icon object becomes a context-relative gif URL; for example, context "/sb", folder
          // "/img/" and icon name "task" give "/sb/img/task.gif". Any other icon value is used
          // through toString, and a null icon gives an empty string.
          _icon = getContextPath() + (imagePath == null ? "/images/" : imagePath) + ((Icon)imageIcon).getName() + ".gif";
        }
        else
        {
          _icon = (imageIcon == null) ? "" : imageIcon.toString();
        }

        titleHtml = insertValue(titleHtml, "ICON", _icon);
        // A null description is turned into an empty string before encodeBreak, so the DESC slot
        // is never filled from null.
        String desc = HtmlProperties.encodeBreak(_description == null ? "" : _description);
        titleHtml = insertValue(titleHtml, "DESC", desc);
      }
      // Without a title the TITLE slot receives an empty string, so no icon, style or description
      // markup is written at all.
      html = insertValue(html, "TITLE", titleHtml);

      // output the results
      JspWriter writer = pageContext.getOut();
      writer.print(html);

      return EVAL_BODY_INCLUDE;
    }
    catch(Exception ex)
    {
        // Any failure, including loading a template, is logged through Utils.debug and rethrown as
        // a JspTagException that carries only the original message.
        Utils.debug(ex);
        throw new JspTagException(ex.getMessage());
    }
  }
}
