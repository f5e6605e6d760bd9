package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class Constants
{
  public static final String OAM_CONFIG_DIR = "/WEB-INF/config";

  public static final String VIEW_BY_AGGREGATE = "agg_view";
  public static final String VIEW_BY_INTERVAL = "interval_view";

  /**
   * Attribute does not represent a negative condition.
   */
  public static final String ATTR_YES = "yes";
  public static final String PARAM_CLOSE_POPUP = "closepopup";
  public static final String PARAM_POPUP_IN_PROGRESS = "popupInProgress";
  /**
   * Emitted as page script, so the quotes and trailing semicolon are part of the value; the two
   * differ only in the argument.
   */
  public static final String OPEN_POPUP = "openPopup('true');";
  public static final String OPEN_MASK = "openPopup('false');";

  /**
   * Built per request because the label is localized from it; a PREV text of "Previous" gives "<<
   * Previous".
   */
  public static String BRACKET_PREV(HttpServletRequest request) {
    return "<< " + Text.PREV.get(request);
  };

  public static String BRACKET_NEXT(HttpServletRequest request) {
      return Text.NEXT.get(request) + " >>";
    };

  /**
   * Returns a new list on each call, so callers may change it; Yes maps to Boolean.TRUE, then No
   * to Boolean.FALSE.
   */
  public static ArrayList MENU_BOOLEAN() {
    ArrayList menu = new ArrayList();
    menu.add(new ObjectPair(Text.YES, Boolean.TRUE));
    menu.add(new ObjectPair(Text.NO, Boolean.FALSE));
    return menu;
  }

  public static final String ELEMENT_ID_PROJECT_NAME = "sysadmin.projectname";

  public static final String PARAM_EXPAND_ALL = "sysadmin.expandAll";
  public static final String PARAM_VIEW_REFS = "sysadmin.viewRefs";

  public static final String PROP_RESPONSE_CONTENT_TYPE_APP_JAVA_ARCHIVE = "application/x-java-archive";
  public static final String PROP_RESPONSE_CONTENT_TYPE_APP_XML = "application/xml";
  public static final String PROP_RESPONSE_CONTENT_TYPE_HTML = "text/html";


  /**
   * Servlet paths begin with "/" and are used as given.
   */
  public static final String FILE_DOWNLOAD_SERVLET_NAME = "/DownloadServlet";

  public static final String AJAX_REQUEST_SERVLET_NAME = "/AjaxRequestServlet";

  public static final String CUSTOM_HELP_SERVLET_NAME = "/CustomHelpServlet";

  /**
   * Element id for the div containing status messages. 
   */
  public static final String STATUS_MESSAGE_DIV_ID = "status_message_div";

  /**
   * Element id for the table containing status messages.
   */
  public static final String STATUS_MESSAGES_TABLE_ID = "status_messages_table";

  /**
   * The width at which all the buttons across the monitoring dashboards must be shown.
   * TODO: Compute this dynamically depending on the width of the labels.
   */
  public static final String BUTTON_WIDTH_PX = "140px";
}
