/*
 * Writes the welcome bar at the top of a page from a template in xhtml.properties. The bar holds a
 * greeting with the user's name and the current date. Depending on the hideCrumbs attribute, the
 * crumbs slot gets either a no-crumbs fragment or an empty string.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelineActions;

import java.util.Date;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class Crumbs extends OamBaseTag {
  private static final String HTML_WELCOMEBAR = "com.bea.wli.sb.external.core.welcomebar";
  private static final String HTML_NOCRUMBS = "com.bea.wli.sb.external.core.crumbs.none";
  private static final String ATTR_WELCOME = "WELCOME";
  private static final String ATTR_CRUMBS  = "CRUMBS";
  private static final String ATTR_DATE    = "DATE";
  /**
   * Set from the tag attribute; false keeps the crumbs slot empty, and true fills it with the
   * HTML_NOCRUMBS fragment.
   */
  private boolean _hideCrumbs = false;

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String crumbs = null;
      String message = null;
      CommandId actionContext = 
        (CommandId)getRequest().getAttribute("actioncontext");
      
      if(actionContext == null)
        actionContext = PipelineActions.VIEW_BINDING;
          
      HttpSession session = pageContext.getSession();
      
      // Without a session the greeting stays null, and null is what gets inserted for WELCOME.
      // With a session, the principal name is appended after the localized welcome text and a
      // colon. A request with no authenticated user has a null principal and fails here as a
      // JspTagException.
      if(session != null) {
        message = Text.CONSOLE_WELCOME.get(getLocale()) + ": " + getRequest().getUserPrincipal().getName();
      }
      
      crumbs = loadHtmlProperties("xhtml.properties", HTML_WELCOMEBAR);
      crumbs = insertValue(crumbs, ATTR_WELCOME, message);
      // The date is formatted with the request locale, while the greeting above uses getLocale
      // from the base tag.
      crumbs = insertValue(crumbs, ATTR_DATE, Utils.formatLong(getRequest().getLocale(), new Date()));
        
      if(_hideCrumbs) {
        String none = loadHtmlProperties("xhtml.properties", HTML_NOCRUMBS);
        crumbs = insertValue(crumbs, ATTR_CRUMBS, none);
      }
      else {
        crumbs = insertValue(crumbs, ATTR_CRUMBS, "");
      }
      
      out.println(crumbs);
    }
    catch(Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException {
    return Tag.EVAL_PAGE;
  }
  
  public void setHideCrumbs(boolean hide) {
    _hideCrumbs = hide;
  }
  
}
