/*
 * Renders the login form from the xhtml.properties template. It fills in the context path, fixed
 * form and field identifiers, localized labels, the form action and an optional error block. The
 * action is the destination attribute when that is non-empty, and otherwise the home page action
 * URL. The error block appears only when an error message was set.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.main.MainActions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class Login extends OamBaseTag {
  private static final String HTML_LOGIN = "com.bea.wli.sb.external.core.login";
  private static final String HTML_ERRORMESSAGE = "com.bea.wli.sb.external.core.login.errormessage";
  
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_ERRORTEXT = "ERRORTEXT";
  private static final String ATTR_ERRORMESSAGE = "ERRORMESSAGE";
  private static final String ATTR_USERNAME_LABEL = "USERNAME_LABEL";
  private static final String ATTR_USERNAME_PARAMID = "USERNAME_PARAMID";
  private static final String ATTR_PASSWORD_LABEL = "PASSWORD_LABEL";
  private static final String ATTR_PASSWORD_PARAMID = "PASSWORD_PARAMID";
  private static final String ATTR_LOGIN_LABEL = "LOGIN_LABEL";
  private static final String ATTR_ACTION_URL = "ACTION_URL";
  private static final String ATTR_WELCOME_LABEL = "WELCOME_LABEL";
  private static final String ATTR_LOGIN_FORM = "LOGIN_FORM";
  
  /**
   * Both attributes stay null until the page sets them, and the checks below treat null and the
   * empty string alike.
   */
  private String _errorMessage = null;
  private String _destination = null;

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String login = null;
      String message = null;
      HttpServletRequest request = getRequest();
      
      login = loadHtmlProperties("xhtml.properties", HTML_LOGIN);
      login = insertValue(login, ATTR_CONTEXT, getContextPath());
      // Fixed identifiers handed to the template for the form and for the username and password
      // parameters.
      login = insertValue(login, ATTR_LOGIN_FORM, "cloginform");
      login = insertValue(login, ATTR_USERNAME_LABEL, Text.CONSOLE_USERNAME.get(request));
      login = insertValue(login, ATTR_USERNAME_PARAMID, "cusrname");
      login = insertValue(login, ATTR_PASSWORD_LABEL, Text.CONSOLE_PASSWORD.get(request));
      login = insertValue(login, ATTR_PASSWORD_PARAMID, "cusrpwd");
      login = insertValue(login, ATTR_LOGIN_LABEL, Text.CONSOLE_LOGIN.get(request));
      login = insertValue(login, ATTR_WELCOME_LABEL, Text.CONSOLE_WELCOME.get(request));

      // For example, a destination of /app/target becomes the form action, while null or an empty
      // string falls back to the URL ActionUrl returns for MainActions.HOME_PAGE.
      if(_destination != null && _destination.length() > 0) {
        login = insertValue(login, ATTR_ACTION_URL, _destination);
      }
      else {
        login = insertValue(login, ATTR_ACTION_URL, ActionUrl.getURL(pageContext, MainActions.HOME_PAGE));
      }
      
      // The error text is wrapped in its own fragment; with no message set, message stays null and
      // null is inserted for ERRORMESSAGE.
      if(_errorMessage != null && _errorMessage.length() > 0) {
        message = loadHtmlProperties("xhtml.properties", HTML_ERRORMESSAGE);
        message = insertValue(message, ATTR_ERRORTEXT, _errorMessage);
      }
      
      login = insertValue(login, ATTR_ERRORMESSAGE, message);
      
      out.println(login);
    }
    catch(Exception ex) {
      // Failures are rethrown as a JspTagException carrying only the original message.
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException {
    return Tag.EVAL_PAGE;
  }
  
  public void setErrorMessage(String msg) {
    _errorMessage = msg;
  }
  
  public void setDestination(String dest) {
    _destination = dest;
  }
}
