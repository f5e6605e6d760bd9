/*
 * Writes the console page header from the core.properties header template, with the context path
 * filled in. Unless hideControls is set, it also builds logout and home link fragments, each with
 * its action URL, localized tooltip and context path, and places them into the header. With
 * controls hidden, those two slots receive null.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.main.MainActions;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class Header extends OamBaseTag {
  private static final String HTML_HEADER = "com.bea.wli.sb.external.core.header";
  private static final String HTML_LOGOUT = "com.bea.wli.sb.external.core.logout";
  private static final String HTML_HOME = "com.bea.wli.sb.external.core.home";
  
  private static final String ATTR_HOME = "HOME";
  private static final String ATTR_HELPURL = "HELPURL";
  private static final String ATTR_HELPTIP = "HELPTIP";
  private static final String ATTR_KEYTIP = "KEYTIP";
  private static final String ATTR_HOMETIP = "HOMETIP";
  private static final String ATTR_LOGOUT = "LOGOUT";
  private static final String ATTR_LOGOUTURL = "LOGOUTURL";
  private static final String ATTR_HOMEURL = "HOMEURL";
  private static final String ATTR_CONTEXT = "CONTEXT";
  
  /**
   * Set from the tag attribute; true leaves both the logout and home fragments as null.
   */
  private boolean _hideControls = false;
  
  public int doStartTag() throws JspException {
    
    try {
      // Both start as null, so the insertValue calls below still run, with null, when controls are
      // hidden.
      String logout=null, home=null;
      String context = getContextPath();
      
      JspWriter out = pageContext.getOut();
      
      /*
       * First, handle the top part of the frame and right side (home 
       * and logout icons).
       */
      String header = loadHtmlProperties("core.properties", HTML_HEADER);
      header = insertValue(header, ATTR_CONTEXT, context);
      
      if(!_hideControls)
      {
    	logout  = loadHtmlProperties("core.properties", HTML_LOGOUT);
        // The links come from ActionUrl for MainActions.LOGOUT and MainActions.HOME_PAGE, so they
        // follow whatever URL those actions resolve to.
        logout  = insertValue(logout,  ATTR_LOGOUTURL, ActionUrl.getURL(pageContext, MainActions.LOGOUT));
        logout  = insertValue(logout, ATTR_CONTEXT, context);
        logout  = insertValue(logout, ATTR_KEYTIP, Text.CONSOLE_LOGOUT.get(getLocale()));
        home    = loadHtmlProperties("core.properties", HTML_HOME);
        home    = insertValue(home,    ATTR_HOMEURL,  ActionUrl.getURL(pageContext, MainActions.HOME_PAGE));
        home    = insertValue(home, ATTR_HOMETIP,  Text.CONSOLE_HOME.get(getLocale()));
        home    = insertValue(home, ATTR_CONTEXT, context);
      }
      
      // Each fragment is completed before it is placed, because no later call fills LOGOUTURL,
      // HOMEURL or their tooltips in the header.
      header = insertValue(header, ATTR_LOGOUT, logout);
      header = insertValue(header, ATTR_HOME, home);
      
      out.println(header);
    }
    catch(Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException {
    return Tag.EVAL_PAGE;
  }
  
  public void setHideControls(boolean hide) {
    _hideControls = hide;
  }
}
