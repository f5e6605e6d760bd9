/*
 * JSP tag that writes the resource definitions as an HTML table. Each HTML fragment is a template
 * looked up by key in "resources.properties", and insertValue fills its TITLE placeholder.
 * setDefinitions and settitle must be called before doStartTag. The output runs in this order:
 * table start, heading, then for each category a type header and its value rows, then bottom and
 * table end.
 */
package com.bea.alsb.console.taglibs;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.model.ResourceDefinitions;

import java.util.Arrays;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Displays the system defintions om the resources section
 *
 */
public class ResourceDefinitionsTag extends OamBaseTag {
  
  private ResourceDefinitions _definitions;
  private String _title;
  
  /**
   * These constants are lookup keys into resources.properties, not HTML.
   */
  private final static String HTML_TABLE_START = "com.bea.wli.sb.internal.resources.definitions.table.start";    
  private final static String HTML_TABLE_END = "com.bea.wli.sb.internal.resources.definitions.table.end";
  private final static String HTML_DEF_HEAD  = "com.bea.wli.sb.internal.resources.definitions.heading";
  private final static String HTML_DEF_TYPE  = "com.bea.wli.sb.internal.resources.definition.type";
  private final static String HTML_DEF_INFO  = "com.bea.wli.sb.internal.resources.definition.info";
  private final static String HTML_DEF_INFO2  = "com.bea.wli.sb.internal.resources.definition.info2";
  private final static String HTML_DEF_BOTT  = "com.bea.wli.sb.internal.resources.definition.bottom";
  
  private final static String ATTR_TITLE = "TITLE";
    
  
  /**
   * Set the definitions
   * @param definitions the definitions to display
   */
  public void setDefinitions(ResourceDefinitions definitions) {
    _definitions = definitions;
  }
  
  /**
   * Set the section title
   * @param title a BaseText or String title
   */
  public void settitle(Object title) {
    if (title instanceof BaseText) {
      // A BaseText is resolved against the current request when it is set. Any other non-String
      // object causes a ClassCastException below.
      _title = ((BaseText)title).get(getRequest());
    } else {
      _title = (String)title;
    }
  }
  
  /** 
   * Start tag; writes the definitions table.
   * @return EVAL_BODY_INCLUDE
   * @throws JspException
   */
  public int doStartTag() throws JspException {
    try {
      JspWriter writer = pageContext.getOut();
      
      String html = loadHtmlProperties("resources.properties", HTML_TABLE_START);
      writer.print(html);
      
      html = loadHtmlProperties("resources.properties", HTML_DEF_HEAD);
      html = insertValue(html, ATTR_TITLE, _title);
      writer.print(html);
      
      String header = loadHtmlProperties("resources.properties", HTML_DEF_TYPE);
      String row = loadHtmlProperties("resources.properties", HTML_DEF_INFO);
      String row2 = loadHtmlProperties("resources.properties", HTML_DEF_INFO2);
      
      // A null _definitions throws here, and the catch below swallows it, so only the table start
      // and heading get written.
      for (ResourceDefinitions.DefinitionCategory category : _definitions.getCategories()) {
        String name = HtmlProperties.encodeHTML(category.getCategoryName());
        html = insertValue(header, ATTR_TITLE, name);
        writer.print(html);
        
        String [] values = category.getValues();
        // A category with no values still gets one row, showing the localized "none" text.
        if (values == null || values.length == 0) {
          String value = "&nbsp;" + Text.NONE.get(getRequest()) + "&nbsp;&nbsp;-";
          html = insertValue(row, ATTR_TITLE, value);
          writer.print(html);
        } else {
          // The sort works on the array the category returned, so it reorders that array in place.
          Arrays.sort(values, String.CASE_INSENSITIVE_ORDER);
          for (String v : values) {
            // Values in custom-HTML categories go into the second row template unencoded. All
            // other values are HTML-encoded first.
            if (category.isCustomHtml()) {
              html = insertValue(row2, ATTR_TITLE, v);
            } else {
              v = HtmlProperties.encodeHTML(v);
              html = insertValue(row, ATTR_TITLE, v);
            }
            writer.print(html);
          }
        }
      }
      html = loadHtmlProperties("resources.properties", HTML_DEF_BOTT);
      writer.print(html);
      
      html = loadHtmlProperties("resources.properties", HTML_TABLE_END);
      writer.print(html);
    } catch (Exception e) {
      // Any exception is only logged, which can leave partial HTML in the page. The tag still
      // returns normally.
      Utils.debug(e);
    }

    // The tag body is included after the table.
    return EVAL_BODY_INCLUDE ;
  }
}
