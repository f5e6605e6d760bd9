/*
 * Writes the markup for a modal popup using two fragments from sbcore.properties. A mask fragment
 * is printed unchanged, followed by the popup fragment. The popup has the context path, an
 * IFRAME_SRC of the clear image path, the localized window title and the wait message filled in.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;

public class ModalPopupTag extends OamBaseTag {
  private static final String HTML_MASK  = "com.bea.wli.sb.external.core.modalpopup.mask";
  private static final String HTML_POPUP = "com.bea.wli.sb.external.core.modalpopup.popup";
  
  
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_WAIT_MSG = "WAIT_MSG";
  private static final String ATTR_WINDOW_TITLE = "WINDOW_TITLE";

  /**
   * Stays null unless setMessage is called, and setMessage turns a null argument into an empty
   * string.
   */
  private String _waitMsg;
  
  public void setMessage(String msg) {
    _waitMsg = (msg == null) ? "" : msg;
  }
  
  public int doStartTag() throws JspException {
    try {
      JspWriter writer = pageContext.getOut();
      String mask = loadHtmlProperties("sbcore.properties", HTML_MASK);
      String html  = loadHtmlProperties("sbcore.properties", HTML_POPUP);
      html = insertValue(html, ATTR_CONTEXT, getContextPath());
      html = insertValue(html, "IFRAME_SRC", getClearGifPath());
      html = insertValue(html, ATTR_WINDOW_TITLE, Text.POP_UP_WINDOW_TITLE.get(getRequest()));
      html = insertValue(html, ATTR_WAIT_MSG, _waitMsg);
      // The mask is printed ahead of the popup and has no values inserted into it.
      writer.print(mask);
      writer.print(html);      
    }
    catch(Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }
}
