/*
 * Renders a selection list of configuration references. The table template from sbcore.properties
 * gets a size and an options string. buildOptions makes one option per Ref, titled by its full
 * name. For proxy and business services, the option value puts the type id and the :: separator
 * before the name.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.wli.config.Ref;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;

public class PopupBrowserTable extends OamBaseTag {
  private static final String HTML_TABLE        = "com.bea.wli.sb.external.core.popupbrowser.table";
  private static final String HTML_TABLE_OPTION = "com.bea.wli.sb.external.core.popupbrowser.table.option";
  
  private static final String ATTR_SIZE    = "SIZE";
  private static final String ATTR_OPTIONS = "OPTIONS";
  private static final String ATTR_TITLE   = "TITLE";
  private static final String ATTR_VALUE   = "VALUE";
  
  private static final int PROP_DEFAULT_SIZE = 15;
  /**
   * Joins the type id to the full name in the option values for proxy and business services.
   */
  public static final String TYPE_SEPARATOR = "::";
  
  /**
   * Written into the SIZE slot; stays 15 unless setSize is called.
   */
  private int _size = PROP_DEFAULT_SIZE;
  private List<Ref> _refs;

  public void setSize(int size) {
    _size = size;
  }
  
  public void setRefs(List<Ref> refs) {
    _refs = refs;
  }
  
  public int doStartTag() throws JspException {
    try {
      String html = loadHtmlProperties("sbcore.properties", HTML_TABLE);
      html = insertValue(html, ATTR_SIZE, Integer.toString(_size));
      html = insertValue(html, ATTR_OPTIONS, buildOptions());
      JspWriter writer = pageContext.getOut();
      writer.print(html);
    }
    catch(Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }

  
  /*
   * Private methods
   */
  private String buildOptions() {
    StringBuilder strBuf = new StringBuilder();
    String html = loadHtmlProperties("sbcore.properties", HTML_TABLE_OPTION);

    // The refs list must be set before the tag runs; a null list fails here and surfaces as a
    // JspTagException, while an empty list gives an empty options string.
    for (Ref ref : _refs) {
    	String h = insertValue(html, ATTR_TITLE, ref.getFullName());
		String val = ref.getFullName();
		// For type ProxyService and full name orders/Route, the value becomes
		// ProxyService::orders/Route while the title stays orders/Route; any other type keeps the
		// full name as the value.
		if (ref.getTypeId().equals("ProxyService") || ref.getTypeId().equals("BusinessService")) {
			val = ref.getTypeId() + TYPE_SEPARATOR + val;
		}
    	h = insertValue(h, ATTR_VALUE, val);
    	strBuf.append(h);
    }

    return strBuf.toString();
  }
}
