/*
 * Wraps a page section in the task page layout: doStartTag lets the container write the tag body
 * unchanged, and only afterwards does doEndTag print the closing layout markup. That markup comes
 * from the task page layout end template, with its context token filled from the context path.
 * Nothing is buffered or held between the two calls.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Implementation of the TaskBar tag. Includes the body and writes the task
 * page layout footer when the tag ends.
 */
public class TaskBar extends OamBaseTag {

  private static final String HTML_TASK_PAGE_LAYOUT_BEGIN =
    "oam.framework.taskpagelayout.begin";
  private static final String HTML_TASK_PAGE_LAYOUT_END =
    "oam.framework.taskpagelayout.end";
  private static final String HTML_COMMAND_GROUP_BEGIN =
    "oam.framework.commandgroup.begin";
  private static final String HTML_COMMAND_GROUP_END =
    "oam.framework.commandgroup.end";
  private static final String HTML_ACTIVE_COMMAND =
    "oam.framework.command.active";
  private static final String HTML_MANAGEABLE_COMMAND =
    "oam.framework.command.manageable";
  private static final String HTML_SELECTED_COMMAND =
    "oam.framework.command.selected";
  private static final String HTML_UNAUTHORIZED_COMMAND =
    "oam.framework.command.unauthorized";
  private static final String HTML_ALSO_TASKS =
    "oam.framework.command.also";
  private static final String HTML_RELATED_TASKS =
    "oam.framework.command.related";
  private static final String HTML_SUB_TASK =
    "oam.framework.command.subtask";
  private static final String HTML_SELECTED_SUBTASK =
    "oam.framework.command.subtask.selected";
  private static final String HTML_COMMAND_RELATED_START =
    "oam.framework.commandgroup.related.start";
  private static final String HTML_COMMAND_RELATED_END =
    "oam.framework.commandgroup.related.end";
  private static final String HTML_COMMAND_GROUP_INACTIVE =
    "oam.framework.commandgroup.inactive";
  private static final String HTML_COMMAND_GROUP_UNAUTHORIZED =
    "oam.framework.commandgroup.unauthorized";

  private static final String ATTR_URL = "URL";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_ONCLICK = "ONCLICK";

  public TaskBar() {
    super();
  }

  /**
   * Nothing is written before the body; the body is included as is.
   */
  public int doStartTag() throws JspException {
    return EVAL_BODY_INCLUDE;
  }

  /**
   * The context token must be filled before printing so that paths in the footer resolve against
   * this web application.
   */
  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String footer = loadHtmlProperties(HTML_TASK_PAGE_LAYOUT_END);

      // substitute the context token with the context path
      footer = insertValue(footer, ATTR_CONTEXT, getContextPath());

      // write the HTML to the page
      out.println(footer);

      // Processing of the rest of the JSP continues after the footer; any load or write failure
      // becomes a JspTagException with only the message.
      return EVAL_PAGE;
    } catch (Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
  }

}
